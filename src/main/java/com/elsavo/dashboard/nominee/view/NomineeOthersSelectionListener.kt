/*
 * Applies a choice from the nominee picker to one row. An existing nominee's details are copied in
 * and its errors reset, while a non-empty others name blanks the fields so they can be entered
 * fresh. The row is then redrawn at its adapter position.
 */
package com.elsavo.dashboard.nominee.view

import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.Nominee

class NomineeOthersSelectionListener(
    private val recyclerView: RecyclerView,
    private val fragment: AddNomineeExistingFolioFragment,
    private val position: Int
) {
    /**
     * position is an adapter position and the backing list index is position - 1, so position must
     * be at least 1.
     */
    fun invoke(nominee: Nominee?, others: String) {
        if (nominee != null) {
            fragment.mNominees[position - 1].apply {
                firstNameError = Pair(false, "")
                relationError = null
                dobError = null
                // A zero allocation is flagged with the max allocation message; any other value
                // clears the error.
                percentageError = if (nominee.percentage == 0) {
                    Pair(true, fragment.getString(R.string.max_allocation_limit))
                } else {
                    null
                }
                this.nominee.firstName = nominee.firstName
                this.nominee.relationship = nominee.relationship
                this.nominee.dateOfBirth = nominee.dateOfBirth
                this.nominee.percentage = nominee.percentage
                this.nominee.guardian = nominee?.guardian
                selectedNomineeName = null
            }
        } else {
            fragment.mNominees[position - 1].apply {
                // An empty others string only clears selectedNomineeName and leaves the fields as
                // they were.
                if (others.isNotEmpty()) {
                    selectedNomineeName = others
                    firstNameError = Pair(false, "")
                    this.nominee.firstName = ""
                    this.nominee.relationship = ""
                    this.nominee.dateOfBirth = ""
                    this.nominee.percentage = 0
                    this.nominee.guardian = null
                } else {
                    selectedNomineeName = null
                }
            }
        }
        fragment.mAdapter.notifyItemChanged(position)
    }
}
