/*
 * Drives the OTP screen of mutual-fund onboarding and the calls made around it, with each network
 * result exposed as Compose MutableState holding an FIDataState that the UI observes. Most actions
 * first set Loading, launch a coroutine in viewModelScope, then replace the state with the
 * repository's response. A CountDownTimer writes updated copies of CountDownModel into timerState;
 * startTimer restarts it, and stopTimer or onCleared cancel it. fetchProfileStatus runs several
 * repository calls, partly in parallel and partly in sequence, and records the onboarding flow
 * flag from the features list. fetchLookup requests only the lookup keys the repository has not
 * yet cached.
 */
package com.elsavo.onboarding.mf.viewmodel

import android.os.CountDownTimer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.CountDownModel
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.enumeration.TimerViewState
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FIOTPVerifyRequest
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.FIResendOTPReq
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.FIUserOtpVerificationRes
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.network.model.enumeration.OBServiceProvider

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OTPVerificationViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {

    // MutableState for OTP Verification Response
    val verifyCommonOTP = mutableStateOf<FIDataState<FIUserOtpVerificationRes>?>(null)

    // MutableState for Resend OTP Response
    val resendCommonOTP = mutableStateOf<FIDataState<MFOtp>?>(null)

    // MutableState for storing ProfileStatusData
    val profileStatusData = mutableStateOf<FIDataState<ProfileStatusData>?>(null)

    // Reference ID (optional, can be used as needed)
    var referenceId: String = ""

    // Timer-related variables
    private var timer: CountDownTimer? = null
    /**
     * Starts from a default CountDownModel; its timerDuration is treated as seconds by startTimer
     * and stopTimer.
     */
    val timerState = mutableStateOf(CountDownModel())
    val accessToken: String
        get() = repo.getAccessToken()

    val panKycData = mutableStateOf<FIDataState<PanKycStatus>?>(null)

    val emailID : String
        get() = repo.getEmailID().orEmpty()

    val eventsTrackingData = mutableStateOf<FIDataState<OBSimpleResponseModel>?>(null)

    /**
     * Only written by updateMode and read by getSelectedMode; it is separate from the "manual"
     * value that registerEventsRequest writes to OBDataStore.
     */
    private var selectedAddressMode : String?=null

    // Function to start the timer
    fun startTimer() {
        val currentState = getCurrentState()
        // For example, a timerDuration of 30 gives 30000 ms, counted down in 1000 ms steps.
        val totalTime = currentState.timerDuration * 1000L // Convert seconds to milliseconds

        // Cancelling any previous timer keeps two timers from writing into timerState at the same
        // time when startTimer is called again.
        timer?.cancel()
        timer = object : CountDownTimer(totalTime, 1000L) {  // 1 second interval
            override fun onTick(millisUntilFinished: Long) {
                // The state is re-read on every tick, so fields set elsewhere (such as
                // timerDuration) are kept and only the remaining seconds and view state change;
                // integer division truncates, so 29400 ms left shows as 29.
                timerState.value = getCurrentState().copy(
                    durationRemaining = millisUntilFinished / 1000,
                    timerViewState = TimerViewState.RUNNING
                )

            }

            override fun onFinish() {
                // The last onTick may not land exactly on zero, so finishing sets 0 explicitly and
                // marks the timer FINISHED.
                timerState.value = getCurrentState().copy(
                    durationRemaining = 0,
                    timerViewState = TimerViewState.FINISHED
                )
            }
        }
        timer?.start()
    }

    fun getRIMobileNumber(): String {
        return repo.getRIMobileNumber().orEmpty()
    }

    override fun onCleared() {
        // Cancelling here stops tick callbacks from writing into state once the ViewModel is
        // cleared.
        timer?.cancel()
        super.onCleared()
    }

    // Function to stop the timer
    fun stopTimer() {
        timer?.cancel()
        // Stopping resets the remaining time to the full duration and marks the timer IDLE, unlike
        // onFinish, which leaves it at 0 and FINISHED.
        timerState.value = getCurrentState().copy(
            durationRemaining = getCurrentState().timerDuration,
            timerViewState = TimerViewState.IDLE
        )
    }

    // Helper function to get the current state of the timer
    private fun getCurrentState(): CountDownModel {
        return timerState.value
    }

    /**
     * Each read of this getter also writes "manual" into OBDataStore, then builds an Address-block
     * Clicked event using the repository's investor ID, or an empty string if it has none.
     */
    private val registerEventsRequest: FIRegisterEventRequest
        get() {
            OBDataStore.setSelectedAddressMode("manual")
            return FIRegisterEventRequest(repo.getInvestorID().orEmpty(), OBRegisterAction.Clicked, "manual", OBBlockName.Address.value, "selectedAddressType")
        }

    fun doRegisterEventsAPI() {
        try {
            viewModelScope.launch {
                // The repository's result, of any kind, is stored in eventsTrackingData for the UI
                // to observe.
                eventsTrackingData.value = repo.registerEvent(repo.getAccessToken(), listOf(registerEventsRequest),
                    FIProductNew.MutualFund
                )
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * On Success, each returned key's values are cached in the repository; on Error nothing is
     * cached, so those keys stay null and are requested again on the next fetchLookup call.
     */
    private fun updateLookup(lookUpRequest: FILookUpRequest) {
        viewModelScope.launch {
            val response = repo.fetchLookup(lookUpRequest)
            if (response is FIDataState.Success) {
                if (response.data.data.isNotEmpty()) {
                    response.data.data.forEach { data ->
                        repo.addLookupValuesByKey(data.key, data.values)
                    }
                }
            } else if (response is FIDataState.Error) {
            }
        }
    }

    fun fetchLookup() {
        val lookupKeys = listOf(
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
            FILookupType.FamilyCode.value
        )

        // For example, if only Gender is already cached, the other ten keys are requested in a
        // single call.
        val missingKeys = lookupKeys.filter { key ->
            getLookupByByKey(key) == null
        }

        // When every key is cached, no network call is made.
        if (missingKeys.isNotEmpty()) {
            updateLookup(FILookUpRequest(missingKeys))
        }
    }

    /**
     * When a callback is given and the call succeeds, only the callback receives the data and
     * panKycData is left unchanged; otherwise the response, including errors, is stored in
     * panKycData.
     */
    fun fetchPanKycDetail(panKycDataApi:((PanKycStatus)->Unit)?=null) {
        try {
            viewModelScope.launch {
                val response = repo.fetchPanKYCStatus(FIProductNew.MutualFund.value)
                if (panKycDataApi != null && response is FIDataState.Success) {
                    panKycDataApi(response.data)
                }else{
                    panKycData.value = response
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    // Function to fetch profile status
    fun fetchProfileStatus(xFIAccessToken: String, investorId: String?, productType: String?) {
        viewModelScope.launch {
            profileStatusData.value = FIDataState.Loading

            // Launch concurrent API calls

            val profileStatusDeferred = async {
                repo.fetchProfileStatus(
                    xFIAccessToken = xFIAccessToken,
                    investorId = investorId,
                    originSource = productType.orEmpty()
                )
            }
            val featuresDeferred = async {
                repo.fetchFeature()
            }
            // Service availability and workflows complete before the user profile call starts
            val servicesDeferred = async {
                repo.fetchServiceAvailable(listOf(OBServiceProvider.Rpd))
            }
            // Service availability and then workflows are each awaited in turn; their results are
            // not used here, only their completion.
            servicesDeferred.await()
            val workflowsDeferred = async {
                repo.fetchWorkflows(emptyList(), FIProductNew.MutualFund)
            }
            workflowsDeferred.await()
            // Starts only after the workflow call finishes, while profile status and features may
            // still be running.
            val userProfileDeferred = async {
                repo.getUserProfile(xFIAccessToken)
            }


            val profileStatusResponse = profileStatusDeferred.await()
            val featuresResponse = featuresDeferred.await()
            val userProfileResponse = userProfileDeferred.await()

            // Features are not required, so a failed features call only skips the flag update
            // below.
            val requiredResponsesSuccessful = (profileStatusResponse is FIDataState.Success) &&
                    (userProfileResponse is FIDataState.Success)


            if (requiredResponsesSuccessful) {
                if (featuresResponse is FIDataState.Success) {
                    val features = featuresResponse.data.features
                    if (features.isNotEmpty()) {
                        features.forEach { featureData ->

                            ifNotNull(featureData.featureId, featureData.enabled) { featureID, enabled ->

                                if (featureID == ONBOARDING_NEW) {
                                    // Only the feature whose ID equals ONBOARDING_NEW sets the
                                    // repository's onboarding flow, which
                                    // isNewOnboardingFlowEnabled reads back.
                                    repo.setOnboardingFlow(enabled)
                                }

                            }

                        }
                    }
                }

                // Both branches store the profile status response, so a failed user profile call
                // with a successful profile status still shows Success and only skips the feature
                // update.
                profileStatusData.value = profileStatusResponse

            } else {
                profileStatusData.value = profileStatusResponse
            }
        }
    }

    fun getUUID(): String = repo.getUUID().orEmpty()

    // Function to resend OTP (common for Email and Mobile)
    fun resendCommonOTP(isEmailOTPResend: Boolean, fiUserOTPRequest: FIResendOTPReq, clevertapID: String?) {
        // Set before launching so the UI sees Loading at once, before the coroutine runs.
        resendCommonOTP.value = FIDataState.Loading
        viewModelScope.launch {
            val response = repo.resendCommonOTP(isEmailOTPResend, fiUserOTPRequest, clevertapID)
            resendCommonOTP.value = response
        }
    }

    val isNewOnboardingFlowEnabled :Boolean? get() {
       // Returns whatever flag the repository holds, which fetchProfileStatus sets from the
       // ONBOARDING_NEW feature.
       return repo.isNewOnboardingFlow
    }

    fun getLookupByByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key)
    }

    fun updateMode(mode : String?) {
        selectedAddressMode = mode
    }

    fun getSelectedMode() : String? {
        return selectedAddressMode
    }

    // Function to verify OTP (common for Email and Mobile)
    fun verifyCommonOTP(isEmailOTP: Boolean, fiUserOTPRequest: FIOTPVerifyRequest, clevertapID: String?) {
        // Same Loading-then-response pattern as resendCommonOTP, with isEmailOTP choosing between
        // email and mobile verification in the repository.
        verifyCommonOTP.value = FIDataState.Loading
        viewModelScope.launch {
            val response = repo.verifyCommonOTP(isEmailOTP, fiUserOTPRequest, clevertapID)
            verifyCommonOTP.value = response
        }
    }

    companion object {
        /**
         * Compared against each featureId in fetchProfileStatus.
         */
        val ONBOARDING_NEW = "onboarding_new"
    }
}
