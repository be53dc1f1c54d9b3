/*
 * Holds the success screen's network state: feature data, profile status and the equity
 * registration result. Each call runs in viewModelScope, emits Loading on its stream and then
 * emits the repository's result. The streams are SharedFlows, so a screen must be collecting
 * before it calls a method, or it misses the emissions. The access token and investor id come from
 * a data store delegate built on the same repository.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

public class OESuccessViewModel(
    val repo: FIOnBoardingRepository
) : ViewModel() {
    private val dataStoreDelegate: DataStoreViewModelDelegationImpl =
        DataStoreViewModelDelegationImpl(repo)
    /**
     * A default MutableSharedFlow has no replay and no buffer. A value emitted with no active
     * collector is dropped, and emit suspends until every current collector has taken the value.
     */
    private val _profileStatus: MutableSharedFlow<FIDataState<ProfileStatusData>> =
        MutableSharedFlow()

    val profileStatus: SharedFlow<FIDataState<ProfileStatusData>> =
        _profileStatus.asSharedFlow()

    private val _eqRegRes: MutableSharedFlow<FIDataState<OBProductInvestorInfoResponse>> =
        MutableSharedFlow()
    val eqRegRes: SharedFlow<FIDataState<OBProductInvestorInfoResponse>> =
        _eqRegRes.asSharedFlow()

    private val _featureResponse: MutableSharedFlow<FIDataState<Features>> =
        MutableSharedFlow()
    val featureResponses: SharedFlow<FIDataState<Features>> =
        _featureResponse.asSharedFlow()

    fun featureResponse() {
        // Only this call is moved to the IO dispatcher. The others run on viewModelScope's default
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            _featureResponse.emit(FIDataState.Loading)
            // Results other than Success or Error are not emitted, so in that case collectors see
            // Loading and nothing after it.
            when (val response = repo.fetchFeature()) {
                is FIDataState.Success -> {
                    _featureResponse.emit(response)
                }

                is FIDataState.Error -> {
                    _featureResponse.emit(response)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    fun fetchProfileStatusAPI(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?,
        action: (() -> Unit)?
    ) {
        viewModelScope.launch {
            _profileStatus.emit(FIDataState.Loading)
            _profileStatus.emit(
                repo.fetchProfileStatus(
                    xFIAccessToken,
                    investorId,
                    productType.orEmpty()
                )
            )
            // The callback runs only after the result has been emitted, so it can rely on
            // collectors having had the new status.
            action?.invoke()
        }
    }

    fun fiAccessToken() = dataStoreDelegate.fiAccessToken()

    /**
     * Returns the delegate's investorId property as it is at call time.
     */
    fun getInvestorId() = dataStoreDelegate.investorId

    fun initiateEQRegistration(request: OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            _eqRegRes.emit(FIDataState.Loading)
            _eqRegRes.emit(repo.initiateEquityRegistration(request))
        }
    }

    fun updateActivatedUser() {
        // Runs straight away on the caller's thread. It is not launched in a coroutine.
        repo.updateIsActivatedUser()
    }

    companion object
}
