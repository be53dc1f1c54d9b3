/*
 * A no-argument callback object whose invocation performs no action at all.
 */
package com.elsavo.onboarding.mf.bank

object ChequeUploadCompletedFirst : () -> Unit {
    override fun invoke() {
    }
}
