/*
 * Awaits the deferred nominee-info flow and routes it through collectResult, using
 * NomineeDataHandler for success, NomineeDataErrorHandler for errors and NomineeLoadingOnStart for
 * loading. The product is passed on to the success path for the guardian rule.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.newNominee.NomineeNewData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class NomineeInfoCollector(
    private val viewModel: NomineeViewModelNew,
    private val nomineeInfoFlow: Deferred<Flow<FIDataState<NomineeNewData>>>,
    private val fiProductNew: FIProductNew,
) {
    suspend operator fun invoke() {
        viewModel.collectResult(
            flow = nomineeInfoFlow.await(),
            onSuccess = NomineeDataHandler(viewModel, fiProductNew),
            onError = NomineeDataErrorHandler(viewModel),
            onLoading = NomineeLoadingOnStart(viewModel)
        )
    }
}
