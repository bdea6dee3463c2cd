/*
 * Lays out nine image items in a 3 by 3 grid that fills the view and reports taps as broadcasts,
 * not direct callbacks. setIndex chooses the group: it loads each item's picture from assets and
 * titles it with its cost. A tap is matched to its cell by reference. It is then sent as a
 * GROUP_LIST_CLICK broadcast limited to this app's package, carrying the cell number 1 to 9 in row
 * order.
 */
package com.nd.assistance.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hk.weltemex.smarts.R;

public class GroupListView extends ViewGroup{
	/**
	 * Size saved by the last onMeasure and reused by onLayout.
	 */
	private int w;
	private int h;
	private ImageItemView v1; 
	private ImageItemView v2; 
	private ImageItemView v3; 
	private ImageItemView v4; 
	private ImageItemView v5; 
	private ImageItemView v6; 
	private ImageItemView v7; 
	private ImageItemView v8; 
	private ImageItemView v9; 
	private Context context;
	/**
	 * Broadcast action that GroupListActivity registers its receiver for.
	 */
	public static final String GROUP_LIST_CLICK = "GROUP_LIST_CLICK";

	public GroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Each cell is inflated separately, so every cell is its own ImageItemView instance, which
		// the click listener can tell apart.
		v1 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v2 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v3 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v4 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v5 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v6 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v7 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v8 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		v9 = (ImageItemView) RelativeLayout.inflate(context, R.layout.image_item, null); 
		addView(v1);
		addView(v2);
		addView(v3);
		addView(v4);
		addView(v5);
		addView(v6);
		addView(v7);
		addView(v8);
		addView(v9);
		v1.setOnClickListener(itemOnClickListener);
		v2.setOnClickListener(itemOnClickListener);
		v3.setOnClickListener(itemOnClickListener);
		v4.setOnClickListener(itemOnClickListener);
		v5.setOnClickListener(itemOnClickListener);
		v6.setOnClickListener(itemOnClickListener);
		v7.setOnClickListener(itemOnClickListener);
		v8.setOnClickListener(itemOnClickListener);
		v9.setOnClickListener(itemOnClickListener);
	}
	private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Cells are numbered left to right, top to bottom; a view that is none of the nine
        	// sends nothing.
        	if(v.equals(v1)){
        		broadcastClick(1);
        	}else if(v.equals(v2)){
        		broadcastClick(2);
        	}else if(v.equals(v3)){
        		broadcastClick(3);
        	}else if(v.equals(v4)){
        		broadcastClick(4);
        	}else if(v.equals(v5)){
        		broadcastClick(5);
        	}else if(v.equals(v6)){
        		broadcastClick(6);
        	}else if(v.equals(v7)){
        		broadcastClick(7);
        	}else if(v.equals(v8)){
        		broadcastClick(8);
        	}else if(v.equals(v9)){
        		broadcastClick(9);
        	}
        	
        }
    };
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Integer thirds, with the last column and row stretched to w and h to absorb the
		// remainder: w = 1000 gives columns 0-333, 333-666 and 666-1000.
		final int _w = w/3;
		final int _h = h/3;
		v1.layout(0, 		0, 		_w*1, _h*1);
		v2.layout(_w*1,		0, 		_w*2, _h*1);
		v3.layout(_w*2,		0, 		w, _h*1);
		
		v4.layout(0, 		_h*1, 	_w*1, _h*2);
		v5.layout(_w*1,		_h*1, 	_w*2, _h*2);
		v6.layout(_w*2,		_h*1, 	w, _h*2);
		
		v7.layout(0, 		_h*2, 	_w*1, h);
		v8.layout(_w*1,		_h*2, 	_w*2, h);
		v9.layout(_w*2,		_h*2, 	w, h);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes whatever their mode, so the grid fills the space it is offered.
		w = MeasureSpec.getSize(widthMeasureSpec);
		h = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured at exactly a third; the remainder given to the last column or row
		// is added only at layout.
		int measureSpec_w = MeasureSpec.makeMeasureSpec(w/3, MeasureSpec.EXACTLY);
		int measureSpec_h = MeasureSpec.makeMeasureSpec(h/3, MeasureSpec.EXACTLY);
		v1.measure(measureSpec_w, measureSpec_h);
		v2.measure(measureSpec_w, measureSpec_h);
		v3.measure(measureSpec_w, measureSpec_h);
		v4.measure(measureSpec_w, measureSpec_h);
		v5.measure(measureSpec_w, measureSpec_h);
		v6.measure(measureSpec_w, measureSpec_h);
		v7.measure(measureSpec_w, measureSpec_h);
		v8.measure(measureSpec_w, measureSpec_h);
		v9.measure(measureSpec_w, measureSpec_h);
	}
	public void broadcastClick(int index){
		Intent intent = new Intent(GROUP_LIST_CLICK);
		// Limits delivery to receivers in this app's own package.
		intent.setPackage(context.getPackageName());
		intent.putExtra("index", index);
		context.sendBroadcast(intent);
	}
	/**
	 * @param index
	 */
	public void setIndex(int index){
		// Picture prefix for groups 1 to 6; any other value leaves it empty.
		String s="";
		switch(index){
		case 1:
			s += "jdhj";
			break;
		case 2:
			s += "jdkb";
			break;
		case 3:
			s += "snfq";
			break;
		case 4:
			s += "ygyh";
			break;
		case 5:
			s += "xtsf";
			break;
		case 6:
			s += "zjxz";
			break;
		}
		v1.setImgForAssets(s+"01.jpg");
		v2.setImgForAssets(s+"02.jpg");
		v3.setImgForAssets(s+"03.jpg");
		v4.setImgForAssets(s+"04.jpg");
		v5.setImgForAssets(s+"05.jpg");
		v6.setImgForAssets(s+"06.jpg");
		v7.setImgForAssets(s+"07.jpg");
		v8.setImgForAssets(s+"08.jpg");
		v9.setImgForAssets(s+"09.jpg");
		// Cell n in group g costs (g-1)*90 + n*10, matching the check in GroupListActivity: group
		// 1 runs from 10 to 90, and group 6 from 460 to 540.
		v1.setTitle(""+((index-1)*90+10));
		v2.setTitle(""+((index-1)*90+20));
		v3.setTitle(""+((index-1)*90+30));
		
		v4.setTitle(""+((index-1)*90+40));
		v5.setTitle(""+((index-1)*90+50));
		v6.setTitle(""+((index-1)*90+60));
		
		v7.setTitle(""+((index-1)*90+70));
		v8.setTitle(""+((index-1)*90+80));
		v9.setTitle(""+((index-1)*90+90));
	}
	
}
