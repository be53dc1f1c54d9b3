/*
 * Click listener for one row of the STP edit adapter. It hands that row's scheme to one of the
 * adapter's two function callbacks.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.adapter;

import android.view.View;

import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme;

public final class StpEditAdapterClickListener implements View.OnClickListener {
    public final int mode;
    public final MFCurrentSTPAdapter adapter;
    public final MFCurrentSTPScheme scheme;

    public StpEditAdapterClickListener(MFCurrentSTPAdapter adapter, MFCurrentSTPScheme scheme, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.scheme = scheme;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            // The callback is read from the adapter when the click happens, not when the listener
            // is built.
            case 0: this.adapter.getCallback().invoke(scheme);return;
            // Mode 1 and the default run the same code, so only mode 0 behaves differently.
            case 1: this.adapter.getOnSelect().invoke(scheme);return;
            default: this.adapter.getOnSelect().invoke(scheme);return;
        }
    }
}
