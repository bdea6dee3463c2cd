/*
 * Checks the home screen end to end: the shown total starts at 0 and follows an award of 130.
 * Clicking home tile 2 starts GroupListActivity with index 2 and that total, and the get-points
 * button opens the offer wall.
 */
package com.nd.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.waps.AppConnect;

import hk.weltemex.smarts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsPointsAndTileTwoOpensGroupTwo() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView num = (TextView) activity.findViewById(R.id.num);
		// A fresh points account starts empty, so the first resume shows "0".
		assertEquals("0", num.getText().toString());

		AppConnect.getInstance(activity).awardPoints(130, activity);
		// The award's callback is queued on the handler, so the text updates only after the looper
		// idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("130", num.getText().toString());

		// The tile container is the second child of the title layout's parent, and its child 2 is
		// home tile 2.
		ViewGroup home = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mian_title_layout).getParent()).getChildAt(1);
		home.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("index", 0));
		// The forwarded num equals the 130 just shown, so the receiver reads the handler-updated
		// field.
		assertEquals(130, next.getIntExtra("num", 0));

		activity.findViewById(R.id.get_num).performClick();
		assertTrue(ShadowLog.getLogsForTag("AppConnect").get(0).msg.startsWith("showOffers"));
	}
}
