/*
 * Forwards a relationship chosen for one nominee index to the view model unchanged.
 */
package com.elsavo.onboarding.mf.nominee

internal class RelationshipChangeHandler(
    private val viewModel: NomineeViewModelNew,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(updatedValue: String) {
        viewModel.updateNomineeRelationshipState(
            index,
            nomineeRelationship = updatedValue
        )
    }
}
