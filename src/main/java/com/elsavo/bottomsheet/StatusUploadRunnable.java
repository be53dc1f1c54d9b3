package com.elsavo.bottomsheet;

import kotlin.jvm.functions.Function1;

public final class StatusUploadRunnable implements Runnable {
    public final int selector;

    public StatusUploadRunnable(Function1 function1, int data) {
        selector = data;
        callback = function1;
    }


    public final Function1 callback;

    @Override
    public final void run() {
        // Selector 0 runs the failed-status close callback. Every other value, including
        // negatives, runs the success-status one.
        switch (selector) {
            case 0:
                FIleUploadStatusBottomSheetKt$FailedStatus$1$1.invokeCloseCallback(callback);
                return;
            default:
                FIleUploadStatusBottomSheetKt$SuccessStatus$1$1.invokeCloseCallback(callback);
                return;
        }
    }
}
