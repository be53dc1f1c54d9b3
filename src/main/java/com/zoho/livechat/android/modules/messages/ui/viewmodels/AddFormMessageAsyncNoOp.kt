/*
 * Object whose invocation does nothing and just returns Unit.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal object AddFormMessageAsyncNoOp : () -> Unit {
    override fun invoke() = Unit
}
