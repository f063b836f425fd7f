/*
 * Draws a circular progress ring: a full background circle, a primary-colored arc sweeping
 * clockwise from the top, and a small image dot at the arc's leading end. Callers set the maximum
 * with setMax, then push values through setProgress, which clamps, notifies the optional listener
 * and requests a redraw. onDraw reads mProgress, mDuration and the colors each time, so color and
 * width setters take effect on the next draw. The dot image is decoded once when the view is
 * built.
 */
package com.dl.hdfish.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dl.hdfish.R;

public class CircleProgress extends View {

    /**
     * Maximum value; setMax keeps it at zero or above.
     */
    private int mDuration = 100; // 进度条最大值
    private int mProgress = 30; // 当前进度

    private Paint mPaint = new Paint();// 画笔

    private RectF mRectF = new RectF();

    private int mBackgroundColor = Color.BLACK;// 进度条背景色

    private int mPrimaryColor = Color.parseColor("#029BF9");// 进度条处于激活状态下的颜色

    private float mStrokeWidth = 3;// 进度条的宽度

    private OnProgressChangeListener mOnChangeListener;
    /**
     * Dot image drawn at the arc's end, created once in initView.
     */
    Drawable circleDrawable;

    public void setOnProgressChangeListener (OnProgressChangeListener listener) {
        this.mOnChangeListener = listener;
    }

    public CircleProgress(Context context) {
        super(context);
        initView();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors run this, and the null check keeps the bitmap from being decoded more than
     * once.
     */
    private void initView(){//初始化图片--圆点
        if(circleDrawable==null){
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.circle_point);
            circleDrawable=new BitmapDrawable(getResources(),bitmap);
        }
    }
    public void setMax(int duration) {
        this.mDuration = duration < 0 ? 0 : duration;
    }

    public int getMax() {
        return this.mDuration;
    }

    /**
     * Values above the maximum become the maximum; the listener receives the clamped value and its
     * rate.
     */
    public void setProgress(int progress) {
        if (progress > mDuration) {
            progress = mDuration;
        }
        mProgress = progress;
        if (mOnChangeListener != null ) {
            mOnChangeListener.onChange(mDuration, progress, this.getRateOfProgress());
        }
        invalidate();
    }

    public int getProgress() {
        return this.mProgress;
    }

    @Override
    public void setBackgroundColor(int bgColor) {
        this.mBackgroundColor = bgColor;
    }

    public void setPrimaryColor(int color) {
        this.mPrimaryColor = color;
    }

    public void setCircleWidth(float width) {
        this.mStrokeWidth = width;
    }

    /**
     * 获取当前进度的比例
     * @return 返回float类型当前进度比例
     */
    private float getRateOfProgress() {
        // A zero maximum gives 0 rather than dividing by zero; progress 30 of 100 gives 0.3.
        return this.mDuration == 0 ? 0f : (float)this.mProgress / (float)this.mDuration;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Center point; the vertical center is raised by 4 pixels, and the radius is the smaller
        // half-size so the circle fits.
        int width = this.getWidth()/2;
        int height = this.getHeight()/2 - 4;
        int outRadii = width < height ? width : height;

        float strokeHalfWidth = mStrokeWidth/2;

        mPaint.setColor(mBackgroundColor);

        mPaint.setDither(true); // 防抖动
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true); // 防锯齿
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // 前进效果
        mPaint.setColor(mPrimaryColor);

        // The rectangle is inset by half the stroke so the stroke stays inside the circle; a 200
        // by 208 view with stroke 3 gives 1.5 to 198.5 on both axes.
        mRectF.top = height - outRadii + strokeHalfWidth;
        mRectF.bottom = height + outRadii - strokeHalfWidth;
        mRectF.left = width - outRadii + strokeHalfWidth;
        mRectF.right = width + outRadii - strokeHalfWidth;

        // 背景圆环
        mPaint.setColor(mBackgroundColor);
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        mPaint.setColor(mPrimaryColor);

        // Starting at -90 degrees begins the arc at 12 o'clock; a rate of 0.3 sweeps 108 degrees
        // clockwise.
        canvas.drawArc(mRectF, -90, 360* this.getRateOfProgress(), false, mPaint);

        // Saved so that the translate below can be undone by restore and does not shift later
        // drawing.
        canvas.save();//这一句先保存状态

        //圆点的位置
        double cycle_round=((360* this.getRateOfProgress()-90)*Math.PI)/180.0;
        // Converts the sweep's end angle to radians and places the dot on the outer radius, minus
        // half its size to center it; rate 0.3 gives 18 degrees.
        float dotX=(float)(width+outRadii*Math.cos(cycle_round)-circleSize/2);
        float dotY=(float)(height+outRadii*Math.sin(cycle_round)-circleSize/2);

        circleDrawable.setBounds(0,0,circleSize,circleSize);//设置图片的大小
        canvas.translate(dotX,dotY);//移动画布
        circleDrawable.draw(canvas);

        canvas.restore();
    }
    /**
     * Side length in pixels of the dot image's bounds.
     */
    int circleSize=30;

    public interface OnProgressChangeListener {

        public void onChange(int duration, int progrss, float rate);

    }

}
