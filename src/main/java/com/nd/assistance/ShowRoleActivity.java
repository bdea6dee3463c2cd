/*
 * Shows one item chosen in GroupListActivity: the group and item numbers from the launching intent
 * are handed to DiyImageView, which loads and renders that item's images.
 */
package com.nd.assistance;

import android.app.Activity;
import android.os.Bundle;

import com.nd.assistance.view.DiyImageView;

import hk.weltemex.smarts.R;

public class ShowRoleActivity extends Activity{
	private int index;
	private int tabIndex;
	private DiyImageView diyImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_role_layout);
		index = getIntent().getExtras().getInt("index");
		tabIndex = getIntent().getExtras().getInt("tabIndex");
		diyImageView = (DiyImageView) findViewById(R.id.diy_image_view);
		init();
	}
	public void init(){
		diyImageView.setIndex(index, tabIndex);

	}
}
