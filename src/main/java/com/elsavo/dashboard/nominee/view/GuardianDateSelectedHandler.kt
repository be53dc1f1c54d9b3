/*
 * Records a picked guardian date of birth for the nominee at onSelect, clears its guardian date
 * error and redraws that row.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.mutualfund.services.network.response.NomineeGuardian

class GuardianDateSelectedHandler(
    private val fragment: AddNomineeNewFolioFragment,
    private val onSelect: Int
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        fragment.mNominees.getOrNull(onSelect)?.let { state ->
            state.guardianDobError = null
            // If there is no guardian yet, a new one is created that holds only this date; its
            // other four fields start as empty strings.
            state.nominee.guardian?.let { guardian ->
                guardian.dateOfBirth = selectedDate
            } ?: run {
                state.nominee.guardian = NomineeGuardian("", "", "", selectedDate, "")
            }
        }
        fragment.mAdapter.notifyItemChanged(onSelect)
    }
}
