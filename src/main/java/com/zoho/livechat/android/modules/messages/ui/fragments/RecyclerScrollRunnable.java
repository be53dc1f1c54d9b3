/*
 * A Runnable that applies a stored position to a stored RecyclerView, through
 * ChatFragment.scrollToPosition for type 0 or ChatFragment.smoothScrollToPosition for any other
 * type.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollRunnable implements Runnable {
    public final int type;
    public final RecyclerView recyclerView;
    /**
     * Fixed when the runnable is created, so if items are inserted before it runs, the index may
     * point at a different row.
     */
    public final int position;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ChatFragment.scrollToPosition(this.recyclerView, this.position);
                return;
            default:
                ChatFragment.smoothScrollToPosition(this.recyclerView, this.position);
                return;
        }
    }

    public RecyclerScrollRunnable(RecyclerView recyclerView, int position, int type) {
        this.type = type;
        this.recyclerView = recyclerView;
        this.position = position;
    }
}
