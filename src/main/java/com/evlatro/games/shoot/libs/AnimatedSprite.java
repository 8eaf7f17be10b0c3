/*
 * Animates a horizontal strip of equal-width frames and draws the current frame centred on a
 * position, optionally mirrored. The constructor derives the frame size from the sheet width
 * divided by the frame count and fixes the scaled size. draw and getDrawBitmap both advance the
 * same frame counter from the elapsed time passed in, so calling both in one game frame advances
 * the animation twice. play, pause, reset and setMirror only change state that the next draw
 * reads.
 */
package com.evlatro.games.shoot.libs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class AnimatedSprite {

    private Rect mDestRect = new Rect();
    private Bitmap mBitmapSprite;
    private Bitmap mBitmapSpriteHFlip;
    
    private int mSpriteWidth;
    private int mSpriteHeight;
    private int mScaledSpriteWidth;
    private int mScaledSpriteHeight;
    
    private int mCurrentFrame;
    private int mFrameNr;
    
    /**
     * Reused source rectangle: top and bottom stay at the frame height, and each draw rewrites
     * only left and right to select a column.
     */
    private Rect mSourceRect;
    
    private int mFramePeriod;
    /**
     * Milliseconds accumulated since the last frame change, compared against mFramePeriod.
     */
    private long mFrameTicker;
    
    private boolean mIsPlay;
    private boolean mIsPlayOnce;
    
    private boolean mIsMirror = false;
    
    public int mPosX;
    public int mPosY;
    public float  mScale = 1.0f;
    
    public AnimatedSprite(Bitmap bitmapSprite,
                                        int x,
                                        int y,
                                        float scale,
                                        int fps,
                                        int frameCount,
                                        boolean isPlayOnce,
                                        boolean isPlay,
                                        Bitmap bitmapSpriteHFlip) {
        mBitmapSprite = bitmapSprite;
        mBitmapSpriteHFlip = bitmapSpriteHFlip;
        mPosX = x;
        mPosY = y;
        mCurrentFrame = 0;
        mFrameNr = frameCount;
        // Integer division, so leftover columns are never shown when the sheet width is not a
        // multiple of frameCount; frameCount must be non-zero.
        mSpriteWidth = mBitmapSprite.getWidth() / mFrameNr;
        mSpriteHeight = mBitmapSprite.getHeight();
        // The scaled size is computed once here, so later writes to the public mScale do not
        // change getWidth, getHeight or the drawn size.
        mScaledSpriteWidth = (int)(mSpriteWidth * scale);
        mScaledSpriteHeight = (int)(mSpriteHeight * scale);
        mSourceRect = new Rect(0,
                               0,
                               mSpriteWidth,
                               mSpriteHeight);
        // Integer milliseconds per frame, so fps must be non-zero; 30 fps gives 33 ms.
        mFramePeriod = 1000/fps;
        mFrameTicker = 0l;
        mScale = scale;
        mIsPlayOnce = isPlayOnce;
        mIsPlay = isPlay;
    }
    public void setMirror(boolean isMirror)
    {
        mIsMirror = isMirror;
    }
    public int getUnScaledWidth()
    {
        return mSpriteWidth;
    }
    public int getUnScaledHeight()
    {
        return mSpriteHeight;
    }
    public int getWidth()
    {
        return mScaledSpriteWidth;
    }
    public int getHeight()
    {
        return mScaledSpriteHeight;
    }
    public void setPosition(int x, int y)
    {
        mPosX = x;
        mPosY = y;
    }
    public void reset()
    {
        mCurrentFrame = 0;
    }
    public boolean isEndOfFrame()
    {
        // With 4 frames this is true from index 3, the last frame, which is where a play-once
        // animation stops.
        return (mCurrentFrame >= mFrameNr - 1);
    }
    public void play()
    {
        mIsPlay = true;
    }
    public void pause()
    {
        mIsPlay = false;
    }
    public void draw(Canvas canvas, long frameTime, Paint colorFilterPaint) {
        
        // The tick that changes frame resets the counter without adding frameTime. With a 50 ms
        // period and 16 ms steps the ticker reads 16, 32, 48, 64, and the fifth call advances the
        // frame.
        if (mFrameTicker > mFramePeriod){
            mFrameTicker = 0l;
            
            // The frame moves only while playing. Past the end it wraps to 0 when looping or
            // sticks on the last frame for play-once. Time still accumulates while paused.
            if (mIsPlay && ++mCurrentFrame >= mFrameNr) {
                mCurrentFrame = !mIsPlayOnce ? 0 : mFrameNr - 1;
            }
        }
        else {
            mFrameTicker += frameTime;
        }
        
        // where to draw the sprite
        mDestRect.left = (int)(mPosX - mScaledSpriteWidth / 2.0f);
        mDestRect.right = mDestRect.left + mScaledSpriteWidth;
        mDestRect.top = (int)(mPosY - mScaledSpriteHeight / 2.0f);
        mDestRect.bottom = mDestRect.top + mScaledSpriteHeight;
            
        if (mIsMirror) {
            // The mirrored sheet holds the frames in reverse order; one is made from the sheet
            // when none was handed in.
            if (mBitmapSpriteHFlip == null) {
                Matrix m = new Matrix();
                m.preScale(-1, 1);
                mBitmapSpriteHFlip = Bitmap.createBitmap(mBitmapSprite, 0, 0,
                        mBitmapSprite.getWidth(), mBitmapSprite.getHeight(), m, false);
            }
            // A horizontal flip reverses column order, so with 4 frames, frame 1 sits in column 2
            // of the flipped sheet.
            mSourceRect.left = (mFrameNr - mCurrentFrame - 1) * mSpriteWidth;
            mSourceRect.right = mSourceRect.left + mSpriteWidth;
            canvas.drawBitmap(mBitmapSpriteHFlip, mSourceRect, mDestRect, colorFilterPaint);
            return;
        }
        mSourceRect.left = mCurrentFrame * mSpriteWidth;
        mSourceRect.right = mSourceRect.left + mSpriteWidth;
        canvas.drawBitmap(mBitmapSprite, mSourceRect, mDestRect, colorFilterPaint);
    }
    
    /**
     * Advances the frame like draw and returns a new bitmap cropped to the current frame at sheet
     * size, not at the scaled size.
     */
    public Bitmap getDrawBitmap(long frameTime)
    {
        if (mFrameTicker > mFramePeriod) {
            mFrameTicker = 0l;
            if (mIsPlay && ++mCurrentFrame >= mFrameNr) {
                mCurrentFrame = !mIsPlayOnce ? 0 : mFrameNr - 1;
            }
        }
        else {
            mFrameTicker += frameTime;
        }
        
        Matrix m = new Matrix();
        m.preScale(1, 1);
        
        if (mIsMirror == false) {
            mSourceRect.left = mCurrentFrame * mSpriteWidth;
            mSourceRect.right = mSourceRect.left + mSpriteWidth;
            return Bitmap.createBitmap( mBitmapSprite,
                                        mSourceRect.left,
                                        mSourceRect.top,
                                        mSourceRect.width(),
                                        mSourceRect.height(),
                                        m,
                                        false);
        }
        else {
            // mirrored: frames are taken in reverse order
            mSourceRect.left = (mFrameNr - mCurrentFrame - 1) * mSpriteWidth;
            mSourceRect.right = mSourceRect.left + mSpriteWidth;
            return Bitmap.createBitmap( mBitmapSprite,
                                        mSourceRect.left,
                                        mSourceRect.top,
                                        mSourceRect.width(),
                                        mSourceRect.height(),
                                        m,
                                        false);
        }
    }
}
