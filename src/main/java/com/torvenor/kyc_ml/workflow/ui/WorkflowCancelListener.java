/*
 * Dispatches a dialog cancel to the owner it holds, casting the stored listener to the type that
 * caseIndex names.
 */
package com.torvenor.kyc_ml.workflow.ui;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.internal.WebDialog;

/**
 * Dialog cancel listener shared by several owners; caseIndex picks the owner type:
 * 0 - MlCameraWorkflowFragment, 1 - WebDialog.
 */
public final class WorkflowCancelListener implements DialogInterface.OnCancelListener {
    public final int caseIndex;
    public final View.OnCreateContextMenuListener listener;

    public WorkflowCancelListener(View.OnCreateContextMenuListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Index 0 passes the dialog to MlCameraWorkflowFragment.onStorageSelectionCancelled and 1
        // cancels the WebDialog; any other index ignores the cancel. An owner of the wrong type
        // for its index throws ClassCastException.
        switch (caseIndex) {
            case 0:
                MlCameraWorkflowFragment.onStorageSelectionCancelled((MlCameraWorkflowFragment) listener, dialog);
                return;
            case 1:
                ((WebDialog) listener).cancel();
                return;
        }
    }
}
