/*
 * Runs a render loop on its own thread at about 30 frames per second. Each pass locks the view's
 * surface canvas, clears it to black, lets the view draw, posts the canvas, then sleeps for the
 * rest of the frame. The loop keeps going until setRunning(false) is called from outside.
 */
package com.evlatro.games.BigHeadBuddha;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;

public class GameLoopThread extends Thread {
	static final long FPS = 30;

	private MultitouchView mView;
	/**
	 * Volatile so that setRunning(false) from another thread is seen here, and the loop stops
	 * after its current frame.
	 */
	private volatile boolean mRunning = false;

	public GameLoopThread(MultitouchView view) {
		mView = view;
	}

	public void setRunning(boolean run) {
		mRunning = run;
	}

	@SuppressLint("WrongCall")
	public void run() {
		// Integer division gives 33 ms per frame, not 33.3.
		long ticksPS = 1000 / FPS;
		long startTime;
		long sleepTime;
		while (mRunning) {
			Canvas c = null;
			startTime = System.currentTimeMillis();
			try {
				c = mView.getHolder().lockCanvas();
				synchronized (mView.getHolder()) {
					if (c != null) {
						// Clear canvas
						c.drawColor(Color.BLACK);
						mView.onDraw(c);

					}
				}
			} finally {
				// Posting in finally unlocks the canvas even when onDraw throws, so the surface is
				// not left locked.
				if (c != null) {
					mView.getHolder().unlockCanvasAndPost(c);
				}
			}
			// If a frame took 20 ms, the thread sleeps 13 ms; a frame longer than 33 ms gives a
			// negative value and sleep(0) instead.
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				if (sleepTime > 0)
					sleep(sleepTime);
				else
					sleep(0);
			} catch (Exception e) {}
		}
	}
}
