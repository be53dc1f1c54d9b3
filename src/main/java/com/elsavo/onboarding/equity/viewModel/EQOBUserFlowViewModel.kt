/*
 * Runs the equity onboarding question flow from an ordered list of onboarding blocks (formOrders)
 * and a current position in it (questionIndex). setProfileBlocks fills that list from the
 * repository's profile status. onNextPressed, onBackPressed, changeQuestion and
 * onEditClickedFromReviewScreen then move the position and rebuild the FormData that
 * getSurveyScreenData returns. Logout, profile status, event registration and feature lookup run
 * in viewModelScope and report FIDataState values through shared flows or callbacks. The remaining
 * getters pass through to the repository or the datastore delegate.
 */
package com.elsavo.onboarding.equity.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FormData
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EQOBUserFlowViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {

    private val delegate = DataStoreViewModelDelegationImpl(repo)
    /**
     * These MutableSharedFlow instances have no replay, so a value emitted while nobody collects
     * is dropped rather than kept for a later collector.
     */
    private val _profileStatus = MutableSharedFlow<FIDataState<ProfileStatusData>>()
    val profileStatus = _profileStatus.asSharedFlow()
    private val _userLogout = MutableSharedFlow<FIDataState<UserLogoutResponse>>()
    val userLogout = _userLogout.asSharedFlow()
    /**
     * Position in formOrders of the block on screen. changeQuestion does not bound it, so it can
     * point past the end, and readers check it against formOrders.size first.
     */
    private var questionIndex: Int = 0
    /**
     * Set by onEditClickedFromReviewScreen. The next onNextPressed jumps to Review's position and
     * clears it again.
     */
    var isFromEditFlow = false
        private set
    /**
     * Only onNextPressed takes this lock; the other methods that change questionIndex or
     * formOrders do not.
     */
    private val lock = Any()
    var profileInitialized = false
    /**
     * Replaced as a whole by setProfileBlocks and appended to by changeFlowToSelectedEditBlock.
     */
    private var formOrders = mutableListOf<OBBlockName>()
    private val _eventsResponse = MutableSharedFlow<FIDataState<OBSimpleResponseModel>>()
    val eventsResponse = _eventsResponse.asSharedFlow()


    /**
     * Compose state, so a composable reading getSurveyScreenData during composition recomposes
     * when a new FormData is assigned.
     */
    private val _surveyScreenData = mutableStateOf<FormData?>(null)

    /**
     * Returns false when questionIndex is past the end, or when the current block's value matches
     * one of the four blocks in backActionNotAllowedList. For example, sitting on Review gives
     * false, and sitting on Kyc gives true.
     */
    fun isBackAllowed(): Boolean {
        if(formOrders.size > questionIndex) {
            when (true) {
                (formOrders[questionIndex].value == backActionNotAllowedList().getOrNull(0)?.value?:"") -> return false
                (formOrders[questionIndex].value == backActionNotAllowedList().getOrNull(1)?.value?:"") -> return false
                (formOrders[questionIndex].value == backActionNotAllowedList().getOrNull(2)?.value?:"") -> return false
                (formOrders[questionIndex].value == backActionNotAllowedList().getOrNull(3)?.value?:"") -> return false
                else -> {}
            }
            return true
        }
        return false
    }

    /**
     * A fresh list is built on every access, and matching is done on the blocks' value strings.
     */
    private val progressBlockList: List<String>
        get() = listOf<String>(
            OBBlockName.Nominee.value,
            OBBlockName.TorvenorSelection.value,
            OBBlockName.Kyc.value,
            OBBlockName.Fatca.value,
            OBBlockName.Address.value,
            OBBlockName.Review.value,
            OBBlockName.Esign.value,
            OBBlockName.SegmentActivation.value,
        )

    /**
     * Linear scan that returns the first position whose value equals the given block's value, or
     * -1 when none does. The labelled run lets the return leave the forEach early; for example,
     * Review in [Kyc, Fatca, Review] gives 2.
     */
    fun getCurrentScreenIndex(obBlockName: OBBlockName): Int {
        var i = 0
        return run loop@{
            formOrders.forEach { item ->
                if (item.value == obBlockName.value) {
                    return@loop i
                }
                i++
            }
            return@loop -1
        }
    }

    /**
     * Keeps the repository's completed blocks that appear in progressBlockList, in repository
     * order. Null entries are dropped and repeated entries are kept.
     */
    fun getProgressCompleteList(): List<OBBlockName> {
        val progressList = mutableListOf<OBBlockName>()
        repo.getCompletedBlocksList().forEach {
            if (it != null && progressBlockList.contains(it.value)) {
                progressList.add(it)
            }
        }
        return progressList
    }

    /**
     * Only Kyc, Fatca and Address are appended when absent, each with fromAPI set to false on that
     * OBBlockName itself, so getTotalStepsCount leaves them out of the step count.
     */
    private fun changeFlowToSelectedEditBlock(selectedBlockName: OBBlockName) {
        if (!isBlockAlreadyExist(selectedBlockName)) {
            when {
                selectedBlockName == OBBlockName.Kyc -> {
                    OBBlockName.Kyc.fromAPI = false
                    formOrders.add(OBBlockName.Kyc)
                }

                selectedBlockName == OBBlockName.Fatca -> {
                    OBBlockName.Fatca.fromAPI = false
                    formOrders.add(OBBlockName.Fatca)
                }

                selectedBlockName == OBBlockName.Address -> {
                    OBBlockName.Address.fromAPI = false
                    formOrders.add(OBBlockName.Address)
                }
            }
        }
        // Review's position is read before questionIndex moves. The review-screen form data takes
        // its numbering from Review's position, but its formType from the selected block.
        val reviewListIndex = getCurrentScreenIndex(OBBlockName.Review)
        questionIndex = formOrders.indexOf(selectedBlockName)
        _surveyScreenData.value = createFormDataFromReviewScreen(reviewListIndex)
    }

    private fun isBlockAlreadyExist(selectedBlockName: OBBlockName): Boolean {
        return formOrders.any {
            it.value == selectedBlockName.value
        }
    }


    /**
     * Blocks where onBackPressed does nothing, checked by isBackAllowed. A new list is built on
     * each call.
     */
    private fun backActionNotAllowedList(): List<OBBlockName> {
        return listOf(
            OBBlockName.Nominee,
            OBBlockName.SegmentActivation,
            OBBlockName.Review,
            OBBlockName.EQRegistrationCompletion
        )
    }

    /**
     * Emits Loading, then for both Success and Error clears local data before forwarding the
     * response. Any other state emits nothing further. Runs on Dispatchers.IO.
     */
    fun userLogout() {
        viewModelScope.launch(Dispatchers.IO) {
            _userLogout.emit(FIDataState.Loading)
            when (val response = repo.userLogout())
            {
                is FIDataState.Success -> {
                    //clear datastore
                    clearDatastore()
                    _userLogout.emit(response)
                }
                is FIDataState.Error -> {
                    //clear datastore
                    clearDatastore()
                    _userLogout.emit(response)
                }
                else -> {}
            }
        }
    }

    /**
     * Drops email and mobile verification blocks and entries with a null blockName. A missing
     * profile status gives an empty list. questionIndex is not reset here.
     */
    fun setProfileBlocks() {
        formOrders = ((repo.getProfileStatus()?.status)?.filter {
            it.blockName != OBBlockName.EmailVerification && it.blockName != OBBlockName.MobileVerification
        }?.mapNotNull {
            it.blockName
        })?.toMutableList() ?: mutableListOf()
    }

    fun getSurveyScreenData(): FormData? {
        return _surveyScreenData.value
    }

    /**
     * The flag is set before the jump so that the following onNextPressed returns to Review.
     */
    fun onEditClickedFromReviewScreen(flowName: OBBlockName) {
        isFromEditFlow = true
        changeFlowToSelectedEditBlock(flowName)
    }

    /**
     * Normally advances by index steps, one by default. In edit flow the argument is ignored and
     * the position becomes Review's index.
     */
    fun onNextPressed(index: Int = 1) {
        synchronized(lock) {
            if (isFromEditFlow) {
                changeQuestion(formOrders.indexOf(OBBlockName.Review))
                isFromEditFlow = false
            } else {
                changeQuestion(newQuestionIndex = questionIndex + index)
            }
        }
    }

    fun onBackPressed(): Boolean {
        // At index 0, or on a block where back is not allowed, nothing changes and false is
        // returned.
        if (questionIndex != 0 && isBackAllowed()) {
            // From Torvenor, back moves two positions, for example from 5 to 3, but never below
            // index 0. Every other block moves back one. Index 0 never goes back.
            val backScreenIndex = if (getCurrentBlock() == OBBlockName.Torvenor.value) {
                2
            } else {
                1
            }

            changeQuestion(newQuestionIndex = (questionIndex - backScreenIndex).coerceAtLeast(0))
            return true
        }
        return false
    }

    /**
     * The index is always stored, but form data is rebuilt only while it is in range. For example,
     * with five blocks, changeQuestion(5) keeps the previous FormData on screen.
     */
    fun changeQuestion(newQuestionIndex: Int) {
        questionIndex = newQuestionIndex
        if (questionIndex < formOrders.size) {
            _surveyScreenData.value = createFormData()
        }
    }

    /**
     * Counts a copy of the list, so formOrders is not changed. The boolean from removeIf is
     * ignored. For example, [Kyc, Fatca, Torvenor, Review, EQRegistrationCompletion] counts 3.
     */
    fun getTotalStepsCount(): Int {
        val order =  formOrders.toMutableList()
       return order.removeIf {
            it.value == OBBlockName.EQRegistrationCompletion.value || !it.fromAPI || it.value == OBBlockName.Torvenor.value
        }.let {
            return@let order.size
        }
    }

    /**
     * Expects questionIndex < formOrders.size, which changeQuestion checks. The page position is
     * questionIndex once both Torvenor blocks are completed, otherwise questionIndex + 1; index 3
     * gives 3 or 4.
     */
    private fun createFormData(): FormData {
        return FormData(
            questionIndex = questionIndex,
            questionCount = getTotalStepsCount(),
            formType = formOrders[questionIndex],
            isFromConfrimationScreen = false,
            selectedPagePosition = if (isTorvenorBlockCompleted()) questionIndex else questionIndex + 1,
            isBackAllowed = isBackAllowed()
        )
    }

    /**
     * With Review at index 4, questionIndex becomes 5 and the page position is 3 when Torvenor is
     * completed, otherwise 4. isBackAllowed is left to FormData's own default here.
     */
    private fun createFormDataFromReviewScreen(currentIndexOfReviewScreen: Int): FormData {
        return FormData(
            questionIndex = currentIndexOfReviewScreen + 1,
            questionCount = getTotalStepsCount(),
            formType = formOrders[questionIndex],
            isFromConfrimationScreen = true,
            selectedPagePosition = if (isTorvenorBlockCompleted()) currentIndexOfReviewScreen - 1 else currentIndexOfReviewScreen
        )
    }

    fun getRegistrationType(): String? {
        return delegate.registrationType
    }


    fun isTorvenorBlockCompleted(): Boolean {
        // True only when the list holds exactly two TorvenorSelection or Torvenor entries. A repeated
        // entry can also make the count 2.
        return repo.getCompletedBlocksList().filterNotNull().filter {
            it.value == OBBlockName.TorvenorSelection.value || it.value == OBBlockName.Torvenor.value
        }.size == 2
    }

    /**
     * Returns an empty string instead of throwing when questionIndex is past the end.
     */
    private fun getCurrentBlock(): String {
        if (questionIndex < formOrders.size) return formOrders[questionIndex].value
        return ""
    }

    /**
     * Past the end of formOrders this reports the progress bar as visible.
     */
    fun isProgressVisible(): Boolean {
        if (formOrders.size > questionIndex) {
            return progressBlockList.contains(formOrders[questionIndex].value)
        }
        return true
    }

    fun isCurrentBlockCompletionBlock(): Boolean {
        return getCurrentBlock() == OBBlockName.EQRegistrationCompletion.value
    }

    fun fiAccessToken(): String {
        return delegate.fiAccessToken()
    }

    fun getInvestorId(): String? {
        return delegate.investorId
    }

    fun isDashBoardAvailable(): Boolean {
        return delegate.isDashBoardAvailable
    }

    fun getResidentType(): String? {
        return delegate.residentType
    }

    fun isEquityREKYCFlow(): Boolean {
        return delegate.isEquityREKYCFlow
    }

    fun updateProfileBlockComplete(obBlockName: OBBlockName) {
        delegate.updateProfileBlockComplete(obBlockName)
    }


    /**
     * Picks the first block, in status order, that is neither email nor mobile verification and
     * whose status value equals InComplete. Returns null when there is no such block or no profile
     * status.
     */
    fun getFirstIncompleteBlock(): String? {
        val firstIncompleteBlockName = repo.getProfileStatus()?.status?.firstOrNull() {
            it.blockName != OBBlockName.EmailVerification && it.blockName != OBBlockName.MobileVerification && it.status?.value == OBStatusType.InComplete.value
        }?.blockName?.value
        return firstIncompleteBlockName
    }

    /**
     * Clears the access token in both OBDataStore and MFDatastore, then the bank data and all
     * stored data, and finally sets the logout flag.
     */
    fun clearDatastore() {
        OBDataStore.clearAccessToken()
        MFDatastore.accessToken = ""
        OBDataStore.clearBankData()
        OBDataStore.clearAllData()
        OBDataStore.setDoLogout(true)
    }

    fun isFeatureEnabled(key: String): Boolean?  {
        return repo.isFeatureEnabled(key)
    }

    fun getEQRegisterationCompletedMode() :String? {
        return repo.getEQRegisterationCompletedMode()
    }

    fun getMFRegisterationCompletedMode() :String? {
        return repo.getMFRegistrationType()
    }

    fun doRegisterEventsAPI(
        selectedMode: String,
        selectedFIProduct: FIProductNew,
        eventName: String
    ) {
        // Sends a single Selected event for the Address block with product Equity. Any exception
        // is logged and emitted as a NetworkError, using the exception's message or a fixed
        // fallback text.
        viewModelScope.launch {
            try {
                val res = repo.registerEvent(
                    xFIAccessToken = repo.getAccessToken(),
                    selectedFIProduct =  selectedFIProduct,
                    requestData = listOf(
                        FIRegisterEventRequest(
                            investorId = repo.getInvestorID().orEmpty(),
                            action = OBRegisterAction.Selected,
                            value = selectedMode,
                            blockName = OBBlockName.Address.value,
                            eventName = eventName,
                            product = FIProduct.Equity,
                        )
                    )
                )
                _eventsResponse.emit(res)
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                _eventsResponse.emit(
                    FIDataState.Error(
                        MFNetworkError.NetworkError(
                            e.message ?: "something went wrong"
                        )
                    )
                )
            }
        }
    }

    fun fetchProfileStatusAPI(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?,
        action: ((FIDataState<ProfileStatusData>) -> Unit)?
    ) {
        // Loading always goes to the flow first, even when the result will later go only to the
        // callback.
        viewModelScope.launch {
            _profileStatus.emit(FIDataState.Loading)
            val response = repo.fetchProfileStatus(
                xFIAccessToken = xFIAccessToken,
                investorId = investorId,
                originSource = productType
            )
            // A successful result goes to the callback when one is given, otherwise to the flow
            if (action != null && response is FIDataState.Success) {
                action.invoke(response)
            } else {
                _profileStatus.emit(response)
            }
        }
    }

    fun updateNomineeRepoFlow() {
        repo.setFromNomineeBackFlow(false)
    }

   fun isFeatureEnabledFromAPI(
        key: String,
        isEnabled: (Boolean) -> Unit
    ) {
        // Any non-Success result reports false. The callback runs inside the coroutine launched in
        // viewModelScope.
        viewModelScope.launch {  repo.fetchFeature().let {
            when (it) {
                is FIDataState.Success -> {
                    // True only when a feature has this exact featureId and is enabled; a matching
                    // id with enabled false does not count.
                    val isKeyEnabled =  (it.data as Features).features.any { feature -> feature.featureId == key && feature.enabled }
                    isEnabled.invoke(isKeyEnabled)
                }
                else -> {
                    isEnabled.invoke(false)
                }
            }
        } }
    }
}
