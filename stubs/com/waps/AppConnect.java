/*
 * Plain stand-in for the offer-wall points SDK (com.waps), an ad service that no registry serves.
 * The points account lives in the app's SharedPreferences and starts at 0 (nothing earned); the
 * offer wall can't be shown here.
 */
package com.waps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppConnect {
	private static final String TAG = "AppConnect";
	private static final String CURRENCY = "积分";
	private final SharedPreferences account;

	private AppConnect(Context context) {
		account = context.getSharedPreferences("waps_points", Context.MODE_PRIVATE);
	}

	public static AppConnect getInstance(Context context) {
		return new AppConnect(context);
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, account.getInt("total", 0));
	}

	public void awardPoints(int amount, UpdatePointsNotifier notifier) {
		int total = account.getInt("total", 0) + amount;
		account.edit().putInt("total", total).commit();
		notifier.getUpdatePoints(CURRENCY, total);
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers: the offer wall is an ad service and can't be shown here");
	}
}
