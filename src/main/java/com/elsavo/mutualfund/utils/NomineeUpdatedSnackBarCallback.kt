/*
 * A snackbar callback that passes every dismissal, whatever its event code, to the supplied lambda
 * after the base callback has run.
 */
package com.elsavo.mutualfund.utils

import com.google.android.material.snackbar.Snackbar

class NomineeUpdatedSnackBarCallback(private val onDismissed: () -> Unit) : Snackbar.Callback()  {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        onDismissed.invoke()
    }
}
