/*
 * Holds the state of a screen that creates or edits an STP from a held source scheme into a target
 * scheme, and reports each step to the UI as MFEvent values on LiveData. Callers first set the
 * mode, holding profile and source STP; fetched scheme details are matched in
 * validateSchemeDetail, and a target pick is handled in validateSelectedScheme, which fill the
 * shared stp object plus the private frequency, day, amount, instalment and multiples lists. User
 * input then goes through validateStpCreate or validateStpEdit to an instalment-date call,
 * validateInstallment builds stp.stpRequest, and validateCreateStp submits it with an OTP
 * reference. Network calls run on viewModelScope and mostly report progress through isLoading.
 */
package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.current_sip.data.STP
import com.elsavo.mutualfund.scenes.current_sip.data.STPArgument
import com.elsavo.mutualfund.scenes.current_sip.model.MFSwitchSTPAmountConfig
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectFund
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPMode
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.Regular
import com.elsavo.mutualfund.services.network.response.MFInstallment
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.global.StringUtils
import kotlinx.coroutines.launch

/**
 * The application context is used only to read string resources and to format rupee amounts in
 * error messages.
 */
class MFCurrentSTPCreateViewModel(application: Application) : AndroidViewModel(application) {

    internal val context: Context = getApplication<Application>().applicationContext

    /**
     * Set through setHoldingProfileId; it keys the invested-scheme lookup, profileName and the
     * profile field of both request builders.
     */
    private var holdingProfileId: String = ""

    /**
     * Created once per ViewModel and changed in place: it carries the chosen schemes, amounts,
     * dates, frequency and the built request between calls.
     */
    val stp: STP by lazy {
        STP()
    }

    /**
     * Details of the source STP, copied in by setArgument and read by the request builders and
     * setGetSelectedSchemeCode comparisons.
     */
    val stpArgs: STPArgument by lazy {
        STPArgument()
    }

    /**
     * Besides network calls, the repository also holds the shared selected-fund state that
     * setSelectedFund and validateSchemeDetail read and write.
     */
    internal val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Branches below test only for Create and Edit; setMode replaces this starting value.
     */
    var stpMode = MFSTPMode.invoke("edit")
        private set

    /** UI view */
    private val _targetView = MutableLiveData<MFEvent<Boolean>>()
    /**
     * Each backing MutableLiveData is kept private or internal and exposed read-only through a
     * getter, with every value wrapped in MFEvent.
     */
    val targetView: LiveData<MFEvent<Boolean>> get() = _targetView

    private val _associatedView = MutableLiveData<MFEvent<Boolean>>()
    val associatedView: LiveData<MFEvent<Boolean>> get() = _associatedView

    private val _updatedSTP = MutableLiveData<MFEvent<Boolean>>()
    val updatedSTP: LiveData<MFEvent<Boolean>> get() = _updatedSTP

    private val _mfOtp = MediatorLiveData<MFEvent<MFOtp>>()
    val mfOtp: LiveData<MFEvent<MFOtp>> get() = _mfOtp

    private val _contactInfo = MutableLiveData<MFEvent<Boolean>>()
    val contactInfo: LiveData<MFEvent<Boolean>> get() = _contactInfo

    internal val _viewProceed = MutableLiveData<MFEvent<Boolean>>()
    val viewProceed: LiveData<MFEvent<Boolean>> get() = _viewProceed

    private val _stpCreate = MutableLiveData<MFEvent<Boolean>>()
    val stpCreate: LiveData<MFEvent<Boolean>> get() = _stpCreate

    private val _instructionView = MutableLiveData<MFEvent<Boolean>>()
    val instructionView: LiveData<MFEvent<Boolean>> get() = _instructionView

    private val _stpCreateView = MutableLiveData<MFEvent<Boolean>>()
    val stpCreateView: LiveData<MFEvent<Boolean>> get() = _stpCreateView

    private val _toScheme = MutableLiveData<MFEvent<MFScheme>>()
    val toScheme: LiveData<MFEvent<MFScheme>> get() = _toScheme

