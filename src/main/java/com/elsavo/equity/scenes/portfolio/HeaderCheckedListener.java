/*
 * Handles the select-all checkbox in a list header by handing the row items, the holder list, the
 * callback and the new checked state to a static adapter method. Mode 0 targets the cancel-order
 * adapter's header, and any other mode targets the exit-position adapter's header.
 */
package com.elsavo.equity.scenes.portfolio;

import android.widget.CompoundButton;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HeaderCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final List holders;
    public final Function1 callback;
    public final List items;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (this.mode != 0) {
            Object object = this.callback;
            ExitPositionAdapter.HeaderHolder.onSelectAllChecked(this.items, this.holders,
                    (Function1) object, view, isChecked);
        } else {
            Object object = this.callback;
            CancelOrderAdapter.HeaderHolder.onSelectAllChanged(this.items, this.holders,
                    (Function1) object, view, isChecked);
        }
    }

    /**
     * The first list becomes items and the second becomes holders, and both handlers receive items
     * before holders, so the argument order here must match.
     */
    public HeaderCheckedListener(List list, List list2, int n, Function1 function1) {
        this.mode = n;
        this.items = list;
        this.holders = list2;
        this.callback = function1;
    }
}
