/*
 * Connects activity-result launchers to ImagePicker. The integer passed at construction decides
 * which handler receives each result, so one class serves capture, gallery and file picks.
 */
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
                    // Type 0 expects a Boolean result, and only true leads to processing the
                    // captured image.
                    boolean success = (Boolean) result;
                    if (success) {
                        imagePicker.processCapturedImage();
                    }
                    return;
                }
            case 1:
                // For gallery results a null Uri is ignored and nothing is processed.
                if (result != null) {
                    imagePicker.processGalleryImage((Uri) result);
                }
                return;
            // Every type other than 0 or 1 is treated as a file pick, and a null Uri is ignored.
            default:
                if (result != null) {
                    imagePicker.processSelectedFile((Uri) result);
                }
                return;
        }
    }
}
