package com.elsavo.equity.scenes.features;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.elsavo.equity.scenes.model.FailureResponse;
import com.elsavo.equity.scenes.transaction.TransactionOrderFragment;

/**
 * LiveData observer; only index 3, TransactionOrderFragment's failure response, has a handler. The
 * fragment and the emitted value's type must agree with it, or onChanged throws
 * ClassCastException.
 */
public final class FeatureResponseObserver implements Observer {
    public final int index;
    public final Fragment fragment;

    public FeatureResponseObserver(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.index) {
            case 3:
                ((TransactionOrderFragment) this.fragment).onFailureResponse((FailureResponse) value);
                return;
        }
    }
}
