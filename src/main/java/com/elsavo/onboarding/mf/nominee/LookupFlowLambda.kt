/*
 * Passes the view model's lookup-type request to getOrFetchLookup as a suspend callable that
 * returns a flow of lookup data states.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.FILookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class LookupFlowLambda(private val viewModel: NomineeViewModelNew) {
    suspend operator fun invoke(it: CoroutineScope): Flow<FIDataState<List<FILookup>>> =
        viewModel.metaDataRepository.getOrFetchLookup(viewModel.getLookUpTypesRequest)
}
