/*
 * Checks that creating the GivePoints screen alone is enough to credit 10,000 points, as seen on a
 * freshly built home screen.
 */
package com.nd.assistance;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import hk.weltemex.smarts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GivePointsTest {

	@Test
	public void awardScreenAddsTenThousandPoints() {
		// Only create runs, so the award has to happen in GivePoints' onCreate.
		Robolectric.buildActivity(GivePoints.class).create();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// setup resumes the home screen, which reads the account total into the num view.
		assertEquals("10000", ((TextView) home.findViewById(R.id.num)).getText().toString());
	}
}
