package com.elsavo.customviews.spinner;

import kotlin.jvm.functions.Function4;

/**
 * The callback is cast to a CustomSpinnerView in onDismiss and to a Function4 in onItemSelected.
 * An instance works only for the method whose type it holds.
 */
public final class SpinnerEventListener implements OnSpinnerOutsideTouchListener, OnSpinnerDismissListener, OnSpinnerItemSelectedListener {
    public final Object callback;

    public SpinnerEventListener(Object obj) {
        this.callback = obj;
    }

    @Override
    public void onDismiss() {
        CustomSpinnerView.onSpinnerDismissed((CustomSpinnerView) this.callback);
    }

    public void onItemSelected(int oldIndex, Object oldItem, int newIndex, Object newItem) {
        CustomSpinnerView.dispatchItemSelected((Function4) this.callback, oldIndex, oldItem, newIndex, newItem);
    }
}
