/*
 * Saves a picked nominee birth date, clears its error and redraws the row.
 */
package com.elsavo.dashboard.nominee.view

internal class DobSelectedListener(
    private val fragment: AddNomineeExistingFolioFragment,
    private val onPos: Int,
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        // Adapter position onPos maps to mNominees[onPos - 1], so position 1 is index 0; with no
        // match the row is still redrawn.
        fragment.mNominees
            .getOrNull(onPos - 1)
            ?.let { nomineeData ->
                nomineeData.dobError = null
                nomineeData.nominee.dateOfBirth = selectedDate
            }
        fragment.mAdapter.notifyItemChanged(onPos)
    }
}
