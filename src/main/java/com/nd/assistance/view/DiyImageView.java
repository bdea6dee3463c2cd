/*
 * Scratch-card surface: a foreground picture covers a background picture, and finger strokes erase
 * the foreground to reveal it. setIndex loads both images from assets and registers the surface
 * callback, and surfaceCreated then starts SurfaceThread. That thread's first frame calls
 * resetGame to scale the images and build the mask and strip layers. Touch handlers paint each
 * stroke into those two offscreen bitmaps, and every frame draw composes them so the mask cuts
 * holes into the foreground.
 */
package com.nd.assistance.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nd.assistance.tool.ImageUtil;

public class DiyImageView extends SurfaceView implements SurfaceHolder.Callback{
	/** 下层背景图 */								
	private Bitmap mBackBitmap;

	private	Shader		mBackShader;

	/** 上层前景图 */								
	private	Bitmap		mUpBitmap;
	/** 用于显示在前景图上的触摸地方的mask层 */
	private Bitmap		mMaskBitmap;
	private	Canvas		mMaskCanvas;
	private	Paint		mMaskPaint;
	/** 用于覆盖在最上层显示的前景图 */				
	private Bitmap		mUpStripBitmap;
	private	Canvas		mUpStripCanvas;
	private	Paint		mUpStripPaint;

	private	float		mX, mY;
	private Path 		mTouchPath;
	private SurfaceThread mThread = null;
	public DiyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		mThread = new SurfaceThread(holder);
		mThread.isRun = true;
		mThread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The surface goes away when this returns, so the render thread must have finished its
		// frame. The bitmaps stay, so the card can be drawn again when the surface comes back.
		mThread.isRun = false;
		try {
			mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Recycles every bitmap; the view has no images again until setIndex loads them.
		ReleaseAllResource();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Strokes need the mask, which the render thread makes on its first frame.
		if (mTouchPath == null) {
			return true;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touch_start(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				break;
			case MotionEvent.ACTION_UP:
				touch_up();
				break;
		}
		return true;
	}
	private void touch_move(float x, float y) {

		// 每次移动随机改变笔触宽度
		mMaskPaint.setStrokeWidth((float) (45.0 - Math.random()*10));
		// Mask strokes are 35 to 45 pixels wide and strip strokes 58 to 68, so each erased hole is
		// ringed by a white band painted on the strip.
		mUpStripPaint.setStrokeWidth((float) (58.0 + Math.random()*10));

		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);

		// Moves under 4 pixels on both axes are ignored and mX, mY stay put, so small jitter adds
		// up until it crosses the threshold.
		if (dx >= 4 || dy >= 4) {
			// Curves from the previous point toward the midpoint: moving from (10,10) to (20,14)
			// adds a curve ending at (15,12), with (10,10) as the control point.
			mTouchPath.quadTo(mX, mY, (x+mX)/2, (y+mY)/2);
			mX = x;
			mY = y;

			// Draw mask
			mMaskCanvas.drawPath(mTouchPath, mMaskPaint);

			// Draw up strip
			mUpStripCanvas.drawPath(mTouchPath, mUpStripPaint);

			// Each segment is drawn on its own and the path restarts at the new point, so the path
			// never grows with the stroke's length.
			mTouchPath.reset();
			mTouchPath.moveTo(x, y);
		}
	}

	private void touch_start(float x, float y) {
		mTouchPath.reset();
		mTouchPath.moveTo(x, y);
		mX = x;
		mY = y;

		mMaskCanvas.drawPath(mTouchPath, mMaskPaint);
		mUpStripCanvas.drawPath(mTouchPath, mUpStripPaint);
	}

