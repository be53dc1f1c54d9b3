package com.elsavo.mutualfund.commonComposeUI

// Action that does nothing.
internal object ShowAlertDialogEmptyClick : (() -> Unit) {
    /**
     * A single shared instance, so every use is the same callable.
     */
    override fun invoke() {
    }
}
