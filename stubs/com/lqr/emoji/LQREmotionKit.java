// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves.
// Only the members the app calls.
package com.lqr.emoji;

import android.content.Context;

public class LQREmotionKit {
    private static Context sContext;

    private LQREmotionKit() {
    }

    /** Keeps the application context. The loader is for sticker images, which this stand-in has none of. */
    public static void init(Context context, IImageLoader imageLoader) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
