/*
 * A no-argument callback object whose invocation does nothing at all.
 */
package com.elsavo.onboarding.mf.bank

object BankInformationContentTitleAction : () -> Unit {
    override fun invoke() {
    }
}
