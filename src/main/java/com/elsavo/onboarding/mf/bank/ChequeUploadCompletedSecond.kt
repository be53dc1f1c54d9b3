/*
 * A no-argument callback object whose invocation performs no action at all.
 */
package com.elsavo.onboarding.mf.bank

object ChequeUploadCompletedSecond : () -> Unit {
    override fun invoke() {
    }
}
