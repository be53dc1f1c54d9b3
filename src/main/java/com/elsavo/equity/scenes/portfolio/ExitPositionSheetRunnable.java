/*
 * Deferred action that dismisses an exit-position result bottom sheet through a static
 * ExitPositonFragment method. Mode 0 uses the failure dismissal and any other mode the success
 * one. Unlike the cancel-order runnable, mode arrives as a constructor argument.
 */
package com.elsavo.equity.scenes.portfolio;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExitPositionSheetRunnable implements Runnable {
    public final BottomSheetDialog dialog;
    public final ExitPositonFragment fragment;
    public final int mode;

    @Override
    public final void run() {
        if (this.mode != 0) {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            ExitPositonFragment.dismissSuccessDialog(bottomSheetDialog, this.fragment);
        } else {
            BottomSheetDialog bottomSheetDialog = this.dialog;
            ExitPositonFragment.dismissFailureDialog(bottomSheetDialog, this.fragment);
        }
    }

    public ExitPositionSheetRunnable(BottomSheetDialog bottomSheetDialog, ExitPositonFragment exitPositonFragment, int n) {
        this.mode = n;
        this.dialog = bottomSheetDialog;
        this.fragment = exitPositonFragment;
    }
}
