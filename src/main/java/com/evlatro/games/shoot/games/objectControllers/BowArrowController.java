/*
 * Turns two-finger shoot gestures into a bow and arrow on screen. Touch events go to a
 * ShootGestureDetection, and each render reads its state: it places the bow between the two touch
 * points, aims the current arrow at the hand point, and launches or kills that arrow when a shot
 * ends. Released arrows are kept in a moving list. Each frame they are queued to the render scene
 * and checked against every child controller, and they are dropped once they are no longer in use.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.ArrowMovingElement;
import com.evlatro.games.shoot.MovingElements.BowMovingElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.definitions.TouchPointInfo;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.gestures.GestureDetection;
import com.evlatro.games.shoot.gestures.GestureDetectionListener;
import com.evlatro.games.shoot.gestures.ShootGestureDetection;
import com.evlatro.games.shoot.motions.ArrowMotion;
import com.evlatro.games.shoot.motions.BowMotion;
import com.evlatro.games.shoot.motions.MotionFactory;

import java.util.ArrayList;

public class BowArrowController extends ObjectController implements
		GestureDetectionListener {
	/**
	 * Receives this controller as its listener; its state, which the touch callbacks update,
	 * drives every render.
	 */
	private ShootGestureDetection mGestureDetection = new ShootGestureDetection(
			this);
	private BowMovingElement mBowObj = null;
	private BowMotion mBowMotion = null;
	private Paint mPaint1;
	/**
	 * The arrow held on the bow, or null when generation yielded none, in which case render tries
	 * again.
	 */
	private EnergyElement mCurrentArrow = null;
	/**
	 * Arrows that were shot or killed, kept here until isUsing turns false.
	 */
	private ArrayList<EnergyElement> mMovingArrowItems = new ArrayList<EnergyElement>();
	/**
	 * Scratch list that lets finished arrows be removed after the for-each loop in render, since
	 * removing inside the loop would throw ConcurrentModificationException.
	 */
	private ArrayList<EnergyElement> mRemoveLists = new ArrayList<EnergyElement>();

	public BowArrowController(ObjectControllerListener listener,
			Context context, World world, RenderScene rs,
			final int noOfSourceAtTheSameTime, final int totalAvailableSource,
			final int renderWidth, final int renderHeight, float scale,
			final int liftRate, final int liftRateRange,
			final long sufficientCompleteValue, final long score,
			RectF allowRegion, MotionFactory motion) {
		super(listener, context, world, rs, noOfSourceAtTheSameTime,
				totalAvailableSource, renderWidth, renderHeight, scale,
				liftRate, liftRateRange, sufficientCompleteValue, score,
				allowRegion, motion);
		// Motions for the arrows and the bow span the whole render area, not allowRegion.
		RectF rect = new RectF(0, 0, renderWidth, renderHeight);
		for (int i = 0; i < noOfSourceAtTheSameTime; i += 1) {
			mMovingElements
					.add(new ArrowMovingElement(world, context, scale,
							renderWidth, renderHeight, motion.create(
									this, rect, 1, mScale), this, 100.0f,
							100, 10.0f, score));
		}

		mPaint1 = new Paint();

		mPaint1.setStyle(Paint.Style.STROKE);
		// setColor takes ARGB, so this white has alpha 0; the next line raises the alpha to 100
		// out of 255.
		mPaint1.setColor(0xFFFFFF);
		mPaint1.setAlpha(100);
		mPaint1.setStrokeWidth(2);
		mPaint1.setAntiAlias(true);
		mBowMotion = new BowMotion(this, rect, 1, mScale);
		mBowObj = new BowMovingElement(world, context, mScale, renderWidth,
				renderHeight, mBowMotion);

		// An arrow is taken up front so the first frames can show it on the string.
		mCurrentArrow = generateEnergyElement();
	}

	/*
	 * 計算完 move 和和 scale 之後
	 */
	@Override
	protected void render(Canvas canvas, long dt, Paint P) {

		// Waiting for the direction point draws only the string, a shot releases the arrow and a
		// failed shot cancels it; waiting to load or to shoot draws the bow and string.
		switch (mGestureDetection.getState()) {
		case ShootGestureDetection.GESTURE_STATE_WAITING_DIRECTION_POINT:
			// 會長一條線直到 HACK MOTION STATE
			TouchPointInfo t1 = mGestureDetection.get1stPoint();
			TouchPointInfo t2 = mGestureDetection.get2ndPoint();
			canvas.drawLine(t1.X, t1.Y, t2.X, t2.Y, mPaint1);
			break;
		case ShootGestureDetection.GESTURE_STATE_SHOOT:
		case ShootGestureDetection.GESTURE_STATE_SHOOT_FAILED:
			if (mCurrentArrow != null) {
				if (mGestureDetection.getState() == ShootGestureDetection.GESTURE_STATE_SHOOT) {
					t1 = mGestureDetection.get1stPoint();
					t2 = mGestureDetection.get2ndPoint();
					PointF pts = mGestureDetection.getShootStartPoint();

					// The midpoint of the two touch points is the bow centre; for example, touches
					// at (100,200) and (300,200) give a centre of (200,200).
					float centerx = (t1.X+t2.X)/2.0f;
					float centery = (t1.Y+t2.Y)/2.0f;
					
					float len = (float) Math.sqrt((centerx-pts.x)*(centerx-pts.x) + (centery-pts.y)*(centery-pts.y));
					// If the shot started farther from the centre than the arrow is tall, the
					// arrow is killed instead of launched; a start point of (200,260) gives len
					// 60, so an arrow 80 high is shot.
					if (len > mCurrentArrow.getHeight()) {
						//箭不要飛出去.
						mCurrentArrow.kill();
						mMovingArrowItems.add(mCurrentArrow);
					} else {
						ArrowMotion am = (ArrowMotion)mCurrentArrow.mMotion;
						am.shoot(1.0f, pts.x,pts.y);
						mMovingArrowItems.add(mCurrentArrow);
					}
				} else {
					mCurrentArrow.kill();
					mMovingArrowItems.add(mCurrentArrow);
				}

			}
			// A new arrow is loaded and the shoot state is released, so the next frame does not
			// handle this shot again.
			mCurrentArrow = generateEnergyElement();
			mGestureDetection.relaseShootState();
			// falls through to draw the bow again
		case ShootGestureDetection.GESTURE_STATE_WAITING_LOAD:
		case ShootGestureDetection.GESTURE_STATE_WAITING_SHOOT:
			t1 = mGestureDetection.get1stPoint();
			t2 = mGestureDetection.get2ndPoint();
			TouchPointInfo sp = mGestureDetection.getHandPoint();

			float origin_x = (t1.X + t2.X) / 2;
			float origin_y = (t1.Y + t2.Y) / 2;
			// Bow scale is the finger distance over the bow's unscaled width, for example 300 /
			// 150 = 2.0.
			float originScale = mGestureDetection.getLength()
					/ mBowObj.getUnScaledWidth();
			float centerAngle = mGestureDetection.getRotation();
			// Direction 1 keeps the gesture rotation; any other value turns the bow by 180
			// degrees.
			float diff = mGestureDetection.mDirection == 1 ? 0f
					: 180f;

			mBowMotion.mPosX = origin_x;
			mBowMotion.mPosY = origin_y;
			mBowMotion.mRotation = centerAngle + diff;
			mBowMotion.setScale(originScale);

			// Converts degrees to radians for rotatePoint; 90 degrees gives about 1.571.
			float rotateRand = (float) (Math.PI * mBowMotion.mRotation / 180f);

			// 因為會 rotation. 所以不可以直接抓到 bow 長度來計算。
			PointF anchorPt1 = rotatePoint(origin_x, origin_y, rotateRand,
					new PointF(origin_x, origin_y - mBowObj.getHeight()));

			// Without a hand point, the string stays straight between the fingers and the arrow is
			// neither moved nor queued.
			if (sp == null) {
				// 線不讓他動.
				canvas.drawLine(t1.X, t1.Y, t2.X, t2.Y, mPaint1);
			} else {
				if (mCurrentArrow != null) {
					// This is the angle from the hand to the anchor, plus 90 degrees: an anchor
					// straight above the hand gives atan2(-h, 0) = -90, so the result is 0,
					// matching an upright bow.
					float newRotationAngle = (float) ((180 / Math.PI) * Math
							.atan2(anchorPt1.y - sp.Y, anchorPt1.x - sp.X));
					newRotationAngle = 90 + newRotationAngle;

					ArrowMotion m = (ArrowMotion) mCurrentArrow.mMotion;
					m.mPosX = sp.X;
					m.mPosY = sp.Y;
					m.setScale(originScale);

					// A pull in the correct direction bends the string to the hand and points the
					// arrow at the anchor; otherwise the string stays straight and the arrow takes
					// the bow's rotation.
					if (mGestureDetection.isCorrectDirection()) {
						canvas.drawLine(t1.X, t1.Y, sp.X, sp.Y, mPaint1);
						canvas.drawLine(t2.X, t2.Y, sp.X, sp.Y, mPaint1);
						m.mRotation = newRotationAngle;
					} else {

						canvas.drawLine(t1.X, t1.Y, t2.X, t2.Y, mPaint1);
						m.mRotation = centerAngle + diff;
					}
					// The arrow is queued again each frame, so it is shown only while a hand point
					// exists.
					mScene.addToScene(mCurrentArrow);
				} else {
					//新產生一支箭.
					mCurrentArrow = generateEnergyElement();
					// This frame draws only the string; the newly generated arrow is positioned
					// from the next frame on.
					if (mGestureDetection.isCorrectDirection()) {
						canvas.drawLine(t1.X, t1.Y, sp.X, sp.Y, mPaint1);
						canvas.drawLine(t2.X, t2.Y, sp.X, sp.Y, mPaint1);
					} else {
						canvas.drawLine(t1.X, t1.Y, t2.X, t2.Y, mPaint1);
					}
				}
			}
			mScene.addToScene(mBowObj);

			break;
		}

		// Only arrows still in use are drawn and passed to every child controller's collision
		// check; the rest are collected for removal.
		for (EnergyElement ee : mMovingArrowItems) {
			if (ee.isUsing()) {
				mScene.addToScene(ee);
				for (ObjectController oc : mChilds) {
					
					oc.collisionDetection(ee, dt);
				}
			} else {
				mRemoveLists.add(ee);
			}
		}

		if (mRemoveLists.size() > 0) {
			for (EnergyElement ee : mRemoveLists) {
				mMovingArrowItems.remove(ee);
			}
			mRemoveLists.clear();
		}
	}

	/**
	 * Touch events only update the detector, and their effect appears on the next render.
	 */
	@Override
	public void onTouch(int id, float x, float y) {
		mGestureDetection.onTouch(id, x, y);
	}

	@Override
	public void onUnTouch(int id) {
		mGestureDetection.onUnTouch(id);
	}

	@Override
	public void onTouchMove(int id, float x, float y) {
		mGestureDetection.onTouchMove(id, x, y);
	}

	@Override
	public void onGestureDetection(GestureDetection caller, int state) {
	}

	/**
	 * Kills the released arrow that left the region; the loaded arrow and any caller not in the
	 * moving list are ignored.
	 */
	@Override
	public void onOutBound(MovingElement caller) {
		for (EnergyElement ee : mMovingArrowItems) {
			if (caller == ee) {
				ee.kill();
				break;
			}
		}
	}

}
