/*
 * Backs a list or spinner with a fixed number of empty-string placeholder items and delegates
 * building every row and drop-down view to a GroupViewCallbacks.GetViewCallback, passing the
 * adapter itself so the callback can reach its data.
 */
package com.elsavo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elsavo.callbacks.GroupViewCallbacks;

import java.util.ArrayList;

public class LibraryAdapter extends BaseAdapter {
    private ViewGroup adapterView;
    private GroupViewCallbacks.GetViewCallback callback;
    private int requestCode;
    private ArrayList<?> sourceArrayList;

    /**
     * Fills the source with one empty string per requested item, so getCount returns list; zero or
     * a negative count yields an empty adapter.
     */
    public LibraryAdapter(int list, GroupViewCallbacks.GetViewCallback callback) {
        this.requestCode = 0;
        this.callback = callback;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < list) {
            arrayList.add("");
            i++;
        }
        this.sourceArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return this.sourceArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sourceArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.callback.getView(position, convertView, this.adapterView, this);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use the same callback as normal rows, so both look alike.
        return this.callback.getView(position, convertView, this.adapterView, this);
    }
}
