/*
 * Keeps a nominee's date of birth as plain text, paired with its error text.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class NomineeDOB(
    val dob: String = "",
    val dobError:String = ""
)
