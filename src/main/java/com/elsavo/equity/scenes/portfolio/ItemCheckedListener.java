/*
 * Handles a row checkbox change in one of three lists, passing the row data, the item list, the
 * view and the checked state to a static handler. Mode 0 treats target as a Transaction and calls
 * the cancel-order adapter's row handler. Mode 1 treats target as a Portfolio for the
 * exit-position adapter. Any other mode treats target as a watch-list view holder and payload as a
 * WatchList. Target and payload are stored as Object, so their real types depend on which
 * constructor and mode were used.
 */
package com.elsavo.equity.scenes.portfolio;

import android.os.Parcelable;
import android.widget.CompoundButton;

import com.elsavo.equity.scenes.model.Portfolio;
import com.elsavo.equity.scenes.model.Transaction;
import com.elsavo.equity.scenes.model.WatchList;
import com.elsavo.equity.scenes.watchlist.EditWatchListRVAdapter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Row model in modes 0 and 1; view holder in the watch-list mode.
     */
    public final Object target;
    /**
     * Function1 callback in modes 0 and 1; WatchList in the watch-list mode.
     */
    public final Object payload;
    public final int mode;
    public final List items;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (this.mode != 0) {
            if (this.mode != 1) {
                Object object = this.items;
                EditWatchListRVAdapter.WatchListViewHolder.onCheckChanged((EditWatchListRVAdapter.WatchListViewHolder) this.target, (WatchList) this.payload, (List) object, view, isChecked);
            } else {
                Object object = (Function1) this.payload;
                ExitPositionAdapter.ViewHolder.onItemChecked(this.items, (Portfolio) this.target, (Function1) object, view, isChecked);
            }
        } else {
            Object object = (Function1) this.payload;
            CancelOrderAdapter.ViewHolder.onItemCheckedChanged(this.items, (Transaction) this.target, (Function1) object, view, isChecked);
        }
    }

    /**
     * Used for modes 0 and 1. The Parcelable must be a Transaction for mode 0 or a Portfolio for
     * mode 1, or the cast in onCheckedChanged throws.
     */
    public ItemCheckedListener(List list, Parcelable parcelable, Function1 function1, int n) {
        this.mode = n;
        this.items = list;
        this.target = parcelable;
        this.payload = function1;
    }

    /**
     * Sets mode 2, which selects the watch-list handler.
     */
    public ItemCheckedListener(EditWatchListRVAdapter.WatchListViewHolder watchListViewHolder, WatchList watchList, List list) {
        this.mode = 2;
        this.target = watchListViewHolder;
        this.payload = watchList;
        this.items = list;
    }
}
