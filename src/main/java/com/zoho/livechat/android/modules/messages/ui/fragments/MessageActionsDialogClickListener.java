/*
 * A stateless dialog button listener that passes the dialog and the pressed button index straight
 * to ChatFragment$messageActionsBottomSheetView$2$1.onClick$lambda12$lambda11$lambda10.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class MessageActionsDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatFragment$messageActionsBottomSheetView$2$1.onClick$lambda12$lambda11$lambda10(dialogInterface, i);
    }
}
