/*
 * Forwards a view click to TPINActivity: selector 0 goes to the activity's View.OnClickListener,
 * and any other selector goes to its sort-order toggle handler. Both handlers are fetched from the
 * activity on each click rather than captured when the listener is built.
 */
package com.elsavo.equity.scenes.tpin;

import android.view.View;

public final class TPINClickListener implements View.OnClickListener {

    // Chooses which TPINActivity handler this listener forwards to.
    public final int selector;
    public final TPINActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                this.activity.getOnClickListener().onClick(view);
                break;
            }
            default: {
                this.activity.getOnSortOrderToggleClick().invoke(view);
                break;
            }
        }
    }

    public TPINClickListener(final TPINActivity activity, final int selector) {
        this.selector = selector;
        this.activity = activity;
    }
}
