/*
 * Shows the user's points total on the home screen and opens a group's tile list when a home-page
 * tile is clicked. Each resume asks AppConnect for the total, and the callback posts it through a
 * main-thread Handler that stores it in num and writes it to the text view. The click broadcast
 * receiver reads num when it starts GroupListActivity, so the list receives the last delivered
 * total. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.nd.assistance;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.nd.assistance.view.HomePageView;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

import hk.weltemex.smarts.R;

public class MainActivity extends Activity implements UpdatePointsNotifier{
	/**
	 * Last points total delivered by the handler. It stays 0 until the first callback and is
	 * forwarded as the "num" extra.
	 */
	private int num;
	private TextView numText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Tile clicks arrive as broadcasts, so this must be paired with the unregister in
		// onDestroy or the receiver would outlive the activity.
		registerReceiver(receiver, new IntentFilter(HomePageView.HOME_PAGE_CLICK));
		numText = (TextView) findViewById(R.id.num);
		findViewById(R.id.get_num).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnect.getInstance(MainActivity.this).showOffers(MainActivity.this);
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The tile index defaults to 0 when absent. For example, clicking home tile 2 with 130
			// points starts the list with index 2 and num 130.
			Intent intt = new Intent(MainActivity.this, GroupListActivity.class);
			intt.putExtra("index", intent.getIntExtra("index", 0));
			intt.putExtra("num", num);
			startActivity(intt);
		}
	};
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * numText. The total travels as msg.what.
	 */
	private Handler numHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			num = msg.what;
			numText.setText("" + num);
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so points earned on the offer wall show up without
		// restarting.
		AppConnect.getInstance(this).getPoints(this);
	}
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// Queued rather than applied directly, so the text changes only after the main looper runs
		// the message.
		numHandler.sendEmptyMessage(pointTotal);
	}
	/**
	 * A failed lookup leaves num and the shown total unchanged.
	 */
	@Override
	public void getUpdatePointsFailed(String error) {
	}
}
