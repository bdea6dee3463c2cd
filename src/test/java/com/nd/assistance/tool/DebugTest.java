/*
 * Checks Debug's logging switch: with debug mode on, warnings, prints and verbose lines all log
 * under the chosen tag. With it off, only errors get through.
 */
package com.nd.assistance.tool;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {

	@After
	public void restore() {
		// Debug's tag and mode are static, so they are put back here to keep later tests
		// unaffected.
		Debug.setDebugTag("info");
		Debug.setDebugMode(true);
	}

	@Test
	public void debugModeSilencesAllButErrors() {
		Debug.setDebugTag("smarts");
		Debug.warning("src", "w");
		Debug.print("p");
		Debug.verbose("src", "v");
		// Three calls give three entries. A warning with a source logs at WARN as "source -
		// message".
		assertEquals(3, ShadowLog.getLogsForTag("smarts").size());
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("smarts").get(0).type);
		assertEquals("src - w", ShadowLog.getLogsForTag("smarts").get(0).msg);

		Debug.setDebugMode(false);
		Debug.warning("w");
		Debug.print("p");
		Debug.verbose("v");
		Debug.verbose("src", "v");
		Debug.error("e");
		// Of the five calls made with debug mode off, only the error adds an entry, taking the
		// count from 3 to 4.
		assertEquals(4, ShadowLog.getLogsForTag("smarts").size());
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("smarts").get(3).type);
		assertEquals("e", ShadowLog.getLogsForTag("smarts").get(3).msg);
	}
}
