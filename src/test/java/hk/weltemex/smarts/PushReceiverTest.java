/*
 * Checks that a system boot broadcast reaches the app's boot receiver and is passed on to the
 * push-ad manager with display switched on.
 */
package hk.weltemex.smarts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	@Test
	public void bootBroadcastIsHandedToPushAds() {
		// The broadcast names no component, so delivery depends on the manifest registering a
		// receiver for BOOT_COMPLETED. Idling runs that receiver.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The logged package shows the app's own context was passed, and show=true shows the
		// pushes are to be displayed.
		assertEquals("receivePushMessage from hk.weltemex.smarts, show=true", ShadowLog.getLogsForTag("KuguoAdsManager").get(0).msg);
	}
}
