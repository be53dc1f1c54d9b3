package com.elsavo.utils

import android.app.Dialog

/**
 * Keeps the dialogs an activity opens so that they can all be closed together when it goes away
 * (a dialog left showing leaks its window).
 */
class DialogDismisser {
    private val dialogs = mutableListOf<Dialog>()

    fun addDialog(dialog: Dialog) {
        if (!dialogs.contains(dialog)) dialogs.add(dialog)
    }

    fun dismissAll() {
        dialogs.forEach { dialog ->
            try {
                if (dialog.isShowing) dialog.dismiss()
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
        dialogs.clear()
    }
}
