/*
 * Shared callback object that performs no work when invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal object AddFormMessageNoOp : () -> Unit {
    override fun invoke() = Unit
}