    /**
     * Each posted map holds one entry: the maximum transferable amount as key and the starting STP
     * amount as value, built in setMonthlyAmount.
     */
    private val _amountView = MutableLiveData<MFEvent<HashMap<Double, Double>>>()
    val amountView: LiveData<MFEvent<HashMap<Double, Double>>> get() = _amountView

    private val _dividendOptionView = MutableLiveData<MFEvent<Boolean>>()
    val dividendOptionView: LiveData<MFEvent<Boolean>> get() = _dividendOptionView

    private val _frequencyView = MutableLiveData<MFEvent<Boolean>>()
    val frequencyView: LiveData<MFEvent<Boolean>> get() = _frequencyView

    internal val _installment = MutableLiveData<MFEvent<MFInstallment>>()
    val installment: LiveData<MFEvent<MFInstallment>> get() = _installment

    /**
     * Shared by every network call here, so a Loading from one call can be followed by Done or
     * Error from another.
     */
    internal val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    val isLoading : LiveData<MFEvent<FINetworkLoadingStatus>> get() = _isLoading

    /**
     * Nullable so clearSelectedFund can post an empty selection.
     */
    private val _selectedScheme = MutableLiveData<MFEvent<MFScheme?>>()
    val selectedScheme: LiveData<MFEvent<MFScheme?>> get() = _selectedScheme

    private val _schemeDetail = MutableLiveData<MFEvent<List<MFScheme>>>()
    val schemeDetail: LiveData<MFEvent<List<MFScheme>>> get() = _schemeDetail

    private val _createStp = MutableLiveData<MFEvent<Boolean>>()
    val createStp : LiveData<MFEvent<Boolean>> get() = _createStp

    /**
     * Posted true after an edit request is built and false after a create request is built.
     */
    internal val _navigateStpEdit = MutableLiveData<MFEvent<Boolean>>()
    val navigateStpEdit: LiveData<MFEvent<Boolean>> get() = _navigateStpEdit
    /** Inner validation */

    /** System SIP Transfer day */
    private var _days: HashMap<String, Array<String>>? = null
    /**
     * Maps a frequency value to the day strings both schemes allow for it; empty until
     * filterStpFrequencies runs.
     */
    val getStpDays: HashMap<String, Array<String>>
        get() = _days ?: hashMapOf()

    /**
     * Resets the day map to empty, which getStpDays then returns.
     */
    internal fun initializeStpDays() {
        _days = hashMapOf()
    }

    fun getFilteredStpDays(days: HashMap<String, Array<String>>, value: String): Map.Entry<String, Array<String>> {
        // The days are kept by frequency. first() throws NoSuchElementException when no entry is
        // kept for the value.
        return days.asSequence().filter { it.key == value }.first()
    }

    /** System SIP Transfer frequency */
    private var _listOfFrequency: List<MFSTPFrequency>? = null

    /**
     * Resets the frequency list, so getStpFrequency and getStpFrequencyPos see no frequencies
     * until filtering runs again.
     */
    internal fun initializeStpFrequency() {
        _listOfFrequency = ArrayList()
    }

    /** To show error in ui */
    val _error = MutableLiveData<MFEvent<String>>()
    /**
     * Carries the prompt posted by validateStpCreate when no instalment count is entered.
     */
    val error: LiveData<MFEvent<String>> get() = _error


    private val _amountViewError = MutableLiveData<MFEvent<String>>()
    /**
     * Carries the formatted maximum-amount message from validateStpEdit.
     */
    val amountViewError: LiveData<MFEvent<String>> get() = _amountViewError

    /** Minimum amount selection */
    private var _listOfMinimumAmount: List<Int>? = null
    /**
     * Like the minimum instalment and multiples lists below, this list is parallel to
     * getStpFrequency: index i holds the value for frequency i.
     */
    internal fun initializeMinimumAmount() {
        _listOfMinimumAmount = ArrayList()
    }
    /**
     * Empty list until filterStpFrequencies fills it.
     */
    val getMinimumAmount: List<Int>
        get() = this._listOfMinimumAmount ?: ArrayList()


