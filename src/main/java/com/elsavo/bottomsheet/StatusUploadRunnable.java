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
        // negatives, runs the success-status one. Both report false.
        switch (selector) {
            case 0:
                callback.invoke(false);
                return;
            default:
                callback.invoke(false);
                return;
        }
    }
}
