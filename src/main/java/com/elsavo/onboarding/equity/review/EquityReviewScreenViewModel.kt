/*
 * Runs the equity onboarding review screen. It loads the investor's profile review into a
 * ReviewState StateFlow and reports loader changes, errors and navigation as ApiResultEvents on
 * one SharedFlow. The "EQNomineeV3Enable" flag picks how confirmation is sent: through the
 * registration repository's flow, driven by collectResult, or through the direct
 * repo.postSubmitConfirmationAPI call. The flag is read locally first and fetched remotely only
 * when the local value is null. Document downloads report through the separate Compose state
 * downloadInfo.
 */
package com.elsavo.onboarding.equity.review

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewState
import com.elsavo.onboarding.mf.reviewscreen.reviewState.toReviewState
import com.elsavo.utils.CrashlyticsUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class EquityReviewScreenViewModel(
    private val repo: FIOnBoardingRepository,
    private val profileReviewViewModelFactory: EQProfileReviewViewModelFactory
) : ViewModel() {


    /**
     * Built over the same repo, this supplies the FI access token, investor id and REKYC flag.
     */
    private val dataStoreDelegate = DataStoreViewModelDelegationImpl(repo)

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber has taken
     * the event. Events emitted while nothing is collecting are lost.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    private val ERRORMESSAGE = "Something went wrong, Please try again later"

    private val _reviewUiState = MutableStateFlow(ReviewState())
    val reviewUiState: StateFlow<ReviewState> = _reviewUiState

    private val registrationRepository by lazy {
        profileReviewViewModelFactory.registrationRepositoryInstance
    }

    private val metaDataRepository by lazy {
        profileReviewViewModelFactory.metaDataRepositoryInstance
    }

    /**
     * Captured once during construction. This forces the lazy registrationRepository at that
     * point, and later changes to the repository's investorId are not seen here.
     */
    val investorID: String = registrationRepository.investorId

    /**
     * Collects on Dispatchers.IO. onLoading from onStart and onError from catch run on that IO
     * thread, while each emitted result is handled on Main. catch only sees exceptions thrown
     * upstream, so an exception thrown inside these callbacks is not routed to onError.
     */
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            flow
                .onStart { onLoading() }
                .catch { onError(it) }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is FIDataState.Success -> onSuccess(result.data)
                            is FIDataState.Error -> onError(result.error)
                            FIDataState.Loading -> onLoading()
                        }
                    }
                }
        }
    }

    /**
     * On success the loader is hidden and RedirectToAnotherScreen("") is emitted. Failures are
     * turned into a ShowError by handleError.
     */
    private fun confirmProfileNew(
        request: OBRegistrationConfirm,
        selectedFIProduct: FIProductNew
    ) {
        collectResult(
            registrationRepository.confirmProfileReview(
                request,
                selectedFIProduct.value
            ),
            onSuccess = {
                updateLoader(false)
                updateSharedFlow(ApiResultEvents.RedirectToAnotherScreen(""))
            },
            onError = { error ->
                handleError(error)
                updateLoader(false)
            },
            onLoading = {
                updateLoader(true)
            }
        )
    }


    private fun handleError(exception: Throwable) {
        val error =
            if (exception is MFNetworkError.ClientError && exception.errorList.isNotEmpty()) {
                val errorCode = exception.errorList.first().code
                showError(
                    exception.errorList.first().desc ?: "something went wrong", false,
                    errorCode?.trim()?.toString()
                        ?: ""
                )
                return
            } else if (exception is MFNetworkError.NetworkError) {
                exception.errorMessage()
            } else {
                exception.message ?: "something went wrong"
            }
        showError(error, false)
    }

    /**
     * Each call launches its own coroutine to emit, so the caller never suspends on a slow
     * collector.
     */
    private fun showError(message: String, isInfieldError: Boolean, errorCode: String = "") {
        viewModelScope.launch {
            _sharedFlow.emit(
                ApiResultEvents.ShowError(
                    message,
                    isInfieldError,
                    errorCode = errorCode
                )
            )
        }
    }

    private fun updateLoader(isLoading: Boolean) {
        viewModelScope.launch { _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading)) }
    }

    private fun updateSharedFlow(event: ApiResultEvents) {
        viewModelScope.launch { _sharedFlow.emit(event) }
    }

    private fun updateUiState(updateBlock: (ReviewState) -> ReviewState) {
        _reviewUiState.value = updateBlock(_reviewUiState.value)
    }

    /**
     * isNomineeV3Enabled may suspend here until the remote feature fetch answers, before either
     * path runs.
     */
    fun confirmProfileReview() {
        viewModelScope.launch {
            if (isNomineeV3Enabled())
                confirmProfileNew(
                    OBRegistrationConfirm(
                        OBDataStore.getInvestorID(),
                        MfPrefWrapper.getOBCampaignFromSharedPreferences()
                    ), FIProductNew.Equity
                )
            else
                postSubmitConfirmationAPI()
        }

    }

    /**
     * Holds null before any download, then Loading while the request runs, then whatever
     * repo.downloadDoc returns.
     */
    val downloadInfo = mutableStateOf<FIDataState<OBFileContentData>?>(null)
    /**
     * Each call starts a new coroutine that overwrites downloadInfo, so the last request to finish
     * decides the final value.
     */
    fun downloadFile(accessToken: String, fIDownloadDocRequest: FIDownloadDocRequest) {
        viewModelScope.launch {
            downloadInfo.value = FIDataState.Loading
            val downloadInfoVal = repo.downloadDoc(accessToken, fIDownloadDocRequest)
            downloadInfo.value = downloadInfoVal

        }
    }

    /**
     * Takes the older direct repo path with the product fixed to "EQUITY". A Success replaces the
     * whole ReviewState. An Error emits its message and then hides the loader. Any other result
     * emits nothing.
     */
    fun fetchProfileReviewAPI() {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val result = repo.fetchProfileReview("EQUITY")) {
                is FIDataState.Success -> {
                    _reviewUiState.value = result.data.toReviewState()
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowError(result.error.errorMessage(), false))
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                }

                else -> {}
            }
        }
    }

    /**
     * The flow-based counterpart of fetchProfileReviewAPI. Loading shows the loader, and both
     * success and failure hide it. On failure the throwable's message is shown, or a fixed
     * fallback when it is null.
     */
    fun fetchProfileReviewNew(
        investorId: String,
        selectedFIProduct: FIProductNew
    ) {
        collectResult(
            registrationRepository.fetchProfileReview(investorId, selectedFIProduct.value),
            onSuccess = { result ->
                _reviewUiState.value = result.toReviewState()
                result.toString()
                updateLoader(false)
            },
            onError = { error ->
                error.message
                updateLoader(false)
                showError(error.message ?: "something went wrong", false)
            },
            onLoading = {
                updateLoader(true)
            }
        )

    }

    fun fiAccessToken() = dataStoreDelegate.fiAccessToken()

    fun getAccessToken() = repo.getAccessToken()

    fun getInvestorId() = dataStoreDelegate.investorId

    /**
     * Falls back to OBResidentType.Ind when the repo has no resident type.
     */
    fun getInvestorType() = repo.getResidentType() ?: OBResidentType.Ind

    /**
     * A null lookup list comes back as an empty list.
     */
    fun getLookupRelationShipsByKey(key: String): List<FICommonLookupValue> =
        repo.getLookupValuesByKey(key).orEmpty()

    fun isEquityREKYCFlow() = dataStoreDelegate.isEquityREKYCFlow

    fun isFeatureEnabled(key: String) = repo.isFeatureEnabled(key)

    /**
     * Fetches the whole feature list and reports true only if an entry has this featureId and is
     * enabled. For example, [{featureId="X", enabled=false}] with key "X" gives false. A fetch
     * failure reports false.
     */
    fun isFeatureEnabledFromAPI(key: String, isEnabled: (Boolean) -> Unit) {
        collectResult(
            metaDataRepository.fetchFeature(),
            onSuccess = { result ->
                result.toString()
                val isFeatureEnabled =
                    result.features.any { features -> features.featureId == key && features.enabled }
                isEnabled(isFeatureEnabled)
            },
            onError = { error ->
                error.message
                isEnabled(false)
            },
            onLoading = { },
        )
    }

    /**
     * A non-null local flag is returned at once. Only null triggers the remote fetch, and the
     * caller stays suspended until the isEnabled callback resumes the continuation.
     */
    suspend fun isNomineeV3Enabled(): Boolean = isFeatureEnabled("EQNomineeV3Enable")
        ?: withContext(Dispatchers.IO) {
            return@withContext suspendCoroutine { continuation ->
                isFeatureEnabledFromAPI("EQNomineeV3Enable") { value ->
                    continuation.resume(value)  // Resume the coroutine with the result
                }
            }
        }

    /**
     * True only when the stored mode is exactly "aadhar". Null or any other text gives false.
     */
    fun isONDFlow(): Boolean = repo.getEQRegisterationCompletedMode() == "aadhar"

    /**
     * The try/catch covers only building the request and launching. Exceptions thrown later inside
     * the launched coroutine are not caught by it.
     */
    fun postSubmitConfirmationAPI() {
        try {
            val request = OBRegistrationConfirm(
                OBDataStore.getInvestorID(),
                MfPrefWrapper.getOBCampaignFromSharedPreferences()
            )
            viewModelScope.launch {
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
                when (val result =
                    repo.postSubmitConfirmationAPI(request, FIProductNew.Equity.value)) {
                    is FIDataState.Success -> {
                        // On success the redirect is emitted before the loader is hidden. On error
                        // the loader is hidden first.
                        _sharedFlow.emit(
                            ApiResultEvents.RedirectToAnotherScreen("")
                        )
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    }

                    is FIDataState.Error -> {
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                        // Only a ClientError with a non-empty errorList supplies its own message
                        // and code, taken untrimmed unlike handleError. For example, desc="Invalid
                        // PAN" and code=null gives ("Invalid PAN", ""). Any other error gives
                        // ERRORMESSAGE with an empty code.
                        val handledError = result.error.let { exception ->
                            var errorMsg = ERRORMESSAGE
                            var errorCode = ""
                            if (exception is MFNetworkError.ClientError && exception.errorList.isNotEmpty()) {
                                val exceptionError = exception.errorList.first()
                                errorMsg = exceptionError.desc ?: ERRORMESSAGE
                                errorCode = exceptionError.code ?: ""
                            }
                            return@let Pair(errorMsg, errorCode)
                        }
                        _sharedFlow.emit(
                            ApiResultEvents.ShowError(
                                handledError.first,
                                false,
                                errorCode = handledError.second
                            )
                        )
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Changes only showNomineeBottomSheet and keeps the rest of the ReviewState.
     */
    fun updateNomineeInfoUiState(showNomineeInfoBottomSheet: Boolean) {
        updateUiState { it.copy(showNomineeBottomSheet = showNomineeInfoBottomSheet) }
    }
}
