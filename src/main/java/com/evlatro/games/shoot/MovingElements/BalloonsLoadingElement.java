/*
 * Draws a gift load that hangs by strings from a row of balloons and moves as one target. The
 * constructor picks the gift image by mode and lays the balloons side by side above the load. Each
 * frame, everything is shifted by how far this element moved since the last frame (mPrevPos). Live
 * balloons then ease toward even spacing and tilt toward the load, and the load eases toward the
 * middle of the row. isHit pops single balloons and counts them in mDeadCount. Ground contact sets
 * mIsBreakDown, which decides whether the death animation breaks the load or fades it out.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;

import com.evlatro.games.shoot.games.SoundEffectSingleton;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.BalloonLoadingListener;
import com.evlatro.games.shoot.motions.Motion;

import java.util.ArrayList;
import java.util.Random;

public class BalloonsLoadingElement extends EnergyElement implements EnergyElementEventListener, BalloonLoadingListener {

    /**
     * Mode values passed to the constructor. They choose both the gift image and the drop sound,
     * and any other value acts like BALLOON_LOAD_GIFT.
     */
    public final static int BALLOON_LOAD_GIFT = 0;
    public final static int BALLOON_LOAD_GIFTTOWATER = 1;

    /**
     * Tracked position of one balloon, kept apart from the balloon element and copied into its
     * mPosX/mPosY on each update.
     */
    private class ElementInfo {
        public EnergyElement Element;
        public float X;
        public float Y;

        public ElementInfo(EnergyElement element, float x, float y) {
            Element = element;
            X = x;
            Y = y;
        }
    }

    /**
     * Set from outside through setReachDestination and cleared whenever a balloon is popped.
     */
    private boolean mIsReachDestination = false;
    /**
     * Smoothing weight for balloon X and rotation: each frame keeps 98% of the old value and moves
     * 2% toward the target.
     */
    private float mBalloonAlpha = 0.98f;
    /**
     * Smoothing weight for the load's X while it is alive, so the load lags a little behind the
     * row's midpoint.
     */
    private float mLoadingAlpha = 0.95f;
    private ArrayList<ElementInfo> mBalloons = new ArrayList<ElementInfo>();
    private EnergyElement mLoad;
    private float mLoadTargetX;
    private Paint mLinePaint;
    /**
     * Number of balloons popped in isHit; list size minus this is the live count used for layout
     * and getNoOfBalloon.
     */
    private int mDeadCount = 0;
    protected Random mRand = new Random();
    /**
     * This element's position at the last update; the difference from mPosX/mPosY is the per-frame
     * movement applied to the balloons and the load.
     */
    private PointF mPrevPos = new PointF(0, 0);
    private Paint mAlphaPaint;
    private int mMaxBalloons = 5;
    /**
     * Vertical span from the highest balloon top down to the load centre, recomputed every frame.
     */
    private int mHeight = 0;
    private int mWidth = 0;
    /**
     * Milliseconds of fade-out elapsed in the non-breaking death animation.
     */
    private float mDeadDt = 0;
    private boolean mIsBreakDown = false;
    private int mMode;

    public BalloonsLoadingElement(World world, Context context, final float scale, final int renderWidth, final int renderHeight, Motion motion,
                                  EnergyElementEventListener listener, float energy, long maxEnergy, float energyUsingLevelInSec, long score,
                                  boolean isCreateColorFilter, int mode) {
        super(world, context, scale, renderWidth, renderHeight, motion, listener, energy, maxEnergy, energyUsingLevelInSec, score);
        mMode = mode;
        switch (mode) {
            case BALLOON_LOAD_GIFTTOWATER:
                mLoad = new GiftElement(world, context, scale, renderWidth, renderHeight, null, this, 100, 100, 10, score, "gift_drop.png");
                break;
            case BALLOON_LOAD_GIFT:
            default:
                mLoad = new GiftElement(world, context, scale, renderWidth, renderHeight, null, this, 100, 100, 10, score, "gift_break.png");
                break;
        }
        // Balloons start two load-heights above the origin (negative Y is up on an Android
        // canvas), each raised by a further random 0 to 99 times scale.
        float itemY = (-mLoad.getHeight() * 2);
        ElementInfo obj = null;
        for (int i = 0; i < mMaxBalloons; i++) {
            BalloonRotElement balloon = new BalloonRotElement(world, context, scale, renderWidth, renderHeight, null, this, energy, maxEnergy, energyUsingLevelInSec, score, isCreateColorFilter);
            // The first balloon is centred at half its width and each next one sits one
            // previous-width further right. With width 40 the centres are 20, 60, 100, 140, 180.
            float x = obj != null ? obj.X + obj.Element.getWidth() : balloon.getWidth() / 2;
            obj = new ElementInfo(balloon, x, itemY - mRand.nextInt(100) * scale);
            mBalloons.add(obj);
        }
        // Right edge of the last balloon, e.g. 180 + 20 = 200. obj is non-null here only because
        // mMaxBalloons is above zero.
        mWidth = (int) (obj.X + obj.Element.getWidth() / 2.0f);
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        // 0x4C3002 has zero alpha bits, so the setAlpha(255) that follows is what makes the string
        // visible.
        mLinePaint.setColor(0x4C3002);
        mLinePaint.setAlpha(255);
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setAntiAlias(true);
        mAlphaPaint = new Paint();
    }

    @Override
    protected void _reset() {
        // Puts every offset back at the origin and lays the balloons out again the same way the
        // constructor does, with fresh random heights.
        mDeadCount = 0;
        mPrevPos.x = 0;
        mPrevPos.y = 0;
        mDeadDt = 0;
        mIsReachDestination = false;
        float itemY = (-mLoad.getHeight() * 2);
        mLoad.mPosX = 0;
        mLoad.mPosY = 0;
        mPosX = 0;
        mPosY = 0;
        mHeight = 0;

        ElementInfo obj = null;
        for (ElementInfo item : mBalloons) {
            float x = obj != null ? obj.X + obj.Element.getWidth() : item.Element.getWidth() / 2;
            item.X = x;
            item.Y = itemY - mRand.nextInt(100) * mScale;
            item.Element.mPosX = 0;
            item.Element.mPosY = 0;
            obj = item;
        }
    }

    @Override
    protected void onStartLife() {
        // The motion is started and stepped once so mPosX/mPosY are placed before the balloon
        // offsets are derived from them.
        if (mMotion != null) {
            mMotion.start(this);
            mMotion.updateMotion(this, 1);
        }
        mLoad.startLife();
        for (ElementInfo item : mBalloons) {
            item.Element.startLife();
        }
        // Movement since the last update. On the first call mPrevPos is (0,0), so the whole
        // starting position is added to every balloon.
        float dx = mPosX - mPrevPos.x;
        float dy = mPosY - mPrevPos.y;
        float x1 = 0;
        float x2 = 0;
        ElementInfo prev = null;
        boolean setx1 = false;
        int count = 0;
        // The live count is split in half: balloons in the left half pull their left neighbour in,
        // and the right half pushes each balloon out from its left neighbour.
        int size = mBalloons.size() - mDeadCount;
        // Sentinel value; any real balloon top is smaller and replaces it.
        float height = 99999;
        float half = (float) size / 2;
        for (ElementInfo item : mBalloons) {
            item.X += dx;
            item.Y += dy;
            float top = item.Y - item.Element.getHeight() / 2.0f;
            if (top < height) {
                height = top;
            }

            // With 5 live balloons, half is 2.5, so counts 0 to 2 use the first branch and 3 to 4
            // the second. Example: prev.X 0, item.X 50, width 40 gives target 10 and new prev.X
            // 0.98*0 + 0.02*10 = 0.2.
            if (count < half) {
                if (prev != null) {
                    prev.X = mBalloonAlpha * prev.X + (1 - mBalloonAlpha) * (item.X - item.Element.getWidth());
                }
            } else {
                if (prev != null) {
                    item.X = mBalloonAlpha * item.X + (1 - mBalloonAlpha) * (prev.X + prev.Element.getWidth());
                }
            }

            // Angle from the balloon to the load in degrees, minus 90. A load straight below gives
            // atan2 of 90, so the rotation is 0 and the balloon stays upright.
            float direction = (float) (180 / Math.PI * Math.atan2(mLoad.mPosY - item.Y, mLoad.mPosX - item.X)) - 90;
            item.Element.mRotation = mBalloonAlpha * item.Element.mRotation + (1 - mBalloonAlpha) * direction;

            item.Element.mPosX = item.X;
            item.Element.mPosY = item.Y;
            // x1 keeps the first balloon's X and x2 the last one's, giving the ends of the row.
            if (!setx1) {
                setx1 = true;
                x1 = item.Element.mPosX;
            }
            x2 = item.Element.mPosX;

            count++;
            prev = item;
        }
        if (size > 0) {
            // Midpoint of the row: x2 - (x2 - x1)/2 = (x1 + x2)/2, e.g. ends 20 and 180 give 100.
            // With no live balloons the load only follows the element's movement.
            mLoadTargetX = x2 - (x2 - x1) / 2;
        } else {
            mLoadTargetX = mLoad.mPosX + dx;
        }
        // At the start of life the load jumps straight to the midpoint, with no smoothing.
        mLoad.mPosX = mLoadTargetX;
        mLoad.mPosY += dy;
        // update height
        mHeight = (int) (mLoad.mPosY - height);
        mPrevPos.x = mPosX;
        mPrevPos.y = mPosY;
    }

    @Override
    protected void onStartAttack() {
    }

    @Override
    protected void onEndAttack() {
    }

    @Override
    protected boolean drawStartLifeAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        drawLifingAnimation(canvas, dt, colorFilterPaint);
        return true;
    }

    @Override
    protected boolean drawLifingAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        // Same update as onStartLife, but only live balloons move and count toward the halves.
        // Popped ones are still rendered where they are.
        float dx = mPosX - mPrevPos.x;
        float dy = mPosY - mPrevPos.y;
        float x1 = 0;
        float x2 = 0;
        ElementInfo prev = null;
        boolean setx1 = false;
        int count = 0;
        int size = mBalloons.size() - mDeadCount;
        float height = 99999;
        float half = (float) size / 2;
        for (ElementInfo item : mBalloons) {
            if (item.Element.isLife()) {
                item.X += dx;
                item.Y += dy;
                float top = item.Y - item.Element.getHeight() / 2.0f;
                if (top < height) {
                    height = top;
                }

                if (count < half) {
                    if (prev != null) {
                        prev.X = mBalloonAlpha * prev.X + (1 - mBalloonAlpha) * (item.X - item.Element.getWidth());
                    }
                } else {
                    if (prev != null) {
                        item.X = mBalloonAlpha * item.X + (1 - mBalloonAlpha) * (prev.X + prev.Element.getWidth());
                    }
                }

                float direction = (float) (180 / Math.PI * Math.atan2(mLoad.mPosY - item.Y, mLoad.mPosX - item.X)) - 90;
                item.Element.mRotation = mBalloonAlpha * item.Element.mRotation + (1 - mBalloonAlpha) * direction;

                item.Element.mPosX = item.X;
                item.Element.mPosY = item.Y;

                // string from the rotated balloon bottom to the load
                PointF p = rotatePoint(item.X, item.Y, (float) (item.Element.mRotation * Math.PI / 180), new PointF(item.X, item.Y + item.Element.getHeight() / 2.3f));
                // The string is drawn before the balloon so the balloon image covers its end.
                canvas.drawLine(p.x, p.y, mLoad.mPosX, mLoad.mPosY, mLinePaint);
                item.Element.render(canvas, dt, colorFilterPaint);

                if (!setx1) {
                    setx1 = true;
                    x1 = item.Element.mPosX;
                }
                x2 = item.Element.mPosX;
                count++;
                prev = item;
            } else {
                item.Element.render(canvas, dt, colorFilterPaint);
            }
        }
        // The load is drawn after all strings and balloons so it sits on top of them.
        mLoad.render(canvas, dt, colorFilterPaint);

        if (size > 0) {
            mLoadTargetX = x2 - (x2 - x1) / 2;
        } else {
            mLoadTargetX = mLoad.mPosX + dx;
        }
        // Eases the load toward the row midpoint. For example, load X 80 and target 100 give
        // 0.95*80 + 0.05*100 = 81.
        mLoad.mPosX = mLoadingAlpha * mLoad.mPosX + (1 - mLoadingAlpha) * mLoadTargetX;
        mLoad.mPosY += dy;
        // update height
        mHeight = (int) (mLoad.mPosY - height);
        mPrevPos.x = mPosX;
        mPrevPos.y = mPosY;
        return true;
    }

    @Override
    protected boolean drawUnderAttackAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        drawLifingAnimation(canvas, dt, colorFilterPaint);
        return true;
    }

    @Override
    protected void onDead() {

    }

    @Override
    protected boolean drawDeadAnimation(Canvas canvas, long dt, Paint colorFilterPaint) {
        boolean isEnd = false;
        // On the breaking path the load is killed and its own death animation runs; its return
        // value decides when this one ends.
        if (mIsBreakDown) {
            mLoad.kill();
            mLoad.render(canvas, dt, colorFilterPaint);
            isEnd = mLoad.drawDeadAnimation(canvas, dt, colorFilterPaint);
        } else {
            // Fades from 255 to 0 over 2000 ms of mDeadDt. At 1000 ms alpha is int(127.5) = 127,
            // and at 2000 ms or more the animation ends.
            int alpha = (int) (255 - mDeadDt * 255 / 2000);
            if (alpha <= 0) {
                isEnd = true;
            } else {
                // update gift position 
                float dx = mPosX - mPrevPos.x;
                float dy = mPosY - mPrevPos.y;
                mLoad.mPosX += dx;
                mLoad.mPosY += dy;
                // The gift keeps following this element's movement while it fades.
                mPrevPos.x = mPosX;
                mPrevPos.y = mPosY;
                mAlphaPaint.setAlpha(alpha);
                mDeadDt += dt;
                // The fading alpha paint is used only when no colour-filter paint is passed in.
                mLoad.render(canvas, dt, colorFilterPaint != null ? colorFilterPaint : mAlphaPaint);
            }
        }
        return isEnd;
    }

    public Matrix getTransform() {
        // Rotates by the load's rotation, then moves to the load's position, so the origin-centred
        // bounding path lands on the load.
        Matrix mat = new Matrix();
        mat.reset();
        mat.postRotate(mLoad.mRotation);
        mat.postTranslate(mLoad.mPosX, mLoad.mPosY);
        return mat;
    }

    @Override
    protected Path createBounding() {
        // The bounding box is the load's size centred on the origin. Balloons are not in it; isHit
        // tests them one by one.
        int w = mLoad.getWidth() / 2;
        int h = mLoad.getHeight() / 2;
        final Path path = new Path();
        path.moveTo(-w, -h);
        path.lineTo(w, -h);
        path.lineTo(w, h);
        path.lineTo(-w, h);
        path.lineTo(-w, -h);
        path.close();
        return path;
    }

    @Override
    protected void setup(Context context, float scale) {
    }

    @Override
    public int getWidth() {
        // Set once in the constructor from the initial balloon row.
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getUnScaledWidth() {
        return 0;
    }

    @Override
    public int getUnScaledHeight() {
        return 0;
    }

    @Override
    public void onDeadStart(EnergyElement caller) {
    }

    @Override
    public void onDeadEnd(EnergyElement caller) {
    }

    @Override
    public boolean isHit(Region boundingRegion) {
        for (ElementInfo item : mBalloons) {
            // Every live balloon whose own hit test succeeds is popped, so one call can pop
            // several.
            if (item.Element.isLife() && item.Element.isHit(boundingRegion)) {
                item.Element.kill();
                mDeadCount++;
                mIsReachDestination = false;
            }
        }
        // Returns the inherited mIsCatch, not whether any balloon was popped.
        return mIsCatch;
    }

    @Override
    public int getNoOfBalloon() {
        return mBalloons.size() - mDeadCount;
    }

    @Override
    public int maxNoOfBalloon() {
        return mMaxBalloons;
    }

    public void setReachDestination() {
        mIsReachDestination = true;
    }

    public boolean isReachDestination() {
        return mIsReachDestination;
    }

    @Override
    public void setReachGround(float dropHeight) {
        // Without children, the load breaks only if it fell more than half its height; for a load
        // 60 high, a drop of 40 breaks it and 20 does not. With children it always breaks.
        if (mChilds.size() <= 0) {
            if (dropHeight > mLoad.getHeight() / 2.0f) {
                mIsBreakDown = true;
                playDropSound();
            } else {
                mIsBreakDown = false;
            }
        } else {
            // have to breakdown
            mIsBreakDown = true;
            playDropSound();
        }
        kill();
    }

    @Override
    public void setReachGroundObject(float dropHeight, MovingElement obj) {
        // The drop sound depends on the drop height.
        if (dropHeight > mLoad.getHeight() / 2.0f) {
            mIsBreakDown = true;
            playDropSound();
        } else {
            mIsBreakDown = false;
        }
        mIsBreakDown = false;
        // mIsBreakDown is false at this point whatever the height, so isSaftyReach returns true
        // and the death animation takes the fade path.
        kill();
    }

    @Override
    public boolean isSaftyReach() {
        // The landing counts as safe whenever the load did not break.
        return !mIsBreakDown;
    }

    protected void playDropSound() {
        switch (mMode) {
            case BALLOON_LOAD_GIFTTOWATER:
                SoundEffectSingleton.getIntance(mContext).playDropInWater();
                break;
            case BALLOON_LOAD_GIFT:
            default:
                SoundEffectSingleton.getIntance(mContext).playDrop();
                break;
        }
    }
}
