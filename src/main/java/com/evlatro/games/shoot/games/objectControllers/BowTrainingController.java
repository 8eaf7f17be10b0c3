/*
 * Runs a bow-shooting tutorial drawn on a blackboard. createObjects builds the arrow elements, the
 * line paints, the bow motion, the bow element and the first arrow; the constructor prepares the
 * dashed hint paint, the title text paint and the hint graphics. Each frame draws the blackboard
 * start, the inherited bow drawing, an instruction with dashed circles showing where fingers go,
 * then the scene and the blackboard end. The instruction depends on the gesture detector's state
 * and on how many shots have succeeded so far. onShootingSuccess counts shots and, once three have
 * succeeded, reports a win and credits the completed score set by the factory.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.BigHeadBuddha.R;
import com.evlatro.games.BigHeadBuddha.UserInfoSingleton;
import com.evlatro.games.shoot.MovingElements.BlackBoardArrowMovingElement;
import com.evlatro.games.shoot.MovingElements.BlackBoardBowMovingElement;
import com.evlatro.games.shoot.MovingElements.BlackBroad;
import com.evlatro.games.shoot.MovingElements.GestureHintElement;
import com.evlatro.games.shoot.definitions.TouchPointInfo;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.gestures.BowGestureDetection;
import com.evlatro.games.shoot.motions.BowMotion;
import com.evlatro.games.shoot.motions.MotionFactory;

public class BowTrainingController extends WeaponBowController {
    private GestureHintElement mGestureHintElement;
    private BlackBroad mBlackBroad ;
    private Paint mTitleTextPaint = new Paint();
    private Paint mHintPaint = new Paint();

    /**
     * Successful shots so far; it picks the instruction text and triggers the win at 3.
     */
    private int mShootCount = 0;
    /**
     * Points added to the user's score on winning; set through setCompletedScore and 0 until then.
     */
    private long mCompletedScore = 0;

    /**
     * Radius of every dashed finger circle, 90 px at scale 1.
     */
    private float mFingerPointRadius;
    /**
     * Hint circle centres, recomputed on every render; mFinger3 follows the bow once the bow
     * exists.
     */
    private PointF mFinger1;
    private PointF mFinger2;
    private PointF mFinger3;

    /**
     * Every element shares the full render area as its allowed region. Each arrow element gets its
     * own motion from motionFactory, while the bow's BowMotion is kept in mBowMotion so render can
     * read its rotation.
     */
    @Override
    protected void createObjects(World world, Context context, int noOfSourceAtTheSameTime, float scale, int renderWidth, int renderHeight,
                                 MotionFactory motionFactory, long score) {
        RectF allowRegion = new RectF(0,0,renderWidth,renderHeight);

        for (int i = 0;i< noOfSourceAtTheSameTime;i++){
            mMovingElements.add(new BlackBoardArrowMovingElement(world,context,scale,renderWidth,renderHeight,motionFactory.create(this,allowRegion,1,mScale),this,100, 100,10,score));
        }

        mLinePaint1 = new Paint();
        mLinePaint1.setStyle(Paint.Style.STROKE);
        // 0xffffff has zero alpha, so the following setAlpha is what makes the white line visible,
        // at 180 of 255.
        mLinePaint1.setColor(0xffffff);
        mLinePaint1.setAlpha(180);
        mLinePaint1.setStrokeWidth(6);
        mLinePaint1.setAntiAlias(true);
        mLinePaint1.setStrokeJoin(Paint.Join.ROUND);

        mFingerDetectionCirclePaint = new Paint();
        mFingerDetectionCirclePaint.setStyle(Paint.Style.FILL);
        // As with the line paint, the zero-alpha white only shows through setAlpha, here a faint
        // 50 of 255.
        mFingerDetectionCirclePaint.setColor(0xffffff);
        mFingerDetectionCirclePaint.setAlpha(50);
        mFingerDetectionCirclePaint.setStrokeWidth(8);
        mFingerDetectionCirclePaint.setAntiAlias(true);

        mBowMotion = new BowMotion(this,allowRegion,1,mScale);
        mBowObj = new BlackBoardBowMovingElement(world,mContext,mScale,renderWidth,renderHeight,mBowMotion);
        mCurrentArrow = generateEnergyElement();
    }

    public BowTrainingController(ObjectControllerListener listener, Context context, World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale
            , int liftRate, int liftRateRange,
                                 long sufficientCompleteValue,long score, RectF region, MotionFactory motionFactory) {
        super(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale,liftRate,liftRateRange,sufficientCompleteValue,score, region, motionFactory);

        mHintPaint = new Paint();
        mHintPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 5 px drawn and 5 px skipped, not scaled.
        mHintPaint.setPathEffect(new DashPathEffect(new float[] {5, 5, 5, 5}, 0));
        mHintPaint.setColor(0xffffffff);
        mHintPaint.setStrokeWidth(5);
        mHintPaint.setAntiAlias(true);
        mTitleTextPaint = new Paint();
        mTitleTextPaint.setColor(0xffffffff);
        mTitleTextPaint.setTextSize(determineMaxTextSize("O", 40 * scale));


        mFingerPointRadius = 90*mScale;


        mBlackBroad = new BlackBroad(world,context,scale,renderWidth,renderHeight);
        mGestureHintElement = new GestureHintElement(world,context,scale,renderWidth,renderHeight);

        // Centres the gesture hint horizontally; for example, a 1080 wide area and a 400 wide hint
        // give mPosX 340. mPosY is 120*scale plus half the hint's height.
        mGestureHintElement.mPosX = (renderWidth - mGestureHintElement.getWidth())/2.0f;
        mGestureHintElement.mPosY = 120*mScale+ mGestureHintElement.getHeight()/2.0f;

    }



    @Override
    protected void render(Canvas canvas, long dt,Paint colorFilterPaint) {
        // renderStart comes before all other drawing and renderEnd after it, so the whole frame
        // falls between the two blackboard calls.
        mBlackBroad.renderStart(canvas,dt,colorFilterPaint);
        super.render(canvas, dt, colorFilterPaint);
        String msg = "";
        // no hand yet, or fingers placed on the bow
        switch (mGestureDetection.getState()){
            // Before the bow is placed, three dashed circles mark finger spots. At scale 1 in a
            // 1080x1920 area, y is 1280, the side circles sit at x 210 and 870, and the third is
            // at (540, 1100), two radii higher.
            case BowGestureDetection.GESTURE_STATE_WAITING_CREATE:
                mGestureHintElement.render(canvas,dt,colorFilterPaint);
                float x1 = 210*mScale;
                float y = mHeight/1.5f;
                msg = mContext.getResources().getString(R.string.bowtrainingMsg1a);

                mFinger1 = new PointF(x1,y);
                mFinger2 = new PointF(mWidth-x1,y);

                mFinger3 = new PointF(mWidth/2,y- mFingerPointRadius*2);

                canvas.drawCircle(mFinger1.x,mFinger1.y, mFingerPointRadius,mHintPaint);
                canvas.drawCircle(mFinger2.x,mFinger2.y, mFingerPointRadius,mHintPaint);

                canvas.drawCircle(mFinger3.x,mFinger3.y, mFingerPointRadius,mHintPaint);


                break;
            // In these states the bow exists, and the hand hint is anchored to the midpoint of the
            // first two touch points.
            case BowGestureDetection.GESTURE_STATE_WAITING_SHOOT:
            case BowGestureDetection.GESTURE_STATE_SHOOT:
            case BowGestureDetection.GESTURE_STATE_SHOOT_FAILED:
                TouchPointInfo handPoint = mGestureDetection.getHandPoint();
                TouchPointInfo p1 = mGestureDetection.get1stPoint();
                TouchPointInfo p2 = mGestureDetection.get2ndPoint();
                float touchPointX = (p1.X + p2.X)/2;
                float touchPointY = (p1.Y + p2.Y)/2;
                // Without a hand touch, shot counts 1 and 2 get their own texts and any other
                // count gets the default. The third circle shows where to put the hand.
                if (!handPoint.isValid()){
                    switch (mShootCount){
                        case 1:
                            msg = mContext.getResources().getString(R.string.bowtrainingMsg4b);
                            break;
                        case 2:
                            msg = mContext.getResources().getString(R.string.bowtrainingMsg4c);
                            break;
                        default:
                            msg = mContext.getResources().getString(R.string.bowtrainingMsg4a);
                            break;
                    }
                    // The spot lies 4 radii straight above the midpoint and is then turned about
                    // it by the bow's rotation, converted from degrees to radians, so it follows a
                    // tilted bow.
                    mFinger3 = rotatePoint(touchPointX,touchPointY,(float)(mBowMotion.mRotation*Math.PI/180), new PointF(touchPointX,touchPointY - mFingerPointRadius*4));
                    canvas.drawCircle(mFinger3.x,mFinger3.y, mFingerPointRadius,mHintPaint);


                }
                else{
                    // With a hand touch, the text is 3a when isHandCorrectDirection holds.
                    // Otherwise it is 2b right after the first success and 2a in any other case.
                    // mCurrentArrow being null or not leads to the same choice.
                    if (mCurrentArrow!=null){
                        if (mGestureDetection.isHandCorrectDirection()){
                            msg = mContext.getResources().getString(R.string.bowtrainingMsg3a);
                        }
                        else{
                            if (mShootCount==1){
                                msg = mContext.getResources().getString(R.string.bowtrainingMsg2b);
                            }
                            else{
                                msg = mContext.getResources().getString(R.string.bowtrainingMsg2a);
                            }
                        }


                    }
                    else{
                        if (mGestureDetection.isHandCorrectDirection()){
                            msg = mContext.getResources().getString(R.string.bowtrainingMsg3a);
                        }
                        else {
                            if (mShootCount==1) {
                                msg = mContext.getResources().getString(R.string.bowtrainingMsg2b);
                            } else {
                                msg = mContext.getResources().getString(R.string.bowtrainingMsg2a);
                            }

                        }

                    }
                }
                break;

        }

        // '#' separates text lines, and each piece is centred at y = (270 + 70*i)*scale; "A#B" at
        // scale 1 lands at 270 and 340.
        String[] arrs = msg.split("#");
        int count = 0;
        for (String item:arrs){
            drawCenterText(canvas,(270+count*70)*mScale,item,mTitleTextPaint);
            count ++;
        }
       // The scene is drawn after the text, so it covers the text where they overlap, and still
       // before renderEnd.
       mScene.render(canvas, dt, colorFilterPaint);
       mBlackBroad.renderEnd(canvas,dt,colorFilterPaint);
    }


    @Override
    protected void onShootingSuccess() {
        // Counts every success; from the third one on, each success reports a win to the listener
        // and adds mCompletedScore to the shared user score.
        mShootCount ++;
        if (mShootCount>=3){
            mObjectControllerListener.onGameWin(this);
            UserInfoSingleton.getIntance(mContext).mScore += mCompletedScore;
        }
    }
    /**
     * Called by the factory right after construction.
     */
    public void setCompletedScore(long completedScore) {
        mCompletedScore = completedScore;
    }
}
