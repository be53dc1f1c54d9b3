/*
 * A file-private function object whose invoke does nothing and returns Unit.
 */
package com.elsavo.onboarding.mf.bank

private object LinkBankManualPageNoOp12 : () -> Unit {
    override fun invoke() = Unit
}
