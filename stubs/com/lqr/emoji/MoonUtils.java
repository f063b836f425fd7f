// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves.
// Only the members the app calls, plus the emoji table the panel (EmotionLayout) shows.
package com.lqr.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class MoonUtils {
    /** The emoji codes, as the app's own emoji table writes them, each with a placeholder colour. */
    static final String[] KEYS = {"[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]",
            "[害羞]", "[闭嘴]", "[睡]", "[大哭]", "[尴尬]", "[发怒]"};
    private static final int[] COLORS = {0xFFFFC107, 0xFF8D6E63, 0xFFE91E63, 0xFF9E9E9E, 0xFFFF9800,
            0xFF03A9F4, 0xFFF48FB1, 0xFF607D8B, 0xFF3F51B5, 0xFF2196F3, 0xFF9C27B0, 0xFFF44336};

    private MoonUtils() {
    }

    /** Shows each emoji code in editable's range [start, start + count) as its placeholder image. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        int end = Math.min(editable.length(), start + count);
        String text = editable.toString();
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (int k = 0; k < KEYS.length; k++) {
            String key = KEYS[k];
            for (int i = text.indexOf(key, start); i >= 0 && i + key.length() <= end; i = text.indexOf(key, i + key.length())) {
                if (editable.getSpans(i, i + key.length(), ImageSpan.class).length > 0) {
                    continue;
                }
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(COLORS[k]);
                drawable.setStroke(1, Color.DKGRAY);
                drawable.setBounds(0, 0, size, size);
                editable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), i, i + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
