/*
 * Applies a picked date of birth to the nominee at row onSelect, clearing its date-of-birth error,
 * then refreshes that row.
 */
package com.elsavo.dashboard.nominee.view

internal class DateOfBirthSelectedAction(
    private val fragment: AddNomineeNewFolioV2Fragment,
    private val onSelect: Int,
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        // An index outside the list changes no nominee, but the adapter is still notified for that
        // row.
        fragment.mNominees.getOrNull(onSelect)?.let {
            it.dobError = null
            it.nominee.dateOfBirth = selectedDate
        }
        fragment.mAdapter.notifyItemChanged(onSelect)
    }
}
