/*
 * Draws a frame around the play area in two passes per frame. renderStart fills the board
 * rectangle as a background. renderEnd paints opaque side strips and a scaled bottom bitmap over
 * whatever was drawn in between, so it has to run after the other elements. Every rectangle except
 * the bottom target is fixed in the constructor from the render size and scale.
 */
package com.evlatro.games.shoot.MovingElements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evlatro.games.shoot.games.World;

public class BlackBroad extends StaticElement {
	protected int mBlackBoardWidthBottom;
	protected int mBlackBoardHeightBottom;
	protected Bitmap mBmpBlackboardBottom;
	protected Rect mOrgBlackBoardBottom;
	protected Rect mTargetBlackBoardBottom;
	protected Rect mBlackBoardRect;
	protected Rect mLeftClipRect;
	protected Rect mRightClipRect;
	protected Paint mBlackBoardPaint;
	protected Paint mClipPaint;

	public BlackBroad(World world, Context context, float scale,
			int renderWidth, int renderHeight) {
		super(world, context, scale, renderWidth, renderHeight);

		mBmpBlackboardBottom = getBitmapFromAsset(context, "black_board.png");

		mOrgBlackBoardBottom = new Rect(0, 0, mBmpBlackboardBottom.getWidth(),
				mBmpBlackboardBottom.getHeight());
		mTargetBlackBoardBottom = new Rect();

		mBlackBoardWidthBottom = (int) (mBmpBlackboardBottom.getWidth() * scale);
		mBlackBoardHeightBottom = (int) (mBmpBlackboardBottom.getHeight() * scale);

		mBlackBoardRect = new Rect();
		// The board starts 19*scale from the left and stops that margin plus 15*scale short of the
		// right: at scale 2 and width 800, left is 38 and right is 800-38-30 = 732.
		mBlackBoardRect.left = (int) (19 * scale);
		mBlackBoardRect.right = renderWidth - mBlackBoardRect.left
				- (int) (15 * scale);
		mBlackBoardRect.top = 0;
		mBlackBoardRect.bottom = renderHeight;

		// The side strips cover exactly the gaps outside the board, 0..38 and 732..800 in the
		// example above.
		mLeftClipRect = new Rect(0, 0, mBlackBoardRect.left, renderHeight);
		mRightClipRect = new Rect(mBlackBoardRect.right, 0, renderWidth,
				renderHeight);

		mBlackBoardPaint = new Paint();
		mBlackBoardPaint.setStyle(Paint.Style.FILL);
		// The color value has no alpha byte, so without setAlpha(255) the fill would be fully
		// transparent; mClipPaint relies on the same step.
		mBlackBoardPaint.setColor(0x2d4443);
		mBlackBoardPaint.setAlpha(255);
		mClipPaint = new Paint();
		mClipPaint.setStyle(Paint.Style.FILL);
		mClipPaint.setColor(0);
		mClipPaint.setAlpha(255);

	}

	public void renderStart(Canvas canvas, long elapseTime, Paint renderPaint) {
		// draw the black board
		canvas.drawRect(mBlackBoardRect, mBlackBoardPaint);
	}

	public void renderEnd(Canvas canvas, long elapseTime, Paint renderPaint) {
		// draw the left and right clip
		canvas.drawRect(mLeftClipRect, mClipPaint);
		canvas.drawRect(mRightClipRect, mClipPaint);

		// draw the bottom of the black board
		mTargetBlackBoardBottom.left = 0;
		// The target is rebuilt each frame from mRenderHeight and anchored at the lower-left. For
		// example, a 400x50 bitmap at scale 2 with height 1280 fills (0,1180)-(800,1280).
		mTargetBlackBoardBottom.top = mRenderHeight - mBlackBoardHeightBottom;
		mTargetBlackBoardBottom.bottom = mRenderHeight;
		mTargetBlackBoardBottom.right = mBlackBoardWidthBottom;

		canvas.drawBitmap(mBmpBlackboardBottom,
				mOrgBlackBoardBottom, mTargetBlackBoardBottom, renderPaint);
	}

	@Override
	public int getWidth() {
		return mRenderWidth;
	}

	@Override
	public int getHeight() {
		return mRenderHeight;
	}

}
