/*
 * Immutable value bundling a title, description, and primary and secondary button labels.
 */
package com.elsavo.onboarding.mf.bottomsheet

data class MobilePanExistData(
    val title: String,
    val description: String,
    val primaryButtonText: String,
    val secondaryButtonText: String
)
