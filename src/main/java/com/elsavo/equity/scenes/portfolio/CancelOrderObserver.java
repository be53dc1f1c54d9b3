/*
 * Forwards LiveData values from the cancel-order screen to static handlers on CancelOrderFragment,
 * picking the handler by mode. Mode 0 expects a String and shows it as an error snackbar. Any
 * other mode expects a Boolean order result. The binding and fragment are passed through
 * unchanged.
 */
package com.elsavo.equity.scenes.portfolio;

import androidx.lifecycle.Observer;

import com.elsavo.databinding.FragmentExitPositionsBinding;

public final class CancelOrderObserver implements Observer {
    public final FragmentExitPositionsBinding binding;
    public final CancelOrderFragment fragment;
    public final int mode;

    @Override
    public final void onChanged(Object object) {
        // The cast follows mode, so each instance must observe only LiveData of the matching type:
        // a wrong type throws ClassCastException, and a null Boolean throws when unboxed.
        if (this.mode != 0) {
            boolean bl = (Boolean)object;
            CancelOrderFragment.onOrderPlacedResult(this.binding, this.fragment, bl);
        } else {
            object = (String)object;
            CancelOrderFragment.showErrorSnackBar(this.binding, this.fragment, (String)object);
        }
    }

    public CancelOrderObserver(FragmentExitPositionsBinding fragmentExitPositionsBinding, CancelOrderFragment cancelOrderFragment, int n) {
        this.mode = n;
        this.binding = fragmentExitPositionsBinding;
        this.fragment = cancelOrderFragment;
    }
}
