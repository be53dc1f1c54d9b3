package com.elsavo.utils;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the dialogs an activity shows, so that it can dismiss those still showing when it goes away.
 */
public class DialogDismisser {

    private final List<Dialog> dialogs = new ArrayList<>();

    public void addDialog(Dialog dialog) {
        if (dialog != null && !dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public void dismissAll() {
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }
}
