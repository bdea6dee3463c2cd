package com.nd.assistance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.nd.assistance.ShowRoleActivity;
import com.nd.assistance.tool.ImageUtil;

import hk.weltemex.smarts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

	private static Bitmap bitmap(DiyImageView view, String name) throws Exception {
		java.lang.reflect.Field field = DiyImageView.class.getDeclaredField(name);
		field.setAccessible(true);
		return (Bitmap) field.get(view);
	}

	private static void assertSame(Bitmap expected, Bitmap actual) {
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getPixel(1, 1), actual.getPixel(1, 1));
	}

	@Test
	public void strokeOnTileTwoThreeRevealsItsHiddenPicture() throws Exception {
		Intent intent = new Intent().putExtra("index", 2).putExtra("tabIndex", 3);
		ShowRoleActivity activity = Robolectric.buildActivity(ShowRoleActivity.class, intent).setup().get();
		DiyImageView view = (DiyImageView) activity.findViewById(R.id.diy_image_view);
		assertSame(ImageUtil.readAssetsImg(activity, "jdkb03.jpg"), bitmap(view, "mUpBitmap"));
		assertSame(ImageUtil.readAssetsImgEx(activity, "lib/pic022"), bitmap(view, "mBackBitmap"));

		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
		view.resetGame(canvas);
		for (String name : new String[] {"mUpBitmap", "mBackBitmap", "mMaskBitmap", "mUpStripBitmap"}) {
			assertEquals(300, bitmap(view, name).getWidth());
			assertEquals(400, bitmap(view, name).getHeight());
		}

		int[][] stroke = {{MotionEvent.ACTION_DOWN, 50, 50}, {MotionEvent.ACTION_MOVE, 100, 60}, {MotionEvent.ACTION_MOVE, 150, 80}, {MotionEvent.ACTION_UP, 150, 80}};
		for (int[] step : stroke) {
			assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], step[2], 0)));
		}
		String lastSegment = "Point(150.0,80.0,LINE_TO)";
		assertTrue(shadowOf(bitmap(view, "mMaskBitmap")).getDescription().contains(lastSegment));
		view.new SurfaceThread(view.getHolder()).draw(canvas);
		assertTrue(shadowOf(canvas).getDescription().contains(lastSegment));
	}

	@Test
	public void missingAssetGivesNoBitmap() {
		assertNull(ImageUtil.readAssetsImg(RuntimeEnvironment.getApplication(), "lib/pic099"));
	}
}
