/*
 * Scrolls a red text string left to right across a transparent SurfaceView drawn above other
 * windows, using a background MarqueeThread. init registers the view as its own surface callback
 * and builds the thread. surfaceCreated starts it and surfaceDestroyed clears the flags that end
 * its loop. Each pass locks the canvas, lets handlerDrawInternal draw and advance xOffset, then
 * sleeps 10 ms. random_height is static, so all instances share one text row.
 */
package com.cyrevo.kaoyan.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyrevo.kaoyan.spf.UserSPF;

public class MarqueeTextSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	static final String TAG = MarqueeTextSurfaceView.class.getSimpleName();

	public MarqueeTextSurfaceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MarqueeTextSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MarqueeTextSurfaceView(Context context) {
		super(context);
		init(context);
	}

	/* 滚动文字绘制时的纵坐标 */
	static float random_height;

	public void init(Context context) {
		setZOrderOnTop(true);
		mHolder = getHolder();
		mHolder.addCallback(this);
		mThread = new MarqueeThread(mHolder);
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mText = UserSPF.getInstance().getUserName();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		holder.setFixedSize(width, height);
	}

	/**
	 * 设置要滚动显示的文字
	 */
	public void setText(String str) {
		this.mText = str;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread still has canRun true and is started directly. After surfaceDestroyed
		// cleared it, a fresh thread is built, because a finished Thread cannot be started again.
		if (mThread.canRun) {
			mThread.start();
		} else {
			mThread.canRun = true;
			mThread = null;
			mThread = new MarqueeThread(mHolder);
			mThread.start();
		}
		this.isSurfaceValid = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.isSurfaceValid = false;
		// The loop exits after its current pass once either flag is false.
		mThread.canRun = false;
	}

	private MarqueeThread mThread;
	private SurfaceHolder mHolder;
	// 要进行绘制的文字
	private String mText = "网络课堂";
	// 绘制文字时文字的横坐标(根据水平方向进行偏移，形成动画)
	private int xOffset = 0;

	private boolean isSurfaceValid = false;

	class MarqueeThread extends Thread {
		public boolean canRun = true;
		private SurfaceHolder holder;

		public MarqueeThread(SurfaceHolder holder) {
			super();
			this.holder = holder;
		}

		@Override
		public void run() {
			// The row is chosen once per thread run, within the current surface height.
			random_height = MarqueeUtil.random(mHolder.getSurfaceFrame()
					.height());
			Canvas c = null;
			while (canRun && isSurfaceValid) {
				Log.v("main", canRun + ":" + isSurfaceValid);
				try {
					c = holder.lockCanvas();
					handlerDrawInternal(c);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// lockCanvas can return null when the surface is gone, so only a canvas that
					// was actually locked is posted back.
					if (c != null)
						holder.unlockCanvasAndPost(c);
				}

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

		}
	}

	private void handlerDrawInternal(Canvas canvas) {
		if (canvas == null)
			return;

		// CLEAR wipes the previous frame, so the moving text leaves no trail on the transparent
		// surface.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(MarqueeUtil.spToPixel(getContext(), 20));
		mPaint.setColor(Color.RED);

		// 获取绘制区域的宽度
		int w = mHolder.getSurfaceFrame().width();
		Rect rect = new Rect();
		mPaint.getTextBounds(mText.toCharArray(), 0, mText.length(), rect);
		int textWidth = rect.width();
		canvas.drawText(mText, xOffset, random_height, mPaint);
		// With w = 1080 and textWidth = 200, once xOffset passes 1090 it resets to -220, so the
		// text re-enters fully hidden on a new row.
		if (xOffset > w + 10) {
			random_height = MarqueeUtil.random(mHolder.getSurfaceFrame()
					.height());
			xOffset = -textWidth - 20;
		} else
			xOffset += 2;
	}

}
