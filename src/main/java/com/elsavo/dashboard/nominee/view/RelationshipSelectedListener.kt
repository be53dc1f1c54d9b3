/*
 * Applies a guardian relationship picked in the nominee row at adapter position onPos, then
 * redraws that row. The value is either the view model's relationship lookup entry at index or,
 * when others is non-empty, that free text. A missing guardian is created with only the
 * relationship filled.
 */
package com.elsavo.dashboard.nominee.view

import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.NomineeGuardian

internal class RelationshipSelectedListener(
    private val fragment: AddNomineeExistingFolioFragment,
    private val onPos: Int,
    private val thisApply: RecyclerView,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, others: String) {
        fragment.mNominees
            .getOrNull(onPos - 1)
            ?.let { nomineeData ->
                nomineeData.guardianRelationError = null

                // An empty others means a list pick: index selects from the lookup keyed by the
                // nom_guardian_relationship string and must lie within it; a null lookup leaves
                // the guardian unchanged.
                if (others.isEmpty()) {
                    fragment.viewModel
                        .getRelationShipByKey(
                            fragment.getString(
                                R.string.nom_guardian_relationship,
                            ),
                        )
                        ?.also { relationShip ->
                            nomineeData.nominee.guardian?.let { nomineeGuardian ->
                                nomineeGuardian.relationship =
                                    relationShip[index].value
                            } ?: kotlin.run {
                                nomineeData.nominee.guardian =
                                    NomineeGuardian("", "", "", "", relationShip[index].value, "")
                            }
                        }
                } else {
                    // Free text wins over index; for example, others "Uncle" stores "Uncle"
                    // whatever index is.
                    nomineeData.nominee.guardian?.let { nomineeGuardian ->
                        nomineeGuardian.relationship = others
                    } ?: kotlin.run {
                        nomineeData.nominee.guardian =
                            NomineeGuardian("", "", "", "", others, "")
                    }
                }
            }

        fragment.mAdapter.notifyItemChanged(onPos)
    }
}
