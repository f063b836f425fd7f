// Stand-in for the TakePhoto library (com.jph.takephoto): what an activity asks of the camera
// and the gallery. The answer comes back through TakeResultListener.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Takes one photo with the camera, written to outPutUri when it is a file Uri. */
    void onPickFromCapture(Uri outPutUri);

    /** Picks one image from the gallery. */
    void onPickFromGallery();

    /** Picks up to limit images from the gallery. */
    void onPickMultiple(int limit);

    /** Hands on the activity's result, as the picker screens of the device return it. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
