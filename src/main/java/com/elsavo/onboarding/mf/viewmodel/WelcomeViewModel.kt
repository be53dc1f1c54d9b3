/*
 * Runs the welcome and sign-in screen's network calls and reports their results as events on
 * shared flows, one flow per call. Most public methods launch a coroutine, emit a progress-loader
 * event, make one repository call, then emit either the success payload or a ShowError built from
 * the returned error. Lookup lists are requested only for keys the repository cache does not hold,
 * and the results are written back into that cache. The OAuth health check updates a boolean state
 * flow instead of emitting events, and a mutex keeps forgot-password mail requests from
 * overlapping.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.dashboard.source.remotedatasource.repository.FIPRepository
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.isGoogleSignInDisabled
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.signin.ResultFlowCollector
import com.elsavo.network.repository.SocialSignInRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Three repositories are used. repo handles the onboarding calls and the lookup cache,
 * fipRepository handles only the credential mail, and socialSignInRepository handles only the
 * OAuth health check.
 */
class WelcomeViewModel(
    private val repo: FIOnBoardingRepository,
    private val fipRepository: FIPRepository,
    private val socialSignInRepository: SocialSignInRepositoryContract,
) : ViewModel() {

    /**
     * Each event flow is a MutableSharedFlow with no replay and no buffer. emit suspends until
     * every current subscriber has taken the value, and events emitted while nothing is collecting
     * are lost. The UI must therefore be collecting before it starts a call.
     */
    private val _isUserExists = MutableSharedFlow<ApiResultEvents>()
    val userExists = _isUserExists.asSharedFlow()
    private val _userSign = MutableSharedFlow<ApiResultEvents>()
    val userSign = _userSign.asSharedFlow()
    private val _triggerOTP = MutableSharedFlow<ApiResultEvents>()
    val triggerOTP = _triggerOTP.asSharedFlow()
    private val _triggerForgotPasswordMail = MutableSharedFlow<ApiResultEvents>()
    val triggerForgotPasswordMail = _triggerForgotPasswordMail.asSharedFlow()
    private val _userProfileResponse = MutableSharedFlow<ApiResultEvents>()
    val profileResponse = _userProfileResponse.asSharedFlow()
    /**
     * This starts as true and keeps that value until a successful health check changes it.
     * getHealthAPI is the only writer.
     */
    private val _backUiStateFlow = MutableStateFlow(true)
    val backUiStateFlow = _backUiStateFlow
    private val _featureResponse = MutableSharedFlow<ApiResultEvents>()
    val featureResponses = _featureResponse.asSharedFlow()
    /**
     * This flow carries only the events from triggerForgotPasswordFIPEmail.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow = _sharedFlow.asSharedFlow()
    /**
     * Only triggerForgotPasswordMail uses this lock.
     */
    private val mutex = Mutex()

    /**
     * Collects the flow on Dispatchers.IO and passes each emitted state to ResultFlowCollector,
     * which decides which of the three callbacks runs. Collection lasts until the flow completes
     * or viewModelScope is cancelled.
     */
    private fun <Result> collectResult(
        flow: Flow<FIDataState<Result>>,
        onSuccess: (Result) -> Unit,
        onError: (Throwable?) -> Unit,
        onLoading: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            flow.collect(ResultFlowCollector(onSuccess = onSuccess, onError = onError, onLoading = onLoading))
        }
    }

    /**
     * This coroutine uses viewModelScope's default main dispatcher, not IO, and fetchLookup is
     * awaited inside it. On Error, or any other state, the cache is left unchanged, so the same
     * keys are requested again on the next fetchLookup.
     */
    private fun updateLookup(request: FILookUpRequest) {
        viewModelScope.launch {
            val data = repo.fetchLookup(types = request)
            when (data) {
                is FIDataState.Success -> {
                    if (data.data.data.isNotEmpty()) {
                        data.data.data.forEach {
                            // Each returned entry is cached under its own key. Later fetchLookup
                            // calls find those keys non-null and leave them out of the request.
                            repo.addLookupValuesByKey(it.key, it.values)
                        }
                    }
                }

                is FIDataState.Error -> {

                }
                else -> {}
            }


        }
    }

    fun clearToken() {
        repo.clearToken()
    }

    /**
     * On Error the loader is turned off and the error's own message is emitted with isInFieldError
     * false. On Success the loader is turned off and the fetched data is emitted as
     * SuccessWithObject.
     */
    fun featureResponse() {
        viewModelScope.launch(Dispatchers.IO) {
            _featureResponse.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            when (val data = repo.fetchFeature()) {
                is FIDataState.Error -> {
                    _featureResponse.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _featureResponse.emit(
                        ApiResultEvents.ShowError(
                            message = data.error.errorMessage(),
                            isInFieldError = false
                        )
                    )
                }

                is FIDataState.Success -> {
                    _featureResponse.emit(ApiResultEvents.ShowProgressLoader(false))
                    _featureResponse.emit(ApiResultEvents.SuccessWithObject(data.data))
                }
                else -> {}
            }
        }
    }

    /**
     * Checks a fixed list of 17 lookup keys against the cache and requests only the missing ones,
     * all in a single call. For example, if only Gender and MaritalStatus are cached, one request
     * carries the other 15 keys. If all 17 are cached, no request is made.
     */
    fun fetchLookup() {
        val keyValue = listOf(
            FILookupType.Nationality.value,
            FILookupType.CountryOfBirth.value,
            FILookupType.AnnualIncome.value,
            FILookupType.Occupation.value,
            FILookupType.OccupationOthers.value,
            FILookupType.NomineeRelation.value,
            FILookupType.GuardianRelation.value,
            FILookupType.EQNomineeRelation.value,
            FILookupType.MaritalStatus.value,
            FILookupType.Gender.value,
            FILookupType.FamilyCode.value,
            FILookupType.Configuration.value,
            FILookupType.NomineeIdentificationType.value,
            FILookupType.NomineeOtherRelationShip.value,
            FILookupType.NomineeDOBAllowedRelationship.value,
            FILookupType.NonRepeatableNomineeRelationships.value,
            FILookupType.NomineeAllRelationship.value,
        )
        val toFetchKey = mutableListOf<String>()
        keyValue.forEach {
            val lookupValue = getLookupByByKey(it)
            // Only a null result counts as missing. A key the cache returns as a list, even an
            // empty one, is not requested again.
            if (lookupValue == null) {
                toFetchKey.add(it)
            }
        }
        if (toFetchKey.isNotEmpty()) {
            updateLookup(FILookUpRequest(toFetchKey))
        }
    }

    /**
     * On success the flag is set to the negation of isGoogleSignInDisabled, so a disabled Google
     * sign-in makes it false. Error and loading callbacks do nothing, which leaves the previous
     * value in place.
     */
    fun getHealthAPI() {
        collectResult(socialSignInRepository.fetchOauthHealthAPI(), { data ->
            _backUiStateFlow.value = !data.isGoogleSignInDisabled()
        }, {}, {})
    }

    /**
     * fetchLookup relies on this read: a null result is what marks a key as needing a fetch.
     */
    fun getLookupByByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key)
    }

    /**
     * clevertapID is passed through to isUserEmailExistAPI unchanged. Results go to userExists.
     */
    fun isUserExist(
        headers: OBAPIHeader,
        fiEMailExistReq: FIEMailExistReq,
        clevertapID: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _isUserExists.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            when (val data = repo.isUserEmailExistAPI(headers, fiEMailExistReq, clevertapID)) {
                is FIDataState.Error -> {
                    _isUserExists.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    var message = ""
                    var codeValue = " "
                    val error = data.error
                    // Only the first error entry is read. A client error whose first entry has a
                    // null code gets the error's generic message.
                    if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                        val errorDetail = error.errorList.first()
                        val code = errorDetail.code
                        if (code != null) {
                            // The code is trimmed only for matching. A code in the listed set
                            // shows the entry's desc, and any other code shows the error's general
                            // message. Example: code " 1051 " matches after trimming, so desc is
                            // shown.
                            message = when (code.trim()) {
                                "1050", "1051", "1054", "1055", "1056", "1069" ->
                                    errorDetail.desc.toString()

                                else -> error.errorMessage()
                            }
                            // The untrimmed code is attached as errorCode. In the example above,
                            // the observer receives " 1051 " with its spaces still in place.
                            codeValue = code
                            _isUserExists.emit(
                                ApiResultEvents.ShowError(
                                    message,
                                    false,
                                    errorCode = codeValue
                                )
                            )
                        } else {
                            _isUserExists.emit(ApiResultEvents.ShowError(error.errorMessage(), false))
                        }
                    } else {
                        // This branch covers non-client errors and client errors with an empty
                        // error list. Both show the error's own message.
                        _isUserExists.emit(
                            ApiResultEvents.ShowError(
                                message = error.errorMessage(), false
                            )
                        )
                    }
                }

                is FIDataState.Success -> {
                    _isUserExists.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _isUserExists.emit(ApiResultEvents.SuccessWithObject(data.data))
                }
                else -> {}
            }
        }
    }

    /**
     * fipRepository returns an MFResult rather than an FIDataState, and this coroutine runs on
     * viewModelScope's main dispatcher. On success, the whole MFResult.Success object is emitted
     * as SuccessWithData, not just its inner value.
     */
    fun triggerForgotPasswordFIPEmail(request: FIForgotPasswordMailTriggerRequest) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            when (val result = fipRepository.triggerCredentialMail(request)) {
                is MFResult.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _sharedFlow.emit(ApiResultEvents.SuccessWithData(result))
                }

                is MFResult.Failure -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    val error = result.error
                    // The message is the first error entry's desc whatever its code is. Any other
                    // failure, including a client error with an empty list, yields null, and
                    // orEmpty then turns that into an empty message.
                    val message = if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                        val errorDetail = error.errorList.first()
                        val code = errorDetail.code?.trim()
                        when (code) {
                            else -> errorDetail.desc.toString()
                        }
                    } else {
                        null
                    }
                    _sharedFlow.emit(ApiResultEvents.ShowError(message.orEmpty(), false))
                }
            }
        }
    }

    //Forgot password trigger
    fun triggerForgotPasswordMail(fiForgotPasswordMailTriggerRequest: FIForgotPasswordMailTriggerRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            // The loader, request and result events all run under the lock. A second call waits
            // until the first has emitted its final event, so the two calls' event sequences never
            // interleave on triggerForgotPasswordMail.
            mutex.withLock {
                _triggerForgotPasswordMail.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
                when (val data = repo.triggerForgotPasswordEmail(fiForgotPasswordMailTriggerRequest)) {
                    is FIDataState.Error -> {
                        _triggerForgotPasswordMail.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                        _triggerForgotPasswordMail.emit(
                            ApiResultEvents.ShowError(
                                message = data.error.errorMessage(),
                                isInFieldError = false
                            )
                        )
                    }

                    is FIDataState.Success -> {
                        _triggerForgotPasswordMail.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                        _triggerForgotPasswordMail.emit(ApiResultEvents.SuccessWithObject(data.data))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * isOTPTriggeredForUser and clevertapID are passed to triggerCommonOTP unchanged. Results go
     * to triggerOTP.
     */
    fun triggerOTP(
        fiUserOTPRequest: FIUserOTPRequest,
        isOTPTriggeredForUser: Boolean,
        clevertapID: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            when (val data = repo.triggerCommonOTP(isOTPTriggeredForUser, fiUserOTPRequest, clevertapID)) {
                is FIDataState.Error -> {
                    _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    var message = ""
                    val error = data.error
                    // Only the first error entry is read. A first entry with a null code emits
                    // an empty message.
                    if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                        val errorDetail = error.errorList.first()
                        val code = errorDetail.code
                        if (code != null) {
                            // Only code 1070, after trimming, shows the entry's desc. Every other
                            // code keeps the empty message, so the observer receives ShowError
                            // with an empty string.
                            message = if (code.trim() == "1070") {
                                errorDetail.desc.toString()
                            } else message
                            _triggerOTP.emit(ApiResultEvents.ShowError(message, false))
                        } else {
                            _triggerOTP.emit(ApiResultEvents.ShowError(message, false))
                        }
                    } else {
                        // Non-client errors and client errors with no entries show the error's own
                        // message. This is the only path here that uses errorMessage().
                        _triggerOTP.emit(
                            ApiResultEvents.ShowError(
                                message = error.errorMessage(), false
                            )
                        )
                    }
                }

                is FIDataState.Success -> {
                    _triggerOTP.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _triggerOTP.emit(ApiResultEvents.SuccessWithObject(data.data))
                }
                else -> {}
            }
        }
    }

    /**
     * The access token is read from MFDatastore when this call is made, not when the view model is
     * created. A token stored after sign-in is therefore picked up on the next call.
     */
    fun userProfileResponse() {
        viewModelScope.launch(Dispatchers.IO) {
            _userProfileResponse.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            when (val data = repo.fetchUserProfile(MFDatastore.accessToken)) {
                is FIDataState.Error -> {
                    _userProfileResponse.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _userProfileResponse.emit(
                        ApiResultEvents.ShowError(
                            message = data.error.errorMessage(),
                            isInFieldError = false
                        )
                    )
                }

                is FIDataState.Success -> {
                    _userProfileResponse.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _userProfileResponse.emit(ApiResultEvents.SuccessWithObject(data.data))
                }
                else -> {}
            }
        }
    }

    /**
     * Results go to userSign. On error, only client errors are mapped to messages.
     */
    fun userSignIn(headers: OBAPIHeader, request: OBLoginRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            _userSign.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            when (val data = repo.signIn(headers, request)) {
                is FIDataState.Error -> {
                    _userSign.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    var message = ""
                    val error = data.error
                    if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                        val errorDetail = error.errorList.first()
                        val code = errorDetail.code
                        if (code != null) {
                            // After trimming, codes 1110, 1111 and 1112 show the first entry's
                            // desc. Any other code leaves the message empty.
                            message = when (code.trim()) {
                                "1110", "1111", "1112" ->
                                    errorDetail.desc.toString()

                                else -> message
                            }
                            _userSign.emit(ApiResultEvents.ShowError(message, false))
                        }
                    } else {
                        // Non-client errors and client errors with an empty list reach this line.
                        // Both emit an empty message rather than the error's own text.
                        _userSign.emit(ApiResultEvents.ShowError(message, false))
                    }
                }

                is FIDataState.Success -> {
                    _userSign.emit(ApiResultEvents.SuccessWithObject(data.data))
                    _userSign.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                }
                else -> {}
            }
        }
    }
}
