/*
 * A stateless OnShowListener that passes the dialog to
 * MessageActionsBottomSheet.show$lambda7$lambda6 each time the dialog becomes visible.
 */
package com.zoho.livechat.android.modules.messages.ui.bottomsheets;

import android.content.DialogInterface;

public final class MessageActionsShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        MessageActionsBottomSheet.show$lambda7$lambda6(dialogInterface);
    }
}
