/*
 * Ties a SurfaceView's lifecycle to a render thread and to subclass hooks. surfaceCreated starts a
 * GameLoopThread, surfaceChanged calls setup for the first size only, and surfaceDestroyed stops
 * and joins the thread. onDraw and onTouchEvent both do nothing until setup has run, so subclasses
 * never get a frame or a touch before their sizes are known. Each pointer's last position is kept
 * by pointer id, and onDraw reads it to mark the fingers when mShowTouchPoint is set.
 */
package com.evlatro.games.BigHeadBuddha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A surface that a GameLoopThread redraws while it exists, and that turns touch events into
 * per-pointer onTouch / onTouchMove / onUnTouch calls. setup runs once, with the surface's size and
 * its scale against the 1920-pixel design width, before the first frame.
 */
public abstract class MultitouchView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * When true, onDraw draws a yellow circle of radius 40 over every pointer still down.
	 */
	protected boolean mShowTouchPoint = false;

	/**
	 * A new thread is made for each created surface, so a destroyed and recreated surface gets a
	 * fresh loop.
	 */
	private GameLoopThread mGameLoopThread = null;
	/**
	 * Set once in surfaceChanged and never cleared; it is the gate for both drawing and touch
	 * handling.
	 */
	private boolean mIsSetup = false;
	/**
	 * Zero means no frame has been drawn yet, which makes the first dt 0.
	 */
	private long mLastFrameTime = 0;
	/**
	 * Keyed by pointer id; an entry lives from the pointer's down to its up or a cancel.
	 */
	private SparseArray<PointF> mTouchPoints = new SparseArray<PointF>();
	private Paint mTouchPointPaint = new Paint();

	public MultitouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this registration the surface callbacks never reach this view, and no thread or
		// setup would happen.
		getHolder().addCallback(this);
		mTouchPointPaint.setColor(Color.YELLOW);
	}

	protected abstract void setup(int width, int height, float scale);

	protected abstract void startRender(Canvas canvas, long dt);

	protected abstract void endRender(Canvas canvas, long dt);

	protected abstract void onTouch(int pointId, float x, float y);

	protected abstract void onUnTouch(int pointId);

	protected abstract void onTouchMove(int pointId, float x, float y);

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mGameLoopThread = new GameLoopThread(this);
		mGameLoopThread.setRunning(true);
		mGameLoopThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Locks the holder that onTouchEvent also locks, so a touch never sees setup half done.
		synchronized (holder) {
			if (!mIsSetup) {
				// Only the first size reaches setup; a later size change keeps the values computed
				// here.
				setup(width, height, width / ConfigurationSingleton.SCREEN_WIDTH);
				mIsSetup = true;
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the run flag, then waits for the thread to end so it is not drawing once the
		// surface is gone; an interrupt during the wait is swallowed.
		mGameLoopThread.setRunning(false);
		try {
			mGameLoopThread.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Draws one frame: dt is the time in milliseconds since the previous frame (0 for the first).
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (!mIsSetup) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// Example: previous frame at 1000 ms and now 1033 ms gives dt 33.
		long dt = mLastFrameTime == 0 ? 0 : now - mLastFrameTime;
		mLastFrameTime = now;

		// Both hooks get the same canvas and dt, in this order; the touch markers come after them
		// so they lie on top.
		startRender(canvas, dt);
		endRender(canvas, dt);

		if (mShowTouchPoint) {
			for (int i = 0; i < mTouchPoints.size(); i++) {
				PointF p = mTouchPoints.valueAt(i);
				canvas.drawCircle(p.x, p.y, 40, mTouchPointPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (getHolder()) {
			if (!mIsSetup) {
				// Consumes events even before setup, so later events of the gesture still come
				// here, but none of them are recorded.
				return true;
			}
			// The action index names the pointer that went down or up; moves and cancels walk
			// every pointer instead.
			int index = event.getActionIndex();
			int pointId = event.getPointerId(index);
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				mTouchPoints.put(pointId, new PointF(event.getX(index), event.getY(index)));
				onTouch(pointId, event.getX(index), event.getY(index));
				break;
			case MotionEvent.ACTION_MOVE:
				// One move event can carry several pointers, and each one gets its own
				// onTouchMove.
				for (int i = 0; i < event.getPointerCount(); i++) {
					mTouchPoints.put(event.getPointerId(i), new PointF(event.getX(i), event.getY(i)));
					onTouchMove(event.getPointerId(i), event.getX(i), event.getY(i));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				mTouchPoints.remove(pointId);
				onUnTouch(pointId);
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancel ends every pointer in the event, each with an onUnTouch.
				for (int i = 0; i < event.getPointerCount(); i++) {
					mTouchPoints.remove(event.getPointerId(i));
					onUnTouch(event.getPointerId(i));
				}
				break;
			}
		}
		return true;
	}
}
