/*
 * Turns repository calls for the sign-in screen into UI state and callbacks: network-backed calls
 * return Flows of FIDataState, which are collected in viewModelScope either one at a time through
 * collectResult or as a named batch through collectMultipleResults. The collector callbacks set
 * the isLoading and isSSOAPILoading flags and write error text into the single SignInUiState held
 * by _signInUiState, while caller-supplied actions receive the successful payloads. Repositories
 * are resolved lazily from the factory, so none is created until the first request or property
 * read needs it. Batches are built from name-to-flow pairs, and callers pick results out by those
 * names, as initializeData does with "health_api".
 */
package com.elsavo.onboarding.signin

import android.content.Context
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIOTPIdType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.repository.MetaDataRepositoryContract
import com.elsavo.network.repository.OBDataStore
import com.elsavo.network.repository.RegistrationRepositoryContract
import com.elsavo.network.repository.SocialSignInRepositoryContract
import com.elsavo.network.repository.UserRepositoryContract
import com.elsavo.util.SignInType
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the social (Google) sign-in screen: loads the start-up data, signs in with the
 * Google credential, checks whether the email exists and runs the sign-in or sign-up batches of
 * requests. The repositories come from the factory and are built on first use.
 */
class SocialSignInViewModel(
    private val socialSignInRepositoryFactory: SocialSignInRepositoryFactory,
) : ViewModel() {

    /**
     * The result of one named request of a batch.
     */
    data class ApiResult<out T>(val apiName: String, val data: FIDataState<T>)

    /**
     * Lazy, so the factory is asked for each repository only on first access; after that the same
     * instance serves the whole life of the view model.
     */
    private val socialSignInRepository: SocialSignInRepositoryContract by lazy {
        socialSignInRepositoryFactory.socialSignInRepositoryInstance
    }
    private val metaDataRepository: MetaDataRepositoryContract by lazy {
        socialSignInRepositoryFactory.metaDataRepositoryInstance
    }
    private val userDataRepository: UserRepositoryContract by lazy {
        socialSignInRepositoryFactory.userRepositoryInstance
    }
    private val registrationRepository: RegistrationRepositoryContract by lazy {
        socialSignInRepositoryFactory.registrationRepositoryInstance
    }

    /**
     * Single holder of the screen state; every update helper below changes it with update plus
     * copy, so two callbacks changing different fields do not overwrite each other.
     */
    private val _signInUiState = MutableStateFlow(SignInUiCompleteState.SignInUiState())
    val signInUiState: StateFlow<SignInUiCompleteState.SignInUiState> = _signInUiState

    /**
     * One-off page events, such as the redirect to the forced app update.
     */
    private val _eventFlow = MutableSharedFlow<SignInUiCompleteState.SignInPageEvent>()
    val eventFlow: SharedFlow<SignInUiCompleteState.SignInPageEvent> = _eventFlow

    /**
     * Built once per view model; these eleven lookup types go into every lookup request, so adding
     * a type here changes both the start-up batch and the sign-in and sign-up batches.
     */
    private val getLookUpTypesRequest = FILookUpRequest(
        types = listOf(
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
        )
    )

    /**
     * The string in each pair comes back as ApiResult.apiName, and initializeData matches on the
     * literal "health_api", so renaming a key changes which results callers can find. Each helper
     * builds a new flow from the repository every time it is called.
     */
    private fun lookupDataRequestPair(): Pair<String, Flow<FIDataState<*>>> =
        "lookup_api" to metaDataRepository.getOrFetchLookup(getLookUpTypesRequest)

    private fun featureAPIRequestPair(): Pair<String, Flow<FIDataState<*>>> =
        "feature_api" to metaDataRepository.getOrFetchFeature()

    private fun profileAPIRequestPair(): Pair<String, Flow<FIDataState<*>>> =
        "profile_api" to userDataRepository.profile

    /**
     * Profile status is always requested for the mutual-fund product value here, whatever the
     * caller's flow.
     */
    private fun profileStatusAPIRequestPair(): Pair<String, Flow<FIDataState<*>>> =
        "profile_status_api" to registrationRepository.getProfileStatus(productType = FIProductNew.MutualFund.value)

    /**
     * Only the Rpd provider is checked, and the key is "servicesAvailable", spelled unlike the
     * snake_case names, so callers must match it exactly.
     */
    private fun serviceAPIRequestPair(): Pair<String, Flow<FIDataState<*>>> =
        "servicesAvailable" to metaDataRepository.getOrFetchServiceAvailable(listOf(OBServiceProvider.Rpd))

    /**
     * The lookups and the OAuth providers' health, which decides whether the Google button shows.
     */
    fun getInitialDataRequest(): Array<Pair<String, Flow<FIDataState<*>>>> = arrayOf(
        lookupDataRequestPair(),
        "health_api" to socialSignInRepository.fetchOauthHealthAPI()
    )

    /**
     * A getter, not a stored list: each read calls the helpers again and so gets a fresh set of
     * flows. Sign-in asks for three requests (lookups, features, profile).
     */
    val signInRelatedCodeAPIRequest: List<Pair<String, Flow<FIDataState<*>>>>
        get() = listOf(
            lookupDataRequestPair(),
            featureAPIRequestPair(),
            profileAPIRequestPair(),
        )

    /**
     * Sign-up repeats the three sign-in requests and adds profile status and service availability,
     * five in all.
     */
    val signUpRelatedCodeAPIRequest: List<Pair<String, Flow<FIDataState<*>>>>
        get() = listOf(
            lookupDataRequestPair(),
            featureAPIRequestPair(),
            profileAPIRequestPair(),
            profileStatusAPIRequestPair(),
            serviceAPIRequestPair()
        )

    /**
     * Read through to the registration repository on every access and nullable, so callers must
     * handle a missing investor type.
     */
    val residentType: OBResidentType?
        get() = registrationRepository.investorType

    val isNewOnboardingFlowEnabled: Boolean
        get() = metaDataRepository.isNewOnboardingFlowEnabled()

    val isNoCredentialAvailableState: Boolean
        get() = socialSignInRepository.isNoCredentialAvailable()

    /**
     * Both reading and writing go straight to the user repository; the view model keeps no copy of
     * the flag.
     */
    var isFirstLogin: Boolean
        get() = userDataRepository.isFirstLogin()
        set(value) = userDataRepository.setFirstLogin(value)

    /**
     * Runs the start-up batch; the OAuth health list is handed to action when the health request
     * succeeded, whatever the other requests gave.
     */
    fun initializeData(
        vararg flows: Pair<String, Flow<FIDataState<*>>>,
        action: ((List<FIOAuthItem>) -> Unit)?
    ) {
        // Any error only clears the loading flag and shows no message, so a failed lookup or
        // health call leaves the screen without error text.
        collectMultipleResults(
            *flows,
            onSuccess = { apiResults ->
                apiResults.forEach { api ->
                    val data = api.data
                    // A health payload that is not a List skips action entirely; a List is
                    // filtered down to FIOAuthItem elements, so a list with none of them still
                    // calls action, with an empty list.
                    if (data is FIDataState.Success && api.apiName == "health_api") {
                        (data.data as? List<*>)?.filterIsInstance<FIOAuthItem>()?.let {
                            action?.invoke(it)
                        }
                    }
                }
                updateLoading(false)
            },
            onError = { updateLoading(false) },
            onLoading = { updateLoading(true) }
        )
    }

    /**
     * onSuccess gets the requests that succeeded (by name); a failure shows the first failed
     * request's message.
     */
    fun parallelNetworkRequests(
        vararg flows: Pair<String, Flow<FIDataState<*>>>,
        onSuccess: (List<ApiResult<Any>>) -> Unit
    ) {
        // The caller's onSuccess is passed through unchanged, so nothing here clears isLoading on
        // success; the success callback has to call updateLoading(false) itself.
        collectMultipleResults(
            *flows,
            onSuccess = onSuccess,
            onError = { errors ->
                updateSSOLoading(false)
                updateLoading(false)
                (errors.firstOrNull()?.data as? FIDataState.Error)?.let {
                    // Only the first error's message is shown; if that entry's data is not
                    // FIDataState.Error, nothing is shown, though both loading flags are still
                    // cleared.
                    updateError(it.error.errorMessage())
                }
            },
            onLoading = { updateLoading(true) }
        )
    }

    fun doGoogleSignIn(
        context: Context,
        request: GetCredentialRequest,
        action: ((GoogleIdTokenCredential) -> Unit)?
    ) {
        // Success goes to GoogleSignInCallback along with this view model, so any loading reset on
        // success is up to that callback. Unlike the other calls, the error shows error.message,
        // or an empty string when it is null, rather than errorMessage().
        collectResult(
            socialSignInRepository.doGoogleSignIn(context, request),
            onSuccess = GoogleSignInCallback(action, this),
            onError = { error ->
                updateLoading(false)
                updateSSOLoading(false)
                updateError(error.message.orEmpty())
            },
            onLoading = { updateLoading(true) }
        )
    }

    fun doSocialSignIn(
        request: FIOAuthAuthorizeRequest,
        action: ((MFAuthLogin) -> Unit)?,
    ) {
        // Success clears only the general loading flag and leaves isSSOAPILoading as it is, while
        // errors clear both; most of the single calls below follow this pattern.
        collectResult(
            socialSignInRepository.doSocialSignIn(request),
            onSuccess = { mfAuthLogin ->
                updateLoading(false)
                action?.invoke(mfAuthLogin)
            },
            onError = { error ->
                updateLoading(false)
                updateSSOLoading(false)
                updateError(error.errorMessage())
            },
            onLoading = { updateLoading(true) }
        )
    }

    fun isEmailExist(
        headers: OBAPIHeader,
        request: FIEMailExistReq,
        clevertapID: String?,
        action: ((UserExists) -> Unit)?
    ) {
        // A null clevertapID is sent as an empty string.
        collectResult(
            registrationRepository.isUserEmailExist(headers, request, clevertapID.orEmpty()),
            onSuccess = {
                updateLoading(false)
                action?.invoke(it)
            },
            onError = { error ->
                updateLoading(false)
                updateSSOLoading(false)
                if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                    // Only a ClientError with at least one entry in errorList is handed to the
                    // code mapping; any other error, or an empty list, shows the generic message.
                    handleUserExistError(error)
                } else {
                    updateError(error.errorMessage())
                }
            },
            onLoading = { updateLoading(true) }
        )
    }

    fun doRegisterEvents(
        request: List<FIRegisterEventRequest>,
        productType: FIProductNew,
        action: (() -> Unit)?
    ) {
        // The action gets no payload, only the signal that the events were registered.
        collectResult(
            registrationRepository.registerEvent(request, productType),
            onSuccess = {
                updateLoading(false)
                action?.invoke()
            },
            onError = { error ->
                updateLoading(false)
                updateSSOLoading(false)
                updateError(error.errorMessage())
            },
            onLoading = { updateLoading(true) }
        )
    }

    fun fetchPanKYCStatus(
        investorID: String,
        productType: FIProductNew,
        action: ((panKycStatusData: PanKycStatus) -> Unit)?
    ) {
        // The enum's raw value is passed to the repository, not the FIProductNew itself.
        collectResult(
            registrationRepository.fetchPanKYCStatus(investorID, productType.value),
            onSuccess = {
                updateLoading(false)
                action?.invoke(it)
            },
            onError = { error ->
                updateLoading(false)
                updateSSOLoading(false)
                updateError(error.errorMessage())
            },
            onLoading = { updateLoading(true) }
        )
    }

    fun send2FAOTP(request: FIUserOTPRequest, clevertapID: String, action: (MFOtp) -> Unit) {
        // The action is the success callback itself, so neither loading flag is cleared on
        // success; the action must reset them.
        collectResult(
            userDataRepository.sendOtp(request, clevertapID),
            onSuccess = action,
            onError = { error ->
                updateLoading(false)
                updateSSOLoading(false)
                updateError(error.errorMessage())
            },
            onLoading = { updateLoading(true) }
        )
    }

    /**
     * The two-factor OTP goes to the mobile and the email of the signed-in user.
     */
    fun get2FAOTPRequest(): FIUserOTPRequest = FIUserOTPRequest(
        FIOtpType.MobileAndEmail,
        OBDataStore.getUserProfile()?.userId.toString(),
        FIOTPIdType.User,
        "2FA",
    )

    fun getFAQ(list: List<FAQCategory>, action: (() -> Unit)?) {
        // The fetched list replaces faqList wholesale, so earlier expanded states are lost, and
        // action runs only when the list is not empty. Errors clear the general loading flag but
        // not the SSO one.
        collectResult(
            metaDataRepository.getOrFetchFAQ(list),
            onSuccess = { faqList ->
                updateLoading(false)
                _signInUiState.update { it.copy(faq = it.faq.copy(faqList = faqList)) }
                if (faqList.isNotEmpty()) action?.invoke()
            },
            onError = { error ->
                updateLoading(false)
                updateError(error.errorMessage())
            },
            onLoading = { updateLoading(true) }
        )
    }

    /**
     * The same values as the lock screen's: a manual click on the selected address type of the
     * address block.
     */
    fun getONFlowEventRequestForAddress(investorID: String): FIRegisterEventRequest {
        return FIRegisterEventRequest(
            investorId = investorID,
            action = OBRegisterAction.Clicked,
            value = "manual",
            blockName = OBBlockName.Address.value,
            eventName = "selectedAddressType",
        )
    }

    private fun handleUserExistError(error: MFNetworkError.ClientError) {
        // Only the first entry's code is read; a null code returns without showing anything.
        val code = error.errorList.first().code ?: return
        // The code is trimmed before matching, so " 1054 " still opens the FI sheet. 1055 opens
        // the FIP sheet, 1069 the partner-portal sheet, and any other code shows the error text.
        // 1056 is sent as a one-off event; the flow has no replay or buffer, so the event is lost
        // if nothing is collecting at that moment.
        when (code.trim()) {
            "1054" -> updateFIBottomSheet(true)
            "1055" -> updateFIPBottomSheet(true)
            "1056" -> viewModelScope.launch { _eventFlow.emit(SignInUiCompleteState.SignInPageEvent.RedirectToAppUpdate) }
            "1069" -> updatePartnerPortalBottomSheet(true)
            else -> updateError(error.errorMessage())
        }
    }

    fun is2FAFlowEnabled(): Boolean = metaDataRepository.is2FAEnabled()

    /**
     * This and the neighbouring one-liners pass straight through to the repositories; the view
     * model adds no checks or state of its own.
     */
    fun getAccessToken(): String = userDataRepository.getAccessToken()

    fun enableLockScreen(enabled: Boolean) = userDataRepository.enableLockScreen(enabled)

    fun setGoogleSignIn() = userDataRepository.setSignInType(SignInType.GoogleSignIn)

    fun setEqOTP(askOTP: Boolean) = userDataRepository.setEqOTP(askOTP)

    fun updateChangeCredential(changeCredential: Boolean) =
        userDataRepository.setChangeCredential(changeCredential)

    fun storeProfileData(userProfile: MFUserProfile) = userDataRepository.saveUserProfileToPrefs(userProfile)

    fun clearSessionEmailId() = userDataRepository.clearSessionEmailId()

    fun clearToken() = userDataRepository.clearToken()

    fun clearUserPreferenceData() = userDataRepository.clearUserData()

    fun updateSelectedAddressMode(addressMode: String) =
        registrationRepository.updateSelectedAddressMode(addressMode)

    /**
     * All the update helpers change only _signInUiState, never a repository, and each applies its
     * copy to the latest state.
     */
    fun updateLoading(isLoading: Boolean) = _signInUiState.update { it.copy(isLoading = isLoading) }

    fun updateSSOLoading(isLoading: Boolean) = _signInUiState.update { it.copy(isSSOAPILoading = isLoading) }

    fun updateAnimationUpdateState(progress: Float) =
        _signInUiState.update { it.copy(animationProgressState = progress) }

    fun updateGoogleSigninButtonVisibility(visible: Boolean) =
        _signInUiState.update { it.copy(isGoogleSignInVisible = visible) }

    fun updateNeedHelpUIState(show: Boolean) = _signInUiState.update { it.copy(showNeededHelp = show) }

    fun updateFAQUIState(show: Boolean) = _signInUiState.update { it.copy(faq = it.faq.copy(showFAQ = show)) }

    fun updateErrorUIState(errorMessage: ErrorMessage) = _signInUiState.update { it.copy(errorMessage = errorMessage) }

    /**
     * Always sets showError to true; to hide the error, call updateErrorUIState with a new
     * ErrorMessage.
     */
    fun updateError(message: String) = updateErrorUIState(ErrorMessage(showError = true, message = message))

    fun updateFIBottomSheet(visible: Boolean) = _signInUiState.update { it.copy(fiBottomSheet = visible) }

    fun updateFIPBottomSheet(visible: Boolean) = _signInUiState.update { it.copy(fipBottomSheet = visible) }

    fun updatePartnerPortalBottomSheet(visible: Boolean) =
        _signInUiState.update { it.copy(partnerPortalBottomSheet = visible) }

    /**
     * Opens or closes the answer of one FAQ entry; the others keep their state.
     */
    fun updateExpandList(index: Int) = _signInUiState.update { state ->
        state.copy(faq = state.faq.copy(faqList = state.faq.faqList.mapIndexed { i, faq ->
            if (i == index) faq.copy(isExpanded = !faq.isExpanded) else faq
        }))
    }

    /**
     * Collapses every entry and keeps the list's order and length.
     */
    fun resetExpandState() = _signInUiState.update { state ->
        state.copy(faq = state.faq.copy(faqList = state.faq.faqList.map { it.copy(isExpanded = false) }))
    }

    /**
     * Reads the first state of every flow (MultipleResultsCollector), then hands the failed
     * results to onError and the successful ones to onSuccess, errors first, on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    private fun collectMultipleResults(
        vararg flows: Pair<String, Flow<FIDataState<*>>>,
        onSuccess: (List<ApiResult<Any>>) -> Unit,
        onError: (List<ApiResult<Any>>) -> Unit,
        onLoading: () -> Unit
    ) {
        // The unchecked casts only widen the element type for callers; the ApiResult objects
        // themselves pass through unchanged.
        val collector = MultipleResultsCollector(
            onLoading,
            arrayOf(*flows),
            { errors -> onError(errors as List<ApiResult<Any>>) },
            { results -> onSuccess(results as List<ApiResult<Any>>) }
        )
        // Runs in viewModelScope, so the batch is cancelled when the view model is cleared.
        viewModelScope.launch {
            with(collector) { collectAll() }
        }
    }

    /**
     * Forwards every state of the flow to its callback on the main thread (ResultFlowCollector).
     */
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (MFNetworkError) -> Unit,
        onLoading: () -> Unit
    ) {
        // Each call launches its own coroutine, so repeated calls collect separate flows in
        // parallel.
        viewModelScope.launch {
            // The error lambda casts to MFNetworkError, so any flow passed in must report its
            // errors as that type.
            flow.collect(ResultFlowCollector(onSuccess, { error -> onError(error as MFNetworkError) }, onLoading))
        }
    }
}
