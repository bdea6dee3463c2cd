/*
 * Drives GroupListActivity through its nine tiles. It checks their titles and images and shows
 * that a tile opens its picture only when the points total reaches its cost. Otherwise a shortage
 * dialog offers the offer wall, out-of-range tile indexes do nothing, and a failed points lookup
 * counts as zero until the next resume.
 */
package com.nd.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.assistance.tool.ImageUtil;
import com.nd.assistance.view.GroupListView;
import com.waps.AppConnect;

import hk.weltemex.smarts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

	/**
	 * Starts the list for a group with the given starting total. setup runs create, start and
	 * resume.
	 */
	private static ActivityController<GroupListActivity> open(int index, int num) {
		Intent intent = new Intent().putExtra("index", index).putExtra("num", num);
		return Robolectric.buildActivity(GroupListActivity.class, intent).setup();
	}

	/**
	 * Tiles are numbered from 1 but children from 0. Idling the looper lets queued broadcasts and
	 * handler messages run before the caller asserts.
	 */
	private static void tap(GroupListActivity activity, int tile) {
		((ViewGroup) activity.findViewById(R.id.group_list)).getChildAt(tile - 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsGroupTilesAndUnlocksByPoints() {
		GroupListActivity activity = open(2, 0).get();
		assertEquals(activity.getString(R.string.home_page_item_2), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		ViewGroup grid = (ViewGroup) activity.findViewById(R.id.group_list);
		for (int tile = 1; tile <= 9; tile++) {
			ViewGroup item = (ViewGroup) grid.getChildAt(tile - 1);
			// Tile t is titled 90 + 10t, so tile 3 reads 120 and tile 4 reads 130. These are the
			// costs checked below.
			assertEquals("" + (90 + tile * 10), ((TextView) item.findViewById(R.id.img_item_title)).getText().toString());
			Bitmap shown = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.img_item_icon)).getDrawable()).getBitmap();
			// Images are compared by one pixel against assets jdkb01.jpg through jdkb09.jpg.
			assertEquals(ImageUtil.readAssetsImg(activity, "jdkb0" + tile + ".jpg").getPixel(5, 5), shown.getPixel(5, 5));
		}

		// This raises the account from 0 to 120, and idling delivers the new total to the
		// activity.
		AppConnect.getInstance(activity).awardPoints(120, activity);
		shadowOf(Looper.getMainLooper()).idle();
		// Tile 3 costs exactly 120, so an equal total is enough to open it. The started intent
		// carries the group as index and the tile as tabIndex.
		tap(activity, 3);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowRoleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("index", 0));
		assertEquals(3, next.getIntExtra("tabIndex", 0));

		// Tile 4 costs 130, which is more than 120, so nothing starts and a dialog names the
		// missing 130.
		tap(activity, 4);
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("你的积分不足130,开启失败。", shadowOf(dialog).getMessage().toString());
		// The positive button is shown to open the offer wall, as the AppConnect log entry
		// confirms.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("AppConnect").get(0).msg.startsWith("showOffers"));
	}

	@Test
	public void tilesOutsideGridStartNothingAndFailedLookupCountsAsZero() {
		ActivityController<GroupListActivity> controller = open(1, 0);
		GroupListActivity activity = controller.get();
		AppConnect.getInstance(activity).awardPoints(500, activity);
		// Indexes 0 and 10 lie outside tiles 1 to 9, and even with 500 points neither starts an
		// activity nor shows a dialog.
		for (int tile : new int[] {0, 10}) {
			activity.sendBroadcast(new Intent(GroupListView.GROUP_LIST_CLICK).setPackage(activity.getPackageName()).putExtra("index", tile));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestDialog());

		// After the failure callback, tile 1 costing 10 is refused despite the 500 awarded, so a
		// failed lookup is treated as a total of 0.
		activity.getUpdatePointsFailed("offline");
		tap(activity, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("你的积分不足10,开启失败。", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());

		// Pausing and resuming brings back the 500 total, so tile 1 opens again.
		controller.pause().resume();
		tap(activity, 1);
		assertEquals(ShowRoleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
