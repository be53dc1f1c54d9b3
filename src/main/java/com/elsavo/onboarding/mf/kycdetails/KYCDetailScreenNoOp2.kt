/*
 * A parameterless function object whose invoke does nothing.
 */
package com.elsavo.onboarding.mf.kycdetails

object KYCDetailScreenNoOp2 : () -> Unit {
    override fun invoke() {
        // intentionally blank
    }
}
