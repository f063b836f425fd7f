// Stand-in for CSSTextView (com.sflin.csstextview), which no registry serves.
// Only the members the app calls.
package com.sflin.csstextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A TextView that styles every occurrence of a given piece of its current text. */
public class CSSTextView extends TextView {

    public interface OnClickSpan {
        /** text is the styled piece that was tapped. */
        void onClick(String text);
    }

    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colours every occurrence of text. */
    public void setTextArrColor(String text, int color) {
        styleAll(text, color, 0, -1, null);
    }

    /**
     * Colours every occurrence of text, sets its size (sp) and Typeface style, and reports a tap
     * on it to onClickSpan.
     */
    public void setTextArrColorSizeStyle(String text, int color, int size, int style, OnClickSpan onClickSpan) {
        styleAll(text, color, size, style, onClickSpan);
    }

    private void styleAll(final String text, final int color, int size, int style, final OnClickSpan onClickSpan) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Built on the current text, so spans already there (emoji images, earlier styles) stay.
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        String content = builder.toString();
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        for (int start = content.indexOf(text); start >= 0; start = content.indexOf(text, start + text.length())) {
            int end = start + text.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, flags);
            if (size > 0) {
                builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, flags);
            }
            if (style >= 0) {
                builder.setSpan(new StyleSpan(style), start, end, flags);
            }
            if (onClickSpan != null) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClickSpan.onClick(text);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, end, flags);
            }
        }
        if (onClickSpan != null) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(builder);
    }
}
