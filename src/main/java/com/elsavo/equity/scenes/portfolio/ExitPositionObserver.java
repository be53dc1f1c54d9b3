/*
 * Forwards LiveData values from the exit-positions screen to static handlers on
 * ExitPositonFragment. Mode 0 casts the value to String and shows an error snackbar. Any other
 * mode unboxes a Boolean and passes it on as the order result.
 */
package com.elsavo.equity.scenes.portfolio;

import androidx.lifecycle.Observer;

import com.elsavo.databinding.FragmentExitPositionsBinding;

public final class ExitPositionObserver implements Observer {
    public final FragmentExitPositionsBinding binding;
    public final ExitPositonFragment fragment;
    public final int mode;

    @Override
    public final void onChanged(Object object) {
        // An instance must observe only LiveData of the type its mode expects: a mismatched value
        // throws ClassCastException, and a null Boolean throws on unboxing.
        if (this.mode != 0) {
            boolean bl = (Boolean)object;
            ExitPositonFragment.handleOrderResult(this.binding, this.fragment, bl);
        } else {
            object = (String)object;
            ExitPositonFragment.showErrorSnackBar(this.binding, this.fragment, (String)object);
        }
    }

    public ExitPositionObserver(FragmentExitPositionsBinding fragmentExitPositionsBinding, ExitPositonFragment exitPositonFragment, int n) {
        this.mode = n;
        this.binding = fragmentExitPositionsBinding;
        this.fragment = exitPositonFragment;
    }
}
