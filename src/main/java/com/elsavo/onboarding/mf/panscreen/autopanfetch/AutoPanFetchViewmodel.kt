/*
 * Drives a screen that fetches a user's PAN automatically. It loads configuration lookups, polls a
 * PAN callback on a timer while animating a progress value, and then sends the user onward or to
 * manual entry. All UI data lives in one StateFlow of PanAutoFetchCompleteUIState, changed through
 * copy, while navigation goes out as one-shot events on a SharedFlow. Every network call goes
 * through collectResult, which collects the repository flow on the IO dispatcher and switches to
 * Main for results. The expected order is fetchLookUp to start polling, then validatePan once a
 * PAN is stored, then handleVerifiedPan, which either emits a quick-registration event or posts
 * the PAN and follows with feature and profile-status requests.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.PanCallbackData
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBPanSearchRequest
import com.elsavo.network.model.request.OBPanUpdateRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.panscreen.panstates.PanAutoFetchStates
import com.elsavo.onboarding.mf.panscreen.panstates.PanAutoFetchUiCommonPersistentStates
import com.elsavo.onboarding.mf.panscreen.panstates.ResidentTypePersistentUIState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class AutoPanFetchViewmodel(private val repo: FIOnBoardingRepository) : ViewModel() {

    /**
     * Single source of UI state; every writer goes through update, which applies its lambda
     * atomically, so writes from IO and Main coroutines do not overwrite each other.
     */
    private val _panAutoFetchUiState =
        MutableStateFlow(PanAutoFetchStates.PanAutoFetchCompleteUIState())
    val panAutoFetchUiState: StateFlow<PanAutoFetchStates.PanAutoFetchCompleteUIState> =
        _panAutoFetchUiState

    /**
     * Created with no replay or buffer, so an event emitted while nothing is collecting is dropped
     * rather than queued.
     */
    private val _eventFlow = MutableSharedFlow<PanAutoFetchStates.PanAutoFetchEvent>()
    val eventFlow: SharedFlow<PanAutoFetchStates.PanAutoFetchEvent> = _eventFlow
    private val profileStatusData: MutableState<FIDataState<ProfileStatusData>?> =
        mutableStateOf(null)

    /**
     * Read live on each access, so animateToComplete starts from whatever value the polling loop
     * last wrote.
     */
    private val currentProgress: Float
        get() = _panAutoFetchUiState.value.progressValue


    /**
     * Set to true when a poll returns a PAN; nothing in this class resets it.
     */
    val panCallbackSuccess = MutableStateFlow<Boolean>(false)

    /**
     * Each call launches its own IO coroutine, so calls made close together run in parallel and
     * their callbacks may interleave.
     */
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The onStart and catch callbacks run on the IO context, not Main; only the Success,
            // Error and Loading branches below are switched to Main.
            flow.onStart { onLoading() }
                .catch { onError(it) }
                .collect { result ->
                    when (result) {
                        is FIDataState.Success -> withContext(Dispatchers.Main) {
                            onSuccess(
                                result.data
                            )
                        }

                        is FIDataState.Error -> withContext(Dispatchers.Main) {
                            onError(
                                result.error
                            )
                        }

                        // Any other FIDataState case falls into the empty else branch and is
                        // ignored.
                        FIDataState.Loading -> withContext(Dispatchers.Main) {
                            onLoading()
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * The state is captured once, before the request starts, so the quick-registration event
     * carries the PAN and resident type as they were at call time.
     */
    private fun fetchFeatureApi() {
        val currentUiState = _panAutoFetchUiState.value
        // The outer launch only starts collectResult, which launches its own IO coroutine and
        // returns at once.
        viewModelScope.launch {
            collectResult(
                repo.fetchFeatureApi(),
                onSuccess = {
                    if (it.features.isNotEmpty()) {
                        // If the feature list is empty, or onboarding_new is off and no PAN is
                        // stored, no event is emitted and loading is left as it was.
                        val obFeature = it.features.firstOrNull { it.featureId == "onboarding_new" }
                        if (obFeature?.enabled == true) {
                            emitEvent(PanAutoFetchStates.PanAutoFetchEvent.LeavePanToProceed)
                        } else {
                            currentUiState.panDetail.pan?.let {
                                emitEvent(
                                    PanAutoFetchStates.PanAutoFetchEvent.ProceedToQuickReg(
                                        (repo.getAccessToken()),
                                        it,
                                        currentUiState.residentType.selectedResidentType
                                    )
                                )
                            }
                        }
                    }
                },
                onError = {
                    handleError(it)
                    updateLoading(false)
                },
                onLoading = { updateLoading(true) },
            )
        }

    }

    /**
     * Holds the polling loop from startProgress so that cancelJob can stop it.
     */
    private var progressJob: Job? = null
    /**
     * Set by the final polling tick and cleared when polling restarts; a later callback success is
     * ignored while it is true.
     */
    private var pollingFinished = false
    /**
     * Each call starts an independent collection, so a slow response can arrive after later polls
     * have been fired.
     */
    private fun fetchPanCallback() {
        collectResult(
            repo.getPanCallback(),
            onSuccess = {
                if (it?.pan != null && !pollingFinished) {
                    updateLoading(false)
                    panCallbackSuccess.value = true
                    updatePanDetails(it)
                    cancelJob()
                    animateToComplete(false)
                }
            },
            onError = {
                cancelJob()
                updateLoading(false)
                animateToComplete(true)
            },
            onLoading = { updateLoading(true) },
        )
    }

    /**
     * Only MFNetworkError.ClientError with a non-empty error list changes anything; any other
     * throwable is ignored here.
     */
    private fun handleError(it: Throwable) {
        if (it is MFNetworkError.ClientError) {
            if (it.errorList.isNotEmpty()) {


                // Only the first error is used; its code is trimmed before matching, and a null
                // code falls to the else branch.
                val error = it.errorList.first()
                val errorCode = error.code?.trim()
                // A null desc becomes the text "null" through toString.
                val errorMessage = error.desc.toString()
                when (errorCode) {
                    "1121", "1123", "1125", "1126", "1150" -> {
                        emitEvent(PanAutoFetchStates.PanAutoFetchEvent.ProceedToManualEntryscreen)
                    }

                    "1122" -> {
                        _panAutoFetchUiState.update { state ->
                            state.copy(
                                showAadhaarErrorMessage = true
                            )
                        }
                    }

                    else -> {
                        _panAutoFetchUiState.update { state ->
                            state.copy(
                                showErrorMessage = true,
                                errorMessage = errorMessage
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no PAN is stored; the campaign read from shared preferences goes into the
     * request.
     */
    private fun postPanAndName() {
        val campaignDetails = MfPrefWrapper
            .getOBCampaignFromSharedPreferences()
        _panAutoFetchUiState.value.panDetail.pan?.let { pan ->
            val panUpdateRequest = OBPanUpdateRequest(
                pan = pan,
                residentType = _panAutoFetchUiState.value.residentType.selectedResidentType,
                campaign = campaignDetails
            )
            // On success the investor id is stored before fetchProfileStatus reads it back through
            // repo.getInvestorId, so this order matters.
            collectResult(
                repo.postPanData(panUpdateRequest),
                { result ->
                    repo.updateInvestorID(result.investorId)
                    result.residentType?.let {
                        updateInvestorType(it)
                    }
                    result.investorName?.let {
                        repo.updateProfileStatusInvestorName(it)
                    }
                    fetchFeatureApi()
                    fetchProfileStatus(
                        (repo.getAccessToken()),
                        repo.getInvestorId(),
                        FIProductNew.MutualFund.value
                    )

                },
                onError = {
                    updateLoading(false)
                    emitEvent(
                        PanAutoFetchStates.PanAutoFetchEvent.ProceedToManualEntryscreen
                    )
                },
                onLoading = { updateLoading(true) }
            )
        }

    }

    private fun updateInvestorType(type: OBResidentType) {
        repo.updateResidentType(type)
    }

    /**
     * Replaces panEntryPageEvent with a new object, so any of its fields other than loading go
     * back to their constructor defaults.
     */
    private fun updateLoading(isLoading: Boolean) {
        // State Update
        _panAutoFetchUiState.update { state ->
            state.copy(
                panEntryPageEvent = PanAutoFetchUiCommonPersistentStates(
                    loading = isLoading
                )
            )
        }
    }

    private fun updatePanDetails(PanCallbackEntity: PanCallbackData) {
        _panAutoFetchUiState.update { state ->
            state.copy(panDetail = PanCallbackEntity)
        }
    }

    /**
     * Launched on viewModelScope so callers need not suspend; the event is lost if no collector is
     * active.
     */
    private fun emitEvent(event: PanAutoFetchStates.PanAutoFetchEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    // Polls the PAN callback at each configured interval while advancing the progress bar
    private fun startProgress(lookUpData: List<FICommonLookupValue>) {
        pollingFinished = false
        // The first lookup and toInt calls throw inside this coroutine if a key is missing or its
        // value is not a whole number.
        progressJob = viewModelScope.launch {
            val maxAttempts =
                lookUpData.first { it.name == "pan-callback-maximum-attempts" }.value.toInt()

            val timeIntervalInSec =
                lookUpData.first { it.name == "pan-callback-time-interval" }.value.toInt()

            val longAttempt =
                lookUpData.first { it.name == "pan-callback-long-wait-after-attempts" }.value.toInt()

            val timeIntervalInMillis = timeIntervalInSec * 1000

            // Both schedules leave out one interval. With maxAttempts 5, interval 3 s and
            // longAttempt 4 the poll schedule is 12000 ms and the progress schedule 9000 ms.
            val scheduleForPanCallBack = maxAttempts * timeIntervalInMillis - timeIntervalInMillis
            val scheduleForProgress = longAttempt * timeIntervalInMillis - timeIntervalInMillis

            // The loop ticks every 25 ms; with the 12000 ms schedule that gives maxSteps 480, so
            // repeat runs 481 ticks covering elapsed 0 to 12000.
            val intervalMs = 25
            val maxSteps = scheduleForPanCallBack / intervalMs

            fun getProgressMax() = (scheduleForProgress / intervalMs)

            // Spreads 0.95 over the progress schedule; for 9000 ms that is 360 steps of about
            // 0.00264, reaching 0.95 at step 360.
            fun getProgressIncrement() = 0.95f / getProgressMax()

            var attemptCount = 0

            repeat(maxSteps + 1) { step ->
                val elapsed = step * intervalMs

                // After the progress schedule ends the bar holds at 0.95 until animateToComplete
                // takes it to 1.
                if (elapsed <= scheduleForProgress) {
                    val progress = (step * getProgressIncrement()).coerceAtMost(0.95f)
                    updateProgress(progress)
                    if (progress >= 0.95f) {
                        updateScreenVisibility(true)
                    }
                }

                // Polls land on multiples of the interval; in the example that is elapsed 0, 3000,
                // 6000, 9000 and 12000, five polls in all.
                if (elapsed % timeIntervalInMillis == 0) {
                    if (attemptCount <= maxAttempts) {
                        fetchPanCallback()
                        attemptCount++
                    }
                    // The last poll is fired and this animation starts on the same tick. A
                    // callback that returns a PAN after this is ignored, so only the manual-entry
                    // navigation event is emitted.
                    if (elapsed == scheduleForPanCallBack) {
                        pollingFinished = true
                        animateToComplete(true)
                    }
                }

                // Cancelling progressJob takes effect at this suspension point, so no poll or
                // progress update runs after cancelJob.
                delay(intervalMs.toLong())
            }
        }
    }

    /**
     * Launched separately from progressJob, so cancelJob does not stop it, and a success animation
     * and a timeout animation can both run.
     */
    private fun animateToComplete(isToManualEntry: Boolean = false) {
        viewModelScope.launch {
            val startTime = currentProgress
            val targetProgress = 1f
            // Starting at 0.95 takes 500 ms, or 250 steps of 0.0002; starting at 0.3 takes 1000
            // ms, or 500 steps of 0.0014, ending exactly at 1.
            val totalTime = if (startTime > 0.5f) 500 else 1000
            val intervalMs = 2
            val iterations = totalTime / intervalMs
            val increment = (targetProgress - startTime) / iterations
            repeat(iterations) { step ->
                updateProgress(startTime + increment * (step + 1))
                delay(intervalMs.toLong())
            }
            if (isToManualEntry) {
                emitEvent(
                    PanAutoFetchStates.PanAutoFetchEvent.ProceedToManualEntryscreen
                )
            } else {
                emitEvent(
                    PanAutoFetchStates.PanAutoFetchEvent.NavigateToNextPage
                )
            }
        }
    }

    private fun updateProgress(progress: Float) {
        _panAutoFetchUiState.update { state ->
            state.copy(progressValue = progress)
        }
    }

    /**
     * A false argument does nothing, so once shown the manual-entry button stays visible.
     */
    private fun updateScreenVisibility(isManualEntryVisible: Boolean) {
        if (isManualEntryVisible) {
            _panAutoFetchUiState.update { _panAutoFetchUiState ->
                _panAutoFetchUiState.copy(showManualEntryPointCTA = isManualEntryVisible)
            }
        }
    }


    /**
     * Stops only the polling loop; callback collections already in flight and any running
     * animation carry on.
     */
    fun cancelJob() {
        progressJob?.cancel()
    }


    fun fetchLookUp() {
        val lookUpReq = listOf(FILookupType.Configuration.value)
        // Loading is ignored here; when the first lookup item has null values nothing is stored
        // and polling never starts.
        collectResult(
            repo.getLookUpData(FILookUpRequest(lookUpReq)),
            onSuccess = { result ->
                result.data.firstOrNull()
                    ?.let { dataItem ->
                        val configurationValues = dataItem.values
                        if (configurationValues != null) {
                            _panAutoFetchUiState.update { currentState ->
                                currentState.copy(
                                    lookupData = configurationValues
                                )
                            }
                            startProgress(configurationValues)
                        }
                    }
            },
            onError = {
                emitEvent(
                    PanAutoFetchStates.PanAutoFetchEvent.ProceedToManualEntryscreen
                )
            },
            onLoading = { }
        )
    }

    /**
     * The profile-status and feature requests are started together as async children of one
     * coroutine.
     */
    fun fetchProfileStatus(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?,
    ) {
        viewModelScope.launch {
            val profileStatusDeferred = async {
                repo.fetchProfileStatus(
                    xFIAccessToken,
                    investorId,
                    productType.orEmpty()
                )
            }
            val featureDeferred = async {
                repo.fetchFeature()
            }

            val profileStatus = profileStatusDeferred.await()

        }
    }

    fun getInvestorName(): String? {
        return repo.getInvestorName()
    }

    /**
     * For Huf and Corporate the quick-registration event is sent directly, and only if a PAN is
     * stored; every other resident type posts the PAN first.
     */
    fun handleVerifiedPan() {
        val currentUiState = _panAutoFetchUiState.value
        when (currentUiState.residentType.selectedResidentType) {
            OBResidentType.Huf, OBResidentType.Corporate -> {
                currentUiState.panDetail.pan?.let {
                    emitEvent(
                        PanAutoFetchStates.PanAutoFetchEvent.ProceedToQuickReg(
                            repo.getAccessToken(),
                            currentUiState.panDetail.pan,
                            currentUiState.residentType.selectedResidentType
                        )
                    )
                }
            }

            else -> {
                postPanAndName()
            }
        }
    }

    fun loadImages() {
        val imageList = listOf(
            "https://cdn.investapp.example/prelogin/images/pan/app/pan_scheme_banner_1.png",
            "https://cdn.investapp.example/prelogin/images/pan/app/pan_scheme_banner_2.png",
            "https://cdn.investapp.example/prelogin/images/pan/app/pan_scheme_banner_3.png"
        )
        // Only the image list in the slider state is replaced; its other fields are kept.
        _panAutoFetchUiState.update { currentstate ->
            currentstate.copy(
                imageSliderState = currentstate.imageSliderState.copy(
                    images = imageList
                )
            )
        }
    }

    /**
     * Keeps the resident-type value already in the state and replaces only the selection.
     */
    fun updateSelectedResidentType(selectedResidentType: OBResidentType) {
        _panAutoFetchUiState.update { currentState ->
            val updatedResidentType = ResidentTypePersistentUIState(
                residentType = currentState.copy().residentType.residentType,
                selectedResidentType = selectedResidentType
            )
            currentState.copy(residentType = updatedResidentType)
        }
    }

    fun validatePan() {
        val panData = _panAutoFetchUiState.value.panDetail
        val panRequestData = panData.pan?.let { OBPanSearchRequest(it) }
        if (panRequestData != null) {
            // On success the PAN is marked verified and the search response is stored; a resident
            // type in the response overwrites both the resident type and the selection.
            collectResult(
                repo.getPanSearchData(panRequestData),
                {
                    _panAutoFetchUiState.update { currentState ->
                        updateLoading(false)

                        currentState.copy(
                            panCommonUiState = currentState.panCommonUiState.copy(
                                panVerificationCompleted = true,
                                panDetail = it
                            ),
                            residentType = if (it.residentType != null) {
                                currentState.residentType.copy(
                                    residentType = it.residentType,
                                    selectedResidentType = it.residentType,
                                )
                            } else
                                currentState.residentType.copy()
                        )
                    }
                    // The investor name is stored in the repository only when the response carries
                    // one.
                    it.investorName?.let { investorName -> repo.updateProfileStatusInvestorName(investorName) }
                },
                onError = { handleError(it); updateLoading(false) },
                onLoading = { updateLoading(true) }
            )
        } else {
            // With no PAN stored, the search is skipped and the user is sent straight to the next
            // page.
            emitEvent(PanAutoFetchStates.PanAutoFetchEvent.NavigateToNextPage)
        }
    }

    companion object
}
