/*
 * Forwards a compound button's checked-state change to one of three TPINActivity handlers, chosen
 * by selector. The handler getters are read on every event, so the listener calls whichever
 * handler the activity holds at that moment.
 */
package com.elsavo.equity.scenes.tpin;

import android.widget.CompoundButton;

public final class TPINCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    // Chooses which TPINActivity handler this listener forwards to.
    public final int selector;
    public final TPINActivity activity;

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (this.selector) {
            case 0: {
                this.activity.getOnSelectAllCheckedChange().invoke(buttonView, isChecked);
                break;
            }
            case 1: {
                this.activity.getOnQuantityCheckedChange().invoke(buttonView, isChecked);
                break;
            }
            // Any selector other than 0 or 1, including negative values, goes to the
            // getOnAzCheckedChange handler.
            default: {
                this.activity.getOnAzCheckedChange().invoke(buttonView, isChecked);
                break;
            }
        }
    }

    public TPINCheckedChangeListener(final TPINActivity activity, final int selector) {
        this.selector = selector;
        this.activity = activity;
    }
}