	private void touch_up() {
		// Ends the stroke at the last accepted point and clears the path for the next touch.
		mTouchPath.lineTo(mX, mY);
		mMaskCanvas.drawPath(mTouchPath, mMaskPaint);
		mUpStripCanvas.drawPath(mTouchPath, mUpStripPaint);
		mTouchPath.reset();
	}
	/**
	 * 设置setIndex
	 * @param index
	 * @param tabIndex
	 */
	public void setIndex(int index, int tabIndex){
		// Only groups 1 to 6 get a prefix; any other index leaves it empty.
		String name="";
		switch(index){
		case 1:
			name += "jdhj";
			break;
		case 2:
			name += "jdkb";
			break;
		case 3:
			name += "snfq";
			break;
		case 4:
			name += "ygyh";
			break;
		case 5:
			name += "xtsf";
			break;
		case 6:
			name += "zjxz";
			break;
		}
		// The background path joins the group with the zero-based item: group 2, item 3 gives
		// "lib/pic021", while the foreground becomes "jdkb03.jpg".
		mBackBitmap = ImageUtil.readAssetsImgEx(this.getContext(), "lib/pic0"+index+(tabIndex-1));
		mUpBitmap = ImageUtil.readAssetsImg(this.getContext(), name+"0"+tabIndex+".jpg");
		// The callback is registered only here, so the render thread starts only after images have
		// been set.
		getHolder().addCallback(this); 
		setFocusable(true);
		
	}
	public void resetGame(Canvas canvas){
		// Both images are stretched to the canvas, so their pixels line up with the surface and
		// with each other.
		mBackBitmap = ImageUtil.zoomBitmap(mBackBitmap, canvas.getWidth(), canvas.getHeight());
		mUpBitmap = ImageUtil.zoomBitmap(mUpBitmap, canvas.getWidth(), canvas.getHeight());
		final int myBitmapWidth  = mUpBitmap.getWidth();
		final int myBitmapHeight = mUpBitmap.getHeight();

		mBackShader = new BitmapShader(mBackBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		// A new ARGB_8888 bitmap starts fully transparent, so the mask erases nothing until
		// strokes are drawn.
		mMaskBitmap = Bitmap.createBitmap(myBitmapWidth, myBitmapHeight, Bitmap.Config.ARGB_8888);
		mMaskCanvas = new Canvas(mMaskBitmap);
		mMaskPaint = new Paint();
		mMaskPaint.setAntiAlias(false); 			// 关闭反锯齿
		mMaskPaint.setDither(false);				// 关闭递色
		mMaskPaint.setColor(Color.BLACK);
		mMaskPaint.setStyle(Paint.Style.STROKE);
		mMaskPaint.setStrokeJoin(Paint.Join.ROUND);
		mMaskPaint.setStrokeCap(Paint.Cap.ROUND);

		// Mutable copy, so white strip strokes change only this layer and never mUpBitmap.
		mUpStripBitmap = mUpBitmap.copy(Bitmap.Config.ARGB_8888, true);
		mUpStripCanvas = new Canvas(mUpStripBitmap);
		// Inherits the mask paint's stroke, cap and join settings; only the colour differs.
		mUpStripPaint = new Paint(mMaskPaint);
		mUpStripPaint.setColor(Color.WHITE);

		mTouchPath = new Path();
	}

	private void ReleaseAllResource(){
		if(mMaskBitmap != null){
			mMaskBitmap.recycle();
			mMaskBitmap = null;
		}

		mMaskCanvas = null;
		mMaskPaint = null;

		if(mUpStripBitmap != null){
			mUpStripBitmap.recycle();
			mUpStripBitmap = null;
		}

		mUpStripCanvas = null;
		mUpStripPaint = null;

		mBackShader = null;

		if(mUpBitmap != null){
			mUpBitmap.recycle();
			mUpBitmap = null;
		}

		if(mBackBitmap != null){
			mBackBitmap.recycle();
			mBackBitmap = null;
		}

		mTouchPath = null;

		System.gc();
	}

	class SurfaceThread extends Thread{

		private SurfaceHolder holder;
		/**
		 * volatile, so the false set from surfaceDestroyed is seen by the render loop.
		 */
		public volatile boolean isRun;
		/**
		 * Per-thread flag, so each new surface runs resetGame on its first frame.
		 */
		private boolean init;

		public SurfaceThread(SurfaceHolder holder){
			this.holder = holder;
			isRun = true;
		}

		@Override
		public void run(){

			Canvas	canvas;
			while(isRun){
				canvas = null;
				try{
					synchronized(holder)
					{
						canvas = holder.lockCanvas();
						if(init == false)
						{
							resetGame(canvas);
							init = true;
						}
						draw(canvas);
						sleep(5);
					}
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					// Posting in finally returns the locked canvas even when drawing throws.
					if(canvas != null){
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}

		public void draw(Canvas canvas){

			int 	nBitmapWidth  = mUpBitmap.getWidth();
			int		nBitmapHeight = mUpBitmap.getHeight();

			Paint	paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setShader(mBackShader);
			canvas.drawRect(0, 0, nBitmapWidth-1, nBitmapHeight-1, paint);

			// The offscreen layer confines the DST_OUT erase below to the strip and leaves the
			// background already painted on the canvas intact.
			int count = canvas.saveLayer(0, 0, 						// Left, Top
					nBitmapWidth, nBitmapHeight,	// Right, Bottom
					null,
					Canvas.MATRIX_SAVE_FLAG|Canvas.CLIP_SAVE_FLAG|
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG|
					Canvas.FULL_COLOR_LAYER_SAVE_FLAG|
					Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			canvas.translate(0, 0);

			// Draw up strip
			canvas.drawBitmap(mUpStripBitmap, 0, 0, paint);

			// Draw mask
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			// DST_OUT keeps strip pixels only where the mask is transparent, so the black strokes
			// punch holes that show the background.
			canvas.drawBitmap(mMaskBitmap, 0, 0, paint);
			paint.setXfermode(null);

			// Merges the layer, holes included, back over the background.
			canvas.restoreToCount(count);
		}
	}

}
