// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves.
package com.lqr.emoji;

import android.content.Context;
import android.widget.ImageView;

/** Loads the image at path into imageView (given by the app at init). */
public interface IImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
