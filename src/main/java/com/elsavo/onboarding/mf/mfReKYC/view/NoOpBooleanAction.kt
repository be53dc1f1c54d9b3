/*
 * Shared Boolean callback that ignores its argument and does nothing.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

/* -------------------- */
/* No-op */
/* -------------------- */

internal val NoOpBooleanAction = object : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // do nothing
    }
}
