/*
 * Holds the state for continuing equity registration on top of FIOnBoardingRepository. Profile
 * status and registration each run in viewModelScope and publish Loading followed by the
 * repository result on their own SharedFlow. The remaining methods read the repository's cached
 * investor list synchronously, so their answers follow whatever the cache holds at call time.
 */
package com.elsavo.onboarding.equity.postlogin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.EQRegUserStatus
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EquityContinueRegViewModel(
    val repo: FIOnBoardingRepository
) : ViewModel() {

    private val dataStoreDelegate = DataStoreViewModelDelegationImpl(repo)

    /**
     * Created with no replay and no buffer, so a value emitted while nothing collects is dropped.
     * A screen must collect before it calls the fetch.
     */
    private val _profileStatus =
        MutableSharedFlow<FIDataState<ProfileStatusData>>()
    val profileStatus = _profileStatus.asSharedFlow()

    fun fetchProfileStatusAPI(
        xFIAccessToken: String, investorId: String?, productType: String
    ) {
        viewModelScope.launch {
            with(_profileStatus) {
                // Loading goes out first so collectors can show progress before the repository
                // call returns.
                emit(FIDataState.Loading)
                emit(
                    repo.fetchProfileStatus(xFIAccessToken, investorId, productType)
                )
            }
        }
    }

    fun updateSelectedInvestorId(investorId : String){
        repo.updateInvestorID(investorId)
    }

    private val _eqRegRes = MutableSharedFlow<FIDataState<OBProductInvestorInfoResponse>>()
    val eqRegRes = _eqRegRes.asSharedFlow()

    fun initiateEQRegistration(request: OBProductInvestorInfoRequest) {
        viewModelScope.launch {
            with(_eqRegRes) {
                emit(FIDataState.Loading)
                emit(
                    repo.initiateEquityRegistration(
                        obProductInvestorInfoRequest = request
                    )
                )
            }
        }
    }

    /**
     * Reads the repository on every call rather than keeping a copy, so every check below sees the
     * current cache.
     */
    fun getCachedEqUsersList() = repo.getCachedEqUsersList()

    // Only the first cached investor is checked
    fun checkIsPartnerAccepted(): Boolean {
        // Example: first entry accepted with status Registered gives true; accepted with
        // NotEnabled gives false; an empty or null list gives false.
        return getCachedEqUsersList()?.data?.firstOrNull()?.let {
            it.partnerEqAccepted == true && it.status != EQRegUserStatus.NotEnabled
        } ?: false
    }

    /**
     * This is not the negation of checkIsPartnerAccepted. Both return false when partnerEqAccepted
     * is false or null, or when the list is empty.
     */
    fun checkIsPartnerNotAccepted(): Boolean {
        return getCachedEqUsersList()?.data?.firstOrNull()?.let {
            it.partnerEqAccepted == true && it.status == EQRegUserStatus.NotEnabled
        } ?: false
    }

    fun fiAccessToken(): String {
        return dataStoreDelegate.fiAccessToken()
    }

    /**
     * Example: one entry that is Registered gives true. Two entries give false even if both are
     * Registered. One entry with NotEnabled also gives false.
     */
    fun isHavingDownloadListAlone(): Boolean {
        val eqUsers = getCachedEqUsersList()
        val eqUsersData = eqUsers?.data
        val isHaving = eqUsersData?.any { it.status == EQRegUserStatus.Registered } ?: false

        return if (eqUsersData?.size == 1 && isHaving) true
        else false
    }

    fun updateActivatedUser() {
        repo.updateIsActivatedUser()
    }

}
