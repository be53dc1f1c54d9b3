/*
 * ViewModel behind the login lock screen. It holds screen state (loading flag, three bottom-sheet
 * flags and an error message) in a StateFlow, and sends one-shot screen events and API result
 * events through two SharedFlows. Calls go to the injected onboarding repository or to
 * repositories taken lazily from the factory. Flow-based calls run in viewModelScope on the IO
 * dispatcher through collectResult, or in named parallel batches through collectMultipleResults1,
 * and their loading, success and error states are turned into loading toggles, callbacks or
 * emitted events. Client error codes from the email check pick which bottom sheet or event is
 * shown.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import android.content.Context
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.FIOAuthAuthorizeRequest
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.request.getHeadersForIsExist
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.model.response.OBServiceAvailability
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.MetaDataRepositoryContract
import com.elsavo.network.repository.RegistrationRepositoryContract
import com.elsavo.network.repository.SocialSignInRepositoryContract
import com.elsavo.network.repository.UserRepositoryContract
import com.elsavo.onboarding.signin.SocialSignInRepositoryFactory
import com.elsavo.onboarding.signin.SocialSignInViewModel
import com.elsavo.util.SignInType
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginLockScreenViewModel(
    private val repo: FIOnBoardingRepository,
    private val socialSignInRepositoryFactory: SocialSignInRepositoryFactory,
) : ViewModel() {
    /**
     * Carries API outcomes (errors, errors as objects, success with data) to the screen; with the
     * default replay of zero, anything emitted while nobody collects is dropped.
     */
    val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow = _sharedFlow.asSharedFlow()

    /**
     * Each repository is resolved from the factory on first use and then reused for the
     * ViewModel's lifetime.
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
     * Screen state is an immutable value replaced through update, which applies each change
     * atomically even when called from IO-dispatcher callbacks.
     */
    private val _lockScreenUiState = MutableStateFlow(LockScreenState.LockScreenUIState())
    val lockScreenUIState: StateFlow<LockScreenState.LockScreenUIState> = _lockScreenUiState

    /**
     * One-shot navigation events such as RedirectToAppUpdate, kept apart from the state so they
     * are not replayed to a new collector.
     */
    private val _eventFlow = MutableSharedFlow<LockScreenState.LockScreenEvent>()
    val eventFlow: SharedFlow<LockScreenState.LockScreenEvent> = _eventFlow

    fun updateLoading(isLoading: Boolean) {
        _lockScreenUiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Eleven lookup types fetched in one request; the same request object is shared by the
     * initial, sign-up and sign-in batches.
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

    private fun fetchOAuthHealthAPIFlow(): Flow<FIDataState<List<FIOAuthItem>>> {
        return socialSignInRepository.fetchOauthHealthAPI()
    }

    private fun getServiceAvailable(providersList: List<OBServiceProvider>): Flow<FIDataState<List<OBServiceAvailability>>> {
        return metaDataRepository.getOrFetchServiceAvailable(providersList)
    }

    private fun featureAPIRequestPair(): Pair<String, Flow<FIDataState<Features>>> {
        // The name becomes the apiName of the matching ApiResult, so any code that checks results
        // by name must use exactly these strings.
        val name = "feature_api"
        val flow = getOrFetchFeatureAPIFlow()
        return name to flow
    }

    private fun profileAPIRequestPair(): Pair<String, Flow<FIDataState<MFUserProfile>>> {
        val name = "profile_api"
        val flow = getUserProfileAPIFlow()
        return name to flow
    }

    private fun serviceAPIRequestPair(): Pair<String, Flow<FIDataState<List<OBServiceAvailability>>>> {
        val name = "servicesAvailable"
        // Availability is asked only for the Rpd provider.
        val flow = getServiceAvailable(listOf(OBServiceProvider.Rpd))
        return name to flow
    }

    private fun profileStatusAPIRequestPair(): Pair<String, Flow<FIDataState<ProfileStatusData>>> {
        val name = "profile_status_api"
        val flow = getProfileStatus()
        return name to flow
    }

    private fun lookupDataRequestPair(): Pair<String, Flow<FIDataState<List<FILookup>>>> {
        val name = "lookup_api"
        val flow = getOrFetchLookUpAPIFlow(getLookUpTypesRequest)
        return name to flow
    }

    /**
     * Initial batch of two calls; the "health_api" name is what initializeData looks for to pull
     * out the OAuth health list.
     */
    fun getInitialDataRequest(): Array<Pair<String, Flow<FIDataState<*>>>> {
        return arrayOf(
            "lookup_api" to getOrFetchLookUpAPIFlow(getLookUpTypesRequest),
            "health_api" to fetchOAuthHealthAPIFlow()
        )
    }

    /**
     * Sign-up batch of five calls: the three sign-in calls plus profile status and service
     * availability.
     */
    fun getSignUpRelatedCodeAPIRequest(): List<Pair<String, Flow<FIDataState<*>>>> {
        return listOf(
            lookupDataRequestPair(),
            featureAPIRequestPair(),
            profileAPIRequestPair(),
            profileStatusAPIRequestPair(),
            serviceAPIRequestPair()
        )
    }

    /**
     * Sign-in batch of three calls: lookup, feature and profile.
     */
    fun getSignInRelatedCodeAPIRequest(): List<Pair<String, Flow<FIDataState<*>>>> {
        return listOf(
            lookupDataRequestPair(),
            featureAPIRequestPair(),
            profileAPIRequestPair(),
        )
    }


    private fun getOrFetchLookUpAPIFlow(lookUpRequest: FILookUpRequest): Flow<FIDataState<List<FILookup>>> {
        return metaDataRepository.getOrFetchLookup(lookUpRequest)
    }

    private fun getOrFetchFeatureAPIFlow(): Flow<FIDataState<Features>> {
        return metaDataRepository.getOrFetchFeature()
    }

    private fun getUserProfileAPIFlow(): Flow<FIDataState<MFUserProfile>> {
        return userDataRepository.profile
    }

    fun updateFIBottomSheet(visibility: Boolean) {
        _lockScreenUiState.update {
            it.copy(fiBottomSheet = visibility)
        }
    }

    fun updateFIPBottomSheet(visibility: Boolean) {
        _lockScreenUiState.update {
            it.copy(fipBottomSheet = visibility)
        }
    }

    fun updatePartnerPortalBottomSheet(visibility: Boolean) {
        _lockScreenUiState.update {
            it.copy(partnerPortalBottomSheet = visibility)
        }
    }

    private fun getProfileStatus(): Flow<FIDataState<ProfileStatusData>> {
        return registrationRepository.getProfileStatus(
            productType = FIProductNew.MutualFund.value
        )
    }

    /**
     * Runs the given named flows together and, only if none failed, passes the OAuth items from
     * the "health_api" result to action, then clears loading. On any failure it prints each failed
     * name and state, clears loading and never calls action. Its onLoading does nothing, so this
     * path never sets loading to true, and action runs on the IO dispatcher.
     */
    fun <T> initializeData(
        vararg flows: Pair<String, Flow<out FIDataState<out T>>>,
        action: ((List<FIOAuthItem>) -> Unit)?
    ) {
        collectMultipleResults1(
            *flows,
            onSuccess = { apiResults: List<SocialSignInViewModel.ApiResult<T>> ->
                apiResults.forEach { api ->
                    if (api.data is FIDataState.Success && api.apiName == "health_api") {
                        val data = api.data.data
                        // A safe cast drops a payload that is not a list, and filterIsInstance
                        // keeps only FIOAuthItem entries; an empty list still reaches action, as
                        // an empty list.
                        val oauthHealthList = (data as? List<*>)?.filterIsInstance<FIOAuthItem>()
                        oauthHealthList?.let {
                            action?.invoke(it)
                        }
                    }
                    if (api.data is FIDataState.Error) {
                    }
                }
                updateLoading(isLoading = false)
            },
            onError = { apiResults: List<SocialSignInViewModel.ApiResult<T>> ->
                apiResults.forEach { api ->
                    println("collect ❌ ${api.apiName} Failed: ${api.data}")
                    if (api.apiName == "health_api") {
                    }
                }
                updateLoading(false)
            },
            onLoading = {}
        )
    }

    fun getAccessToken(): String? {
        return userDataRepository.getAccessToken()
    }

    fun getResidentType(): OBResidentType? {
        return registrationRepository.investorType
    }

    fun isNewOnboardingFlowEnabled(): Boolean {
        return metaDataRepository.isNewOnboardingFlowEnabled()
    }

    fun updateSelectedAddressMode(addressMode: String) {
        registrationRepository.updateSelectedAddressMode(addressMode)
    }

    fun clearSessionEmailId() {
        userDataRepository.clearSessionEmailId()
    }

    fun isNoCredentialAvailableState(): Boolean {
        return socialSignInRepository.isNoCredentialAvailable()
    }

    /**
     * Loading is set true before the requests start, but the success path leaves it on, so the
     * caller's onSuccess must clear it; that callback also runs on the IO dispatcher.
     */
    fun <T> parallelNetworkRequests(
        vararg flows: Pair<String, Flow<out FIDataState<out T>>>,
        onSuccess: (List<SocialSignInViewModel.ApiResult<T>>) -> Unit
    ) {
        // onSuccess is called only when every flow has succeeded; a failure clears loading and
        // emits the first error.
        collectMultipleResults1(
            *flows,
            onSuccess = onSuccess,
            onError = { errors ->
                updateLoading(false)
                val failed = errors.firstOrNull()?.data
                if (failed is FIDataState.Error) {
                    // The errors list holds only failed results, so its first entry is an Error; a
                    // new coroutine is needed because emit suspends and onError is a plain lambda.
                    viewModelScope.launch {
                        _sharedFlow.emit(ApiResultEvents.ShowError(failed.error.errorMessage(), true))
                    }
                }
            },
            onLoading = { updateLoading(true) }
        )
    }

    /**
     * Unlike the other single calls, a failure here only clears loading and emits no message.
     */
    fun doGoogleSignIn(
        context: Context,
        request: GetCredentialRequest,
        action: ((GoogleIdTokenCredential) -> Unit)?
    ) {
        collectResult(
            socialSignInRepository.doGoogleSignIn(context, request),
            onSuccess = { googleIdCredential ->
                updateLoading(false)
                action?.invoke(googleIdCredential)
            },
            onError = { updateLoading(false) },
            onLoading = { updateLoading(true) }
        )
    }

    fun doSocialSignIn(
        request: FIOAuthAuthorizeRequest,
        action: ((MFAuthLogin) -> Unit)?,
    ) {
        collectResult(
            socialSignInRepository.doSocialSignIn(request),
            onSuccess = { mfAuthLogin ->
                updateLoading(isLoading = false)
                action?.invoke(mfAuthLogin)
            },
            onError = { error ->
                viewModelScope.launch {
                    updateLoading(false)
                    // A null error message becomes an empty string, so the screen still gets a
                    // ShowError event.
                    _sharedFlow.emit(ApiResultEvents.ShowError(error.message.orEmpty(), true))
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
        // The outcome of registering the events is collected from the flow; action runs only on
        // success, after loading is cleared.
        collectResult(
            registrationRepository.registerEvent(request, selectedFIProduct = productType),
            onSuccess = {
                updateLoading(false)
                action?.invoke()
            },
            onError = { error ->
                viewModelScope.launch {
                    updateLoading(false)
                    _sharedFlow.emit(ApiResultEvents.ShowError(error.message.orEmpty(), true))
                }
            },
            onLoading = { updateLoading(true) }
        )
    }

    fun fetchPanKYCStatus(
        investorID: String,
        productType: FIProductNew,
        action: ((panKycStatusData: PanKycStatus) -> Unit)?
    ) {
        // The product's string value, not the enum, is passed to the repository.
        collectResult(
            registrationRepository.fetchPanKYCStatus(
                investorID,
                selectedFIProduct = productType.value
            ), onSuccess = {
                updateLoading(false)
                action?.invoke(it)
            }, onError = { error ->
                viewModelScope.launch {
                    updateLoading(false)
                    _sharedFlow.emit(ApiResultEvents.ShowError(error.message.orEmpty(), true))
                }
            }, onLoading = {
                updateLoading(true)
            }
        )
    }


    /**
     * Records a click that picked the manual address type under the address block, ready to pass
     * to doRegisterEvents.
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

    fun getUserSignInType(): SignInType? {
        return userDataRepository.getSignInType()
    }

    fun clearUserPreferenceData() {
        userDataRepository.clearUserData()
    }

    fun isUserEmailExist(
        headers: OBAPIHeader,
        fiEMailExistReq: FIEMailExistReq,
        clevertapID: String?
    ) {
        try {
            // The suspend repository call runs in viewModelScope, whose default dispatcher is the
            // main one, not IO.
            viewModelScope.launch {
                val response: FIDataState<UserExists> =
                    repo.isUserEmailExistAPI(headers, fiEMailExistReq, clevertapID)
                when (response) {
                    is FIDataState.Success -> {
                        // Any Success goes on to sign-in, whatever the UserExists payload holds.
                        doAuthSignAPICall(getDecryptedEmail(), getDecryptedPassword())
                    }

                    is FIDataState.Error -> {
                        // The error object itself is emitted, not its message text.
                        _sharedFlow.emit(ApiResultEvents.ShowErrorObject(response.error))
                    }

                    else -> {

                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun doAuthSignAPICall(
        email: String,
        password: String
    ) {

        try {
            val headers: OBAPIHeader = getHeadersForIsExist()
            val httpRequest: OBLoginRequest = OBLoginRequest(email, password)
            viewModelScope.launch {
                // States other than Success and Error are ignored, so nothing reaches the screen
                // for them.
                when (val state: FIDataState<MFAuthLogin> = repo.signIn(headers, httpRequest)) {
                    is FIDataState.Success -> {
                        // Features are requested before the login result is emitted, so collectors
                        // get SuccessWithData only after this call returns.
                        repo.fetchFeature()
                        _sharedFlow.emit(
                            ApiResultEvents.SuccessWithData(
                                state.data
                            )
                        )
                    }

                    is FIDataState.Error -> {
                        _sharedFlow.emit(
                            ApiResultEvents.ShowError(state.error.errorMessage(), true)
                        )
                    }

                    else -> Unit
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Launched because emit suspends; with no collector on eventFlow the event is dropped.
     */
    private fun emitEvent(event: LockScreenState.LockScreenEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    fun storeAccessToken(mfAuthLogin: MFAuthLogin) {
        userDataRepository.setAccessToken(mfAuthLogin)
    }

    fun storeProfileData(userProfile: MFUserProfile) {
        userDataRepository.saveUserProfileToPrefs(userProfile)
    }

    fun isEmailExist(
        headers: OBAPIHeader,
        request: FIEMailExistReq,
        clevertapID: String?,
        action: ((UserExists) -> Unit)?
    ) {
        // The nullable clevertapID is sent as an empty string when absent.
        collectResult(
            registrationRepository.isUserEmailExist(
                headers = headers,
                request = request,
                clevertapID = clevertapID.orEmpty()
            ),
            onSuccess = {
                updateLoading(false)
                action?.invoke(it)
            },
            onError = { error ->
                updateLoading(false)
                if (error is MFNetworkError.ClientError && error.errorList.isNotEmpty()) {
                    handleUserExistError(error)
                } else {
                    viewModelScope.launch {
                        _sharedFlow.emit(ApiResultEvents.ShowError(error.message.orEmpty(), true))
                    }
                }
            },
            onLoading = { updateLoading(true) }
        )
    }

    /**
     * Performs the same repository call as clearSessionEmailId.
     */
    fun clearToken() {
        userDataRepository.clearSessionEmailId()
    }

    private fun handleUserExistError(error: MFNetworkError.ClientError) {
        // Errors without a code are ignored
        val code = error.errorList.first().code ?: return
        // Only the first error's code is used, trimmed so padded codes such as " 1055" still
        // match. For example "1056" emits the app-update event, while "2000" falls through to the
        // generic error sheet with the error's message.
        when (code.trim()) {
            "1054" -> {
                updateFIBottomSheet(true)
            }

            "1055" -> {
                // show the FIP bottom sheet
                updateFIPBottomSheet(true)
            }

            "1056" -> {
                emitEvent(LockScreenState.LockScreenEvent.RedirectToAppUpdate)
            }

            "1069" -> {
                updatePartnerPortalBottomSheet(true)
            }

            else -> {
                showErrorBottomSheet(error.errorMessage())
            }
        }
    }

    fun showErrorBottomSheet(message: String) {
        // Setting the message also makes the error sheet visible, so one update both fills and
        // shows it.
        _lockScreenUiState.update { it.copy(errorMessage = ErrorMessage(true, message)) }
    }

    fun hideErrorBottomSheet() {
        // Hiding resets the message to empty along with the visibility flag.
        _lockScreenUiState.update { it.copy(errorMessage = ErrorMessage(false, "")) }
    }

    // Waits for every flow to settle on IO, then reports all results, or only the failed ones
    private fun <T> collectMultipleResults1(
        vararg flows: Pair<String, Flow<out FIDataState<out T>>>,
        onSuccess: (List<SocialSignInViewModel.ApiResult<T>>) -> Unit,
        onError: (List<SocialSignInViewModel.ApiResult<T>>) -> Unit,
        onLoading: () -> Unit
    ) {
        // onLoading runs on the IO thread before any request starts.
        viewModelScope.launch(Dispatchers.IO) {
            onLoading()
            // Each flow is awaited in its own async child, and first() skips loading states and
            // stops collecting once a Success or Error arrives. A flow that ends without either
            // makes first() throw, so neither callback runs, and a flow that never settles blocks
            // the whole batch.
            val results = flows.map { (apiName, flow) ->
                async {
                    SocialSignInViewModel.ApiResult<T>(
                        apiName,
                        flow.first { it is FIDataState.Success || it is FIDataState.Error }
                    )
                }
            }.awaitAll()
            val errors = results.filter { it.data is FIDataState.Error }
            // Results keep the input order. For example, with three flows where only the second
            // fails, onError gets a one-item list and onSuccess is not called.
            if (errors.isEmpty()) onSuccess(results) else onError(errors)
        }
    }

    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every emission is handled, not just the first, so a flow emitting Loading then
            // Success calls onLoading and then onSuccess, and a flow that emits again fires its
            // callbacks again, all on the IO dispatcher.
            flow.collect { state ->
                when (state) {
                    is FIDataState.Success -> onSuccess(state.data)
                    is FIDataState.Error -> onError(state.error)
                    else -> onLoading()
                }
            }
        }
    }

}
