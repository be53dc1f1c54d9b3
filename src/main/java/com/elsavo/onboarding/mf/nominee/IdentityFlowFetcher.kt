/*
 * Returns the identity-rule flow straight from the view model's metadata repository, without
 * collecting it.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.validation.IdentityValidationRule
import kotlinx.coroutines.flow.Flow

class IdentityFlowFetcher(private val viewModel: NomineeViewModelNew) {
    suspend operator fun invoke(): Flow<FIDataState<List<IdentityValidationRule>>> {
        return viewModel.metaDataRepository.fetchIdentityList()
    }
}
