/*
 * Checks one nominee row that needs a guardian and, when every condition holds, clears that row's
 * guardian errors, refreshes its adapter item, appends a Nominee with a nested NomineeGuardian to
 * the shared request list and sets validation[index] to true. If any condition fails, nothing
 * changes.
 */
package com.elsavo.dashboard.nominee.view

import com.fiadvisor.R
import com.elsavo.dashboard.nominee.adapter.AddNomineeNewFolioAdapter
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeGuardian

// Builds the nominee request with guardian details once the entered values are valid.
internal class NomineeRelationValidator(private val uiState: NomineeUIState,
                               private val fragment: AddNomineeNewFolioFragment,
                               private val guardian: NomineeGuardian,
                               private val adapter: AddNomineeNewFolioAdapter,
                               private val index: Int,
                               private val request: MutableList<Nominee>,
                               private val validation: MutableList<Boolean>):
    (String, String) -> Unit {

    override fun invoke(relationship__: String, guardianRelationship: String) {
        // Name lengths are measured before trimming, so two spaces plus "ab" passes: trimmed it is
        // non-empty, untrimmed its length is 4.
        if (uiState.nominee.firstName.trim().isNotEmpty() &&
            uiState.nominee.firstName.length >= 3 &&
            relationship__.isNotEmpty() &&
            relationship__ != fragment.getString(R.string.nom_Select) &&
            guardian.firstName.trim().isNotEmpty() &&
            guardian.firstName.length >= 3 &&
            uiState.nominee.percentage != 0 &&
            guardianRelationship.isNotEmpty()
        ) {
            uiState.guardianNameError = Pair(false, "")
            uiState.guardianRelationError = false
            uiState.guardianDobError = Pair(false, "")

            // Error flags are reset first so the rebound row shows no guardian errors.
            adapter.notifyItemChanged(index)

            // The local guardian shadows the field, hence this.guardian. The !! throws if
            // checkDateFormat returns null for the guardian's date, while the nominee's date may
            // stay null.
            val guardian = NomineeGuardian(
                this.guardian.firstName,
                null,
                null,
                fragment.checkDateFormat(this.guardian.dateOfBirth)!!,
                fragment.checkGuardianRelation(this.guardian.relationship))

            val nominee = Nominee(uiState.nominee.firstName,
                null,
                null,
                fragment.checkDateFormat(uiState.nominee.dateOfBirth),
                uiState.nominee.relationship,
                null,
                null,
                null,
                null,
                null,
                uiState.nominee.identityType,
                uiState.nominee.identityNumber,
                null,
                guardian,
                uiState.nominee.percentage)

            // Each passing call appends another entry. validation must already hold an element at
            // index, or the assignment throws.
            request.add(nominee)
            validation[index] = true
        }
    }
}
