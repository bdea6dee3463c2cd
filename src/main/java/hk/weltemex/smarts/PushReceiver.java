/*
 * Passes every broadcast it receives to the KuguoAdsManager singleton's push handling, with the
 * flag set to true.
 */
package hk.weltemex.smarts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kuguo.ad.KuguoAdsManager;

public class PushReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
        KuguoAdsManager.getInstance().receivePushMessage(context, true);
    }
}
