/*
 * Drives the screen that sets up a mutual fund payment mandate. It builds an
 * MFCreateMandateUIModel from the repository's cached holding profiles, banks and lookups, loads
 * the platform's mandate options and recommended UPI apps, and filters and orders those options
 * for the chosen bank and amount. State is shared through the LiveData model, a one-field form
 * that holds the typed amount, and the repository's e-mandate cart, and many helpers change the
 * current model object in place instead of setting a new value. When the screen opens from bank
 * details, setSelectedHoldingProfileIdFromArgs must run before setSelectedHoldingProfileFromArgs,
 * because the second call rebuilds the model from the stored profile id and account number. Loader
 * toggles, results and errors go out as ApiResultEvents on sharedFlow.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.model.MFAvailableMandateOption
import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFEMandateCart
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFMandateOptionPreferred
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.services.model.enumeration.MFBankType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.network.request.FIUPIRequestModel
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCreateMandateRequest
import com.elsavo.mutualfund.services.network.request.MFEMandateCartRequest
import com.elsavo.mutualfund.services.network.request.MFMandateOptionsRequest
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MFCreateMandateViewModel : ViewModel() {

    /**
     * Shared repository that every lookup, cart and mandate call below reads from or writes to, so
     * values cached by one call, such as lookup lists or the e-mandate cart, are seen by the later
     * ones.
     */
    val repo: MFRepository = MFInjection.getMFRepository()

    /**
     * Id of the holding profile whose banks are offered. It comes from the repository's current
     * selection, or from navigation arguments when opened from bank details.
     */
    private val _selectedHoldingProfileId : MutableStateFlow<String?> = MutableStateFlow(null)

    private val selectedHoldingProfileId : StateFlow<String?> = _selectedHoldingProfileId

    private val _selectedinvestorID : MutableStateFlow<String?> = MutableStateFlow(null)

    private val selectedinvestorID : StateFlow<String?> = _selectedinvestorID

    /**
     * Set only through setSelectedHoldingProfileFromArgs. When it is non-null and the screen is
     * opened from bank details, the bank choice is narrowed to the bank with this account number.
     */
    private var _accountNumber: String? = null

    private var _isFromBankDetails: Boolean = false

    private val _mfCreateMandateUIModel : MutableLiveData<MFCreateMandateUIModel> = MutableLiveData()

    val mfCreateMandateUIModel : LiveData<MFCreateMandateUIModel> = _mfCreateMandateUIModel

    private val _isBankSelectionEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isBankSelectionEnabled: StateFlow<Boolean> = _isBankSelectionEnabled

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is dropped,
     * and each emit suspends until the current collectors have received it.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()

    val sharedFlow = _sharedFlow.asSharedFlow()

    /**
     * Mandate options after filtering and ordering by updateMandateList; empty until the platform
     * options have been fetched.
     */
    private val _mandateOptionList : MutableStateFlow<List<MFAvailableMandateOption>> = MutableStateFlow(listOf())

    val mandateOptionList : StateFlow<List<MFAvailableMandateOption>> = _mandateOptionList

    /**
     * Runs before formState below is initialised, which is why getMandateAmount guards its form
     * lookup.
     */
    init {
        updateSelectedHoldingProfileId()
        _mfCreateMandateUIModel.value = createUIModel()
    }

    /**
     * The form has a single field, "mandateamount"; its validator is replaced with the platform's
     * min and max limits in updateUIModelObj.
     */
    val formState: FormState<BaseState<*>> = createFormStates(fields = listOf(
        FieldConfig("mandateamount", listOf(Validators.MandateAmountValidator()))
    ))

    /**
     * Picks the bank with the given account number when opened from bank details with an account,
     * and otherwise the bank typed Primary. It throws IllegalStateException when there is no
     * profile, no bank list or no match, and because createUIModel calls it, the same failure
     * comes out of init.
     */
    private fun getSelectedBank(): MFBank {
        if(_selectedHoldingProfileId.value==null)updateSelectedHoldingProfileId()
        val holdingProfile = getSelectedHoldingProfileObj()
        holdingProfile?.banks.toString()
        val selectedBank: MFBank? = if (holdingProfile != null) {
            holdingProfile.banks?.let { banks ->
                if (_isFromBankDetails && _accountNumber != null){
                    banks.find { it.accountNo == _accountNumber }
                }
                else banks.find { it.type == MFBankType.Primary }
            }
        } else null
        return selectedBank ?: throw IllegalStateException("No matching bank found for the given criteria.")
    }

    private fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> = FormState(
        fields.map { field ->
            FormTextValidators(field.name, validators = field.validators)
        }
    )

    /**
     * Rebuilds the whole model from repository state and carries over the recommended apps and
     * platform options from the current model, so a rebuild does not drop fetched data; installed
     * and eligible apps are not passed. The validity list is sorted descending by value, so last()
     * selects the lowest value; if the list is not cached yet, both validity fields are null and a
     * fetch is started.
     */
    private fun createUIModel() = MFCreateMandateUIModel(
        selectedBank = getSelectedBank(),
        availableBanksList = updateBankListToObj(),
        availableValidityList = getMandateValidity(),
        selectedValidity = getMandateValidity()?.last(),
        mandateAmount = getMandateAmount(),
        investorID = getSelectedInvestor().orEmpty(),
        recommendedUPIAppsList = _mfCreateMandateUIModel.value?.recommendedUPIAppsList ?: emptyList(),
        availableMandateOptionsFromPlatform = _mfCreateMandateUIModel.value?.availableMandateOptionsFromPlatform,
    )

    val accessToken get() = repo.getAccessToken()

    val token get() = repo.getToken()

    var consumerCode: String = ""

    private var selectedConsumerCode: String = ""

    val cartId: String?
        get() = repo.getMfEmandateCartObject()?.cartId

    val mfCartObject: MFCart?
        get() = repo.getMfCartObject()

    private fun getEMandateCartInstance(): MFEMandateCart? = repo.getMfEmandateCartObject()

    private fun getMandateAmount(): Double {
        // Also runs from init, before formState is assigned, so the lookup stays inside the try
        val amountField: FormTextValidators? = try {
            formState.fields.find { it.name == "mandateamount" } as FormTextValidators
        } catch (e: Exception) {
            null
        }
        return amountField?.value?.toDoubleOrNull() ?: _mfCreateMandateUIModel.value?.mandateAmount ?: 100000.0
    }

    private fun getMandateValidity(): List<MFLookUpValues>?{
        return updateLookUPValidity()
    }

    val addressLocation
        get() = repo.getAddressLocation()

    val isFromBankDetails: Boolean get() = _isFromBankDetails

    /**
     * From bank details, the investor id passed in arguments is used, with null turned into an
     * empty string. Otherwise the selected bank's investorId is used, which can throw through
     * getSelectedBank.
     */
    fun getSelectedInvestor() :String? {
        return if (_isFromBankDetails)
            (_selectedinvestorID.value ?: "") else getSelectedBank().investorId
    }

    /**
     * Mirrors getSelectedInvestor: the argument profile id when opened from bank details,
     * otherwise the repository's currently selected holding profile.
     */
    fun getHoldingProfileId() :String? {
        return if (isFromBankDetails)
            _selectedHoldingProfileId.value else repo.getSelectedHoldingProfile(false)?.holdingProfileId
    }

    /**
     * From bank details, a missing profile gives null. Otherwise Kotlin's first is used, which
     * throws NoSuchElementException when no profile id matches, including when the stored id is
     * null.
     */
    private fun getSelectedHoldingProfileObj(): MFHoldingProfile?  {
        return if (_isFromBankDetails) {
            repo.getHoldingProfileList().find { it.holdingProfileId == _selectedHoldingProfileId.value }
        } else repo.getHoldingProfileList().first { it.holdingProfileId == _selectedHoldingProfileId.value }
    }

    /**
     * Bank selection is enabled exactly when the screen was opened from bank details.
     */
    private fun updateBankSelectionEnabled() {
        _isBankSelectionEnabled.value = _isFromBankDetails
    }

    /**
     * From bank details with an account number, the list holds only the banks with that account;
     * otherwise it holds every bank of the profile. No profile or a null bank list gives an empty
     * list.
     */
    private fun updateBankListToObj(): List<MFBank> {
        if(_selectedHoldingProfileId.value==null)updateSelectedHoldingProfileId()
        val holdingProfile = getSelectedHoldingProfileObj()
        val filteredBankList = if (holdingProfile != null) {
            if (_isFromBankDetails && _accountNumber != null) {
                holdingProfile.banks?.filter {
                    it.accountNo == _accountNumber
                }
            } else {
                holdingProfile.banks
            }
        }else emptyList()

        return filteredBankList ?: emptyList()
    }


    /**
     * Only stores the ids and does not rebuild the model; the rebuild happens in
     * setSelectedHoldingProfileFromArgs, which should be called afterwards.
     */
    fun setSelectedHoldingProfileIdFromArgs(holdingProfileId: String?, investorID: String?) {
        _selectedHoldingProfileId.value = holdingProfileId
        _selectedinvestorID.value = investorID
    }

    /**
     * The flags must be stored before updateUIModel, because getSelectedBank, updateBankListToObj
     * and getSelectedInvestor all branch on them.
     */
    fun setSelectedHoldingProfileFromArgs(accountNumber: String?, isFromBankDetails: Boolean) {
        _accountNumber = accountNumber
        _isFromBankDetails = isFromBankDetails
        updateUIModel()
        updateBankSelectionEnabled()
    }

    /**
     * Does nothing when opened from bank details, so the id supplied in arguments is not
     * overwritten by the repository's selection.
     */
    private fun updateSelectedHoldingProfileId() {
        if(!_isFromBankDetails) {
            _selectedHoldingProfileId.value = repo.getSelectedHoldingProfile(false)?.holdingProfileId
            updateBankSelectionEnabled()
        }
    }

    private fun updateUIModel(){
        _mfCreateMandateUIModel.value = createUIModel()
    }

    /**
     * Changes the current model in place; observers of the LiveData are not notified by this call.
     */
    private fun updateDefaultAmount(amount : Double){
        _mfCreateMandateUIModel.value?.mandateAmount = amount
    }

    /**
     * Stores the fetched options on the current model in place, then recomputes mandateOptionList
     * from them.
     */
    private fun updateMandatePlatFormAvailability(resultObj: MFAvailableMandateOptionList){
        _mfCreateMandateUIModel.value?.availableMandateOptionsFromPlatform = resultObj
        updateMandateList()
    }

    /**
     * The model is copied with the new list before the recompute, because recomputeEligibleUPIApps
     * reads both app lists from the current model.
     */
    private fun updateRecommendedUPIApp(data: List<RecommendedUPIApp>) {
        _mfCreateMandateUIModel.value = _mfCreateMandateUIModel.value?.copy(recommendedUPIAppsList = data)
        recomputeEligibleUPIApps()
    }

    fun updateInstalledUPIApps(installedAppsList: List<RecommendedUPIApp>) {
        _mfCreateMandateUIModel.value =
            _mfCreateMandateUIModel.value?.copy(installedUPIAppsList = installedAppsList)
        recomputeEligibleUPIApps()
    }

    /**
     * Eligible apps are the recommended apps whose package is installed, ordered by order, with
     * only the first entry per package kept. For example, recommended A(order 2), B(order 1),
     * A(order 3) with A and B installed gives B, A(order 2).
     */
    private fun recomputeEligibleUPIApps() {
        val installedApps = _mfCreateMandateUIModel.value?.installedUPIAppsList ?: emptyList()
        val recommended = _mfCreateMandateUIModel.value?.recommendedUPIAppsList ?: emptyList()

        // If nothing is installed yet, the eligible list comes out empty.
        val filteredApps = recommended.filter { recommendedApp ->
            installedApps.any { it.packageName == recommendedApp.packageName }
        }

        val sortedApps = filteredApps.sortedBy { it.order }

        val uniqueApps = mutableSetOf<String?>()
        val updatedEligibleList = sortedApps.filter {
            uniqueApps.add(it.packageName) // Ensure uniqueness by packageName
        }

        _mfCreateMandateUIModel.value = _mfCreateMandateUIModel.value?.copy(
            eligibleUPIApps = updatedEligibleList
        )
    }

    /**
     * Returns early until platform options are on the model. From bank details, the whole
     * preference list is passed to sortMandateByPreferredAmount; otherwise the first preference
     * whose amount range contains the SIP amount supplies the order, e.g. a SIP amount of 5000
     * matches a preference with minimum 1 and maximum 10000.
     */
    fun updateMandateList()
    {
        val availibleMandateDetails = _mfCreateMandateUIModel.value?.availableMandateOptionsFromPlatform ?: return
        var mandateOptionsPrevrred : MFMandateOptionPreferred? = null
        if(_isFromBankDetails)
        {
            val amount  = mfCreateMandateUIModel.value?.mandateAmount?.toInt()
            // Amounts are truncated to Int, so 10000.9 falls in the first band and anything above
            // 100000 or below 1 selects no preference.
            mandateOptionsPrevrred = if (amount!=null && amount in 1..10000)
                availibleMandateDetails.preferences?.getOrNull(0)
            else if (amount!=null && amount in 10001..100000)
                availibleMandateDetails.preferences?.getOrNull(1)
            else null
        }else{
            mandateOptionsPrevrred = availibleMandateDetails.preferences?.find {
                getSipAmount() >= it.amounts.minimum && getSipAmount() <= it.amounts.maximum
            }
        }

        if(_isFromBankDetails)
        {
            _mandateOptionList.value = sortMandateByPreferredAmount(availibleMandateDetails.availableMandateList ?:  emptyList(), availibleMandateDetails.preferences ?: emptyList())
        }else{
            _mandateOptionList.value = sortMandateDetailsByPreferred(availibleMandateDetails.availableMandateList ?: emptyList(), mandateOptionsPrevrred?.preferred ?: emptyList())
        }
    }

    /**
     * Collects the preferred types of every preference whose range contains the entered amount
     * into one ordered list and maps each type's value to its position. Types not listed get
     * Int.MAX_VALUE and sort last; sortedWith is stable, so ties keep their server order.
     */
    private fun sortMandateByPreferredAmount(mandateOptionsList: List<MFAvailableMandateOption>,
                                             preferencesList: List<MFMandateOptionPreferred>) : List<MFAvailableMandateOption> {
        val enteredMandateAmount = _mfCreateMandateUIModel.value?.mandateAmount
        val preferredtByAmount = preferencesList.filter {
            val minAmount = it.amounts.minimum
            val maxAmount = it.amounts.maximum
            enteredMandateAmount!=null && enteredMandateAmount >= minAmount && enteredMandateAmount <= maxAmount
        }.flatMap { it.preferred }
        // toMap keeps the last index for a repeated type, so a type listed by two matching
        // preferences takes its later position.
        val preferredOrderMapByAmount = preferredtByAmount.mapIndexed { index, mandateType -> mandateType.value to index }.toMap()
        val mandateByPreferredAmountComparator = { first: MFAvailableMandateOption, second: MFAvailableMandateOption ->
            (preferredOrderMapByAmount[first.type?.value] ?: Int.MAX_VALUE)
                .compareTo(preferredOrderMapByAmount[second.type?.value] ?: Int.MAX_VALUE)
        }
        // An option is kept when it is healthy or unknown, or unhealthy but carrying a non-blank
        // message to show, and only if the selected bank's mandate types include its type.
        val sortedOptionList = mandateOptionsList.sortedWith(Comparator(mandateByPreferredAmountComparator)).filter { mandateOption ->
            val isHealthyEitherActiveOrNOtified = (mandateOption.healthy == false && !mandateOption.message.isNullOrBlank()) ||
                    mandateOption.healthy != false
            isHealthyEitherActiveOrNOtified && mfCreateMandateUIModel.value?.selectedBank?.mandateType?.contains(mandateOption.type) == true
        }
        return sortedOptionList
    }

    /**
     * Same ordering as sortMandateByPreferredAmount but from one preferred list, with an extra
     * amount check. For example, an entered amount of 50000 drops an option whose maximum is
     * 10000, and a missing bound does not restrict the amount.
     */
    private fun sortMandateDetailsByPreferred(mandateOptionsList: List<MFAvailableMandateOption>, preferred: List<MFMandateType>): List<MFAvailableMandateOption> {
        val preferredOrderMap = preferred.mapIndexed { index, mandateType -> mandateType.value to index }.toMap()
        val mandateDetailsByPreferredComparator = { first: MFAvailableMandateOption, second: MFAvailableMandateOption ->
            (preferredOrderMap[first.type?.value] ?: Int.MAX_VALUE)
                .compareTo(preferredOrderMap[second.type?.value] ?: Int.MAX_VALUE)
        }
        val sortedOptionList = mandateOptionsList.sortedWith(Comparator(mandateDetailsByPreferredComparator)).filter { mandateOption ->
            val enteredMandateAmount = mfCreateMandateUIModel.value?.mandateAmount
            val isValidAmountRange = enteredMandateAmount != null
                    && enteredMandateAmount <= (mandateOption.amounts?.maximum ?:  Int.MAX_VALUE)
                    && enteredMandateAmount >= (mandateOption.amounts?.minimum ?: Int.MIN_VALUE)

            val isHealthyEitherActiveOrNOtified = (mandateOption.healthy == false && !mandateOption.message.isNullOrBlank()) ||
                    mandateOption.healthy != false
            val isMultipleUpiBankAllowed = mfCreateMandateUIModel.value?.selectedBank?.mandateType?.contains(mandateOption.type) == true
            isValidAmountRange && isHealthyEitherActiveOrNOtified && isMultipleUpiBankAllowed
        }
        return sortedOptionList
    }


    /**
     * Writes bank, amount, validity, type and source into the cart, which createEMandate later
     * turns into the request. Nothing is written when no validity is selected.
     */
    private fun updateEMandate(bankID: String, mandateAmount: Double, mandateTYpe: MFMandateType, createdFrom: String){
        val mandateValidity =  _mfCreateMandateUIModel.value?.getValidityServerValue()
        if(mandateValidity!=null)
            getEMandateCartInstance()?.updateEMandate(bankID, mandateAmount, mandateValidity, mandateTYpe, createdFrom)
    }

    /**
     * Uses the selected cart item's maximum amount when the position is valid. A position of -1
     * means the largest per-date total across the cart, and a missing cart, empty list or
     * out-of-range position gives 10000.
     */
    private fun getSipAmount() : Int {
        val mfCartObj = mfCartObject
        val schemesList = mfCartObj?.cartItems
        val positionOfTheSchemeSelected = mfCartObj?.selectedSchemePosition
        return if (schemesList != null && positionOfTheSchemeSelected != null && !schemesList.isNullOrEmpty() && positionOfTheSchemeSelected < schemesList.size)
            if(positionOfTheSchemeSelected!=-1) schemesList[positionOfTheSchemeSelected].investmentMaxAmount.toInt()
            else
                highestAmountByDate(schemesList)
        else 10000
    }

    /**
     * Skips items with an OTI scheme or a SIP alert, sums the rest per SIP date and returns the
     * largest sum. For example, date 5 with 2000 and 3000 and date 10 with 4000 gives 5000, and no
     * valid items gives 0.
     */
    private fun highestAmountByDate(mfCartItems: List<MFCartItem>): Int {
        val validCartItems = mfCartItems.filter {
            it.investmentScheme?.otiScheme == null && it.investmentScheme?.sipScheme?.alert == null
        }
        val groupedByDate = validCartItems.groupBy { it.sipDate }
        val sumAmountGroupedByDate = groupedByDate.map { (_, items) ->
            items.map { it.investmentMaxAmount }.sum().toInt()
        }
        return sumAmountGroupedByDate.maxOrNull() ?: 0.0.toInt() }


    /**
     * Builds the request from the cart's current contents; a missing cart or a null request sends
     * nothing.
     */
    private fun createEMandate(){
        getEMandateCartInstance()?.apply {
            eMandateRequest()?.let {
                createEMandateCall(request = it)
            }
        }
    }

    /**
     * WEBCOLLECT sends the VPA chosen earlier, INTENT sends no VPA, and no selected mode gives no
     * UPI block in the request.
     */
    private fun constructUPIID() : FIUPIRequestModel? {
        val flow = _mfCreateMandateUIModel.value?.selectedUPIMode
        val requestModel = if (flow is FIUPIFlow.WEBCOLLECT) FIUPIRequestModel(
            flow = flow,
            vpa = flow.selectedValue
        ) else if (flow is FIUPIFlow.INTENT) {
            FIUPIRequestModel(flow = flow, vpa = null)
        } else null
        return requestModel
    }

    /**
     * The network call is skipped whenever "Upi_Handle_Apps" values are already cached, whatever
     * types were requested; otherwise all requested types go out as one comma-joined query and
     * every returned key is cached.
     */
    fun fetchLookup(request: FILookUpRequest) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val upiList = getUpiAppsByKey("Upi_Handle_Apps")
            if (!upiList.isNullOrEmpty()) {
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                return@launch
            }
            val queryParamValue = request.types.joinToString(",", transform = { it })

            when (val result = repo.fetchLookups(queryParamValue)) {
                is MFResult.Success -> {

                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))

                    if (result.data.isNotEmpty()) {

                        result.data.forEach { lookup ->

                            run {
                                repo.addNomineeLookupValuesByKey(
                                    lookup.key,
                                    lookup.values.toMutableList()
                                )
                            }
                        }
                    }
                }
                is MFResult.Failure -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(result.error))
                }
            }
        }
    }

    /**
     * Only the first requested type is sent, and first throws on an empty list. Every returned key
     * is cached under its own name, both branches doing the same store.
     */
    fun fetchLookups(request: FILookUpRequest) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val queryParamValue = request.types.first()

            when (val result = repo.fetchLookups(queryParamValue)) {
                is MFResult.Success -> {

                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))

                    if(result.data.isNotEmpty()) {

                        result.data.forEach { lookup ->

                            when (lookup.key) {
                                "MandateValidity" -> repo.addNomineeLookupValuesByKey(
                                    lookup.key,
                                    lookup.values.toMutableList()
                                )
                                else -> run {
                                    repo.addNomineeLookupValuesByKey(
                                        lookup.key,
                                        lookup.values.toMutableList()
                                    )
                                }
                            }
                        }

                        // Re-reads the cache just filled, so the model receives the
                        // descending-sorted validities and the lowest value as the selection. The
                        // model is changed in place, and no new LiveData value is set here.
                        if (updateLookUPValidity()!= null) {
                            _mfCreateMandateUIModel.value?.availableValidityList = updateLookUPValidity()
                            _mfCreateMandateUIModel.value?.selectedValidity = updateLookUPValidity()?.last()
                        }
                    }
                }
                is MFResult.Failure -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(result.error))
                }
            }
        }
    }

    /**
     * On success the new cart id is stored in the repository before the success event goes out, so
     * later calls to callEMandateAPI see an existing cart and delete it first.
     */
    private fun createEMandateCall(request: MFEMandateCartRequest) {
        try {
            viewModelScope.launch {

                when(val result = repo.createEMandate(request)){
                    is MFResult.Success -> {
                        updateEMandateCartId(result.data.cartId)
                        _sharedFlow.emit(ApiResultEvents.SuccessWithEMandate(result.data.cartId,request.emandate.mandateType))
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    }
                    is MFResult.Failure -> {
                        val error = result.error
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                        _sharedFlow.emit(ApiResultEvents.ShowErrorObject(error))
                    }
                }
            }
        }
        catch (e : Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Serves both the UPI and the physical mandate submissions. On success the returned consumer
     * code is kept in consumerCode and on the model before SuccessWithConsumerCode is emitted with
     * the request's mandate type.
     */
    private fun doCreateMandateRequest(request: MFCreateMandateRequest){
        try {
            viewModelScope.launch {
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
                val mandateRequest = repo.createPhysicalMandate(request)
                mandateRequest.toString()
                when(mandateRequest){
                    is MFResult.Success -> {
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                        consumerCode = mandateRequest.data.consumerCode
                        _mfCreateMandateUIModel.value?.consumerCode = consumerCode
                        _sharedFlow.emit(
                            ApiResultEvents.SuccessWithConsumerCode(
                                mandateRequest.data,
                                request.type
                            )
                        )
                    }
                    is MFResult.Failure -> {
                        _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                        _sharedFlow.emit(
                            ApiResultEvents.ShowErrorObject(mandateRequest.error)
                        )
                    }
                }
            }
        }
        catch (e : Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getUpiAppsByKey(key : String) :  List<MFLookUpValues>?{
        return repo.getNomineeLookupValuesByKey(key)
    }

    /**
     * The two requests run concurrently in this scope. A failed recommended-apps call still lets
     * the options be shown with no apps, while a failed options call only emits its error; the
     * loader is hidden in every case.
     */
    fun fetchRecommendedAPPsAndOptionsAPI(mandateOptionsRequest: MFMandateOptionsRequest) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val deferredRecommendedApps = async { fetchRecommendedUpiAppsDeferred() }
            val deferredMandateOptions = async { fetchAvailableMandatesDeferred(mandateOptionsRequest) }

            val recommendedAppsResult = deferredRecommendedApps.await()
            val mandateOptionsResult = deferredMandateOptions.await()
            if (recommendedAppsResult is MFResult.Success && mandateOptionsResult is MFResult.Success) {
                updateUIModelObj(
                    resultObj = mandateOptionsResult.data,
                    recommendedAppsResult.data
                )
            } else if (mandateOptionsResult is MFResult.Success) {
                updateUIModelObj(resultObj = mandateOptionsResult.data, emptyList())
            } else if (mandateOptionsResult is MFResult.Failure) {
                _sharedFlow.emit(ApiResultEvents.ShowErrorObject(mandateOptionsResult.error))
            }
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
        }
    }

    /**
     * Only an empty amount field takes the server default, so an amount typed or restored earlier
     * is kept.
     */
    private fun updateUIModelObj(resultObj : MFAvailableMandateOptionList,recommendedApp: List<RecommendedUPIApp>){
        // This rebuilds the mandate list before the default amount below is applied; the list is
        // rebuilt again once a default amount is applied.
        updateMandatePlatFormAvailability(resultObj = resultObj)
        val amountField = formState.fields.find {
            it.name == "mandateamount"
        } as FormTextValidators
        if(amountField.value.isNullOrEmpty()){
            resultObj.defaultAmount?.let { updateDefaultAmount(it.toDouble()) }
            amountField.value = _mfCreateMandateUIModel.value?.mandateAmount.toString()
            updateMandateList()
        }
        updateRecommendedUPIApp(data = recommendedApp)
        // Replaces the field's validator with the platform's minimum and maximum, so
        // validateAmountField checks against the fetched limits from here on.
        amountField.validators = listOf(Validators.MandateAmountValidator(minimumAmount = resultObj.getMinMandateAmount(), maximumAmount = resultObj.getMaxMandateAmount()))
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
            // The event carries the LiveData itself, so the receiver reads the model's current
            // value.
            _sharedFlow.emit(ApiResultEvents.SuccessWithData(mfCreateMandateUIModel))
        }
    }

    /**
     * The loader event is launched in a coroutine, while the cart instance is created at once on
     * the calling thread.
     */
    fun createEMandateCartInstance() {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
        }
        repo.createEMandateCartInstance()
    }

    /**
     * After the old cart is deleted, its id is cleared and a new e-mandate is created from the
     * same cart object. A failed delete only emits the error.
     */
    private fun deleteCart(request: MFBuyOrDeleteCartRequest){
        try {
            viewModelScope.launch {

                when(val result = repo.deleteCart(request)){
                    is MFResult.Success -> {
                        updateEMandateCartId("")
                        createEMandate()
                    }
                    is MFResult.Failure -> {
                        val error = result.error
                        _sharedFlow.emit(ApiResultEvents.ShowErrorObject(error))
                    }
                }
            }
        }
        catch (e : Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun clearMandateUIModel() {
        repo.clearMandateUIModel()
    }



    /**
     * Saves the current model to the repository so that initUIModel can restore it later; nothing
     * is saved while the model is null.
     */
    fun updateToDataStore(){
        mfCreateMandateUIModel.value?.let { repo.updateMandateUIModel(it) }
    }


    /**
     * Returns cached validity values sorted descending by value. When none are cached it starts
     * fetchLookups and returns null, and that fetch fills the model's validity fields once it
     * succeeds.
     */
    private fun updateLookUPValidity() : List<MFLookUpValues>?{
        val validity = repo.getNomineeLookupValuesByKey("MandateValidity")
        return if(validity == null) {
            fetchLookups(FILookUpRequest(listOf("MandateValidity")))
            null
        }
        else validity.sortedByDescending { it.value }
    }

    /**
     * After clearing, getMandateAmount falls back to the model's stored amount, and the next
     * updateUIModelObj applies the server default.
     */
    fun clearMandateAmount(){
        val amountField = try {
            formState.fields.find {
                it.name == "mandateamount"
            } as? FormTextValidators
        } catch (e : Exception){
            null
        }
        amountField?.value = ""
    }

    /**
     * With a saved model, it is restored along with the amount text and announced with
     * SuccessWithData; otherwise the options and apps are fetched for the current selected bank
     * and investor.
     */
    fun initUIModel() {
        val uiModel = repo.getMandateUIModel()
        if(uiModel!=null){
            _mfCreateMandateUIModel.value = repo.getMandateUIModel()
            val amountField = formState.fields.find {
                it.name == "mandateamount"
            } as FormTextValidators
            amountField.value = _mfCreateMandateUIModel.value?.mandateAmount.toString()
            viewModelScope.launch {
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                _sharedFlow.emit(ApiResultEvents.SuccessWithData(mfCreateMandateUIModel))
            }
        }
        else{
            fetchRecommendedAPPsAndOptionsAPI(
                MFMandateOptionsRequest(
                    bankId = _mfCreateMandateUIModel.value?.selectedBank?.bankId,
                    investorId = getSelectedInvestor()
                )
            )
        }
    }

    /**
     * The cart is filled with bank, amount, validity, type and investor before
     * isEMandateCartCreated runs, because the create request is built from the cart. Without a
     * bank id or validity, the cart keeps its earlier values.
     */
    fun callEMandateAPI(mandateType : MFMandateType){
        _mfCreateMandateUIModel.value?.selectedBank?.bankId?.let {
            _mfCreateMandateUIModel.value?.let { model ->
                updateEMandate(
                    bankID = it,
                    mandateAmount = model.mandateAmount,
                    mandateTYpe = mandateType,
                    createdFrom = "SIPFLOW"
                )
            }
        }
        _mfCreateMandateUIModel.value?.investorID?.let { getEMandateCartInstance()?.updateInvestorId(it) }
        isEMandateCartCreated()
    }

    fun updateSelectedConsumerCode(consumerCode: String){
        this.selectedConsumerCode = consumerCode
    }

    /**
     * A cart with an empty id is submitted directly; one with an id is deleted first and then
     * recreated through deleteCart. No cart instance means no call.
     */
    private fun isEMandateCartCreated(){
        val eMandateCart = getEMandateCartInstance()
        if(eMandateCart!=null) {
            val cartId = eMandateCart.cartId
            if (cartId.isEmpty()) {
                createEMandate()
            } else {
                deleteCart(MFBuyOrDeleteCartRequest(cartId = cartId))
            }
        }
    }

    /**
     * WEBCOLLECT is used as a value and as a type, so it is a single object, and the verified VPA
     * is stored on it for constructUPIID to read. The loader is hidden only on success.
     */
    fun doUPIVerificationAPI(selectedUPIID: String) {
        viewModelScope.launch {
            when (val result = repo.verifyUPIId(
                ValidateVpaRequest(product = FIProductNew.MutualFund,vpa = selectedUPIID))) {

                is MFResult.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    result.data.vpa?.let {
                        _mfCreateMandateUIModel.value?.selectedUPIMode = FIUPIFlow.WEBCOLLECT
                        (_mfCreateMandateUIModel.value?.selectedUPIMode as FIUPIFlow.WEBCOLLECT).selectedValue = it }
                    _sharedFlow.emit(
                        ApiResultEvents.SuccessWithValidateVPA(result.data)
                    )
                }
                is MFResult.Failure -> {
                    _sharedFlow.emit(
                        ApiResultEvents.ShowErrorVPAObject(result.error)
                    )
                }
                null -> Unit
            }
        }
    }
    
    /**
     * Runs validate on the amount field, and returns true if no such field exists, since all is
     * true on an empty list.
     */
    fun validateAmountField() : Boolean {
        return formState.fields.filter {
                it.name == "mandateamount"
            }.map {
                it.validate()
            }.all { it }
    }

    /**
     * Sends a UPI mandate only when investor, bank, amount and validity are all present; otherwise
     * nothing is sent and no event is emitted. A missing holding profile id is sent as an empty
     * string.
     */
    fun doCreateUPIMandateRequest(){
        val custID = _mfCreateMandateUIModel.value?.investorID
        val bankID = _mfCreateMandateUIModel.value?.selectedBank?.bankId
        val mandateAmount = _mfCreateMandateUIModel.value?.mandateAmount
        val baseMandateRequest = _mfCreateMandateUIModel.value?.getValidityServerValue()
        val mandateRequest = if(mandateAmount!=null && custID!=null && bankID!=null && baseMandateRequest!=null)
        MFCreateMandateRequest(investorId = custID, holdingProfileId = (getHoldingProfileId() ?: ""), bankId = bankID, maximumAmount = mandateAmount,
            type = MFMandateType.Upi, validTill = baseMandateRequest, upi = constructUPIID())
        else null
        if(mandateRequest!=null)doCreateMandateRequest(mandateRequest)
    }

    /**
     * Same preconditions and holding profile fallback as the UPI request, but typed Mandate and
     * with no UPI block.
     */
    fun constructPhysicalMandateRequest(){
        val custID = _mfCreateMandateUIModel.value?.investorID
        val bankID = _mfCreateMandateUIModel.value?.selectedBank?.bankId
        val mandateAmount = _mfCreateMandateUIModel.value?.mandateAmount
        val baseMandateRequest = _mfCreateMandateUIModel.value?.getValidityServerValue()
        val mandateRequest = if(mandateAmount!=null && custID!=null && bankID!=null && baseMandateRequest!=null)
        MFCreateMandateRequest(investorId = custID,
            holdingProfileId = (getHoldingProfileId() ?: ""), bankId = bankID, maximumAmount = mandateAmount, type = MFMandateType.Mandate, validTill = baseMandateRequest)
        else null
        if(mandateRequest!=null)doCreateMandateRequest(mandateRequest)
    }

    private fun updateEMandateCartId(cartId: String) {
        repo.updateEMandateCartId(cartId)
    }
}
