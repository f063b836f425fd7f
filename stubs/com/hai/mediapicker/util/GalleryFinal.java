// Stand-in for the media picker library (com.hai.mediapicker), as a device: there is no gallery
// here, so a pick hands back one placeholder file it writes itself in the activity's cache dir —
// a small solid-colour JPEG for images, or a small MP4 "mdat" box taken as a video of VIDEO_DURATION ms
// (or of the Java system property fish.video.ms, to pick a longer video) — on the main looper,
// as the real picker does when its screen returns.
package com.hai.mediapicker.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.hai.mediapicker.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class GalleryFinal {
    /** type of selectMedias: 1 images, 2 videos. */
    static final int TYPE_IMAGE = 1;
    static final int TYPE_VIDEO = 2;
    static final long VIDEO_DURATION = 5000;

    public interface OnSelectMediaListener {
        void onSelected(ArrayList<Photo> photos);
    }

    public static void selectMedias(Activity activity, int type, int max, final OnSelectMediaListener listener) {
        if (max < 1) {
            return;
        }
        File dir = new File(activity.getCacheDir(), "mediapicker");
        final ArrayList<Photo> photos = new ArrayList<>();
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long now = System.currentTimeMillis();
            if (type == TYPE_VIDEO) {
                File file = new File(dir, "VID_" + now + ".mp4");
                OutputStream out = new FileOutputStream(file);
                try {
                    out.write(new byte[]{0, 0, 0, 16, 'm', 'd', 'a', 't', 0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0});
                } finally {
                    out.close();
                }
                photos.add(new Photo(file.getPath(), Long.getLong("fish.video.ms", VIDEO_DURATION)));
            } else {
                File file = new File(dir, "IMG_" + now + ".jpg");
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(0, 150, 136));
                OutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                photos.add(new Photo(file.getPath(), 0));
            }
        } catch (IOException e) {
            // Like a picker whose screen is closed without a choice: no answer.
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSelected(photos);
            }
        });
    }
}
