/*
 * Drives a step-by-step onboarding form whose steps are the ordered profile-status blocks held in
 * formOrders, with userFlowStatusIndex pointing at the block on screen. setProfileBlocks, run
 * after fetchProfileStatusAPI or an edit from the review screen, rebuilds formOrders from the
 * repository's profile status. changeQuestion moves the index and publishes a fresh FormData that
 * getSurveyScreenData returns, and onNextPressed, onBackPressed and the review-edit path all go
 * through it. Until formOrders is filled, every change of step is ignored. Lookup lists are cached
 * in the repository and fetched only when missing, and logout reports its progress through the
 * userLogout flow.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FormData
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.StatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.util.createFormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FormViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {

    /**
     * FormData for the step on screen; only changeQuestion and changeFlowToSelectedEditBlock write
     * it, and getSurveyScreenData reads it.
     */
    private val _surveyScreenData = mutableStateOf<FormData?>(null)
    /**
     * Position in formOrders of the current block; changeQuestion refuses any value at or past
     * formOrders.size.
     */
    private var userFlowStatusIndex = 0
    private val _textFieldStatePanNumber = mutableStateOf("")
    /**
     * No replay is configured, so events emitted while nothing collects userLogout are lost.
     */
    private val _userLogout = MutableSharedFlow<ApiResultEvents>()
    val userLogout: SharedFlow<ApiResultEvents> = _userLogout.asSharedFlow()
    /**
     * Set once onNextPressed moves forward outside the edit flow; in the MFREKYC flow
     * onBackPressed handles back only after this is true.
     */
    private var onNextPressedClicked = false

    private val formState: FormState<BaseState<*>> = createFormState(
        listOf(
            FieldConfig(
                name = "pannumber",
                validators = listOf(Validators.pannumber())
            )
        )
    )

    /**
     * Holds Loading and then the fetch result from fetchProfileStatusAPI; isFeatureEnabledFromAPI
     * also shows Loading here and then restores the earlier value.
     */
    val profileStatus = mutableStateOf<FIDataState<ProfileStatusData>?>(null)

    var isFromAddressEditFlow = false
    /**
     * When true, the next onNextPressed jumps to Review instead of the following block.
     */
    var isFromEditFlow = false

    /**
     * Block order without EmailVerification and MobileVerification, replaced as a whole by
     * setProfileBlocks.
     */
    private var formOrders: MutableList<OBBlockName> = mutableListOf()
    /**
     * When true, back re-shows the current block instead of moving to an earlier one.
     */
    var isBackPressedFromFormAddressFlow = false

    /**
     * Back steps over two blocks, not one, when the current block is Torvenor, or is BankConfirmation
     * right after TorvenorSelection. For example, with TorvenorSelection at 4 and BankConfirmation at 5,
     * back from 5 lands on 3.
     */
    private val backPressIndex
        get() = if ((formOrders.size > userFlowStatusIndex) && ((currentBlock == OBBlockName.BankConfirmation.value
                    && isPreviousTorvenorSelection) || (currentBlock == OBBlockName.Torvenor.value))
        ) 2 else 1

    /**
     * Empty string past the end of formOrders, so the block comparisons in backPressIndex fail and
     * back steps by 1.
     */
    private val currentBlock
        get() = if (userFlowStatusIndex < formOrders.size) formOrders[userFlowStatusIndex].value else ""

    /**
     * Blocks that count toward shown progress; getProgressCompleteList drops completed blocks not
     * named here.
     */
    private val progressBlockList
        get() = listOf(
            OBBlockName.PanSearch.value,
            OBBlockName.Nominee.value,
            OBBlockName.Kyc.value,
            OBBlockName.Fatca.value,
            OBBlockName.BankConfirmation.value,
            OBBlockName.Address.value,
            OBBlockName.Review.value,
            OBBlockName.Esign.value,
            OBBlockName.TorvenorSelection.value,
            OBBlockName.Torvenor.value,
        )

    fun insertProfileStatusBlock(
        beforeBlock: OBBlockName, obStatusType: OBProfileStatus
    ) {
        repo.insertProfileStatusBlock(beforeBlock, obStatusType)
    }

    fun updateProfileBlockComplete(obBlockName: OBBlockName) {
        repo.updateProfileStatusComplete(obBlockName, OBStatusType.Completed)
    }

    fun getIsAutoFetchPanNumberAvailable(): Boolean {
        return repo.getIsAutoFetchPanNumberAvailable()
    }

    fun isRPDAvailable(): Boolean {
        return repo.isRPDAvailable()
    }

    /**
     * This method fetches the Lookup data
     * */
    fun fetchLookup(request: FILookUpRequest) {
        // Runs asynchronously. Non-success results are dropped without notice, and each returned
        // key is stored in the repository cache that getLookupByByKey reads.
        viewModelScope.launch {
            val response = repo.fetchLookup(request)
            if (response is FIDataState.Success) {
                if (response.data.data.isNotEmpty()) {
                    response.data.data.forEach { item ->
                        repo.addLookupValuesByKey(key = item.key, mfKeyValues = item.values)
                    }
                }
            }
        }
    }

    /**
     * This method is to return the fetch lookup data which is need for the application
     * If the lookup data is already exist, no need to fetch agin.
     */
    fun fetchLookupData() {
        // Keeps only types with no cached value. A key cached as an empty list is not null, so it
        // is not fetched again; if only Gender is cached, the request lists the other eleven
        // types.
        val filteredLookupList =
            listOf(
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
                MFLookupType.EqBlockedBankList.value
            ).filter { lookupTyp ->
                getLookupByByKey(key = lookupTyp) == null
            }

        // Sends no request when every type is already cached.
        if (filteredLookupList.isNotEmpty()) {
            fetchLookup(FILookUpRequest(types = filteredLookupList))
        }
    }


    /**
     * This method is to return the LookupData based on the key passed.
     */
    fun getLookupByByKey(key: String): List<FICommonLookupValue>? {
        // Null means the key was never stored.
        return repo.getLookupValuesByKey(key = key)
    }

    /**
     * Returns whether a bank of the given type is in the blocked bank lookup list,
     * together with the blocked bank's name.
     */
    fun isAnyBankBlocked(investorId: String, bankType: String): Pair<Boolean, String?> {
        // A missing or empty blocked list gives (false, null) without loading the investor's
        // banks.
        val blockedBankIds = getLookupByByKey("EQ_BLOCKED_BANK_LIST")?.map { it.value }
        if (!blockedBankIds.isNullOrEmpty()) {
            val banks = repo.getBanks(investorId)
            if (!banks.isNullOrEmpty()) {
                // The return inside forEach leaves the whole function at the first matching bank.
                banks.forEach { bank ->
                    val isSameType = bank.type.value == bankType
                    val bankLookUpId = bank.bankLookUpId
                    if (isSameType && bankLookUpId != null && blockedBankIds.contains(bankLookUpId)) {
                        // The lookup list is read again to get the name; first throws when nothing
                        // matches, so this relies on the contains check above having found the id.
                        val bankName = getLookupByByKey("EQ_BLOCKED_BANK_LIST")
                            ?.first { it.value == bankLookUpId }?.name
                        return Pair(true, bankName)
                    }
                }
            }
        }
        // Reached when no bank of the given type has a blocked lookup id, or when either list is
        // empty.
        return Pair(false, null)
    }

    /**
     * This method is to fetch the Profile status from the BE
     * Based on the data, sub screen navigation we can decide to move the one route to another
     */
    fun fetchProfileStatusAPI(
        xFIAccessToken: String,
        investorId: String?,
        productType: String?,
        action: ((ProfileStatusData) -> Unit)?
    ) {
        // Loading is set before the coroutine starts, so observers see it at once.
        profileStatus.value = FIDataState.Loading
        viewModelScope.launch {
            val result = repo.fetchProfileStatus(
                xFIAccessToken = xFIAccessToken,
                investorId = investorId,
                originSource = productType.orEmpty()
            )
            // Errors are stored too. setProfileBlocks then rebuilds formOrders from
            // repo.getProfileStatus rather than from this result, and it does so even after an
            // error.
            profileStatus.value = result
            setProfileBlocks()
            if (result is FIDataState.Success) {
                // The callback runs only on success, after formOrders has been rebuilt.
                action?.invoke(result.data)
            }

        }
    }

    /**
     * Keeps only completed blocks that appear in progressBlockList. TorvenorSelection is dropped when
     * Torvenor is also complete, and Address is dropped when the current form order has no Address
     * block.
     */
    fun getProgressCompleteList(): List<OBBlockName?> {
        // Entries with a null block have a null value, which is not in progressBlockList, so they
        // are dropped.
        val list = repo.getCompletedBlocksList().filter { it?.value in progressBlockList }
            .toMutableList()
        if (list.contains(OBBlockName.Torvenor) && list.contains(OBBlockName.TorvenorSelection)) {
            list.remove(OBBlockName.TorvenorSelection)
        }
        // Only the remove call matters; the if-expression's value is discarded. With formOrders
        // [PanSearch, Review] and a completed Address, Address is removed from the list.
        if (formOrders.contains(OBBlockName.Address)) list else list.remove(OBBlockName.Address)
        return list
    }

    fun getCompleteBlockList(): List<OBBlockName?> {
        return repo.getCompletedBlocksList()
    }

    fun getEQRegisterationCompletedMode(): String {
        return repo.getEQRegisterationCompletedMode().orEmpty()
    }

    fun getMFRegisterationCompletedMode(): String {
        return repo.getMFRegistrationType().orEmpty()
    }

    fun getResidentType(): String {
        return repo.getResidentType()?.value ?: ""
    }

    /**
     * Follows the profile-status order and skips the email and mobile verification blocks; null
     * when there is no status or nothing is incomplete.
     */
    fun getFirstIncompleteBlock(): OBBlockName? {
        return repo.getProfileStatus()?.status?.firstOrNull { it.blockName != OBBlockName.EmailVerification && it.blockName != OBBlockName.MobileVerification && it.status?.value == OBStatusType.InComplete.value }?.blockName
    }

    fun clearSessionEmailId() {
        repo.clearSessionEmailId()
    }

    /**
     * Drops the email and mobile verification blocks and entries with a null blockName. With no
     * profile status, formOrders becomes empty and changeQuestion then ignores every index.
     */
    fun setProfileBlocks() {
        repo.getProfileStatus()?.status?.filter {
            it.blockName != OBBlockName.EmailVerification && it.blockName != OBBlockName.MobileVerification
        }?.mapNotNull { it.blockName }?.toMutableList()?.let { areaList ->
            formOrders = areaList
        } ?: run {
            formOrders = mutableListOf()
        }
    }

    @Suppress("KotlinConstantConditions")
    fun isFeatureEnabled(key: String): Boolean? {
        return repo.isFeatureEnabled(key)
    }

    /**
     * Fetches the feature list and reports whether the feature with the given key is enabled.
     */
    fun isFeatureEnabledFromAPI(key: String, isEnabled: (Boolean) -> Unit) {
        // profileStatus serves as the loading signal here, so its earlier value is saved to put
        // back afterwards.
        val previousStatus = profileStatus.value
        profileStatus.value = FIDataState.Loading
        viewModelScope.launch {
            val result = repo.fetchFeature()
            // Restored before the callback whatever the outcome, so any Loading observer clears
            // even on failure.
            profileStatus.value = previousStatus
            if (result is FIDataState.Success) {
                // True only when an entry has this exact featureId and is enabled; errors report
                // false.
                isEnabled(result.data.features.any { it.featureId == key && it.enabled })
            } else {
                isEnabled(false)
            }
        }
    }

    /**
     * Returns true when it moved within the form and false to leave back handling to the caller.
     * In the MFREKYC flow the target is clamped at 0, so from index 1 with a step of 2 it goes to
     * 0. In the other flow indexes 0 and 1 return false, and index 2 with a step of 2 lands on 0.
     */
    fun onBackPressed(): Boolean {
        if (repo.isMFREKYCFLOW()) {
            if (onNextPressedClicked) {
                if (userFlowStatusIndex < 1) {
                    return false
                }
                if (isBackPressedFromFormAddressFlow) {
                    // Passing the same index re-publishes FormData for the block already shown.
                    changeQuestion(userFlowStatusIndex)
                } else {
                    changeQuestion(maxOf(userFlowStatusIndex - backPressIndex, 0))
                }
                return true
            } else {
                return false
            }
        } else {
            if (userFlowStatusIndex < 2) {
                return false
            }
            if (isBackPressedFromFormAddressFlow) {
                changeQuestion(userFlowStatusIndex)
            } else {
                changeQuestion(userFlowStatusIndex - backPressIndex)
            }
            return true
        }
    }

    /**
     * True when the block just before the current one is TorvenorSelection; backPressIndex checks
     * it only when the current block is BankConfirmation.
     */
    private val isPreviousTorvenorSelection
        get() = userFlowStatusIndex < formOrders.size && formOrders[userFlowStatusIndex - 1].value == OBBlockName.TorvenorSelection.value

    /**
     * An index at or past the end is ignored and the current screen stays. Otherwise a new
     * FormData is built with a freshly computed step count.
     */
    fun changeQuestion(newQuestionIndex: Int) {
        if (newQuestionIndex >= formOrders.size) {
            return
        }
        userFlowStatusIndex = newQuestionIndex
        _surveyScreenData.value = createFormData()
    }

    fun isMFREKYCFlow(): Boolean {
        return repo.isMFREKYCFLOW()
    }

    fun disableEditFlow() {
        isFromEditFlow = false
    }

    /**
     * Marks the edit flow, so onNextPressed later returns to Review.
     */
    fun onEditClickedFromReviewScreen(flowName: OBBlockName) {
        isFromEditFlow = true
        changeFlowToSelectedEditBlock(flowName)
    }

    /**
     * Moves the flow back to the block selected for editing on the review screen.
     */
    private fun changeFlowToSelectedEditBlock(selectedBlockName: OBBlockName) {
        // Editing Address inserts a completed Address block with StatusData("manual") before
        // Review; other blocks use the one-argument repository overload with Address.
        if (selectedBlockName == OBBlockName.Address) {
            repo.insertProfileStatusBlock(
                OBBlockName.Review,
                OBProfileStatus(
                    status = OBStatusType.Completed,
                    blockName = OBBlockName.Address,
                    product = FIProduct.MutualFund,
                    data = StatusData("manual")
                )
            )
        } else {
            repo.insertProfileStatusBlock(OBBlockName.Address)
        }
        // formOrders must be rebuilt after the insert so that the Review and selected-block
        // indexes below reflect it.
        setProfileBlocks()
        // Taken after the rebuild; createFormDataFromReviewScreen turns it into
        // selectedPagePosition.
        val currentScreenIndex = getCurrentScreenIndex(OBBlockName.Review)
        userFlowStatusIndex = formOrders.indexOf(selectedBlockName)
        _surveyScreenData.value = createFormDataFromReviewScreen(currentScreenIndex)
    }

    /**
     * Returns -1 when the block is absent.
     */
    fun getCurrentScreenIndex(obBlockName: OBBlockName): Int {
        return formOrders.indexOfFirst { it.value == obBlockName.value }
    }

    /**
     * Counts the steps shown to the user. BankConfirmation is dropped when Bank exists,
     * TorvenorSelection is dropped when Torvenor exists, and credential and completion blocks are always
     * dropped. For example, [PanSearch, Bank, BankConfirmation, Review, RegistrationCompletion]
     * gives 3.
     */
    fun getTotalStepsCount(): Int {
        // Works on a copy so formOrders is untouched, while the contains checks still look at the
        // full formOrders.
        val updatedList = formOrders.toMutableList().apply {
            removeIf {
                (it.value == OBBlockName.BankConfirmation.value && formOrders.contains(OBBlockName.Bank)) || (it.value == OBBlockName.TorvenorSelection.value && formOrders.contains(
                    OBBlockName.Torvenor
                )) || it.value == OBBlockName.SetCredential.value || it.value == OBBlockName.EQRegistrationCompletion.value || it.value == OBBlockName.RegistrationCompletion.value || it.value == OBBlockName.RegistrationCompletion.value
            }
        }
        return updatedList.size
    }

    /**
     * selectedPagePosition is 1-based, so index 3 gives 4. formType reads formOrders directly, so
     * the index must be in range, which changeQuestion checks before calling.
     */
    private fun createFormData(): FormData {
        return FormData(
            questionIndex = userFlowStatusIndex,
            questionCount = getTotalStepsCount(),
            formType = formOrders[userFlowStatusIndex],
            isFromConfrimationScreen = false,
            selectedPagePosition = userFlowStatusIndex + 1
        )

    }

    /**
     * selectedPagePosition is the Review index minus one, so Review at 5 gives 4.
     */
    private fun createFormDataFromReviewScreen(currentIndexOfReviewScreen: Int): FormData {
        return FormData(
            questionIndex = userFlowStatusIndex,
            questionCount = getTotalStepsCount(),
            formType = formOrders[userFlowStatusIndex],
            isFromConfrimationScreen = true,
            selectedPagePosition = currentIndexOfReviewScreen - 1
        )
    }

    /**
     * In the edit flow it jumps to Review and then clears the flag. Otherwise it advances by index
     * (1 by default), and a target past the end is ignored by changeQuestion.
     */
    fun onNextPressed(index: Int = 1) {
        if (isFromEditFlow) {
            changeQuestion(formOrders.indexOf(OBBlockName.Review))
            isFromEditFlow = false
        } else {
            onNextPressedClicked = true
            changeQuestion(userFlowStatusIndex + index)
        }

    }

    fun getSurveyScreenData(): FormData? = _surveyScreenData.value

    fun fiAccessToken(): String {
        return repo.getAccessToken()
    }

    fun userLogout() {
        // Runs on the IO dispatcher, and the loader event is emitted before the repository call.
        viewModelScope.launch(Dispatchers.IO) {
            // Update the loading state to true
            _userLogout.emit(
                ApiResultEvents.ShowProgressLoader(
                    true
                )
            )
            // Perform the logout to the repository
            val response = async { repo.userLogout() }.await()
            when (response) {
                is FIDataState.Success -> {
                    // Success and Error are handled the same way: stored data is cleared and the
                    // response is emitted. Any other state emits nothing more after the loader
                    // event.
                    clearDatastore()
                    _userLogout.emit(ApiResultEvents.SuccessWithObject(response))
                }

                is FIDataState.Error -> {
                    clearDatastore()
                    _userLogout.emit(ApiResultEvents.SuccessWithObject(response))
                }

                else -> {}
            }
        }
    }

    fun getInvestorId(): String {
        return repo.getInvestorID().orEmpty()
    }

    /**
     * Clears the access token in both data stores, then bank data and all data, and finally sets
     * the do-logout flag.
     */
    private fun clearDatastore() {
        OBDataStore.clearAccessToken()
        MFDatastore.accessToken = ""
        OBDataStore.clearBankData()
        OBDataStore.clearAllData()
        OBDataStore.setDoLogout(true)
    }

    /**
     * Returns the 1-based position as a Float, or 0 when the block is absent. In each
     * Bank/BankConfirmation and Torvenor/TorvenorSelection pair, the first member met that is not the
     * requested block is removed. For example, [PanSearch, Bank, BankConfirmation, Review] asking
     * for Review removes Bank and gives 3. Asking for Bank removes BankConfirmation and gives 2.
     */
    fun getCurrentStep(obBlockName: OBBlockName): Float {

        // Iterating over formOrders while removing from this copy lets each contains check see the
        // removals already made.
        var updatedList: MutableList<OBBlockName> = formOrders.map { it }.toMutableList()

        formOrders.forEach {
            if ((obBlockName.value != it.value) && it.value == OBBlockName.BankConfirmation.value && updatedList.contains(
                    OBBlockName.Bank
                )
            ) {
                updatedList.remove(it)
            } else if ((obBlockName.value != it.value) && it.value == OBBlockName.Bank.value && updatedList.contains(
                    OBBlockName.BankConfirmation
                )
            ) {
                updatedList.remove(it)
            } else if ((obBlockName.value != it.value) && it.value == OBBlockName.Torvenor.value && updatedList.contains(
                    OBBlockName.TorvenorSelection
                )
            ) {
                updatedList.remove(it)
            } else if ((obBlockName.value != it.value) && it.value == OBBlockName.TorvenorSelection.value && updatedList.contains(
                    OBBlockName.Torvenor
                )
            ) {
                updatedList.remove(it)
            }
        }
        return updatedList.indexOfFirst { it.value == obBlockName.value }.plus(1).toFloat()
    }

    /**
     * Gives the 0-based index of Review after removing the same blocks as getTotalStepsCount. For
     * example, [PanSearch, Bank, BankConfirmation, Review] drops BankConfirmation and returns 2.
     */
    fun getReviewStepIndex(): Int {
        var updatedList: MutableList<OBBlockName> = formOrders.map { it }.toMutableList()
        formOrders.forEach {
            if (it.value == OBBlockName.BankConfirmation.value && formOrders.contains(OBBlockName.Bank)) {
                updatedList.remove(it)
            } else if (it.value == OBBlockName.TorvenorSelection.value && formOrders.contains(OBBlockName.Torvenor)) {
                updatedList.remove(it)
            } else if (it.value == OBBlockName.SetCredential.value) {
                updatedList.remove(it)
            } else if (it.value == OBBlockName.EQRegistrationCompletion.value) {
                updatedList.remove(it)
            } else if (it.value == OBBlockName.RegistrationCompletion.value) {
                updatedList.remove(it)
            }
        }
        val index = updatedList.indexOfFirst { it.value == OBBlockName.Review.value }
        // Returns 6 when Review is missing or sits at index 1; any other index is returned
        // unchanged.
        return if (index == -1 || index == 1) 6 else index
    }

}
