/*
 * A RelativeLayout tile made of an icon and a caption, which onFinishInflate looks up by id from
 * the inflated layout. The setters can only affect those children after that lookup has run. Both
 * title setters do nothing while the caption is null, but setImage and setImgForAssets use the
 * icon without a check.
 */
package com.nd.assistance.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.weltemex.smarts.R;

import java.io.IOException;
import java.io.InputStream;

public class ImageItemView extends RelativeLayout{
	private ImageView img;
	private TextView title;
	public ImageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		img=(ImageView)findViewById(R.id.img_item_icon);
		title=(TextView)findViewById(R.id.img_item_title);
	}
	public void setTitle(String str){
		if(title!=null){
			title.setVisibility(View.VISIBLE);
			// The string is parsed as HTML, so markup such as bold tags renders instead of showing
			// as text.
			Spanned ready = Html.fromHtml(str);
			title.setText(ready);
			// Math.random()*150+100 yields 100 to 249 per channel and alpha is 200, so each call
			// picks a new random, fairly light, slightly see-through tint.
			title.setBackgroundColor(Color.argb(200, (int)(Math.random()*150+100), (int)(Math.random()*150+100), (int)(Math.random()*150+100)));
		}
	}
	public void setTitle(int strRes){
		if(title!=null){
			title.setVisibility(View.VISIBLE);
			title.setText(strRes);
			title.setBackgroundColor(Color.argb(200, (int)(Math.random()*150+100), (int)(Math.random()*150+100), (int)(Math.random()*150+100)));
		}
	}
	public void setImage(int id){
		img.setImageResource(id);
	}
	/**
	 * The path is resolved inside the app's assets. On an IOException the bitmap stays null and
	 * the icon is set to nothing.
	 */
	public void setImgForAssets(String url){
		Bitmap bitmap = null;
		try {
			InputStream in = getContext().getAssets().open(url);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		img.setImageBitmap(bitmap);
	}
	public ImageView getImg() {
		return img;
	}
}
