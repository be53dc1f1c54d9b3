package com.elsavo.utils.global;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Forwards an activity result to the matching {@link ImagePicker} handler,
 * selected by the result type given at construction.
 */
public final class ImagePickerCallback implements ActivityResultCallback {
    public final int resultType;
    public final ImagePicker imagePicker;

    public ImagePickerCallback(ImagePicker imagePicker, int resultType) {
        this.resultType = resultType;
        this.imagePicker = imagePicker;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (resultType) {
            case 0:
                {
                    boolean success = (Boolean) result;
                    ImagePicker.onCameraResult(imagePicker, success);
                    return;
                }
            case 1:
                ImagePicker.onGalleryResult(imagePicker, (Uri) result);
                return;
            default:
                ImagePicker.onFileResult(imagePicker, (Uri) result);
                return;
        }
    }
}
