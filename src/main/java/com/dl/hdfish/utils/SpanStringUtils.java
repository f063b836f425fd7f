package com.dl.hdfish.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * 文字中的表情：把 [微笑] 这样的表情码换成 EmotionUtils 中对应的表情图片。
 */
public class SpanStringUtils {

    private SpanStringUtils() {
    }

    /**
     * 表情图大小取 TextView 字号的 1.3 倍；不认识的 [..] 保持文字。source 为 null 时返回 ""。
     */
    public static CharSequence getEmotionContent(Context context, TextView tv, String source) {
        if (source == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(source);
        int size = (int) (tv.getTextSize() * 13 / 10);
        int from = 0;
        for (String name : EmotionUtils.getImojiFromContent(source)) {
            int start = source.indexOf(name, from);
            if (start < 0) {
                continue;
            }
            from = start + name.length();
            int resId = EmotionUtils.getImgByName(name);
            if (resId == -1) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), start, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
