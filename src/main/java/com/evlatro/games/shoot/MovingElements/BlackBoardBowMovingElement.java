/*
 * Bow that looks different from its parent: setup loads another image, sets two string anchor
 * offsets, and builds a white anti-aliased stroke paint for the string; everything else comes from
 * BowMovingElement.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;

import com.evlatro.games.shoot.games.World;
import com.evlatro.games.shoot.motions.Motion;

public class BlackBoardBowMovingElement extends BowMovingElement {

    public BlackBoardBowMovingElement(World world, Context context, float scale, int renderWidth, int renderHeight, Motion motion) {
        super(world, context, scale, renderWidth, renderHeight, motion);
    }

    protected void setup(Context context, float scale) {
        mBmp = getBitmapFromAsset(context, "bow2.png");
        // Offsets of the two string end points on the bow, fixed for this image.
        mOffsetBowStringPoint1 = new PointF(60, 0);
        mOffsetBowStringPoint2 = new PointF(-60, -17);
        mStringPaint = new Paint();
        mStringPaint.setStyle(Paint.Style.STROKE);
        // 0xFFFFFF has zero alpha bits, so the setAlpha(255) that follows is what makes the string
        // visible white.
        mStringPaint.setColor(0xFFFFFF);
        mStringPaint.setAlpha(255);
        mStringPaint.setStrokeWidth(2);
        mStringPaint.setAntiAlias(true);
    }
}
