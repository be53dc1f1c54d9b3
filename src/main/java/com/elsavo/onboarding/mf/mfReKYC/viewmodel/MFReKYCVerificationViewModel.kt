/*
 * Loads the onboarding profile status for an investor and exposes it on a shared flow, emitting
 * Loading first and then the repository's result. Other members pass token and investor ID reads
 * and writes straight to the repository. It also picks the first incomplete block from a status
 * list, so the caller can tell which step remains.
 */
package com.elsavo.onboarding.mf.mfReKYC.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MFReKYCVerificationViewModel(val repo: FIOnBoardingRepository) : ViewModel() {

    private val _profileStatus = MutableSharedFlow<FIDataState<ProfileStatusData>>()
    val profileStatus: SharedFlow<FIDataState<ProfileStatusData>> = _profileStatus.asSharedFlow()

    fun fetchProfileStatusAPI(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?
    ) {
        viewModelScope.launch{
            _profileStatus.emit(FIDataState.Loading)
            _profileStatus.emit(repo.fetchProfileStatus(
                xFIAccessToken = xFIAccessToken,
                investorId = investorId,
                originSource = productType.orEmpty()
            ))
        }
    }
    fun fiAccessToken() = repo.getAccessToken()
    fun getInvestorId() = repo.getInvestorID()
    fun getFirstIncompleteBlock(status: List<OBProfileStatus>): OBBlockName? {
        // The match compares status values rather than enum identity, and the first entry in list
        // order wins; an empty list or one with no incomplete entry gives null.
        return status.firstOrNull {
            it.status?.value == OBStatusType.InComplete.value
        }?.blockName
    }

    fun updateSelectedInvestorId(investorId: String){
        repo.updateInvestorID(investorId)
    }
    fun updateMfReKYCEmailAndMobileNum(mfReKycEmail: String?, mfReKycMobile: String?){
        repo.updateMfReKYCEmailAndMobileNum(mfReKycEmail,mfReKycMobile)
    }

}
