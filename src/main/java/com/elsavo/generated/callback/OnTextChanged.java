/*
 * Forwards each data-binding text-change event to Listener, passing text, start, before and count
 * through unchanged together with the sourceId given at construction, so one Listener can handle
 * several text views and tell them apart by that id.
 */
package com.elsavo.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final Listener mListener;
    final int mSourceId;
    public OnTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
        mListener._internalCallbackOnTextChanged(mSourceId, text, start, before, count);
    }
    public interface Listener {
        public void _internalCallbackOnTextChanged(int sourceId, java.lang.CharSequence text, int start, int before, int count);
    }
}
