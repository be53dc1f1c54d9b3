/*
 * Forwards an identity chosen in the sheet to the view model, with its type, value and name,
 * tagged with the nominee index fixed at construction.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.onboarding.mf.nominee.nomineeState.Identity

internal class IdentityChangedHandler(
    private val viewModel: NomineeViewModelNew,
    private val nomineeIndex: Int
) : (Identity) -> Unit {
    override fun invoke(identityValue: Identity) = viewModel.onIdentityChange(
        nomineeIndex,
        identityValue.type,
        identityValue.value,
        identityValue.name
    )
}
