/*
 * Holds a nominee's percentage share and the error text shown for it.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class NomineeShare(
    val share : Int = 0,
    val shareError : String = ""
)
