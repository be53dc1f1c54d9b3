/*
 * On each call, builds the nominee request for the given product through the view model and
 * fetches it from the registration repository as a flow of data states.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.newNominee.NomineeNewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class NomineeInfoFlowLambda(private val viewModel: NomineeViewModelNew, private val fiProductNew: FIProductNew) {
    suspend operator fun invoke(it: CoroutineScope): Flow<FIDataState<NomineeNewData>> =
        viewModel.registrationRepository.getNominee(viewModel.obNewNomineeRequest(fiProductNew))
}
