/*
 * Holds one identity entry's type, value, name and error text as four strings.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class Identity(
    val type: String = "",
    val value: String = "",
    val name: String = "",
    val error: String = ""
)