    /** Minimum installment selection */
    private var _minimumInstallments: List<Int>? = null
    internal fun initializeMinimumInstallment() {
        _minimumInstallments = ArrayList()
    }
    val getMinimumInstallment: List<Int>
        get() = this._minimumInstallments ?: ArrayList()

    /** Minimum multiples selection */
    private var _multiples: List<Int>? = null
    internal fun initializeMultiples() {
        _multiples = ArrayList()
    }
    val getMultiples: List<Int>
        get() = this._multiples ?: ArrayList()

    /** Stp frequency display type updation */
    internal val _stpFrequencies = MutableLiveData<MFEvent<String>>()
    /**
     * Receives the frequency value picked in filterStpFrequencies: the requested one when still
     * offered, otherwise the first common one.
     */
    val stpFrequencies: LiveData<MFEvent<String>> get() = _stpFrequencies

    private val _snackBarError = MutableLiveData<MFEvent<String>>()
    val snackBarError: LiveData<MFEvent<String>> get() = _snackBarError

    fun setHoldingProfileId(holdingProfileId: String) {
        this.holdingProfileId = holdingProfileId
    }

    /**
     * Also called again after each request is built, so stpArgs always reflects the STP the
     * request was made from.
     */
    internal fun setArgument(item: MFCurrentSTPScheme) {
        stpArgs.apply {
            amcCode = item.amcCode
            currentSTP = item
            fromSchemeName = item.schemeName
            goalName = item.goalName
        }
    }

