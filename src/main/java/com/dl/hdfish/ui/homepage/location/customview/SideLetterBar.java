/*
 * Draws 27 labels, the hot entry followed by A to Z, in equal-height rows, and maps a vertical
 * touch position to a row. Down and move events report a row to the listener only when it differs
 * from the last one reported; up and cancel reset the highlight and the background. choose links
 * touch and drawing: onTouchEvent sets it and calls invalidate, and onDraw colors that row.
 */
package com.dl.hdfish.ui.homepage.location.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条："热门" 和 A~Z。手指按下或滑过某个字母时回调 OnTouchLetterListener，
 * 按住期间背景变暗、当前字母变蓝。
 */
public class SideLetterBar extends View {

    private static final String[] LETTERS = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_CHOSEN = Color.parseColor("#2B8CEE");
    private static final int COLOR_PRESSED_BG = Color.parseColor("#1A000000");

    public interface OnTouchLetterListener {
        void onTouchLetter(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterListener onTouchLetterListener;
    /**
     * Index of the highlighted row. -1 means none, which matches no row in onDraw.
     */
    private int choose = -1;

    public SideLetterBar(Context context) {
        super(context);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterListener(OnTouchLetterListener listener) {
        onTouchLetterListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division so the rows fill the full height without rounding gaps.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? COLOR_CHOSEN : COLOR_NORMAL);
            // Centers the text baseline in its row. With a row height of 20, ascent -10 and
            // descent 3, row 0 draws at 10 + 3.5 = 13.5.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a row by proportion. With height 540 each of the 27 rows is 20 px, so y = 45
        // gives 2 (B). Touches above or below the bar, still delivered during a drag, are clamped
        // to the first or last row.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(COLOR_PRESSED_BG);
                // Sliding within one row fires nothing; the listener runs once per row entered.
                if (index != choose) {
                    choose = index;
                    if (onTouchLetterListener != null) {
                        onTouchLetterListener.onTouchLetter(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Reset so that pressing the same row again after lifting reports it again.
                choose = -1;
                invalidate();
                return true;
            default:
                // Every event is consumed so that the drag keeps coming to this view.
                return true;
        }
    }
}
