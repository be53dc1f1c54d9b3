/*
 * Applies a picked guardian birth date to the nominee at adapter position onPos (list index onPos
 * - 1), clears its error, and redraws that row.
 */
package com.elsavo.dashboard.nominee.view

import androidx.recyclerview.widget.RecyclerView
import com.elsavo.mutualfund.services.network.response.NomineeGuardian

internal class GuardianDobSelectedListener(
    private val fragment: AddNomineeExistingFolioFragment,
    private val onPos: Int,
    private val thisApply: RecyclerView,
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        fragment.mNominees
            .getOrNull(onPos - 1)
            ?.let { nomineeData ->
                nomineeData.guardianDobError = null
                nomineeData.nominee.guardian?.let { nomineeGuardian ->
                    nomineeGuardian.dateOfBirth = selectedDate
                } ?: kotlin.run {
                    nomineeData.nominee.guardian =
                        NomineeGuardian("", "", "", selectedDate, "", "")
                }
            }
        fragment.mAdapter.notifyItemChanged(onPos)
    }
}
