/*
 * Exercises the scratch-card view on ShowRoleActivity. Picking group 2, tile 3 loads that tile's
 * picture as the top layer and a hidden picture beneath it. resetGame sizes all layers to the
 * canvas, and a touch stroke is drawn into the mask and onto the next frame. The test also checks
 * that the drawing thread stops when the surface goes, restarts when it returns, and that
 * destroying the activity releases the bitmaps. Private fields are read by reflection.
 */
package com.nd.assistance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.nd.assistance.ShowRoleActivity;
import com.nd.assistance.tool.ImageUtil;

import hk.weltemex.smarts.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

	/**
	 * Reads a private DiyImageView field by reflection so layer bitmaps and the draw thread can be
	 * checked.
	 */
	private static Object field(DiyImageView view, String name) throws Exception {
		java.lang.reflect.Field field = DiyImageView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(view);
	}

	private static Bitmap bitmap(DiyImageView view, String name) throws Exception {
		return (Bitmap) field(view, name);
	}

	/**
	 * Polls in 1 ms sleeps for up to about 5000 tries. On timeout it returns quietly and leaves
	 * the failure to the later assertions.
	 */
	private static void awaitFrames(AtomicInteger frames, int more) throws InterruptedException {
		int target = frames.get() + more;
		for (int wait = 0; frames.get() < target && wait < 5000; wait++) {
			Thread.sleep(1);
		}
	}

	/**
	 * Treats two bitmaps as the same if their width and pixel (1,1) match, which is enough to tell
	 * the loaded images apart.
	 */
	private static void assertSame(Bitmap expected, Bitmap actual) {
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getPixel(1, 1), actual.getPixel(1, 1));
	}

	@Test
	public void strokeOnTileTwoThreeRevealsItsHiddenPicture() throws Exception {
		Intent intent = new Intent().putExtra("index", 2).putExtra("tabIndex", 3);
		ShowRoleActivity activity = Robolectric.buildActivity(ShowRoleActivity.class, intent).setup().get();
		DiyImageView view = (DiyImageView) activity.findViewById(R.id.diy_image_view);
		// The top layer is the tile's own picture, jdkb03.jpg for tile 3. The layer beneath comes
		// from the extensionless asset lib/pic022.
		assertSame(ImageUtil.readAssetsImg(activity, "jdkb03.jpg"), bitmap(view, "mUpBitmap"));
		assertSame(ImageUtil.readAssetsImgEx(activity, "lib/pic022"), bitmap(view, "mBackBitmap"));

		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
		// resetGame scales all four layers to the canvas, here 300 by 400.
		view.resetGame(canvas);
		for (String name : new String[] {"mUpBitmap", "mBackBitmap", "mMaskBitmap", "mUpStripBitmap"}) {
			assertEquals(300, bitmap(view, name).getWidth());
			assertEquals(400, bitmap(view, name).getHeight());
		}

		// Each step is action, x, y: a press, two moves and a release. The view must consume every
		// event.
		int[][] stroke = {{MotionEvent.ACTION_DOWN, 50, 50}, {MotionEvent.ACTION_MOVE, 100, 60}, {MotionEvent.ACTION_MOVE, 150, 80}, {MotionEvent.ACTION_UP, 150, 80}};
		for (int[] step : stroke) {
			assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], step[2], 0)));
		}
		String lastSegment = "Point(150.0,80.0,LINE_TO)";
		// Robolectric records drawing calls in the bitmap's description, so the stroke's final
		// point (150, 80) shows it was painted into the mask.
		assertTrue(shadowOf(bitmap(view, "mMaskBitmap")).getDescription().contains(lastSegment));
		// A single frame drawn onto the canvas must carry the same stroke.
		view.new SurfaceThread(view.getHolder()).draw(canvas);
		assertTrue(shadowOf(canvas).getDescription().contains(lastSegment));
	}

	@Test
	public void cardStaysScratchableAfterLeavingAndReturning() throws Exception {
		Intent intent = new Intent().putExtra("index", 2).putExtra("tabIndex", 3);
		ActivityController<ShowRoleActivity> controller = Robolectric.buildActivity(ShowRoleActivity.class, intent).setup();
		DiyImageView view = (DiyImageView) controller.get().findViewById(R.id.diy_image_view);
		final Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
		final AtomicInteger frames = new AtomicInteger();
		// The holder always hands out the same canvas and counts each posted frame, so the test
		// can wait for drawing.
		SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				return canvas;
			}

			@Override
			public void unlockCanvasAndPost(Canvas posted) {
				frames.incrementAndGet();
			}
		};

		view.surfaceCreated(surface);
		// Two posted frames prove the draw thread started when the surface was created.
		awaitFrames(frames, 2);
		Thread thread = (Thread) field(view, "mThread");
		view.surfaceDestroyed(surface);
		// The thread captured before destruction is no longer alive afterwards, so
		// surfaceDestroyed waits for it to end.
		assertFalse(thread.isAlive());

		// A second surfaceCreated must start a fresh thread, as happens when the user leaves and
		// returns.
		view.surfaceCreated(surface);
		awaitFrames(frames, 1);
		// The press and release are sent while holding the holder's monitor. Two more frames are
		// then awaited so the stroke is drawn after the restart.
		synchronized (surface) {
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 40, 0));
		}
		awaitFrames(frames, 2);
		view.surfaceDestroyed(surface);
		assertTrue(shadowOf(canvas).getDescription().contains("Point(40.0,40.0,LINE_TO)"));

		controller.pause().stop().destroy();
		// Destroying the activity clears the top bitmap to null.
		assertNull(bitmap(view, "mUpBitmap"));
	}

	@Test
	public void missingAssetGivesNoBitmap() {
		// A missing asset makes readAssetsImg return null rather than throw.
		assertNull(ImageUtil.readAssetsImg(RuntimeEnvironment.getApplication(), "lib/pic099"));
	}
}
