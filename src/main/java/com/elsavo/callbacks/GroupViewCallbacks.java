package com.elsavo.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.elsavo.adapter.LibraryAdapter;

public interface GroupViewCallbacks {

    interface GetViewCallback {
        /**
         * Builds each row view for a LibraryAdapter, which passes itself last.
         */
        View getView(int position, View view, ViewGroup viewGroup, LibraryAdapter libraryAdapter);
    }

    interface OnItemPickedListener {
        /**
         * Called when an item is picked, with its position and the id of the view that opened the picker.
         */
        void onItemPick(int position, int callerId);
    }
}
