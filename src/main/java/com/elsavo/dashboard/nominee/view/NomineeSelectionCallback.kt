/*
 * Handles a pick from the nominee chooser for one row. A chosen nominee has its name,
 * relationship, birth date, share and guardian copied in and its field errors cleared. A null
 * nominee with non-empty text switches the row to a typed name and resets the other fields. The
 * row is then redrawn.
 */
package com.elsavo.dashboard.nominee.view

import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.Nominee

internal class NomineeSelectionCallback(
    private val view: RecyclerView,
    private val fragment: AddNomineeExistingFolioV2Fragment,
    private val position: Int
) : (Nominee?, String) -> Unit {

    override fun invoke(nominee: Nominee?, others: String) {
        if (nominee != null) {
            // Indexes with position - 1 directly, so a position of zero or one past the list size
            // throws.
            fragment.mNominees[position - 1].apply {
                firstNameError = Pair(false, "")
                relationError = null
                dobError = null
                // A zero share is flagged with the maximum-allocation message rather than left
                // without an error.
                if (nominee.percentage == 0) {
                    percentageError = Pair(true, fragment.getString(R.string.max_allocation_limit))
                } else {
                    percentageError = null
                }
                this.nominee.firstName = nominee.firstName
                this.nominee.relationship = nominee.relationship
                this.nominee.dateOfBirth = nominee.dateOfBirth
                this.nominee.percentage = nominee.percentage
                this.nominee.guardian = nominee.guardian
                selectedNomineeName = null
            }
        } else {
            fragment.mNominees[position - 1].apply {
                if (others.isNotEmpty()) {
                    selectedNomineeName = others
                    firstNameError = Pair(false, "")
                    this.nominee.firstName = ""
                    this.nominee.relationship = fragment.getString(R.string.nom_Select)
                    this.nominee.dateOfBirth = fragment.getString(R.string.nom_Select)
                    this.nominee.percentage = 0
                    this.nominee.guardian = null
                } else {
                    // A null nominee with empty text only clears the typed name and leaves the
                    // other fields as they were.
                    selectedNomineeName = null
                }
            }
        }
        fragment.mAdapter.notifyItemChanged(position)
    }
}
