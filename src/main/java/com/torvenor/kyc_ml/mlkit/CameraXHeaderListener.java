/*
 * Passes each decoded image header, with its info and source, to
 * TorvenorCameraXHelper.configureImageDecoder, which sets up the decoder.
 */
package com.torvenor.kyc_ml.mlkit;

import android.graphics.ImageDecoder;

/**
 * OnHeaderDecodedListener that forwards the decoded header to TorvenorCameraXHelper.
 */
public final class CameraXHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        TorvenorCameraXHelper.configureImageDecoder(imageDecoder, imageInfo, source);
    }
}
