/*
 * Deferred action that closes a cancel-order result bottom sheet and leaves the screen through
 * CancelOrderFragment. The constructor used fixes the outcome: (dialog, fragment) sets mode 0 for
 * the failure path, and (fragment, dialog) sets mode 1 for the success path.
 */
package com.elsavo.equity.scenes.portfolio;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelOrderSheetRunnable implements Runnable {
    public final BottomSheetDialog dialog;
    public final CancelOrderFragment fragment;
    public final int mode;

    @Override
    public final void run() {
        // Mode is only ever 0 or 1 here, since neither constructor takes it as an argument.
        if (this.mode != 0) {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            this.fragment.dismissSuccessAndNavigateUp(bottomSheetDialog);
        } else {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            this.fragment.dismissFailureAndNavigateUp(bottomSheetDialog);
        }
    }

    /**
     * Argument order alone selects the path, so swapping the two arguments at a call site turns a
     * failure dismissal into a success one.
     */
    public CancelOrderSheetRunnable(BottomSheetDialog bottomSheetDialog, CancelOrderFragment cancelOrderFragment) {
        this.mode = 0;
        this.dialog = bottomSheetDialog;
        this.fragment = cancelOrderFragment;
    }

    public CancelOrderSheetRunnable(CancelOrderFragment cancelOrderFragment, BottomSheetDialog bottomSheetDialog) {
        this.mode = 1;
        this.fragment = cancelOrderFragment;
        this.dialog = bottomSheetDialog;
    }
}
