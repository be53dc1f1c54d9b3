/*
 * Runnable that calls one of two static layout methods on ModalBottomSheetDialog with the same
 * binding and dialog; which method runs depends only on which constructor built the instance.
 */
package com.elsavo.equity.scenes.common.dialog;

import com.elsavo.databinding.ViewModalBottomSheetBinding;

public final class BottomSheetBindingRunnable implements Runnable {
    public final int actionId;
    public final ViewModalBottomSheetBinding binding;
    public final ModalBottomSheetDialog dialog;

    /**
     * Taking the binding first sets actionId to 1, so run calls adjustSheetLayout; passing the
     * same two arguments in the other order selects the other constructor and the other method.
     */
    public BottomSheetBindingRunnable(ViewModalBottomSheetBinding viewModalBottomSheetBinding, ModalBottomSheetDialog modalBottomSheetDialog) {
        this.actionId = 1;
        this.binding = viewModalBottomSheetBinding;
        this.dialog = modalBottomSheetDialog;
    }

    @Override
    public final void run() {
        ViewModalBottomSheetBinding viewModalBottomSheetBinding = this.binding;
        ModalBottomSheetDialog modalBottomSheetDialog = this.dialog;
        switch (actionId) {
            case 0:
                ModalBottomSheetDialog.applySheetLayout(viewModalBottomSheetBinding, modalBottomSheetDialog);
                return;
            default:
                ModalBottomSheetDialog.adjustSheetLayout(viewModalBottomSheetBinding, modalBottomSheetDialog);
                return;
        }
    }

    /**
     * Taking the dialog first sets actionId to 0, so run calls applySheetLayout.
     */
    public BottomSheetBindingRunnable(ModalBottomSheetDialog modalBottomSheetDialog, ViewModalBottomSheetBinding viewModalBottomSheetBinding) {
        this.actionId = 0;
        this.dialog = modalBottomSheetDialog;
        this.binding = viewModalBottomSheetBinding;
    }
}
