/*
 * Shows one group's nine items and opens an item only when the user's point balance covers its
 * cost. The balance is fetched from AppConnect on every resume, and the callbacks pass it through
 * numHandler into num. Taps arrive as GROUP_LIST_CLICK broadcasts from GroupListView and are
 * caught by receiver. It either starts ShowRoleActivity with the group and item numbers, or shows
 * a shortfall dialog whose button opens the offer wall.
 */
package com.nd.assistance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.nd.assistance.view.GroupListView;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

import hk.weltemex.smarts.R;

public class GroupListActivity extends Activity implements UpdatePointsNotifier{
	private int index;
	/**
	 * Last point balance reported by AppConnect; it stays 0 until the first callback arrives.
	 */
	private int num;
	private TextView titleText;
	private GroupListView groupListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_list_layout);
		IntentFilter intentFilter = new IntentFilter(GroupListView.GROUP_LIST_CLICK);
        // Registered here and unregistered in onDestroy, so the receiver is tied to this
        // activity's lifetime.
        registerReceiver(receiver, intentFilter);
        
        index = getIntent().getExtras().getInt("index");
        num = getIntent().getExtras().getInt("num");
        titleText = (TextView) findViewById(R.id.title_text);
        groupListView = (GroupListView) findViewById(R.id.group_list);
        init();
	}
	private void init(){
		
		groupListView.setIndex(index);
		switch(index){
		case 1:
			titleText.setText(R.string.home_page_item_1);
			break;
		case 2:
			titleText.setText(R.string.home_page_item_2);
			break;
		case 3:
			titleText.setText(R.string.home_page_item_3);
			break;
		case 4:
			titleText.setText(R.string.home_page_item_4);
			break;
		case 5:
			titleText.setText(R.string.home_page_item_5);
			break;
		case 6:
			titleText.setText(R.string.home_page_item_6);
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
    		int tabIndex = intent.getIntExtra("index", 0);
    		if(tabIndex < 1 || tabIndex > 9){
    			return;
    		}
    		// Cost rises by 90 per group and 10 per item: group 2, item 3 costs 90 + 30 = 120, the
    		// same number GroupListView shows as that item's title.
    		if(num >= ((index-1)*90+tabIndex*10)){ 
	    		Intent intt = new Intent(GroupListActivity.this, ShowRoleActivity.class);
	    		intt.putExtra("tabIndex", tabIndex);
        		intt.putExtra("index", index);
	        	startActivity(intt);
    		}else{
    			new AlertDialog.Builder(GroupListActivity.this).setMessage("你的积分不足"+((index-1)*90+tabIndex*10)+",开启失败。").setPositiveButton(
    					"免费获取积分", new DialogInterface.OnClickListener() { 
    						@Override
							public void onClick(DialogInterface dialog, int which) {
								AppConnect.getInstance(GroupListActivity.this).showOffers(GroupListActivity.this);
							}
	        	}).show();
    		}
       
        }
    };
    /**
     * Created along with the activity, so num is written on that thread's looper, the same one
     * that runs receiver.
     */
    private Handler numHandler = new Handler(){
		 @Override
         public void handleMessage(Message msg){
			 num = msg.what;	 
		 }
	 };
	@Override
	protected void onResume() {
		super.onResume();
		AppConnect.getInstance(this).getPoints(this);
	}
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// The total is carried in the message's what field.
		numHandler.sendEmptyMessage(pointTotal);
	}
	@Override
	public void getUpdatePointsFailed(String error) {
		// A failed query sets the balance to 0; every item of groups 1 to 6 costs at least 10, so
		// all of them then show the shortfall dialog.
		numHandler.sendEmptyMessage(0);
	}
	
}
