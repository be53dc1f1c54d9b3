/*
 * A ViewModel that forwards its form-state interface to a delegate and passes the injected
 * repository to a private data-store helper.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.lifecycle.ViewModel
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl

class EqSegmentStdInstructionViewModel constructor(
    repository: FIOnBoardingRepository,
) : ViewModel(), IFormStateDelegation by FormStateDelegationImplementation() {

    private val dataStoreDelegate = DataStoreViewModelDelegationImpl(repository)

    companion object
}
