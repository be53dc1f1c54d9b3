/*
 * A dialog button listener that captures a flag, a ChatFragment and a String at construction, then
 * passes them, along with the dialog and the pressed button index, to a static handler in
 * ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class BroadcastDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean flag;
    public final ChatFragment fragment;
    public final String argument;

    public BroadcastDialogClickListener(ChatFragment fragment, boolean flag, String argument) {
        this.flag = flag;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is passed through unchanged, so the handler itself tells the dialog's
        // buttons apart.
        ChatFragment$mobilistenBroadcastReceiver$1$onReceive$1.onClick$lambda15(this.flag, this.fragment, this.argument, dialogInterface, i);
    }
}
