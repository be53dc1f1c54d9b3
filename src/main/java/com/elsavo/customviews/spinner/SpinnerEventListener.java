package com.elsavo.customviews.spinner;

import kotlin.jvm.functions.Function4;

/**
 * The callback is the Function4 that onItemSelected passes each pick on to.
 */
public final class SpinnerEventListener implements OnSpinnerItemSelectedListener {
    public final Object callback;

    public SpinnerEventListener(Object obj) {
        this.callback = obj;
    }

    public void onItemSelected(int oldIndex, Object oldItem, int newIndex, Object newItem) {
        ((Function4) this.callback).invoke(oldIndex, oldItem, newIndex, newItem);
    }
}
