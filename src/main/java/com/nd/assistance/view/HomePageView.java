/*
 * Arranges seven inflated tiles in a fixed grid and turns taps on six of them into broadcasts. The
 * constructor inflates a home tile and six ImageItemView tiles, adds them as children and gives
 * all of them one shared click listener. onFinishInflate then fills in their titles and images.
 * onMeasure stores the parent's width and height in fields that onLayout reads, so a layout pass
 * relies on a measure pass having run first. Taps on tiles 1 to 6 send a HOME_PAGE_CLICK intent
 * whose "index" extra holds the tile number.
 */
package com.nd.assistance.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hk.weltemex.smarts.R;

public class HomePageView extends ViewGroup{
	private RelativeLayout homeItem;
	private ImageItemView item1;
	private ImageItemView item2;
	private ImageItemView item3;
	private ImageItemView item4;
	private ImageItemView item5;
	private ImageItemView item6;
	private Context context;
	/**
	 * Action of the intent sent by broadcastClick; a receiver must filter on this exact string to
	 * hear tile taps.
	 */
	public static final String HOME_PAGE_CLICK="HOME_PAGE_CLICK";
	
	public HomePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		homeItem=(RelativeLayout)RelativeLayout.inflate(context, R.layout.home_page_item, null);
		item1=(ImageItemView)RelativeLayout.inflate(context, R.layout.image_item, null);
		item2=(ImageItemView)RelativeLayout.inflate(context, R.layout.image_item, null);
		item3=(ImageItemView)RelativeLayout.inflate(context, R.layout.image_item, null);
		item4=(ImageItemView)RelativeLayout.inflate(context, R.layout.image_item, null);
		item5=(ImageItemView)RelativeLayout.inflate(context, R.layout.image_item, null);
		item6=(ImageItemView)RelativeLayout.inflate(context, R.layout.image_item, null);

		addView(homeItem);
		addView(item1);
		addView(item2);
		addView(item3);
		addView(item4);
		addView(item5);
		addView(item6);
		homeItem.setOnClickListener(itemOnClickListener);
		item1.setOnClickListener(itemOnClickListener);
		item2.setOnClickListener(itemOnClickListener);
		item3.setOnClickListener(itemOnClickListener);
		item4.setOnClickListener(itemOnClickListener);
		item5.setOnClickListener(itemOnClickListener);
		item6.setOnClickListener(itemOnClickListener);
	}
	/**
	 * Tells tiles apart by comparing the clicked view with each field in turn, so only these seven
	 * children are handled; the home tile matches first and sends nothing.
	 */
	private OnClickListener itemOnClickListener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(homeItem)){
				// the home item has no action
			}else if(v.equals(item1)){
				broadcastClick(1);
			}else if(v.equals(item2)){
				broadcastClick(2);
			}else if(v.equals(item3)){
				broadcastClick(3);
			}else if(v.equals(item4)){
				broadcastClick(4);
			}else if(v.equals(item5)){
				broadcastClick(5);
			}else if(v.equals(item6)){
				broadcastClick(6);
			}
		}
	};
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		item1.setTitle(R.string.home_page_item_1);
		item2.setTitle(R.string.home_page_item_2);
		item3.setTitle(R.string.home_page_item_3);
		item4.setTitle(R.string.home_page_item_4);
		item5.setTitle(R.string.home_page_item_5);
		item6.setTitle(R.string.home_page_item_6);
		
		item1.setImage(R.drawable.list_1);
		item2.setImage(R.drawable.list_2);
		item3.setImage(R.drawable.list_3);
		item4.setImage(R.drawable.list_4);
		item5.setImage(R.drawable.list_5);
		item6.setImage(R.drawable.list_6);
	}
	private int width;
	private int height;
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		// The top square, width by width, is split into four half-width cells, with the home tile
		// in the bottom-right one. For a width of 600 the cells are 300 by 300, and the home tile
		// spans 300 to 600 on both axes.
		homeItem.layout(width/2, width/2, width, width);
		item1.layout(0, 0, width/2, width/2);
		item2.layout(width/2, 0, width, width/2);
		item3.layout(0, width/2, width/2, width);
		// The bottom row runs from y = width down to the full height and is split into three equal
		// columns. For a 600 by 1000 view, each column is 200 wide and 400 tall.
		item4.layout(0, width, width/3, height);
		item5.layout(width/3, width, width*2/3, height);
		item6.layout(width*2/3, width, width, height);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Saved for onLayout, which receives only the view's own bounds and positions children
		// from these two fields.
		width=MeasureSpec.getSize(widthMeasureSpec);
		height=MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The same exact half-width spec serves as both width and height, so the four top tiles
		// are measured as squares.
		widthMeasureSpec=MeasureSpec.makeMeasureSpec(width/2, MeasureSpec.EXACTLY);
		homeItem.measure(widthMeasureSpec, widthMeasureSpec);
		item1.measure(widthMeasureSpec, widthMeasureSpec);
		item2.measure(widthMeasureSpec, widthMeasureSpec);
		item3.measure(widthMeasureSpec, widthMeasureSpec);
		widthMeasureSpec=MeasureSpec.makeMeasureSpec(width/3, MeasureSpec.EXACTLY);
		// Height left below the square block; it matches the bottom row's span in onLayout.
		heightMeasureSpec=MeasureSpec.makeMeasureSpec(height-width, MeasureSpec.EXACTLY);
		item4.measure(widthMeasureSpec, heightMeasureSpec);
		item5.measure(widthMeasureSpec, heightMeasureSpec);
		item6.measure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Public, so any caller can raise the same broadcast; the listener passes only 1 to 6.
	 */
	public void broadcastClick(int index){
		Intent intent=new Intent(HOME_PAGE_CLICK);
		intent.putExtra("index", index);
		context.sendBroadcast(intent);
	}
}
