package com.torvenor.kyc_ml.workflow.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards to one of the MlCameraWorkflowFragment handlers below, picked by caseIndex.
 * onFileStorageSelected(fragment, dialog, which)
 * onCameraCaptureSelected(fragment, dialog, which)
 */
public final class MlCameraDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final MlCameraWorkflowFragment fragment;

    public MlCameraDialogClickListener(MlCameraWorkflowFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only index 0 selects file storage; all other values go to camera capture. The dialog's
        // button index is passed on unchanged.
        switch (caseIndex) {
            case 0:
                MlCameraWorkflowFragment.onFileStorageSelected(fragment, dialog, which);
                return;
            default:
                MlCameraWorkflowFragment.onCameraCaptureSelected(fragment, dialog, which);
        }
    }
}
