/*
 * Runs the PAN entry screen of mutual fund onboarding. It keeps one PanUiState in a StateFlow for
 * the screen to render, and it sends one-shot PanEntryPageEvents through a SharedFlow. Text edits
 * reach the state through onPanChange and onNameChange. doLocalValidation checks the input locally
 * and then, through handleContinueButtonClick, takes one of four paths depending on the
 * verification flag, the DigiTap flag and the resident type. Every repository request goes through
 * collectResult with updateLoading as its loading callback and handleError (or a success writer)
 * for the result, and verification results also store the investor name, ID and resident type in
 * the repository.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.additionalDataToMap
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.OBPanAndNameSubmitRequest
import com.elsavo.network.model.request.OBPanSearchRequest
import com.elsavo.network.model.request.OBPanUpdateRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.panscreen.panstates.PanAlreadyExistError
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState.PanEntryPageEvent
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState.PanEntryPageEvent.NavigateToQuickReg
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState.PanEntryPageEvent.ShowSnackBar
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState.PanEntryPageEvent.SupportClicked
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState.PanUiState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PanEntryViewmodel(
    val repo: FIOnBoardingRepository
) : ViewModel() {

    /**
     * Single source of truth for the screen; every write uses update, which retries its lambda
     * atomically, so callbacks from concurrent requests each apply their change to the latest
     * state rather than overwriting one another.
     */
    private val _panUiState = MutableStateFlow(PanUiState())
    val panUiState: StateFlow<PanUiState> = _panUiState

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * not kept for a later collector.
     */
    private val _eventFlow = MutableSharedFlow<PanEntryPageEvent>()
    val eventFlow: SharedFlow<PanEntryPageEvent> = _eventFlow

    /**
     * Built from PanNameRegex on first use and reused by validatePanName for every name check and
     * keystroke.
     */
    private val panNameRegex: Regex by lazy(PanNameRegex)

    /**
     * Starts a fresh coroutine on Dispatchers.IO in viewModelScope for each call, so it is
     * cancelled when the ViewModel is cleared; note that collectFlowResult takes the callbacks in
     * the order loading, error, success.
     */
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            collectFlowResult(flow, onLoading, onError, onSuccess)
        }
    }

    /**
     * Wraps the suspending emit in a launch so that plain, non-suspending callers such as
     * handleError and the click handlers can send events.
     */
    internal fun emitEvent(event: PanEntryPageEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    /**
     * The outer launch only hosts collectResult, which starts its own IO coroutine;
     * onFeatureResponse receives the PAN and resident type passed here along with the response.
     */
    private fun fetchFeatureApi(pan: String, selectedResidentType: OBResidentType) {
        viewModelScope.launch {
            collectResult(
                repo.fetchFeatureApi(),
                onSuccess = { onFeatureResponse(pan, selectedResidentType, it) },
                onError = { onFeatureError(it) },
                onLoading = { onFeatureLoading() }
            )
        }
    }

    /**
     * Reads the state once, so both branches act on the same snapshot of the verification flag,
     * PAN, name and resident type.
     */
    private fun handleContinueButtonClick() {
        val uiState = _panUiState.value
        if (uiState.panCommonUiState.panVerificationCompleted) {
            handleVerifiedPan(uiState)
        } else {
            handleUnverifiedPan(uiState)
        }
    }

    /**
     * Only the first entry of errorList is looked at, and its code is trimmed before matching. A
     * null code falls to the else branch. Every branch clears loading so the spinner cannot stay
     * on after a failure.
     */
    internal fun handleError(exception: Throwable) {
        // Client errors with at least one entry are mapped by code to field-level UI state;
        // everything else ends in updateDefaultStates plus a snackbar.
        when (exception) {
            is MFNetworkError.ClientError -> {
                if (exception.errorList.isNotEmpty()){
                    val error = exception.errorList.first()
                    val errorCode = error.code?.trim()
                    val errorMsg = error.desc.toString()

                    when (errorCode) {
                        "1121", "1122", "1125", "1126", "1150" -> {
                            _panUiState.update {
                                it.copy(
                                    panCommonUiState = it.panCommonUiState.copy(loading = false),
                                    editDataStatusStates = it.editDataStatusStates.copy(
                                        isPanValid = false,
                                        panErrorMessage = errorMsg,
                                    )
                                )
                            }
                        }

                        "1124" -> {
                            // Clears the PAN message, locks PAN editing and turns on name editing
                            // and DigiTap, so the next doLocalValidation takes the name branch and
                            // continue calls postPanAndName.
                            _panUiState.update {
                                it.copy(
                                    panCommonUiState = it.panCommonUiState.copy(loading = false),
                                    editDataStatusStates = it.editDataStatusStates.copy(
                                        isPanValid = false,
                                        panErrorMessage = "",
                                        isEditEnabledForPAN = false,
                                        isEditEnabledForName = true,
                                        isDigiTapEnabled = true
                                    )
                                )
                            }
                        }

                        "1123" -> {
                            // The dialog needs both contact values; if either "mobile" or "email"
                            // is missing from the map, the error falls back to the PAN field
                            // message below.
                            val jsonObj = error.info.additionalDataToMap()
                            val email = jsonObj["email"]
                            val phone = jsonObj["mobile"]
                            // IsPartner is lowercased before toBoolean, so "TRUE" and "true" both
                            // give true; any other text or a missing key gives false.
                            val isPartner = jsonObj["IsPartner"]
                            if (phone != null && email != null) {
                                _panUiState.update {
                                    it.copy(
                                        panCommonUiState = it.panCommonUiState.copy(
                                            loading = false,
                                            showPanAlreadyExistError = PanAlreadyExistError(
                                                showError = true,
                                                mobile = phone,
                                                email = email,
                                                isFIPUser = isPartner?.lowercase()?.toBoolean() ?: false
                                            )
                                        )
                                    )
                                }
                            } else{
                                _panUiState.update {
                                    it.copy(
                                        panCommonUiState = it.panCommonUiState.copy(loading = false),
                                        editDataStatusStates = it.editDataStatusStates.copy(
                                            isPanValid = false,
                                            panErrorMessage = errorMsg,
                                        )
                                    )
                                }
                            }
                        }

                        "1170" -> {
                            // Shows the message on the name field and marks both name and PAN
                            // invalid, clearing the PAN message so only the name error is
                            // displayed.
                            _panUiState.update {
                                it.copy(
                                    panCommonUiState = it.panCommonUiState.copy(loading = false),
                                    nameUiState = it.nameUiState.copy(
                                        nameErrorMessage = errorMsg,
                                        errorViewVisibility = true
                                    ),
                                    editDataStatusStates = it.editDataStatusStates.copy(
                                        isNameValid = false,
                                        isPanValid = false,
                                        panErrorMessage = ""
                                    )
                                )
                            }
                        }
                        else -> {
                            // Unlisted codes show the description as a snackbar and clear both
                            // inline messages so no stale field error remains.
                            emitEvent(ShowSnackBar(errorMsg))
                            _panUiState.update {
                                it.copy(
                                    panCommonUiState = it.panCommonUiState.copy(loading = false),
                                    nameUiState = it.nameUiState.copy(nameErrorMessage = ""),
                                    editDataStatusStates = it.editDataStatusStates.copy(isPanValid = false, panErrorMessage = "")
                                )
                            }
                        }
                    }
                } else {
                    // A client error with an empty errorList has no description to show, so the
                    // snackbar gets an empty message.
                    updateDefaultStates()
                    emitEvent(ShowSnackBar(""))
                }
            }

            is MFNetworkError.NetworkError -> {
                updateDefaultStates()
                emitEvent(
                    ShowSnackBar(
                        message = exception.errorMessage()
                    )
                )
            }

            else -> {
                updateDefaultStates()
                emitEvent(ShowSnackBar(""))
            }
        }
    }

    /**
     * In DigiTap mode the PAN and the trimmed name are submitted together; otherwise the PAN alone
     * is checked and searched.
     */
    private fun handleUnverifiedPan(uiState: PanUiState) {
        if (uiState.editDataStatusStates.isDigiTapEnabled) {
            postPanAndName(
                OBPanAndNameSubmitRequest(
                    pan = uiState.editDataStatusStates.pan,
                    investorName = uiState.editDataStatusStates.name.trim()
                )
            )
        } else {
            isValidPan()
        }
    }

    private fun handleVerifiedPan(uiState: PanUiState) {
        // Huf and Corporate investors leave this screen through a navigation event carrying the
        // repository's access token; every other resident type submits the PAN here.
        if (uiState.residentType.selectedResidentType == OBResidentType.Huf || uiState.residentType.selectedResidentType == OBResidentType.Corporate) {
            emitEvent(
                NavigateToQuickReg(
                    accessToken = repo.getAccessToken(),
                    pan = uiState.editDataStatusStates.pan,
                    investorType = uiState.residentType.selectedResidentType,
                )
            )
        } else {
            submitPanNumber()
        }
    }

    /**
     * Reads the PAN from the public state and re-runs the format check, writing the result into
     * isPanValid before any request is made.
     */
    private fun isValidPan() {
        val pan = panUiState.value.editDataStatusStates.pan
        val isValid = validatePan(pan)
        _panUiState.update {
            it.copy(
                editDataStatusStates = it.editDataStatusStates.copy(isPanValid = isValid),
            )
        }
        if (isValid) {
            val validatedPan = pan.uppercase(Locale.ENGLISH)
            validatePanScreen(OBPanSearchRequest(validatedPan))
        }
    }

    /**
     * Used only in DigiTap mode; success marks the PAN verified and turns DigiTap off, so the next
     * continue goes through handleVerifiedPan.
     */
    private fun postPanAndName(obPanSearchRequest: OBPanAndNameSubmitRequest) {
        collectResult(
            repo.postPanAndName(obPanSearchRequest),
            onSuccess = { data ->

                val investorName = data.investorName

                if (investorName != null) {
                    // Stored before the state update, so the repository already holds the name
                    // when the screen re-renders.
                    repo.updateProfileStatusInvestorName(investorName)
                }
                _panUiState.update {
                    it.copy(
                        panCommonUiState = it.panCommonUiState.copy(
                            loading = false,
                            panVerificationCompleted = true,
                            panDetail = data,
                        ),
                        nameUiState = it.nameUiState.copy(errorViewVisibility = false),
                        editDataStatusStates = it.editDataStatusStates.copy(
                            isEditEnabledForPAN = false,
                            isDigiTapEnabled = false
                        ),
                        residentType = if (data.residentType != null) {
                            // A resident type returned by the server replaces both the selected
                            // and the stored type; when none is returned the current selection is
                            // kept.
                            it.residentType.copy(
                                selectedResidentType = data.residentType,
                                residentType = data.residentType
                            )
                        } else {
                            it.residentType
                        }
                    )
                }
            },
            onError = { handleError(it) },
            onLoading = { updateLoading() }
        )
    }

    /**
     * The campaign is read from shared preferences at submit time, so a campaign saved earlier in
     * the flow travels with the PAN.
     */
    private fun submitPanNumber() {
        val campaign = MfPrefWrapper.getOBCampaignFromSharedPreferences()
        collectResult(
            repo.postPanData(
                OBPanUpdateRequest(
                    pan = _panUiState.value.editDataStatusStates.pan,
                    residentType = _panUiState.value.residentType.selectedResidentType,
                    campaign = campaign
                )
            ),
            onSuccess = { data ->
                repo.updateInvestorID(data.investorId)
                data.residentType?.let { updateInvestorType(it) }
                fetchFeatureApi(
                    _panUiState.value.editDataStatusStates.pan,
                    _panUiState.value.residentType.selectedResidentType
                )
                fetchProfileStatus(
                    repo.getAccessToken(),
                    data.investorId,
                    FIProductNew.MutualFund.value
                )
            },
            onError = { handleError(it) },
            onLoading = { updateLoading() }
        )
    }

    /**
     * Shared fallback for errors without a usable code: stops the spinner and marks the PAN
     * invalid, but leaves any existing PAN message as it is.
     */
    private fun updateDefaultStates(){
        _panUiState.update {
            it.copy(
                panCommonUiState = it.panCommonUiState.copy(loading = false),
                editDataStatusStates = it.editDataStatusStates.copy(isPanValid = false)
            )
        }
    }
    private fun updateInvestorType(residentType: OBResidentType) {
        repo.updateResidentType(residentType)
    }

    /**
     * Passed as the loading callback of every request, so the spinner turns on whenever a request
     * reports loading.
     */
    internal fun updateLoading() {
        _panUiState.update {
            it.copy(
                panCommonUiState = it.panCommonUiState.copy(loading = true)
            )
        }
    }

    /**
     * Sets the name message key and marks the name invalid without touching the PAN fields.
     */
    private fun updateNameValidationState(errorMessage: String) {
        _panUiState.update { currentState ->
            currentState.copy(
                nameUiState = currentState.nameUiState.copy(
                    nameErrorMessage = errorMessage,
                ),
                editDataStatusStates = currentState.editDataStatusStates.copy(
                    isNameValid = false
                )
            )
        }
    }

    private fun updatePanValidationState(errorMessage: String) {
        _panUiState.update { currentState ->
            currentState.copy(
                editDataStatusStates = currentState.editDataStatusStates.copy(
                    isPanValid = false,
                    panErrorMessage = errorMessage
                )
            )
        }
    }

    /**
     * Callers pass a trimmed name; a single character such as "a" fails the length check before
     * the regex is tried.
     */
    private fun validateName(name: String): Boolean {
        return name.isNotBlank() && name.length >= 2 && validatePanName(name)
    }

    /**
     * Requires exactly ten characters: five uppercase letters, four digits, one uppercase letter,
     * e.g. "ABCDE1234F" passes while "ABCDE1234" or lowercase "abcde1234f" fail. The regex is
     * compiled on every call.
     */
    private fun validatePan(pan: String): Boolean =
        """[A-Z]{5}[0-9]{4}[A-Z]""".toRegex().matches(pan)

    private fun validatePanName(panName: String): Boolean {
        return panNameRegex.matches(panName)
    }

    /**
     * Used outside DigiTap mode; unlike postPanAndName it leaves DigiTap and the name error view
     * as they are, and it stores the investor name after updating the state.
     */
    private fun validatePanScreen(obPanSearchRequest: OBPanSearchRequest) {
        collectResult(
            repo.getPanSearchData(obPanSearchRequest),
            onSuccess = { data ->
                _panUiState.update {
                    it.copy(
                        panCommonUiState = it.panCommonUiState.copy(
                            loading = false,
                            panVerificationCompleted = true,
                            panDetail = data
                        ),
                        editDataStatusStates = it.editDataStatusStates.copy(
                            isEditEnabledForPAN = false,
                        ),
                        residentType = if (data.residentType != null) {
                            // Same resident type rule as in postPanAndName: a server value
                            // overrides both fields, and a null keeps the current ones.
                            it.residentType.copy(
                                selectedResidentType = data.residentType,
                                residentType = data.residentType
                            )
                        } else {
                            it.residentType
                        }
                    )
                }
                val investorName = data.investorName

                if (investorName != null) {
                    repo.updateProfileStatusInvestorName(investorName)
                }
            },
            onError = { handleError(it) },
            onLoading = { updateLoading() }
        )
    }

    /**
     * Entry point for the continue button; only local checks run here, and
     * handleContinueButtonClick runs only when they pass.
     */
    fun doLocalValidation() {
        val pan = _panUiState.value.editDataStatusStates.pan.trim()
        val name = _panUiState.value.editDataStatusStates.name.trim()

        // In DigiTap mode only the name is checked here; the PAN format is not re-validated on
        // this path before submission.
        if (_panUiState.value.editDataStatusStates.isDigiTapEnabled) {
            when {
                name.isEmpty() -> updateNameValidationState("EMPTYNAME")
                !validateName(name) -> updateNameValidationState("INVALIDNAME")
                else -> handleContinueButtonClick()
            }
            return
        } else {
            // Empty input gets "EMPTYPAN" and anything else failing the format gets "INVALIDPAN";
            // e.g. "ABCD1234F" (nine characters) gives "INVALIDPAN".
            if (!validatePan(pan)) {
                if (pan.isEmpty()) {
                    updatePanValidationState("EMPTYPAN")
                } else {
                    updatePanValidationState("INVALIDPAN")
                }
            } else {
                handleContinueButtonClick()
            }
        }
    }

    /**
     * Null IDs and product types are sent as empty strings; the two requests start concurrently
     * inside one launch.
     */
    fun fetchProfileStatus(xFIAccessToken: String, investorId: String?, productType: String?) {
        viewModelScope.launch {

            val profileDeferred = async {
                fetchProfileResponse(xFIAccessToken, investorId.orEmpty(), productType.orEmpty())
            }

            // Started alongside the profile request; its result is not awaited.
            val featureDeferred = async {
                fetchFeatureResponse()
            }

            // Suspends only on the profile request; an exception from it surfaces here and cancels
            // this launch.
            val profileResponseValue = profileDeferred.await()

            // Only a Success result counts as completed; any other FIDataState gives false.
            val isProfileStatusCompleted = profileResponseValue is FIDataState.Success<*>

        }

    }

    /**
     * Asks for the "pan" workflow and stores its trimmed value as the banner type, e.g. " B "
     * becomes "B"; if no "pan" entry or no workflow is returned, the banner type falls back to
     * "A".
     */
    fun getBannerType() {
        collectResult(
            repo.fetchWorkflows(
                types = listOf("pan"),
                product = FIProductNew.MutualFund
            ),
            onSuccess = { data ->
                _panUiState.update {
                    it.copy(
                        panCommonUiState = it.panCommonUiState.copy(
                            loading = false,
                            bannerType = data.find { it.type == "pan" }?.workflow?.trim() ?: "A"
                        )
                    )
                }
            },
            onError = { handleError(it) },
            onLoading = { updateLoading() }
        )
    }

    fun getInvestorName() = repo.getInvestorName()

    /**
     * Each call flips the bottom sheet flag and clears loading, so two calls return it to its
     * starting value.
     */
    fun nameInfoButtonClicked() {
        _panUiState.update {
            it.copy(
                panCommonUiState = it.panCommonUiState.copy(
                    loading = false,
                    isNameInfoBottomSheetClicked = !it.panCommonUiState.isNameInfoBottomSheetClicked
                )

            )
        }
    }

    fun onCommonFaqClicked() {
        _panUiState.update {
            it.copy(
                needHelpData = it.needHelpData.copy(
                    showCommonFaq = !it.needHelpData.showCommonFaq
                )
            )
        }
    }

    /**
     * Returns the screen to unverified DigiTap mode with PAN editing on and an empty name, so a
     * following doLocalValidation reports "EMPTYNAME" until a name is typed.
     */
    fun onEditEnabled() {
        _panUiState.update {
            it.copy(
                panCommonUiState = it.panCommonUiState.copy(
                    panVerificationCompleted = false,
                    panDetail = null
                ),
                nameUiState = it.nameUiState.copy(
                    nameErrorMessage = "",
                    errorViewVisibility = false,
                ),
                editDataStatusStates = it.editDataStatusStates.copy(
                    name = "",
                    isEditEnabledForPAN = true,
                    isEditEnabledForName = false,
                    isDigiTapEnabled = true
                )
            )
        }
    }

    fun onInternalFaqClicked() {
        _panUiState.update {
            it.copy(
                panCommonUiState = it.panCommonUiState.copy(
                    loading = false,
                    isPanFaqClicked = !it.panCommonUiState.isPanFaqClicked
                ),
            )
        }
    }

    /**
     * A leading space is trimmed and accepted without the length or regex checks; e.g. " ab" is
     * stored as "ab". Other input is kept only if it is empty, or at most 75 characters and
     * matching the name regex; anything else returns early and leaves the state unchanged.
     */
    fun onNameChange(newName: String) {
        val processedName = when {
            newName.isNotEmpty() && newName.first() == ' ' -> newName.trimStart()
            newName.length <= 75 && (newName.isEmpty() || validatePanName(newName)) -> newName
            else -> return
        }

        // A non-empty edit marks the name valid, while an empty one keeps the previous flag; a
        // non-empty edit also keeps the previous error message rather than clearing it.
        _panUiState.update { currentState ->
            currentState.copy(
                editDataStatusStates = currentState.editDataStatusStates.copy(
                    name = processedName,
                    isNameValid = newName.isNotEmpty() || currentState.editDataStatusStates.isNameValid
                ),
                nameUiState = currentState.nameUiState.copy(
                    nameErrorMessage = if (newName.isEmpty()) "EMPTYNAME" else currentState.nameUiState.nameErrorMessage
                )
            )
        }
    }

    fun onNeedHelpClicked() {
        _panUiState.update {
            it.copy(
                needHelpData = it.needHelpData.copy(
                    showNeedHelpBottomSheet = !it.needHelpData.showNeedHelpBottomSheet
                )
            )
        }
    }

    /**
     * The length limit is checked on the trimmed raw input before filtering, so "abcde-1234" (ten
     * characters) is accepted and stored as "ABCDE1234", while eleven or more characters are
     * ignored. Every accepted edit resets isPanValid to true.
     */
    fun onPanChange(newPan: String) {
        if (newPan.trim().length <= 10) {
            _panUiState.update {
                it.copy(
                    editDataStatusStates = it.editDataStatusStates.copy(
                        pan = newPan.filter { it.isLetterOrDigit() }.trim().uppercase(Locale.ENGLISH),
                        isPanValid = true
                    )
                )
            }
        }
    }

    /**
     * Changes only the selected type; the separate residentType field is set only from server
     * responses.
     */
    fun onResidentTypeSelected(residentTypeSelected: OBResidentType) {
        _panUiState.update {
            it.copy(
                residentType = it.residentType.copy(
                    selectedResidentType = residentTypeSelected
                )
            )
        }
    }

    fun onSupportClickedClicked() {
        emitEvent(SupportClicked)
    }

    /**
     * Sets the flag to the given value rather than toggling it, and clears loading.
     */
    fun panNumInfoVisibility(isShow: Boolean) {
        _panUiState.update {
            it.copy(
                panCommonUiState = it.panCommonUiState.copy(
                    loading = false,
                    isPanNumInfoShown = isShow
                )
            )
        }
    }

    /**
     * Hides the already-exists dialog and blanks its contact fields, undoing what error code
     * "1123" sets in handleError.
     */
    fun resetPanExistState() {
        _panUiState.update {
            it.copy(
                panCommonUiState = it.panCommonUiState.copy(
                    showPanAlreadyExistError = PanAlreadyExistError(false, "", "", false, "")
                )
            )
        }
    }

    companion object

}
