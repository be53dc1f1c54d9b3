/*
 * Combines an AttachmentDialogAdapter and a ChatFragment in one object used as the adapter's
 * DialogClickListener; both references are fixed at construction.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import com.zoho.livechat.android.ui.adapters.AttachmentDialogAdapter;

public final class AttachmentDialogListener implements AttachmentDialogAdapter.DialogClickListener {
    public final AttachmentDialogAdapter adapter;
    public final ChatFragment fragment;

    public AttachmentDialogListener(AttachmentDialogAdapter adapter, ChatFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
