/*
 * Grants 10000 points through the AppConnect offer service as soon as the screen is created; both
 * result callbacks are left empty, so success and failure go unhandled.
 */
package com.nd.assistance;

import android.app.Activity;
import android.os.Bundle;

import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class GivePoints extends Activity implements UpdatePointsNotifier{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConnect.getInstance(this).awardPoints(10000, this);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}

}
