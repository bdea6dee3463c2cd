/*
 * Loads bitmaps from the app's assets, returning null for a missing or unreadable asset, and
 * stretches a bitmap to a given size.
 */
package com.nd.assistance.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

	/**
	 * @功能 读取assets中的图片
	 * @return 图片, 读取失败时为null
	 */
	public static Bitmap readAssetsImg(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			// The nested finally closes the stream whether or not decoding succeeds; a close
			// failure lands in the same catch.
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// For example, the absent asset "lib/pic099" yields null here instead of an exception.
			Debug.error("readAssetsImg " + name + ": " + e);
			return null;
		}
	}

	/**
	 * @功能 读取assets中无扩展名的图片(lib/下的背景图)
	 */
	public static Bitmap readAssetsImgEx(Context context, String name) {
		// The name is passed through unchanged, with no extension added.
		return readAssetsImg(context, name);
	}

	/**
	 * @功能 将图片拉伸到w x h
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		// Passing true asks for filtering when scaling, so the image is smoothed instead of
		// blocky.
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}
}
