/*
 * Closed set of two selection markers, each holding a private string tag that is not readable
 * outside the class.
 */
package com.elsavo.onboarding.mf.address

sealed class AddressSelectionEnum(private val value: String) {
    object SelectedOptionClicked1 : AddressSelectionEnum("selectedoptionClicked1")
    object SelectedOptionClicked : AddressSelectionEnum("selectedoptionClicked")

    companion object
}
