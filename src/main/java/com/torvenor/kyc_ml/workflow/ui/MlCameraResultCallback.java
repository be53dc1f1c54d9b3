/*
 * Routes an activity result to one of four static MlCameraWorkflowFragment handlers, picked by the
 * caseIndex fixed at construction, so one callback class serves several launchers.
 */
package com.torvenor.kyc_ml.workflow.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity result callback that forwards to one of the MlCameraWorkflowFragment handlers below, picked by caseIndex.
 * onFileChooserResult(fragment, result)
 * onCropResult(fragment, result)
 * onTakePictureResult(fragment, result)
 * onCameraPermissionResult(fragment, result)
 */
public final class MlCameraResultCallback implements ActivityResultCallback {
    public final int caseIndex;
    public final MlCameraWorkflowFragment fragment;

    public MlCameraResultCallback(MlCameraWorkflowFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // 0 goes to the file chooser handler, 1 to crop, 2 to take picture; any other index
        // reaches the camera permission handler.
        switch (caseIndex) {
            case 0:
                MlCameraWorkflowFragment.onFileChooserResult(fragment, (ActivityResult) obj);
                return;
            case 1:
                MlCameraWorkflowFragment.onCropResult(fragment, (ActivityResult) obj);
                return;
            case 2:
                MlCameraWorkflowFragment.onTakePictureResult(fragment, (ActivityResult) obj);
                return;
            default:
                MlCameraWorkflowFragment.onCameraPermissionResult(fragment, (ActivityResult) obj);
        }
    }
}
