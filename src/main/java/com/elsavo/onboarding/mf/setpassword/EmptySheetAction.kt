/*
 * Shared no-op callback for places that require a () -> Unit but need no action.
 */
package com.elsavo.onboarding.mf.setpassword

object EmptySheetAction : () -> Unit {
    override fun invoke() {

    }

}
