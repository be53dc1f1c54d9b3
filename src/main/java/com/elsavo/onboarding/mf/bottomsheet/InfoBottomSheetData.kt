/*
 * Holds a title, description and two button labels as one immutable value.
 */
package com.elsavo.onboarding.mf.bottomsheet

data class InfoBottomSheetData(
    val title: String,
    val description: String,
    val positiveButtonText: String,
    val negativeButtonText: String
)
