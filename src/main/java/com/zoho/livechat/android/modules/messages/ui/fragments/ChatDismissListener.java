/*
 * A dialog dismiss listener that forwards the dismissed dialog and the stored ChatFragment to one
 * of four handlers. Type 0 selects a handler in a nested ChatFragment class, types 1 and 2 select
 * the dialog and popup handlers, and any other value selects onAlertDismissed.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final ChatFragment fragment;

    /**
     * Takes type first, unlike ChatCancelListener and ChatDialogActionListener, which take it
     * last.
     */
    public ChatDismissListener(int type, ChatFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1$13.onDismiss$lambda14$lambda13(this.fragment, dialogInterface);
                return;
            case 1:
                ChatFragment.onDialogDismissed(this.fragment, dialogInterface);
                return;
            case 2:
                ChatFragment.onPopupDismissed(this.fragment, dialogInterface);
                return;
            default:
                ChatFragment.onAlertDismissed(this.fragment, dialogInterface);
                return;
        }
    }
}
