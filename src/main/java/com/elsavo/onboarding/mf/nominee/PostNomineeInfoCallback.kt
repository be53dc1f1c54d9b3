/*
 * Handles the response to posting nominee info: it runs the optional action first, then clears the
 * view model's loading flag.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.mutualfund.services.network.response.AddResponse

internal class PostNomineeInfoCallback(
    private val action: ((AddResponse) -> Unit)?,
    private val viewModel: NomineeViewModelNew,
) : (AddResponse) -> Unit {
    override fun invoke(addResponse: AddResponse) {
        action?.invoke(addResponse)
        viewModel.updateLoading(false)
    }
}
