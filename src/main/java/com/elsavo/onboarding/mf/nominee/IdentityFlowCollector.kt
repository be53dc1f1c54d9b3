/*
 * Waits for the deferred identity-rule flow and hands it to the view model's collectResult. It
 * pairs the identity success, error and loading handlers so that each flow state goes to the
 * matching callback.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.validation.IdentityValidationRule
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class IdentityFlowCollector(
    private val viewModel: NomineeViewModelNew,
    private val identityFlow: Deferred<Flow<FIDataState<List<IdentityValidationRule>>>>,
) {
    suspend operator fun invoke() {
        viewModel.collectResult(identityFlow.await(),
            onSuccess = IdentityListHandler(viewModel),
            onError = IdentityErrorHandler(viewModel),
            onLoading = IdentityLoadingOnStart(viewModel))
    }
}
