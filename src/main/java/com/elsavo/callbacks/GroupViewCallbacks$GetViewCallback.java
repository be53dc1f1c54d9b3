package com.elsavo.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.elsavo.adapter.LibraryAdapter;

public interface GroupViewCallbacks$GetViewCallback {
    /**
     * Builds each row view for a LibraryAdapter, which passes itself last.
     */
    View getView(int i, View view, ViewGroup viewGroup, LibraryAdapter libraryAdapter);
}