    /**
     * Posts no Loading itself. On Success it posts Done and then the OTP. On a client error it
     * looks only at the first listed error: codes 1019 and 1022 both post contactInfo and Done,
     * while any other code posts Error with that error's desc, or with errorMessage() when desc or
     * code is null. Other failures post Error with errorMessage().
     */
    fun getUserOtp(request: MFOtpRequest) {
        try {
            viewModelScope.launch {
                when (val response = repository.fetchUserOtp(request)) {
                    is MFResult.Success -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        _mfOtp.value = MFEvent(response.data)
                    }
                    is MFResult.Failure -> {
                        if (response.error is MFNetworkError.ClientError) {
                            val networkError = response.error as MFNetworkError.ClientError
                            if (networkError.errorList.isNotEmpty()) {

                                networkError.errorList.first().code?.let{code->
                                    when(code){
                                        "1019" ->{
                                            _contactInfo.value = MFEvent(true)
                                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                                        }
                                        "1022" ->{
                                            _contactInfo.value = MFEvent(true)
                                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                                        }else->{
                                        networkError.errorList.first().desc?.let {
                                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(it))
                                        } ?: run {
                                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error( response.error.errorMessage()))
                                        }
                                    }
                                    }


                                } ?:  run  {
                                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error( response.error.errorMessage()))
                                }

                            } else {
                                _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                            }
                        } else {
                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    internal fun fetchCreateSTP(currentSTPRequest: CurrentSTPRequest) {
        // Completion is reported only through createStp, true on Success and false on Failure;
        // this method posts no Done or Error to isLoading.
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        viewModelScope.launch {
            val response = repository.fetchCurrentSTP(currentSTPRequest)
            if (response is MFResult.Success) {
                _createStp.value = MFEvent(true)
            } else if (response is MFResult.Failure) {
                _createStp.value = MFEvent(false)
            }
        }
    }

    /**
     * True only when more than one frequency is offered; validateStpFrequency uses it so
     * frequencyView is posted only when there is a choice.
     */
    private fun validateFrequency(stpFrequency: List<MFSTPFrequency>): Boolean {
        return stpFrequency.size > 1
    }

    /**
     * Returns an empty list when no frequencies have been filtered yet.
     */
    val getStpFrequency get():List<MFSTPFrequency>{
        return this._listOfFrequency ?: ArrayList()
    }

    /**
     * Linear search by value; with frequencies A, B, C, asking for B returns 1, and a value not in
     * the list returns -1.
     */
    fun getStpFrequencyPos(frequency: String): Int {
        for (id in 0 until getStpFrequency.size) {
            val stpFrequencyScheme = getStpFrequency[id]
            if (stpFrequencyScheme.value == frequency) {
                return id
            }
        }
        return -1
    }

    /**
     * Null when no day has been chosen.
     */
    private fun getDay(): String? {
        return stp.changedDay?.value
    }


    /**
     * Matches the fetched details to the source STP's scheme codes and does nothing when stpArgs
     * has no current STP. In Edit mode it also seeds the target, amount, dividend options,
     * frequencies and changeScheme. stp.toScheme must be set before setMonthlyAmount and
     * filterStpFrequencies, because both read it, and a target code missing from the response
     * leaves it null so both do nothing.
     */
    fun validateSchemeDetail(response: List<MFScheme>) {
        stpArgs.currentSTP?.apply {
            stp.fromScheme = response.firstOrNull { it.schemeCode == schemeCode }
            if (stpMode == MFSTPMode.Edit) {
                stp.toScheme = response.firstOrNull { it.schemeCode == toSchemeCode }
                // Writing the target into the repository's selected fund lets setSelectedFund
                // later post the same scheme.
                repository.getSelectedFund()?.mfSelectedScheme = stp.toScheme
                // Monthly amount represents amount and min amount from selected to scheme
                setMonthlyAmount()
                stp.listOfDividendOption = stp.toScheme?.dividendOptions
                _dividendOptionView.value = MFEvent(true)

                // Passes the current STP's frequency so that it stays preselected when both
                // schemes still offer it.
                filterStpFrequencies(frequency.value)

                stp.toScheme?.schemeCode?.let { getSelectedSchemeCode(it) }
            }
        }
    }

    /**
     * Posts Loading, then on Success the instalment result followed by Done, or Error on Failure.
     * The catch covers only exceptions thrown while starting the coroutine.
     */
    internal fun calculateInstallmentDate(request: InstallmentStpRequest) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                when (val response = repository.calculateInstallmentDates(request)) {
                    is MFResult.Success -> {
                        _installment.value = MFEvent(response.data)
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }
                    is MFResult.Failure -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }
                }
            }
        } catch (e: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(e.localizedMessage ?: context.getString(R.string.exception)))
        }
    }

    /**
     * Looks up the holding that matches scheme code, folio and goal id. It returns that holding's
     * currentAmount, except when the amount is exactly 0.0, where it returns the scheme's
     * maximumInvestment. With no match it returns null; for example, 5000.0 held returns 5000.0.
     */
    private fun getMaximumAmount(fromScheme: MFScheme?, folio: String?, goalId: String?): Double? {
        var investedScheme: MFInvestedScheme? = null
        ifNotNull(holdingProfileId, fromScheme) { profileId, scheme ->
            val investedSchemes = repository.getInvestedSchemes(profileId)
            investedScheme = investedSchemes.firstOrNull { it.schemeCode == scheme.schemeCode && it.folio == folio && it.goalId == goalId }
        }

        return if (investedScheme?.currentAmount==0.0) investedScheme?.scheme?.maximumInvestment else investedScheme?.currentAmount

    }

    /**
     * Returns the first holding that matches scheme code and folio, without checking the goal id,
     * or null when none does.
     */
    fun getInvestedScheme(schemeCode: String, holdignProfileId: String, folio: String): MFInvestedScheme? {
        repository.getInvestedSchemes(holdignProfileId)
            .forEach { currentScheme ->
                currentScheme.let {
                    if (currentScheme.schemeCode == schemeCode && currentScheme.folio == folio) {
                        return it
                    }
                }
            }
        return null
    }

    /**
     * Picks the larger minimum of the target's additional investment and the source's switch-out.
     * For example, 1000 vs 500 gives (1000, target additionalInvestmentMultiples), while 500 vs
     * 1000, or equal values, give (switch-out minimum, source switch-out multiples) or null when
     * those multiples are missing. It is also null when either minimum is missing.
     */
    private fun getMinMultiplesMonthlyAmount(fromSchemeDetail: MFScheme?, toSchemeDetail: MFScheme?)
            : MFSwitchSTPAmountConfig? {

        val additionalInvestmentMinimum = toSchemeDetail?.additionalInvestmentMinimum
        val minSwitchOutAmount = fromSchemeDetail?.minSwitchOutAmount?.toDouble()
        if (minSwitchOutAmount != null && additionalInvestmentMinimum != null) {
            return if (additionalInvestmentMinimum.toDouble() > minSwitchOutAmount) {
                MFSwitchSTPAmountConfig(
                    additionalInvestmentMinimum.toDouble(),
                    toSchemeDetail.additionalInvestmentMultiples
                )
            } else {
                val minSwitchOutMultiplesAmount =
                    fromSchemeDetail.minSwitchOutMultiplesAmount?.toDouble()
                if (minSwitchOutMultiplesAmount != null) {
                    MFSwitchSTPAmountConfig(minSwitchOutAmount, minSwitchOutMultiplesAmount)
                } else {
                    null
                }
            }
        }

        return null
    }

    private fun getSelectedValueFromRepo(): MFSelectFund? {
        return repository.getSelectedFund()
    }

    val profileName: String
        get() = this.repository.getProfileNameById(holdingProfileId)

    /**
     * Asks for page 1 with a page size equal to the number of codes, so every requested scheme
     * fits in the one response.
     */
    private fun getSchemeDetailRequest(schemeCodes: List<String>) =
        MFSchemeDetailRequest(
            schemeCodes = schemeCodes,
            page = 1,
            size = schemeCodes.size
        )



    /**
     * On Success it posts the response content list before Done; the catch only covers exceptions
     * raised while launching.
     */
    fun fetchSchemeDetailAPI(schemeCode: List<String>) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val request = getSchemeDetailRequest(schemeCode)
                when(val response = repository.fetchSchemeDetail(request)){
                    is MFResult.Success -> {
                        _schemeDetail.value = MFEvent(response.data.content)
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }
                    is MFResult.Failure -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }
                }
            }
        } catch (e: Exception) {
            _isLoading.value =
                MFEvent(FINetworkLoadingStatus.Error(e.localizedMessage ?: context.getString(R.string.exception)))
        }
    }

    /**
     * Posts the repository's selected scheme, or null when there is no selected fund.
     */
    fun setSelectedFund() {
        _selectedScheme.value = MFEvent(getSelectedValueFromRepo()?.mfSelectedScheme)
    }

    fun clearSelectedFund() {
        _selectedScheme.value = MFEvent(null)
    }

    fun clearSystematicTransferPlans() {
        repository.clearSystemTransferPlansCache()
    }

    /**
     * Does nothing when the scheme has no option. In Create mode it hides the alert and create
     * views, sets the target in stp and the repository, filters frequencies with no preference so
     * the first common one is picked, and then sets the amount; the target must be stored before
     * those last two steps read it. In Edit mode it only posts the scheme without changing
     * stp.toScheme.
     */
    fun validateSelectedScheme(selectedScheme: MFScheme) {
        selectedScheme.option?.let { selectedOption ->
            if (stpMode == MFSTPMode.Create) {
                // Display when alert doesn't have this scheme
                _associatedView.value = MFEvent(false)

                // Display when alert doesn't have any target scheme
                _targetView.value = MFEvent(false)

                // Handle invisible
                _stpCreateView.value = MFEvent(false)

                // Instruction
                _instructionView.value = MFEvent(true)

                // To Scheme updation
                stp.toScheme = selectedScheme
                repository.getSelectedFund()?.mfSelectedScheme = selectedScheme
                _toScheme.value = MFEvent(selectedScheme)

                // Filter all frequencies and show display
                filterStpFrequencies(null)

                // Monthly amount represents amount and min amount from selected to scheme
                setMonthlyAmount()
            } else if (stpMode == MFSTPMode.Edit) {
                _toScheme.value = MFEvent(selectedScheme)
            }
            // Selected option represents the selected option Growth/IDCWReinvestment
            stp.selectedToOption = selectedOption
        }
    }

    /**
     * indexOf gives -1 when the selected option is not in the list, and that -1 is stored; nothing
     * changes when the list is null.
     */
    fun updateSelectedPosition() {
        // Update position value
        val position = stp.listOfDividendOption?.indexOf(stp.selectedDividendOption)
        position?.let {
            stp.selectedDividendPosition = it
        }
    }

    /**
     * Updates changeScheme first, so picking the STP's existing target code clears it, and then
     * posts the new target's dividend options.
     */
    fun setDividendOption(scheme: MFScheme) {
        scheme.schemeCode.let { fundCode ->
            getSelectedSchemeCode(fundCode)
        }
        stp.listOfDividendOption = scheme.dividendOptions
        _dividendOptionView.value = MFEvent(true)
    }

    /**
     * Does nothing unless both schemes and both of their frequency sets are present. Otherwise it
     * rebuilds the frequency, day, minimum amount, minimum instalment and multiples lists from the
     * frequencies that appear in the target's stpIn and the source's stpOut. When no frequency is
     * common, the lists become empty and nothing is posted.
     */
    private fun filterStpFrequencies(frequency: String?) {
        ifNotNull(stp.toScheme, stp.fromScheme) { toScheme, fromScheme ->
            ifNotNull(toScheme.stpFrequencies, fromScheme.stpFrequencies) { toSchemeFrequency, fromSchemeFrequency ->
                // Keep only the frequencies offered by both schemes
                val common = toSchemeFrequency.stpIn.mapNotNull { stpIn ->
                    fromSchemeFrequency.stpOut.firstOrNull { it.frequency == stpIn.frequency }?.let { stpIn to it }
                }
                // Order follows the target's stpIn list; for example, stpIn [M, W] and stpOut [M,
                // Q] leave only M.
                _listOfFrequency = common.map { MFSTPFrequency(it.first.frequency) }
                // What each of them allows, in the same order: the days both schemes offer, and the
                // larger of their minimum amounts, minimum instalments and multiples
                _days = HashMap(common.associate { (stpIn, stpOut) -> stpIn.frequency to stpIn.days.filter { it in stpOut.days }.toTypedArray() })
                // The larger minimum is truncated to Int, so max(500.0, 999.5) becomes 999.
                _listOfMinimumAmount = common.map { (stpIn, stpOut) -> maxOf(stpIn.amounts.minimumAmount, stpOut.amounts.minimumAmount).toInt() }
                _minimumInstallments = common.map { (stpIn, stpOut) -> maxOf(stpIn.minimum, stpOut.minimum) }
                _multiples = common.map { (stpIn, stpOut) -> maxOf(stpIn.amounts.multiples, stpOut.amounts.multiples) }
                (getStpFrequency.firstOrNull { it.value == frequency } ?: getStpFrequency.firstOrNull())?.value?.let {
                    _stpFrequencies.value = MFEvent(it)
                }
            }
        }
    }

    /**
     * Must be called before the validate methods, since almost every branch here depends on the
     * mode.
     */
    fun setMode(createSTP: Boolean) {
        stpMode = if (createSTP) MFSTPMode.Create else MFSTPMode.Edit
    }

    /**
     * In Create mode with no target chosen, it posts targetView; with a target, it posts stpCreate
     * true. In Edit mode it always posts stpCreate false.
     */
    fun validateStp() {
        if (stpMode == MFSTPMode.Create) {
            if (stp.toScheme == null) {
                _targetView.value = MFEvent(true)
            } else {
                _stpCreate.value = MFEvent(true)
            }
        } else if (stpMode == MFSTPMode.Edit) {
            _stpCreate.value = MFEvent(false)
        }
    }


    /**
     * Stores the dates that validateCreateStp later requires, then builds the request for the
     * current mode. editInstallment becomes the first argument of Regular, and Create truncates
     * the amount, so 1500.75 is sent as 1500.
     */
    fun validateInstallment(result: MFInstallment, amount: Double, editInstallment: Int) {
        // Set start and end date
        stp.startDate = result.startDate
        stp.endDate = result.endDate

        // View proceed
        _viewProceed.value = MFEvent(true)

        // Proceed validation for create or edit

        if (stpMode == MFSTPMode.Create) {
            getSTPCreateRequest(editInstallment, amount.toInt())
        } else if (stpMode == MFSTPMode.Edit) {
            getSTPEditRequest(editInstallment, amount)
        }
    }

    /**
     * Does nothing when stpArgs has no current STP. The target code comes from stp.toScheme, and
     * the built request is only stored in stp.stpRequest; it is sent later by validateCreateStp.
     */
    private fun getSTPCreateRequest(multiples: Int, monthly: Int) {
        // Gather all input from user
        stpArgs.currentSTP?.let { fromScheme ->
            val currentSTPRequest = CurrentSTPRequest(
                holdingProfileId,
                stp.changedInitialInvestmentAmount?.toInt(),
                fromScheme.folio,
                fromScheme.goalId,
                fromScheme.schemeCode,
                stp.toScheme?.schemeCode,
                monthly,
                stp.selectedDividendOption,
                stp.selectedToOption,
                stp.changedDate,
                getDay(),
                MFSTPType.invoke("regular"),
                false,
                stpArgs.bankId,
                Regular(multiples, stp.selectedFreq)
            )
            stp.stpRequest = currentSTPRequest
            setArgument(fromScheme)
            _navigateStpEdit.value = MFEvent(false)
        }
    }

    /**
     * Runs only when the current STP and profile id pass ifNotNull. The target code is
     * changeScheme when the user picked a different scheme, otherwise the STP's existing
     * toSchemeCode.
     */
    private fun getSTPEditRequest(multiples: Int, monthly: Double) {
        ifNotNull(stpArgs.currentSTP, holdingProfileId) { currentSTP, profileId ->
            stp.stpRequest = CurrentSTPRequest(
                profileId,
                stp.changedInitialInvestmentAmount?.toInt(),
                currentSTP.folio,
                currentSTP.goalId,
                currentSTP.schemeCode,
                stp.changeScheme ?: currentSTP.toSchemeCode,
                monthly.toInt(),
                stp.selectedDividendOption,
                stp.selectedToOption,
                stp.changedDate,
                getDay(),
                MFSTPType.invoke("regular"),
                false,
                stpArgs.bankId,
                Regular(multiples, stp.selectedFreq)
            )
            setArgument(currentSTP)
            _navigateStpEdit.value = MFEvent(true)
        }
    }

    private fun clearScheme() {
        stp.toScheme = null
    }

    /**
     * Posts a null selection to the UI and drops the chosen target from stp.
     */
    fun clearViewModel() {
        clearSelectedFund()
        getSelectedValueFromRepo()
        clearScheme()
    }

    fun validateEditRequest(otpReferenceId:String?) {

    }

    /**
     * Submits only after validateInstallment has stored a request and both dates; the request is
     * copied with the OTP reference filled in, leaving stp.stpRequest unchanged.
     */
    fun validateCreateStp(otpReferenceId:String){
        ifNotNull(stp.stpRequest, stp.startDate, stp.endDate) { stpRequest, startDate, endDate ->
            fetchCreateSTP(stpRequest.copy(otpReferenceId = otpReferenceId))
        }
    }

    /**
     * When isInstallment reports the input, it posts the enter-instalments prompt. Otherwise it
     * needs a selected frequency with a non-null value before calling for instalment dates. Input
     * that does not parse is sent as 0 instalments, for example "12a" becomes 0 while "12" stays
     * 12.
     */
    fun validateStpCreate(installment: String) {
        if (isInstallment(installment)) {
            _error.value = MFEvent(context.getString(R.string.mf_enter_instalments))
        } else {
            ifNotNull(stp.selectedFreq, stp.selectedFreq?.value?.let { frequencyId ->
                this.getStpFrequencyPos(
                    frequencyId
                )
            }) { selectedFrequency, frequencyPos ->
                calculateInstallmentDate(
                    InstallmentStpRequest(
                        installments = installment.toIntOrNull() ?: 0,
                        frequency = selectedFrequency,
                        ecsDate = stp.changedDate,
                        ecsDay = stp.changedDay,
                        feature = "stp"
                    )
                )
            }
        }
    }

    /**
     * Proceeds only when the amount is strictly below the maximum, so 5000 against a maximum of
     * 5000 posts the maximum-amount error with the rupee-formatted limit. It then follows the same
     * frequency and instalment rules as validateStpCreate, without an empty-input check.
     */
    fun validateStpEdit(monthly: Double, maxAmount: Double, installment: String) {
        if (monthly < maxAmount) {

            ifNotNull(stp.selectedFreq, stp.selectedFreq?.value?.let { frequencyId ->
                this.getStpFrequencyPos(
                    frequencyId
                )
            }) { selectedFrequency, frequencyPos ->
                calculateInstallmentDate(
                    InstallmentStpRequest(
                        installments = installment.toIntOrNull() ?: 0,
                        frequency = selectedFrequency,
                        ecsDate = stp.changedDate,
                        ecsDay = stp.changedDay,
                        feature = "stp"
                    )
                )
            }
        } else {
            _amountViewError.value = MFEvent(
                String.format(
                    context.getString(R.string.mf_error_max_amount),
                    Utils.getRupeeFormattedString(context,maxAmount)
                )
            )

        }


    }

    fun isInstallment(installment: String): Boolean {
        return StringUtils.isStringEmpty(installment)
    }


    /**
     * Frequency choice is offered only while creating; in Edit mode nothing is posted.
     */
    fun validateStpFrequency() {
        if (stpMode == MFSTPMode.Create) {
            if (validateFrequency(getStpFrequency)) {
                _frequencyView.value = MFEvent(true)
            }
        }
    }

    /**
     * Delegates the workflow check to the repository.
     */
    fun validateWorkFlow(workflow: String): Boolean {
        return repository.checkOtpWorkFlowValid(workflow)
    }

    /**
     * Clears changeScheme when the pick equals the STP's existing target. For example, with
     * existing target X, picking X stores null and picking Y stores Y, so the edit request falls
     * back to X only in the first case.
     */
    private fun getSelectedSchemeCode(selectedSchemeCode: String?) {
        if (selectedSchemeCode == stpArgs.currentSTP?.toSchemeCode) {
            stp.changeScheme = null
        } else {
            stp.changeScheme = selectedSchemeCode
        }
    }

    /**
     * Needs both the current STP amount and a minimum config, otherwise nothing is posted. The map
     * key is the maximum amount, or 0.0 when no holding matches. In Create mode the value is the
     * user's changed amount, or else the minimum, for example 1000.0. In Edit mode changedAmount
     * is overwritten with the STP's current amount, which becomes the value.
     */
    private fun setMonthlyAmount() {
        val minimumAmount = getMinMultiplesMonthlyAmount(stp.fromScheme, stp.toScheme)
        val maxAmount = getMaximumAmount(stp.fromScheme, stpArgs.currentSTP?.folio, stpArgs.currentSTP?.goalId) ?: 0.0
        ifNotNull(stpArgs.currentSTP?.amount, minimumAmount) { currentSTPAmount, minimumSTPAmount ->
            val amountList = hashMapOf<Double, Double>()
            if (stpMode == MFSTPMode.Create) {
                if (stp.changedAmount != null) {
                    amountList[maxAmount] = stp.changedAmount!!.toDouble()
                } else {
                    amountList[maxAmount] = minimumSTPAmount.minimumAmount
                }
                _amountView.value = MFEvent(amountList)
            } else if (stpMode == MFSTPMode.Edit) {
                stp.changedAmount = currentSTPAmount
                amountList[maxAmount] = currentSTPAmount
                _amountView.value = MFEvent(amountList)
            }
        }
    }

}
