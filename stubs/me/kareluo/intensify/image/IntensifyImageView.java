// Stand-in for IntensifyImage (me.kareluo.intensify.image), which no registry serves.
// Only the members the app calls: it shows the decoded image, fitted to the view's width and
// scrolled vertically by touch when it is taller than the view.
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
    private float mScrollY;
    private float mLastY;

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
        mScrollY = 0;
        invalidate();
    }

    private float imageHeight() {
        return mBitmap == null || mBitmap.getWidth() == 0 ? 0
                : mBitmap.getHeight() * (getWidth() / (float) mBitmap.getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        RectF dst = new RectF(0, -mScrollY, getWidth(), imageHeight() - mScrollY);
        canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), dst, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float max = Math.max(0, imageHeight() - getHeight());
            mScrollY = Math.max(0, Math.min(max, mScrollY + mLastY - event.getY()));
            invalidate();
        }
        mLastY = event.getY();
        return true;
    }
}
