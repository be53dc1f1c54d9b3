package com.elsavo.accountaggregator.dashboard.ui.adapters

/**
 * One nominee row's data; allocation is shown with a trailing percent sign.
 */
data class NomineeDetails(
    val nomineeNumber: Int,
    val name: String,
    val relationship: String,
    val dob: String,
    val allocation: Int
)
