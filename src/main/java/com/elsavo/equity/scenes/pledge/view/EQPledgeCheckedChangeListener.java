/*
 * Forwards every checked-state change of a compound button, with its new state, to
 * EQPledgeFragment's static segment handler; the listener itself keeps no state.
 */
package com.elsavo.equity.scenes.pledge.view;

import android.widget.CompoundButton;

public final class EQPledgeCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EQPledgeFragment.onSegmentCheckedChanged(compoundButton, z);
    }
}
