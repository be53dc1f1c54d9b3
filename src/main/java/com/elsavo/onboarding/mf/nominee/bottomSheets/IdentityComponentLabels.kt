/*
 * Pairs a title string with button text for an identity component.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

data class IdentityComponentLabels(
    val title: String,
    val buttonText: String
)
