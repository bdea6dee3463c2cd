/*
 * Plain stand-in for the push-ad SDK (com.kuguo.ad), an ad service that no registry serves: it
 * only logs the push messages handed to it.
 */
package com.kuguo.ad;

import android.content.Context;
import android.util.Log;

public class KuguoAdsManager {
	private static final KuguoAdsManager INSTANCE = new KuguoAdsManager();

	public static KuguoAdsManager getInstance() {
		return INSTANCE;
	}

	public void receivePushMessage(Context context, boolean show) {
		Log.i("KuguoAdsManager", "receivePushMessage from " + context.getPackageName() + ", show=" + show);
	}
}
