/*
 * Writes a picked date of birth into the nominee at index onSelect, clears its date error and
 * redraws that row.
 */
package com.elsavo.dashboard.nominee.view

class DateOfBirthSelectedHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val onSelect: Int
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        fragment.mNominees.getOrNull(onSelect)?.let { state ->
            state.dobError = null
            state.nominee.dateOfBirth = selectedDate
        }
        // If the index is out of range, nothing is stored but the row is still notified.
        fragment.mAdapter.notifyItemChanged(onSelect)
    }
}
