/*
 * Forwards a click to the listener held by a segment row, so the row's own listener runs with the
 * clicked view.
 */
package com.elsavo.equity.scenes.profile;

import android.view.View;

public final class NomineeDeclarationClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    /**
     * The target must be a SegmentHolder; another type throws ClassCastException on click.
     */
    public NomineeDeclarationClickListener(Object object, int n) {
        this.clickType = n;
        this.target = object;
    }

    public final void onClick(View view) {
        switch (this.clickType) {
            default: {
                ((EquitySegmentRvAdapter.SegmentHolder)this.target).getOnClickListener().onClick(view);
                return;
            }
        }
    }
}
