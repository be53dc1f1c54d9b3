/*
 * Receives MediaScannerConnection scan-completion callbacks and forwards the scanned path and the
 * resulting Uri to one of two static handlers chosen by type.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int type;

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        // The Uri is null when the scan fails, and both handlers receive it as is.
        switch (this.type) {
            case 0:
                ChatFragment$takePictureResultLauncher$1$1.invoke$lambda1$lambda0(str, uri);
                return;
            default:
                ChatFragment.onMediaScanCompleted(str, uri);
                return;
        }
    }

    public MediaScanListener(int type) {
        this.type = type;
    }
}
