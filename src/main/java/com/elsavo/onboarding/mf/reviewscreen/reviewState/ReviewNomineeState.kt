/*
 * Holds one nominee's review details as display-ready strings, each defaulting to empty so that a
 * missing value renders blank.
 */
package com.elsavo.onboarding.mf.reviewscreen.reviewState

data class ReviewNomineeState(
    val title: String = "",
    val nomineeRelationship: String = "",
    val name: String = "",
    val sharePercentage: String = "",
    val nomineeDob: String = "",
    val idType: String = "",
    val idNumberMasked: String = "",
    val email: String = "",
    val mobile: String = "",
    val address: String = "",
    val guardianName: String = "",
    val guardianRelationship: String = "",
    val guardianAddress: String = ""
)
