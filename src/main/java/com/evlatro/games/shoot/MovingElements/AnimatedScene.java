/*
 * Draws a level's backdrop in two optional layers: a sky bitmap stretched over the whole surface
 * and a foreground bitmap. The constructor loads the sky, then scales the foreground once into a
 * new bitmap sized to fit the surface width or height. renderStart draws only the sky and
 * renderEnd draws only the foreground, reusing rectangles built in the constructor or updated per
 * frame. Either layer is skipped when its bitmap is null.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evlatro.games.shoot.games.World;

public class AnimatedScene extends StaticElement {

    private Bitmap mBitmapSky;
    private Bitmap mBitmapForeground;
    private Rect mSkyDestRect = new Rect();
    private Rect mFgDestRect = new Rect();
    private Rect mSkyOrgRect;
    private Rect mFgOrgRect;
    /**
     * When true, renderEnd centres the foreground vertically within mRenderHeight; when false it
     * is pinned to the top-left corner.
     */
    public boolean mIsAlignMiddle;

    public AnimatedScene(World world, Context context, int surfaceWidth, int surfaceHeight,
                         String skyFileName, Bitmap fgIncomingBitmap, boolean alignMiddle, boolean stretchAlignWidth) {
        // The scale passed up is 1, but mScale is overwritten below with the foreground's fit
        // factor whenever a foreground is given.
        super(world, context, 1, surfaceWidth, surfaceHeight);
        mIsAlignMiddle = alignMiddle;

        // The sky, when the level has one, is stretched over the whole surface behind the
        // foreground.
        if (skyFileName != null) {
            mBitmapSky = getBitmapFromAsset(context, skyFileName);
            mSkyOrgRect = new Rect(0, 0, mBitmapSky.getWidth(), mBitmapSky.getHeight());
            mSkyDestRect.set(0, 0, surfaceWidth, surfaceHeight);
        }

        // A level with neither a background file nor a generated one has no foreground.
        if (fgIncomingBitmap == null) {
            return;
        }

        // The factor fits the foreground to the surface width or height, keeping its aspect ratio;
        // e.g. a 540x300 bitmap on a 1080-wide surface gives mScale 2.0 and a 1080x600 result.
        if (stretchAlignWidth) {
            mScale = (float) surfaceWidth / fgIncomingBitmap.getWidth();
        } else {
            mScale = (float) surfaceHeight / fgIncomingBitmap.getHeight();
        }

        // The products are truncated to int, so a fractional size loses up to one pixel.
        mBitmapForeground = Bitmap.createBitmap((int) (fgIncomingBitmap.getWidth() * mScale), (int) (fgIncomingBitmap.getHeight() * mScale),
                Bitmap.Config.ARGB_8888);

        // pre-scale the foreground once so it can be drawn without scaling every frame
        Canvas canvas = new Canvas(mBitmapForeground);
        canvas.drawBitmap(fgIncomingBitmap,
                new Rect(0, 0, fgIncomingBitmap.getWidth(), fgIncomingBitmap.getHeight()),
                new Rect(0, 0, mBitmapForeground.getWidth(), mBitmapForeground.getHeight()),
                null);
        // The incoming bitmap is recycled here, so the caller must not draw or reuse it after this
        // constructor returns.
        fgIncomingBitmap.recycle();
    }

    @Override
    public void renderStart(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        if (mBitmapSky != null) {
            canvas.drawBitmap(mBitmapSky, mSkyOrgRect, mSkyDestRect, defaultPaint);
        }
    }

    @Override
    public void renderEnd(Canvas canvas, long elapseTimeInMs, Paint defaultPaint) {
        if (mBitmapForeground != null) {
            if (mIsAlignMiddle) {
                float fitElementHeight = mBitmapForeground.getHeight();
                // E.g. mRenderHeight 1920 and a 600-high foreground give heightDelta 660, so it
                // spans rows 660 to 1260; a foreground taller than mRenderHeight gives a negative
                // delta and overflows both edges equally.
                int heightDelta = (int) (mRenderHeight - fitElementHeight) / 2;

                mFgDestRect.left = 0;
                mFgDestRect.top = 0 + heightDelta;
                mFgDestRect.right = mBitmapForeground.getWidth();
                mFgDestRect.bottom = (int) fitElementHeight + heightDelta;
            } else {
                mFgDestRect.set(0, 0, mBitmapForeground.getWidth(), mBitmapForeground.getHeight());
            }

            // mFgOrgRect is never assigned here, so the whole bitmap is the source, drawn at its
            // pre-scaled size.
            canvas.drawBitmap(mBitmapForeground, mFgOrgRect, mFgDestRect, defaultPaint);
        }
    }

    /**
     * Width and height report the render area, not the size of either bitmap.
     */
    @Override
    public int getWidth() {
        return mRenderWidth;
    }

    @Override
    public int getHeight() {
        return mRenderHeight;
    }
}
