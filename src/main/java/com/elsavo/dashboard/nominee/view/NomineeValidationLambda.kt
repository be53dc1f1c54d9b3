/*
 * Acts as a two-string callback that, given a relation and relation type, checks a minor nominee's
 * name and the guardian's name and PAN. When every check passes, it clears the row's guardian
 * errors, builds a Nominee entry with a guardian attached, appends it to the shared request list
 * and marks the row valid. The list and flags belong to the caller and change in place, and a
 * failed check changes nothing.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.dashboard.nominee.adapter.AddNomineeExistingFolioAdapter
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeGuardian

class NomineeValidationLambda(
    private val guardian: NomineeGuardian,
    private val nominee: NomineeUIState,
    private val fragment: AddNomineeExistingFolioFragment,
    private val adapter: AddNomineeExistingFolioAdapter,
    private val index: Int,
    private val request: MutableList<Nominee>,
    private val validation: MutableList<Boolean>
) : (String, String) -> Unit {
    override fun invoke(relation: String, relationType: String) {
        val pan = guardian.pan
        // Names are tested trimmed for emptiness but counted untrimmed, so "  A" passes both
        // tests; the guardian's name must also differ from the selected holding profile name,
        // ignoring case and inner spaces.
        if(pan != null && nominee.nominee.firstName.trim().length > 0 &&
            nominee.nominee.firstName.length >= 3 &&
            relation.length > 0 &&
            guardian.firstName.trim().length > 0 &&
            guardian.firstName.length >= 3 &&
            !fragment.removeInBetweenSpaces(fragment.viewModel.getSelectedHoldingProfileName()).equals(fragment.removeInBetweenSpaces(guardian.firstName), true) &&
            (guardian.pan?.trim()?.length ?: 0) > 0 && pan.length >= 3 &&
            relationType.length > 0) {
            nominee.guardianNameError = Pair(false, "")
            nominee.guardianRelationError = false
            nominee.guardianDobError = Pair(false, "")
            nominee.guardianPanError = Pair(false, "")
            adapter.notifyItemChanged(index+1)
            val guardianInfo: NomineeGuardian = NomineeGuardian(
                guardian.firstName,
                null,
                null,
                fragment.checkDateFormat(guardian.dateOfBirth)!!,
                fragment.checkGuardianRelation(guardian.relationship),
                guardian.pan
            )
            val nomineeEntry: Nominee = Nominee(
                nominee.nominee.firstName,
                null,
                null,
                fragment.checkDateFormat(nominee.nominee.dateOfBirth),
                nominee.nominee.relationship,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                guardianInfo,
                nominee.nominee.percentage
            )
            request.add(nomineeEntry)
            // index must lie within validation's size, or this assignment throws; the adapter row
            // refreshed above is index+1.
            validation[index] = true
        }
    }
}
