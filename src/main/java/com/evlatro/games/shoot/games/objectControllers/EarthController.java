/*
 * Builds a rotating-earth scene from three parts: an earth element driven by a motion from the
 * factory, three tree bitmaps fixed to its surface, and one walking sprite element per concurrent
 * source, each moving along that same earth. Each frame draws the earth, then the moving elements,
 * then the trees. The trees are repositioned from the earth's current rotation so they turn with
 * it. The touch and out-of-bound handlers are empty, and dead-end handling is passed to the
 * parent.
 */
package com.evlatro.games.shoot.games.objectControllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evlatro.games.shoot.MovingElements.EarthElement;
import com.evlatro.games.shoot.MovingElements.EnergyElement;
import com.evlatro.games.shoot.MovingElements.MovingElement;
import com.evlatro.games.shoot.MovingElements.StaticElement;
import com.evlatro.games.shoot.MovingElements.ZombieElement;
import com.evlatro.games.shoot.games.RenderScene;
import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.libs.AnimatedSprite;
import com.evlatro.games.shoot.motions.Motion;
import com.evlatro.games.shoot.motions.MotionFactory;
import com.evlatro.games.shoot.motions.ObjOnEarthMotion;

import java.util.ArrayList;

public class EarthController extends ObjectController {
    protected boolean mIsGameOver = false;
    protected ArrayList<EarthItem> mEarthItems = new ArrayList<EarthItem>();
    protected Paint mPaintLine;
    /**
     * Holds a scaled bitmap and its polar placement on the earth: an angle in degrees added to the
     * earth's rotation, and a distance mL from the earth's centre.
     */
    public class EarthItem{
        public float mScaledWidth;
        public float mScaledHeight;

        public Bitmap mBitmap;
        public float mAngle;
        public float mL;//scaled already
        public EarthItem(Context context,String bmpFilename,float scale,float l,float angle){
            Bitmap bmp = StaticElement.getBitmapFromAsset(context,bmpFilename);
            // The size is cut to whole pixels before scaling, so the source bitmap can be recycled
            // right after the scaled copy is made (at scale 1 the copy is the source itself).
            mScaledWidth =(int) (bmp.getWidth()*scale);
            mScaledHeight =(int) (bmp.getHeight()*scale);
            mBitmap = Bitmap.createScaledBitmap(bmp,(int)mScaledWidth,(int) mScaledHeight,false);
            if (mBitmap != bmp) bmp.recycle();
            mAngle = angle;
            mL = l*scale;

        }
    }
    protected Motion mMotion;
    protected EarthElement mEarthElement;
    
    public EarthController(ObjectControllerListener listener, Context context, World world, RenderScene scene, int noOfSourceAtTheSameTime, int totalAvailableSource, int renderWidth, int renderHeight, float scale, int liftRate, int liftRateRange, long sufficientCompleteValue, long score, RectF region, MotionFactory motionFactory) {
        super(listener, context, world, scene, noOfSourceAtTheSameTime, totalAvailableSource, renderWidth, renderHeight, scale, liftRate, liftRateRange, sufficientCompleteValue, score, region, motionFactory);

        // Three trees 500 units from the centre (500 px at scale 1), at 0, 45 and -45 degrees.
        mEarthItems.add(new EarthItem(context,"tree1.png", scale,500,0 ));
        mEarthItems.add(new EarthItem(context,"tree1.png", scale,500,45 ));
        mEarthItems.add(new EarthItem(context,"tree1.png", scale,500,-45 ));


        // The earth's motion gets the full region passed in; its rotation, read in render, places
        // the trees.
        mMotion = motionFactory.create(this,region,1000,scale);
        mEarthElement = new EarthElement(world,context,scale,renderWidth,renderHeight,
                mMotion,this,100, 100,10,score);

        // The earth's centre is at x = renderWidth/1.2 (900 for a 1080 wide area), on the bottom
        // edge of the render area.
        mEarthElement.mPosX = renderWidth/1.2f;
        mEarthElement.mPosY = renderHeight;

        mEarthElement.startLife();

        for (int i = 0;i< noOfSourceAtTheSameTime;i++){
            // Each element gets its own ObjOnEarthMotion tied to mEarthElement, so all of them
            // move relative to the one shared earth.
            mMovingElements.add(new ZombieElement(world,context,scale,renderWidth,renderHeight,new ObjOnEarthMotion(null,10,scale,mEarthElement),
                    this,100, 100,10,score,new AnimatedSprite(StaticElement.getBitmapFromAsset(context,"sprite_dinosaur1.png")
                        ,0,0,scale,20,4,false,true,null)
                    ,new AnimatedSprite(StaticElement.getBitmapFromAsset(context,"sprite_dinosaur1a.png")
                        ,0,0,scale,5,2,true, false,null)));


        }

    }
    @Override
    public void onOutBound(MovingElement caller) {

    }
    @Override
    public void onDeadEnd(EnergyElement caller) {
        super.onDeadEnd(caller);
    }
    @Override
    public void onTouch(int pointId, float x, float y) {

    }

    @Override
    public void onUnTouch(int pointId) {

    }

    @Override
    public void onTouchMove(int pointId, float x, float y) {

    }

    @Override
    protected void render(Canvas canvas, long dt, Paint colorFilterPaint) {
        // The earth gets a null paint, so colorFilterPaint is applied only to the moving elements.
        mEarthElement.render(canvas,dt,null);
        for (EnergyElement energyElement:mMovingElements){
            energyElement.render(canvas,dt,colorFilterPaint);
        }

        float centerX = mEarthElement.mPosX ;
        float centerY = mEarthElement.mPosY;

        // Trees come last, so they are drawn over the earth and the moving elements.
        for (EarthItem earthItem:mEarthItems){
            // The tree's spot starts mL straight above the centre and is turned about the centre
            // by the earth's rotation plus the tree's angle, in radians. At a total of 0 degrees
            // and scale 1, it is (centerX, centerY - 500).
            PointF pointF = rotatePoint(centerX,centerY,(float)((mEarthElement.mRotation +earthItem.mAngle)*Math.PI/180),new PointF(centerX,centerY-earthItem.mL));


            float offsetX = earthItem.mScaledWidth/2;
            float offsetY = earthItem.mScaledHeight/2;
            Matrix mat = new Matrix();
            // Matrix.postRotate takes degrees, so the same angle is used here without conversion.
            // Rotating about the bitmap's own centre, then shifting by the spot minus half the
            // bitmap's size, puts the bitmap's centre on the spot.
            mat.postRotate(mEarthElement.mRotation+ earthItem.mAngle, offsetX,offsetY);
            mat.postTranslate(pointF.x-offsetX, pointF.y-offsetY);
            canvas.drawBitmap(earthItem.mBitmap,mat,null);
        }
    }
}
