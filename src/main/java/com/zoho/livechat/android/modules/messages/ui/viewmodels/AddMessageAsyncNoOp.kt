/*
 * Callback object whose invocation performs no work at all.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal object AddMessageAsyncNoOp : () -> Unit {
    override fun invoke() = Unit
}
