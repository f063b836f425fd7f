// Stand-in for the EaseUI chat kit (com.hyphenate.easeui): smileys in chat text. The stand-in
// kit has no smiley images, so the text keeps its smiley codes as they are.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
