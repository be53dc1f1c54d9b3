/*
 * Turns an AddResponse callback into the given action; the response itself is ignored.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.mutualfund.services.network.response.AddResponse

internal class NomineeUiAddedOnNextC(
    private val onNextPressed: () -> Unit
) : (AddResponse) -> Unit {
    override fun invoke(it: AddResponse) = onNextPressed()
}
