/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package com.elsavo.onboarding.mf.bank

private object BankSelectionEmptyAction : () -> Unit {
    override fun invoke() {}
}
