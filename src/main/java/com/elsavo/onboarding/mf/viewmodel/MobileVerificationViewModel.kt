/*
 * Runs the mobile-number steps of onboarding through the repository and reports each outcome to
 * the UI as ApiResultEvents on a separate SharedFlow per action. Five of the actions follow one
 * path: launch on viewModelScope, emit a loader-on event, await one repository call, then emit
 * loader-off followed by a success event or an error event. The user-exists and NRI checks read
 * only the first entry of a client error list, swap in the server description for certain codes,
 * and emit a PAN-exists event when code 1059 carries email and partner data. The feature lookup
 * instead sets a StateFlow flag, and isUserExist also stores the number it checked in
 * mobileNumber.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.additionalDataToMap
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Besides its flows, the ViewModel keeps only two pieces of state, mobileNumber and the feature
 * flag; everything else is read from the repository on demand.
 */
class MobileVerificationViewModel(
    private val repo: FIOnBoardingRepository
) : ViewModel() {

    /**
     * These MutableSharedFlows have no replay and no buffer, so an event emitted while nothing
     * collects is dropped. A screen must therefore subscribe before it calls the matching action,
     * or it misses the loader and result events.
     */
    private val _countryCodeResponse = MutableSharedFlow<ApiResultEvents>()
    val countryCodeResponse = _countryCodeResponse.asSharedFlow()

    private val _isUserExists = MutableSharedFlow<ApiResultEvents>()
    val userExists = _isUserExists.asSharedFlow()

    private val _triggerOTP = MutableSharedFlow<ApiResultEvents>()
    val triggerOTP = _triggerOTP.asSharedFlow()

    private val _profileStatus = MutableSharedFlow<ApiResultEvents>()
    val profileStatus = _profileStatus.asSharedFlow()

    private val _verifyUserNRI = MutableSharedFlow<ApiResultEvents>()
    val verifyUserNRI_ = _verifyUserNRI.asSharedFlow()

    private val _featureResponse = MutableSharedFlow<ApiResultEvents>()
    private val featureResponses = _featureResponse.asSharedFlow()
    /**
     * Starts false, so consumers see the feature as off until getFeatureResponse has finished, and
     * also after any failed lookup.
     */
    private val _isSurepassEnabled = MutableStateFlow(false)
    val isSurepassEnabled: StateFlow<Boolean> = _isSurepassEnabled
    /**
     * The token is read from the repository on each call rather than cached, so a refreshed token
     * is picked up by the next request.
     */
    private fun fiAccessToken() = repo.getAccessToken()

    /** Clearing session email id */
    fun clearSessionEmailId() = repo.clearSessionEmailId()

    /**
     * One lookup request asks for both the top and the full country-code types, and the resulting
     * list is passed on unchanged. A result that is neither Success nor Error gets no event after
     * the loader-on event.
     */
    fun countryListResponses() {
        viewModelScope.launch(Dispatchers.IO) {
            _countryCodeResponse.emit(ApiResultEvents.ShowProgressLoader(true))
            val resp = repo.fetchLookUPValue(
                FILookUpRequest(
                    types = listOf(
                        FILookupType.TopCountryCode.value,
                        FILookupType.CountryCode.value
                    )
                )
            )
            if (resp is FIDataState.Success) {
                _countryCodeResponse.emit(ApiResultEvents.ShowProgressLoader(false))
                _countryCodeResponse.emit(ApiResultEvents.SuccessWithDataList(resp.data))
            } else if (resp is FIDataState.Error) {
                _countryCodeResponse.emit(ApiResultEvents.ShowProgressLoader(false))
                _countryCodeResponse.emit(ApiResultEvents.ShowError(resp.error.errorMessage(), false))
            }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher, not IO, and reports its outcome only through
     * isSurepassEnabled.
     */
    fun getFeatureResponse() {
        viewModelScope.launch{
            _featureResponse.emit(ApiResultEvents.ShowProgressLoader(true))
            val response = repo.fetchFeature()
            when(response){
                is FIDataState.Success<*> ->{
                    // The cast assumes a successful response carries Features; any other payload
                    // type throws ClassCastException inside the coroutine.
                    val features=(response.data as Features).features
                    // True only if some feature has this exact id and is enabled. For example, a
                    // list whose only match has enabled = false gives false, and so does an empty
                    // list.
                    _isSurepassEnabled.value=features.any { it.featureId=="mobileToPanConsentEligible" && it.enabled }
                }
                is FIDataState.Error ->{
                    _isSurepassEnabled.value=false
                }
                else -> {}
            }
        }
    }

    /**
     * A null investor id becomes "", so callers such as profileStatus always get a non-null
     * string.
     */
    fun getInvestorId(): String {
        return repo.getInvestorID().orEmpty()
    }

    /**
     * Passes the repository's nullable flag through unchanged, so null means the repository holds
     * no value.
     */
    fun getStatus(): Boolean? {
        return repo.isNewOnboardingFlow
    }

    fun getToken(): String {
        return repo.getAccessToken()
    }

    fun getUUID(): String {
        return repo.getUUID().orEmpty()
    }

    /**
     * Written from the IO coroutine in isUserExist and read from other threads without
     * synchronisation.
     */
    var mobileNumber: String = ""

    /** is user already exists with the provided mobile number */
    fun isUserExist(
        headers: OBAPIHeader,
        oBUserExistReq: OBUserMobileNumberExistRequest,
        isSurePassEnabled: Boolean?
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // Set before the network call, so it holds the last number submitted even when the
            // check then fails.
            mobileNumber = oBUserExistReq.number.toString()
            _isUserExists.emit(ApiResultEvents.ShowProgressLoader(true))
            val response =
                repo.isUserMobileNumExistAPI(headers, oBUserExistReq,isSurePassEnabled)
            if (response is FIDataState.Success) {
                _isUserExists.emit(ApiResultEvents.ShowProgressLoader(false))
                _isUserExists.emit(ApiResultEvents.SuccessWithObject(response.data))
            } else if (response is FIDataState.Error) {
                _isUserExists.emit(ApiResultEvents.ShowProgressLoader(false))
                // Starts from the error's generic message, and codes 1059, 1061 and 1070 replace
                // it with the server's desc. The code is trimmed first, so " 1061 " matches
                // "1061".
                var errorMessage = response.error.errorMessage()
                when (response.error) {
                    is MFNetworkError.ClientError -> {
                        // Only the first entry of the error list is examined; any later entries
                        // are ignored.
                        if ((response.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                            val error = (response.error as MFNetworkError.ClientError).errorList.first()
                            error.code?.let { code ->
                                when(code.trim()){
                                    /* 1059: email id exists for a different PAN */
                                    "1059" -> {
                                        errorMessage = error.desc.toString()
                                    }
                                    "1061","1070" -> {
                                        errorMessage = error.desc.toString()
                                    }
                                    else -> {}
                                }
                                // Converts the error's extra info into a key/value map so the
                                // email and partner fields can be checked by name.
                                val errorParams = error.info.additionalDataToMap()
                                // A PanExistError is emitted only when the code is 1059 and both
                                // keys are present. IsPartner is parsed with String.toBoolean, so
                                // "TRUE" gives true and "yes" gives false. Code 1059 without both
                                // keys falls through to ShowError.
                                if (code.trim() == "1059" && errorParams["email"] != null && errorParams["IsPartner"] != null) {
                                    _isUserExists.emit(
                                        ApiResultEvents.PanExistError(
                                            errorMessage,
                                            errorParams["email"]!!,
                                            errorParams["IsPartner"]!!.toBoolean()
                                        )
                                    )
                                } else {
                                    // Client errors that carry a code pass true here. An empty
                                    // error list, a missing code and non-client errors pass false.
                                    _isUserExists.emit(
                                        ApiResultEvents.ShowError(errorMessage, true)
                                    )
                                }
                            } ?: _isUserExists.emit(ApiResultEvents.ShowError(errorMessage, false))
                        }
                        else {
                            // An empty error list keeps the generic message from errorMessage().
                            _isUserExists.emit(
                                ApiResultEvents.ShowError(errorMessage,false)
                            )
                        }
                    }
                    else -> {
                        // Non-client errors, such as server or connectivity failures, always use
                        // the generic message.
                        _isUserExists.emit(
                            ApiResultEvents.ShowError(errorMessage,false)
                        )
                    }
                }
            }
        }
    }

    /** fetches the MF profile status of the investor */
    fun profileStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            _profileStatus.emit(ApiResultEvents.ShowProgressLoader(true))
            // The token and investor id are read when the coroutine runs. A missing investor id is
            // sent as "", because getInvestorId applies orEmpty.
            val response =
                repo.fetchProfileStatus(fiAccessToken(), getInvestorId(), "MF")
            if (response is FIDataState.Success) {
                _profileStatus.emit(ApiResultEvents.ShowProgressLoader(false))
                _profileStatus.emit(ApiResultEvents.SuccessWithObject(response.data))
            } else if (response is FIDataState.Error) {
                _profileStatus.emit(ApiResultEvents.ShowProgressLoader(false))
                _profileStatus.emit(ApiResultEvents.ShowError(response.error.errorMessage(), false))
            }
        }
    }

    /** trigger mobile verification OTP for the provided mobile number */
    fun triggerOTP(
        fiUserOTPRequest: FIUserOTPRequest,
        clevertapID: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(true))
            // The leading false is passed straight to the repository, and the caller's ID may be
            // null.
            val response = repo.triggerCommonOTP(false, fiUserOTPRequest, clevertapID)
            if (response is FIDataState.Success) {
                _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(false))
                _triggerOTP.emit(ApiResultEvents.SuccessWithObject(response.data))
            } else if (response is FIDataState.Error) {
                _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(false))
                // Unlike the other handlers, this one starts from an empty message rather than
                // errorMessage(). Only client codes 1070, 1090 and 1091 yield text, for example
                // code "1090" gives its desc. Code "2000", a missing code, an empty list or a
                // non-client error all emit ShowError with "".
                var errorMessage = ""
                when (response.error) {
                    is MFNetworkError.ClientError -> {
                        if ((response.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                            val error =
                                (response.error as MFNetworkError.ClientError).errorList.first()
                            error.code?.let { code ->
                                errorMessage = when(code.trim()){
                                    "1070" -> {
                                        (error).desc.toString()
                                    }
                                    "1090" -> {
                                        (error).desc.toString()
                                    }
                                    "1091" -> (error).desc.toString()
                                    else -> errorMessage
                                }
                                // Every error path in triggerOTP passes false, including errors
                                // that carry a code.
                                _triggerOTP.emit(ApiResultEvents.ShowError(errorMessage, false))
                            } ?: _triggerOTP.emit(ApiResultEvents.ShowError(errorMessage, false))
                        }
                        else {
                            _triggerOTP.emit(
                                ApiResultEvents.ShowError(errorMessage, false)
                            )
                        }
                    }
                    else -> {
                        _triggerOTP.emit(
                            ApiResultEvents.ShowError(errorMessage, false)
                        )
                    }
                }

            }
        }
    }

    /**
     * Uses the same error mapping as isUserExist, including the 1059 PanExistError case, but calls
     * the NRI endpoint and leaves mobileNumber untouched.
     */
    fun verifyMobileNumberForNRI(
        request: OBUserMobileNumberExistRequest
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _verifyUserNRI.emit(ApiResultEvents.ShowProgressLoader(true))
            val response = repo.verifyUserMobileNRI(request)
            if (response is FIDataState.Success) {
                _verifyUserNRI.emit(ApiResultEvents.ShowProgressLoader(false))
                _verifyUserNRI.emit(ApiResultEvents.SuccessWithObject(response.data))
            } else if (response is FIDataState.Error) {
                _verifyUserNRI.emit(ApiResultEvents.ShowProgressLoader(false))
                var errorMessage = response.error.errorMessage()
                when (response.error) {
                    is MFNetworkError.ClientError -> {
                        if ((response.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                            val error = (response.error as MFNetworkError.ClientError).errorList.first()
                            // As in isUserExist, only the first error's code is read, after
                            // trimming, and a null code skips straight to the ShowError with false
                            // after the block.
                            error.code?.let { code ->
                                when(code.trim()){
                                    /* 1059: email id exists for a different PAN */
                                    "1059" -> { errorMessage = error.desc.toString() }
                                    "1061","1070" -> {errorMessage = error.desc.toString() }
                                    else -> {}
                                }
                                val errorParams = error.info.additionalDataToMap()
                                if (code.trim() == "1059" && errorParams["email"] != null && errorParams["IsPartner"] != null) {
                                    _verifyUserNRI.emit(
                                        ApiResultEvents.PanExistError(
                                            errorMessage,
                                            errorParams["email"]!!,
                                            errorParams["IsPartner"]!!.toBoolean()
                                        )
                                    )
                                } else {
                                    // A client error with a code that is not a complete 1059 case
                                    // passes true, which matches isUserExist.
                                    _verifyUserNRI.emit(
                                        ApiResultEvents.ShowError(errorMessage,true)
                                    )
                                }
                            } ?: _verifyUserNRI.emit(ApiResultEvents.ShowError(errorMessage, false))
                        }
                        else {
                            _verifyUserNRI.emit(
                                ApiResultEvents.ShowError(errorMessage, false)
                            )
                        }
                    }
                    else -> {
                        // Any non-client error keeps the generic message and passes false.
                        _verifyUserNRI.emit(
                            ApiResultEvents.ShowError(errorMessage, false)
                        )
                    }
                }

            }
        }
    }

    companion object
}
