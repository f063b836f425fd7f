// Stand-in for IntensifyImage (me.kareluo.intensify.image), which no registry serves.
// Only the members the app calls: it shows the decoded image, fitted to the view's width, zoomed
// in (2x) and out again by a double tap, and moved by dragging where it is larger than the view.
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class IntensifyImageView extends View {
    private Bitmap mBitmap;
    private float mScale = 1f;
    private float mScrollX;
    private float mScrollY;
    private float mLastX;
    private float mLastY;
    private long mLastDown = Long.MIN_VALUE / 2;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the stream (and closes it) and shows the image from its top. */
    public void setImage(InputStream inputStream) {
        try {
            mBitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // Nothing left to read.
            }
        }
        mScale = 1f;
        mScrollX = 0;
        mScrollY = 0;
        invalidate();
    }

    private float imageWidth() {
        return getWidth() * mScale;
    }

    private float imageHeight() {
        return mBitmap == null || mBitmap.getWidth() == 0 ? 0
                : mBitmap.getHeight() * (imageWidth() / (float) mBitmap.getWidth());
    }

    /** Scrolls by (dx, dy), kept within the image. */
    private void scrollByClamped(float dx, float dy) {
        mScrollX = Math.max(0, Math.min(Math.max(0, imageWidth() - getWidth()), mScrollX + dx));
        mScrollY = Math.max(0, Math.min(Math.max(0, imageHeight() - getHeight()), mScrollY + dy));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        RectF dst = new RectF(-mScrollX, -mScrollY, imageWidth() - mScrollX, imageHeight() - mScrollY);
        canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), dst, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (event.getEventTime() - mLastDown < 300) {
                // Double tap: zoom to 2x (or back to the width), keeping the tapped point in place.
                float s = mScale == 1f ? 2f : 1f;
                float x = (mScrollX + event.getX()) * s / mScale - event.getX();
                float y = (mScrollY + event.getY()) * s / mScale - event.getY();
                mScale = s;
                mScrollX = 0;
                mScrollY = 0;
                scrollByClamped(x, y);
                mLastDown = Long.MIN_VALUE / 2;
            } else {
                mLastDown = event.getEventTime();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollByClamped(mLastX - event.getX(), mLastY - event.getY());
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
