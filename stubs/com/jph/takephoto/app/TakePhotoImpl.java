// Stand-in for the TakePhoto library (com.jph.takephoto), as a device: there is no camera or
// gallery here, so each take writes small placeholder JPEGs it draws itself (a solid colour per
// image) and reports them on the main looper, as the real flow does after the picker returns.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int[] COLORS = {Color.rgb(66, 133, 244), Color.rgb(52, 168, 83),
            Color.rgb(251, 188, 5), Color.rgb(234, 67, 53)};
    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // Only a file Uri is honoured here, and any other Uri falls back to the cache folder. The
        // library instead hands the given Uri to the camera as its output.
        File target = outPutUri != null && "file".equals(outPutUri.getScheme()) && outPutUri.getPath() != null
                ? new File(outPutUri.getPath()) : null;
        take(1, target);
    }

    @Override
    public void onPickFromGallery() {
        take(1, null);
    }

    @Override
    public void onPickMultiple(int limit) {
        take(limit, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No picker screen is started here: each take above has reported already.
    }

    private void take(int count, File target) {
        final ArrayList<TImage> images = new ArrayList<>();
        String error = count < 1 ? "no image can be selected" : null;
        try {
            for (int i = 0; i < count; i++) {
                File file = target != null ? target : new File(new File(activity.getCacheDir(), "takephoto"),
                        "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
                writePlaceholder(file, COLORS[i % COLORS.length]);
                images.add(new TImage(file.getPath(), file.getPath()));
            }
        } catch (IOException e) {
            error = e.toString();
        }
        final String msg = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TResult result = new TResult(images);
                if (msg == null) {
                    listener.takeSuccess(result);
                } else {
                    listener.takeFail(result, msg);
                }
            }
        });
    }

    private static void writePlaceholder(File file, int color) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
