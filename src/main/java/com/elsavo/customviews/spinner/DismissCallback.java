/*
 * Adapts a Kotlin no-argument function to the spinner dismiss listener, invoking it once per
 * dismissal and discarding whatever it returns.
 */
package com.elsavo.customviews.spinner;

import kotlin.jvm.functions.Function0;

/**
 * Forwards dismissal to the stored Function0.
 */
public final class DismissCallback implements OnSpinnerDismissListener {
    public final Function0 callback;

    public DismissCallback(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public void onDismiss() {
        this.callback.invoke();
    }
}
