/*
 * Base for elements with an energy pool and a frame-driven life cycle. startLife sets state 0, and
 * each render then moves the element from spawn (0) to alive (1) to death animation (2) to
 * NONE_STATE. At the end the world detaches it and the listener is told. Subclass draw hooks
 * return true when their stage is finished. Damage goes through useEnergy, which drains this
 * element and passes the amount to the enemy's reduceEnergy. Dying only clears mIsLife, and the
 * state change follows on a later render.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public abstract class EnergyElement extends MovingElement {
	protected float mEnergy;
	protected long mMaxEnergy;
	protected RenderScene mScene = null;
	protected boolean mIsLife = false;
	protected boolean mIsUnderAttack = false;
	public long mAttackRecoverDt = 0;
	public long mAttackRecoverTimeInSec = 1000;
	public float mEnergyUsingLevelInSec;
	public long mScore = 0;
	public boolean mDieWhenHit = false;
	protected EnergyElementEventListener mListener = null;
	protected int mNoOfAttack = 0;

	private static final int NONE_STATE = 999;
	private int mState = NONE_STATE;
	protected Paint mPowerAlphaPaint;

	public EnergyElement(World world, Context context, float scale,
			int renderWidth, int renderHeight, Motion motion,
			EnergyElementEventListener eventListener, float energy,
			long maxEnergy, float energyUsingLevel, long score) {
		super(world, context, scale, renderWidth, renderHeight, motion);
		mEnergy = energy;
		mMaxEnergy = maxEnergy;
		mListener = eventListener;
		mEnergyUsingLevelInSec = energyUsingLevel;
		mScore = score;

		mPowerAlphaPaint = new Paint();
	}

	public void startLife() {
		// Full energy and the world attachment are set before reset and onStartLife, so the
		// subclass hook sees a live element already in the world.
		mState = 0;
		mIsLife = true;
		mEnergy = mMaxEnergy;
		mWorld.attach(this);
		reset();
		onStartLife();
	}

	public void render(Canvas canvas, long elapseTime, Paint renderPaint) {
		// Nothing renders before startLife or after the death animation ends, since both leave
		// NONE_STATE with mIsLife false.
		if (mState != NONE_STATE || mIsLife) {
			if (mMotion != null) {
				mMotion.updateMotion(this, elapseTime);
			}
			_render(canvas, elapseTime, renderPaint);

			if (mIsDrawBounding) {
				drawBounding(canvas);
			}
		}
	}

	public void _render(Canvas canvas, long elapseTime, Paint renderPaint) {
		boolean result = true;
		switch (mState) {
		case 0: {
			result = drawStartLifeAnimation(canvas, elapseTime, renderPaint);
			if (result) {
				mState = 1;
			}
			break;
		}
		case 1: {
			// The hit counter is reset on every alive frame, so reduceEnergy's escalation applies
			// only to hits within one frame.
			mNoOfAttack = 0;
			if (mIsUnderAttack) {
				result = drawUnderAttackAnimation(canvas, elapseTime,
						renderPaint);
				if (result) {
					mIsUnderAttack = false;
					onEndAttack();
				}
			} else {
				result = drawLifingAnimation(canvas, elapseTime, renderPaint);
				if (result && mMotion != null) {
					mMotion.updateMotion(this, elapseTime);
				}
				mAttackRecoverDt = 0;
			}
			// switch to the dead animation once the element has died
			if (!mIsLife) {
				// A cleared mIsLife is acted on only here, and the state then leaves 1, so onDead
				// and onDeadStart fire once per life.
				mState = 2;

				onDead();
				if (mListener != null) {
					mListener.onDeadStart(this);
				}
			}
			break;
		}
		case 2: {
			result = drawDeadAnimation(canvas, elapseTime, renderPaint);
			if (result) {
				mState = NONE_STATE;
				mWorld.detach(this);

				if (mListener != null) {
					mListener.onDeadEnd(this);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Draws the death frame with zero elapsed time whatever mState is, without advancing the
	 * state.
	 */
	public void renderDead(Canvas canvas, Paint renderPaint) {
		drawDeadAnimation(canvas, 0, renderPaint);
	}

	/**
	 * Stays true through the death animation until state 2 finishes.
	 */
	public boolean isUsing() {
		return (mState != NONE_STATE || mIsLife);
	}

	public boolean isLife() {
		return mIsLife;
	}

	public void setEnergy(float energy) {
		mEnergy = energy;
	}

	public float getEnergy() {
		return mEnergy;
	}

	public void reduceEnergy(float usingEnergy) {
		// Each hit in the same frame costs one more multiple of usingEnergy: three hits of 5
		// remove 5, 10 and 15, 30 in total.
		mEnergy -= (usingEnergy * mNoOfAttack + usingEnergy);
		if (mEnergy <= 0) {
			mIsLife = false;
		}
		mNoOfAttack++;
	}

	public void kill() {
		mIsLife = false;
	}

	public void attack() {
		onStartAttack();
		mIsUnderAttack = true;
	}

	public void useEnergy(EnergyElement enemy, long elapseTime) {

		if (enemy == null) {
			// With no enemy the element drains 10 per second, for example 5 over a 500 ms frame.
			mEnergy = mEnergy - 10.0f * elapseTime / 1000.0f;
		} else {

			float usingEnergy;

			// A non-positive own rate spends all remaining energy at once. Otherwise the amount
			// comes from the enemy's rate: rate 20 over 250 ms gives 5.
			if (mEnergyUsingLevelInSec <= 0) {
				usingEnergy = mEnergy;
			} else {
				usingEnergy = enemy.mEnergyUsingLevelInSec * elapseTime / 1000;
			}

			// The enemy never receives more than this element still has; the else branch hands
			// over the remainder and empties the pool.
			if (mEnergy > usingEnergy) {
				mEnergy -= usingEnergy;
				enemy.reduceEnergy(usingEnergy);
			} else {
				enemy.reduceEnergy(mEnergy);
				mEnergy = 0;
			}
		}

		if (mEnergy <= 0 || mDieWhenHit) {
			mIsLife = false;
		}
	}

	protected abstract boolean drawStartLifeAnimation(Canvas canvas,
			long elapseTime, Paint renderPaint);

	protected abstract boolean drawLifingAnimation(Canvas canvas,
			long elapseTime, Paint renderPaint);

	protected abstract boolean drawUnderAttackAnimation(Canvas canvas,
			long elapseTime, Paint renderPaint);

	protected abstract void onDead();

	protected abstract boolean drawDeadAnimation(Canvas canvas,
			long elapseTime, Paint renderPaint);

	protected abstract void onStartLife();

	protected abstract void onStartAttack();

	protected abstract void onEndAttack();
}
