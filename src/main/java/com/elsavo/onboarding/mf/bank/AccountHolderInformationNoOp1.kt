/*
 * An object used as a function that does nothing and returns Unit.
 */
package com.elsavo.onboarding.mf.bank

internal object AccountHolderInformationNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
