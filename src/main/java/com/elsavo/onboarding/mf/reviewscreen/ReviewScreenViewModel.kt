/*
 * Runs a profile review screen: it loads review data into a StateFlow, confirms the profile
 * through one of two backend paths, reads PAN KYC status and downloads documents. One-off UI
 * events (loader on or off, errors, redirects) go out on a single SharedFlow with no replay, so
 * only collectors subscribed at that moment see them. Flow-returning repository calls go through
 * collectResult, while suspend calls are awaited directly in viewModelScope. confirmProfileReview
 * picks its path from the "MFNomineeV3Enable" flag, read locally first and from the feature API
 * otherwise.
 */
package com.elsavo.onboarding.mf.reviewscreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewState
import com.elsavo.onboarding.mf.reviewscreen.reviewState.toReviewState
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ReviewScreenViewModel( private val repo: FIOnBoardingRepository , private val profileReviewViewModelFactory: ProfileReviewViewModelFactory) :
    ViewModel() {
    /**
     * Supplies registration type, the REKYC flag, investor id and access token to the getters
     * below.
     */
    private val delegate = DataStoreViewModelDelegationImpl(repo)
    /**
     * With no replay or buffer, emit suspends until current subscribers take the event, so the
     * helpers below emit from launched coroutines rather than in the caller.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    private val _panKycStatusFlow = MutableSharedFlow<PanKycStatus>()
    val panKycStatusFlow: SharedFlow<PanKycStatus> = _panKycStatusFlow.asSharedFlow()

    /**
     * Fallback text used only by postSubmitConfirmationAPI; the other error paths fall back to
     * "something went wrong".
     */
    private val errorMessages = "Something went wrong, Please try again later"

    /**
     * Replaced whole by both fetch methods on success and patched field by field through
     * updateUiState.
     */
    private val _reviewUiState = kotlinx.coroutines.flow.MutableStateFlow(
        ReviewState()
    )
    val reviewUiState: kotlinx.coroutines.flow.StateFlow<ReviewState> = _reviewUiState

    /**
     * Null before any download, Loading while one runs, then whatever state the repository
     * returns.
     */
    val downloadInfo: MutableState<FIDataState<OBFileContentData>?> = mutableStateOf(null)

    /**
     * Although lazy, this is resolved during construction because the investorID initializer below
     * reads it.
     */
    private val registrationRepository by lazy {
        profileReviewViewModelFactory.registrationRepositoryInstance
    }
    private val metaDataRepository by lazy {
        profileReviewViewModelFactory.metaDataRepositoryInstance
    }

    /**
     * A null from the delegate becomes an empty string.
     */
    fun getRegistrationType(): String = delegate.registrationType.orEmpty()
    fun isMFREKYCFlow(): Boolean = delegate.isMFREKYCFlow
    fun getInvestorId(): String = delegate.investorId.orEmpty()

    fun getAccessToken(): String = repo.getAccessToken();
    /**
     * Read once when the ViewModel is built, so later changes in the repository are not reflected.
     */
    val investorID: String = registrationRepository.investorId

    /**
     * Collects on IO. onStart and catch run their callbacks on the IO thread, while Success, Error
     * and Loading results switch to Main first. Any other state is ignored.
     */
    private fun <T> collectResult(
        flow: kotlinx.coroutines.flow.Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            flow
                .onStart { onLoading() }
                .catch { e -> onError(e) }
                .collect { result ->
                    when (result) {
                        is FIDataState.Success -> withContext(Dispatchers.Main) { onSuccess(result.data) }
                        is FIDataState.Error -> withContext(Dispatchers.Main) { onError(result.error) }
                        FIDataState.Loading -> withContext(Dispatchers.Main) { onLoading() }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Null means the flag is not known locally, which sends isNomineeV3Enabled to the API.
     */
    fun isFeatureEnabled(key: String) : Boolean? = repo.isFeatureEnabled(key)

    /**
     * Success yields true only if one feature has this id and is enabled. For example,
     * [{X,true},{key,false}] gives false. A failed call gives false, and the loader is cleared in
     * both cases.
     */
    fun isFeatureEnabledFromAPI(key: String , isEnabled: (Boolean) -> Unit) {
        collectResult(metaDataRepository.fetchFeature(), { data ->
            data.toString()
            updateLoader(false)
            isEnabled(data.features.any { it.featureId == key && it.enabled })
        }, { err ->
            err.message
            updateLoader(false)
            isEnabled(false)
        }, {
            updateLoader(true)
        })
    }

    /**
     * Suspends the caller until the API callback resumes it, so confirmProfileReview can wait on a
     * network round trip.
     */
    suspend fun isNomineeV3Enabled(): Boolean {
        // Fast path: flag already known to the repository
        isFeatureEnabled("MFNomineeV3Enable")?.let { return it }

        // Otherwise ask the API and wait for its callback
        return withContext(Dispatchers.IO) {
            suspendCoroutine { cont ->
                isFeatureEnabledFromAPI("MFNomineeV3Enable") { enabled ->
                    cont.resume(enabled)
                }
            }
        }
    }


    /**
     * Path used when the V3 flag is on. On success it hides the loader and emits a redirect with
     * an empty target.
     */
    private fun confirmProfileNew(req: OBRegistrationConfirm, selectedFIProduct: FIProductNew) {
        collectResult(
            flow = registrationRepository.confirmProfileReview(req, selectedFIProduct.value),
            onSuccess = { data ->
                updateLoader(false)
                updateSharedFlow(ApiResultEvents.RedirectToAnotherScreen(""))
            },
            onError = { error ->
                handleError(error)
                updateLoader(false)
            },
            onLoading = { updateLoader(true) }
        )
    }

    /**
     * A ClientError with a non-empty errorList shows the first entry's desc and trimmed code. A
     * NetworkError shows errorMessage(). Anything else, including a ClientError with an empty
     * list, shows the throwable's message.
     */
    private fun handleError(it: Throwable) {
        if ((it as? MFNetworkError.ClientError)?.errorList.isNullOrEmpty().not()) {
            val firstError = (it as MFNetworkError.ClientError).errorList.first()
            showError(firstError.desc ?: "something went wrong", false, firstError.code?.trim() ?: "")
            return
        } else if (it is MFNetworkError.NetworkError) {
            showError(it.errorMessage(), false, "")
        } else {
            showError(it.message ?: "something went wrong", false, "")
        }
    }

    /**
     * Every caller in this class passes fromServer as false.
     */
    private fun showError(
        message: String,
        fromServer: Boolean,
        code: String = ""
    ) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowError(message, fromServer, errorCode = code))
        }
    }

    private fun updateLoader(show :Boolean) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(show))
        }
    }

    private fun updateSharedFlow(result: ApiResultEvents) {
        viewModelScope.launch {
            _sharedFlow.emit(result)
        }
    }

    /**
     * The try covers only building the request and launching the coroutine. Exceptions thrown
     * inside the launched block are outside it.
     */
    private fun postSubmitConfirmationAPI() {
        try {
            val getOBCampaignFromSharedPreferences = MfPrefWrapper.getOBCampaignFromSharedPreferences()
            val req = OBRegistrationConfirm(
                investorId =  OBDataStore.getInvestorID(),
                campaign = getOBCampaignFromSharedPreferences
            )
            viewModelScope.launch {
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
                // On success the redirect is emitted before the loader is hidden. On error the
                // loader is hidden before the message.
                when (val response =
                    repo.postSubmitConfirmationAPI(req, selectedFIProduct = FIProductNew.MutualFund.value)) {
                    is FIDataState.Success -> {
                        _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(""))
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    }

                    is FIDataState.Error -> {
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))

                        val exception = response.error
                        var errorCode = ""
                        // Example: errorList [{desc=null, code="E1"}] gives the fallback text with
                        // code "E1", which is not trimmed, unlike in handleError.
                        val message = if ((exception as? MFNetworkError.ClientError)?.errorList.isNullOrEmpty().not()) {
                            val firstError = (exception as MFNetworkError.ClientError).errorList.first()
                            val desc = firstError.desc ?: errorMessages
                            errorCode = firstError.code ?: ""
                            desc
                        } else {
                            errorMessages
                        }
                        _sharedFlow.emit(ApiResultEvents.ShowError(message, false, errorCode = errorCode))
                    }

                    else -> Unit
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Both paths build the same request from the stored campaign and investor id. They differ only
     * in which repository call sends it and how errors are mapped.
     */
    fun confirmProfileReview() {
        viewModelScope.launch {
            val isV3Enabled = isNomineeV3Enabled()
            when (isV3Enabled) {
                true -> {
                    //call new apis
                    val obCampaignFromSharedPreferences = MfPrefWrapper.getOBCampaignFromSharedPreferences()
                    val req = OBRegistrationConfirm(
                        investorId =  OBDataStore.getInvestorID(),
                        campaign = obCampaignFromSharedPreferences
                    )
                    confirmProfileNew(req, FIProductNew.MutualFund)
                }
                false -> {
                    postSubmitConfirmationAPI()
                }
            }
        }
    }

    /**
     * Older fetch with the product fixed as "MF". Errors use errorMessage(), not handleError's
     * errorList lookup.
     */
    fun fetchProfileReviewAPI() {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.fetchProfileReview("MF")) {
                is FIDataState.Success -> {
                    _reviewUiState.value = response.data.toReviewState()
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowError(response.error.errorMessage(), false))
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                }

                else -> {
                    //Nothing expected
                }
            }
        }
    }

    /**
     * On failure it shows the throwable's message directly, without handleError's ClientError or
     * NetworkError mapping.
     */
    fun fetchProfileReviewNew(investorId: String, selectedFIProduct: FIProductNew) {
        collectResult(
            flow = registrationRepository.fetchProfileReview(investorId, selectedFIProduct.value),
            onSuccess = { data ->
                _reviewUiState.value = data.toReviewState()
                data.toString()
                updateLoader(false)
            },
            onError = { error ->
                error.message
                updateLoader(false)
                showError(error.message ?: "something went wrong", false, "")
            },
            onLoading = { updateLoader(true) }
        )
    }

    fun fiAccessToken(): String {
        return delegate.fiAccessToken().orEmpty()
    }

    fun updateNomineeInfoUiState(showNomineeInfoBottomSheet: Boolean) {
        updateUiState { current ->
            current.copy(showNomineeBottomSheet = showNomineeInfoBottomSheet)
        }
    }

    /**
     * Reads the current value and writes the result back, so other fields such as the fetched
     * review data are kept.
     */
    private fun updateUiState(update: (ReviewState) -> ReviewState) {
        _reviewUiState.value = update(_reviewUiState.value)
    }

    /**
     * Falls back to Ind when the repository has no resident type.
     */
    fun getInvestorType(): OBResidentType {
        return repo.getResidentType() ?: OBResidentType.Ind
    }

    /**
     * Only a successful result is emitted. Errors produce no event, so collectors just receive
     * nothing.
     */
    fun fetchPanKyc(selectedFIProduct: FIProductNew) {
        viewModelScope.launch {
            when (val response = repo.fetchPanKYCStatus(selectedFIProduct.value)) {
                is FIDataState.Success -> {
                    _panKycStatusFlow.emit(response.data)
                }

                is FIDataState.Error -> {
                    //Nothing expected
                }

                else -> {
                    //Nothing expected
                }
            }
        }
    }

    /**
     * Results are exposed through downloadInfo rather than the event flow, so no loader or error
     * events are sent.
     */
    fun downloadFile(
        accessToken: String,
        fIDownloadDocRequest: FIDownloadDocRequest,
    ) {
        viewModelScope.launch {
            downloadInfo.value = FIDataState.Loading
            val result = repo.downloadDoc(accessToken, fIDownloadDocRequest)
            downloadInfo.value = result
        }
    }
}
