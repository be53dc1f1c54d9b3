/*
 * Drives the nominee screens by loading lookup and identity metadata, holding profiles and new or
 * existing nominees, and by submitting add-nominee and change-nominee requests. Each result lands
 * in its own LiveData, while one shared `_isLoading` status reports Loading, Done or an error
 * message for all of them. `doInitialAPICall` must run first, because it sets the
 * guardian-mandatory flags, the nominee counts and `identityBottomSheetData`. `selectedHPId` has
 * to be set before `fetchHoldingProfiles` for it to pick that profile. `getActivatedNominee` and
 * `getDateOfString` read state, the selected holding profile and `investorId`, that other calls
 * fill in first.
 */
package com.elsavo.dashboard.nominee.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import com.elsavo.mutualfund.services.network.response.MF
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.onboarding.mf.nominee.nomineeState.Identity
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import com.elsavo.utils.CrashlyticsUtils
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import java.util.Collections
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class NomineeViewModel(private val metaDataRepository: MetaRespositoryFactory) : ViewModel() {

    /**
     * Obtained from MFInjection once, at construction; it also caches holding profiles and nominee
     * lookup values that later getters read back.
     */
    private val repository = MFInjection.getMFRepository()

    private val TAG = NomineeViewModel::class.simpleName

    private var request: Nominee = Nominee("", null, null, "", "", "", "", "", null, null, "", "", null, null, 0)
    private val _addNominee = MutableLiveData<AddResponse?>()
    private val _changeNominee = MutableLiveData<AddResponse?>()

    val addNominee: LiveData<AddResponse?>
        get() = _addNominee

    val changeNominee: LiveData<AddResponse?>
        get() = _changeNominee



    // live data for new nominee and exisiting nominee.
    private val _nominee = MutableLiveData<Triple<FINomineeDeclaration?, Boolean, Boolean>>()
    /**
     * The first value is the declaration, set only after a successful fetch. The second is true
     * when the holding profile is a minor. The third is true when the profile is not individual.
     */
    val nomineeResult: LiveData<Triple<FINomineeDeclaration?, Boolean, Boolean>> get() = _nominee
    /**
     * Set to true only inside onFetchHoldingProfileSuccess and never reset, so it stays true after
     * a later failed fetch.
     */
    private var isHoldingProfileAPICalled = false
    private val _existingNominee =
        MutableLiveData<Triple<List<ExistingNominee>, Boolean, Boolean>>()
    /**
     * Uses the same Triple layout as nomineeResult, with an empty list standing in for the data
     * when the minor or non-individual flag is set.
     */
    val existingNomineeResult: LiveData<Triple<List<ExistingNominee>, Boolean, Boolean>> get() = _existingNominee


    var investorId: String = ""

    var selectedMF: MF? = null


    /**
     * Keyed by the selected holding profile's id, which is "" when none is selected; a null
     * repository result becomes an empty list.
     */
    private fun getActivatedExistingNominee(): List<ExistingNominee> {
        return repository.getActivatedExistingNominee(getSelectedHoldingProfileId()).orEmpty()
    }

    private val _nomineeUIStates = MutableLiveData<List<NomineeUIState>>()
    /**
     * Each successful profile fetch appends to this list without clearing it, so fetching twice
     * holds every profile twice.
     */
    val holdingProfileArrayList = ArrayList<MFHoldingProfile>()

    var selectedHoldingProfile: MFHoldingProfile? = null
        private set

    private val _holdingProfile = MutableLiveData<MFHoldingProfile>()
    val holdingProfile: LiveData<MFHoldingProfile>
        get() = _holdingProfile
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus>()

    private var _mfHoldingProfileData = MutableLiveData<MFEvent<MFHoldingProfile>>()
    val mfHoldingProfileData: LiveData<MFEvent<MFHoldingProfile>>
        get() = _mfHoldingProfileData

    var nominee: List<Nominee>? = null

    var existingNominee: ExistingNominee? = null
    private var selectedHPId: String? = null
    private var isNewFolioGuardianMandatory = false
    private var isExistingFolioGuardianMandatory = false
    /**
     * Both counts stay at 3 unless the Configuration lookup supplies new_folio_nominee_count or
     * all_folio_nominee_count.
     */
    internal var newFolioNomineeCounts = 3
    internal var existingFolioNomineeCounts = 3

    fun getNewFolioNomineeCounts() = newFolioNomineeCounts

    fun getExistingFolioNomineeCounts() = existingFolioNomineeCounts


    fun checkIsNewFolioGuardianMandatory():Boolean{
        return isNewFolioGuardianMandatory
    }
    fun checkIsAllFolioGuardianMandatory():Boolean{
        return isExistingFolioGuardianMandatory


    }

    /**
     * combine emits only after both flows have produced a value, and then again on every later
     * emission of either one. A pair that mixes Loading with Success does nothing. When both flows
     * fail, the lookup error is written second, so its message is the one that remains.
     */
    fun doInitialAPICall() {

        viewModelScope.launch {


            combine(
                metaDataRepository.metaDataRepositoryInstance.fetchIdentityList(),
                metaDataRepository.metaDataRepositoryInstance.getOrFetchLookup(
                    FILookUpRequest(
                        types = listOf(
                            FILookupType.NomineeIdentificationType.value,
                            FILookupType.NomineeAllRelationship.value,
                            FILookupType.NomineeOtherRelationShip.value,
                            FILookupType.Configuration.value
                        )
                    )
                )
            ) { identity, lookups -> identity to lookups }
                .collect { (identityDataState, lookupDataState) ->

                    when {

                        identityDataState is FIDataState.Success && lookupDataState is FIDataState.Success -> {

                            val identity = identityDataState.data

                            val lookups = lookupDataState.data

                            val data =
                                lookups.firstOrNull { it.key == FILookupType.NomineeIdentificationType.value }?.values?.sortedBy { it.order }
                            // This runs before the bottom-sheet data is built, so the guardian
                            // flags and counts are updated on every successful pair.
                            mapForGuardianOptionalField(lookups)
                            // The sheet starts at nominee index 0 with a blank Identity, and stays
                            // null until this branch runs.
                            identityBottomSheetData = IdentityBottomSheetData(
                                nomineeIndex = 0,
                                identityList = data ?: emptyList(),
                                identityValidationList = identity,
                                nomineeData = NomineeData(identity = Identity())

                            )


                        }

                        else -> {

                            if (identityDataState is FIDataState.Error) {
                                _isLoading.value =
                                    FINetworkLoadingStatus.Error(identityDataState.error.errorMessage())
                            }

                            if (lookupDataState is FIDataState.Error) {
                                _isLoading.value =
                                    FINetworkLoadingStatus.Error(lookupDataState.error.errorMessage())
                            }

                        }

                    }
                }
        }
    }

    /**
     * Only entries under the Configuration key are read, and unknown names are ignored. toBoolean
     * gives true only for "true" in any letter case, so "yes" sets false. toInt throws
     * NumberFormatException for a value such as "3.0". A repeated name overwrites the value set
     * earlier.
     */
    private fun mapForGuardianOptionalField(it: List<FILookup>) {
        it.forEach { fiLookup ->
            when (fiLookup.key) {
                FILookupType.Configuration.value -> {
                    fiLookup.values.takeIf { it.isNotEmpty() }?.forEach {
                        when {
                            it.name == "nominee_guardian_name" -> {
                                isNewFolioGuardianMandatory = it.value.toBoolean()
                            }

                            it.name == "all_folio_nominee_guardian_name" -> {
                                isExistingFolioGuardianMandatory = it.value.toBoolean()
                            }

                            it.name == "new_folio_nominee_count" -> {
                                newFolioNomineeCounts = it.value.toInt()
                            }

                            it.name == "all_folio_nominee_count" -> {
                                existingFolioNomineeCounts = it.value.toInt()
                            }
                        }
                    }
                }
            }

        }
    }

    // Collects the flow on IO and delivers each state to its callback on the main thread.
    private fun <T> collectResult(
        apiCall: Flow<FIDataState<T>>,
        onSuccess: (data: T) -> Unit,
        onError: (error: Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // onStart and catch run on the IO dispatcher, not Main, so onLoading from onStart and
        // onError from catch must not touch main-thread-only state. Only the collected states
        // switch to Main.
        viewModelScope.launch(Dispatchers.IO) {
            apiCall
                .onStart {
                    onLoading()
                }
                .catch {
                    onError(it)
                }
                .collect {
                    when (it) {
                        FIDataState.Loading -> withContext(Dispatchers.Main) {
                            onLoading()
                        }

                        is FIDataState.Error -> withContext(Dispatchers.Main) {
                            onError(it.error)
                        }

                        is FIDataState.Success -> withContext(Dispatchers.Main) {
                            onSuccess(it.data)
                        }

                        else -> {}
                    }
                }

        }
    }

    /**
     * The callback receives only the values of the requested key, or an empty list when the
     * response lacks that key. Errors go to handleError, and loading is ignored.
     */
    fun getOrFetchLookup(
        requestLookup: FILookupType,
        data: (List<FICommonLookupValue>) -> Unit
    ) {
        collectResult(
            metaDataRepository.metaDataRepositoryInstance
                .getOrFetchLookup(FILookUpRequest(types = listOf(requestLookup.value))),
            onSuccess = { lookupData ->
                val lookup = lookupData.firstOrNull { it.key == requestLookup.value }
                if (lookup != null) {
                    data(lookup.values)
                } else {
                    data(emptyList())
                }
            },
            onError = { mfError ->
                handleError(mfError)
            },
            onLoading = {}
        )
    }

    /**
     * An empty string means no holding profile is selected.
     */
    fun getSelectedHoldingProfileId(): String {
        return selectedHoldingProfile?.holdingProfileId ?: ""

    }


    /**
     * postValue is used because this can be reached from the IO dispatcher. For a ClientError, the
     * first error description wins, falling back to errorMessage. A throwable that is not an
     * MFNetworkError changes no status at all.
     */
    private fun handleError(exception: Throwable) {
        if (exception is MFNetworkError.ClientError && exception.errorList.isNotEmpty()) {
            _isLoading.postValue(
                FINetworkLoadingStatus.Error(
                    exception.errorList.firstOrNull()?.desc ?: exception.errorMessage()
                )
            )
        } else if (exception is MFNetworkError) {
            _isLoading.postValue(FINetworkLoadingStatus.Error(exception.errorMessage()))
        }
    }

    var identityBottomSheetData: IdentityBottomSheetData? = null
    private var declarationType: Boolean = false

    /**
     * Status is set to Done before the response is published, so loading observers react first. A
     * Failure whose error is not an MFNetworkError throws ClassCastException from the cast.
     */
    fun fetchChangeNominee(request: NomineeChangeRequest) {

        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading
            when (val response = repository.fetchChangeNominee(request, "MF")) {
                is MFResult.Success -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _changeNominee.value = response.data
                }

                is MFResult.Failure -> {
                    _isLoading.value =
                        FINetworkLoadingStatus.Error((response.error as MFNetworkError).errorMessage())
                }
            }
        }
    }

    /**
     * Follows the same Loading, Done, then data order as fetchChangeNominee, with the same cast on
     * failure.
     */
    fun fetchAddNominee(request: FINomineeRequest) {

        viewModelScope.launch {
            _isLoading.value = FINetworkLoadingStatus.Loading

            when (val response = repository.fetchAddNominee(request)) {
                is MFResult.Success -> {
                    _isLoading.value = FINetworkLoadingStatus.Done
                    _addNominee.value = response.data
                }

                is MFResult.Failure -> {
                    _isLoading.value =
                        FINetworkLoadingStatus.Error((response.error as MFNetworkError).errorMessage())
                }
            }

        }


    }

    /**
     * Profiles are stored and the event is emitted before Done. The try block also catches the
     * cast on failure, logging the exception and showing its message, or "Exception" when it has
     * none.
     */
    fun fetchHoldingProfiles() {
        viewModelScope.launch {
            try {
                _isLoading.value = FINetworkLoadingStatus.Loading
                when (val response = repository.getHoldingProfiles()) {
                    is MFResult.Success -> {
                        onFetchHoldingProfileSuccess(response.data)
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> {
                        _isLoading.value =
                            FINetworkLoadingStatus.Error((response.error as MFNetworkError).errorMessage())
                    }

                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                _isLoading.value =
                    FINetworkLoadingStatus.Error(e.message ?: "Exception")
            }

        }
    }

    fun isLoading(): LiveData<FINetworkLoadingStatus> {
        return _isLoading
    }

       /**
        * Loading is set synchronously before the coroutine starts. An empty response clears every
        * stored nominee lookup instead of leaving stale values behind.
        */
       fun fetchLookup(types: String, relationship: String) {
        _isLoading.value = FINetworkLoadingStatus.Loading

        viewModelScope.launch {

            when (val response = repository.fetchLookups(types)) {
                is MFResult.Success -> {

                    _isLoading.value = FINetworkLoadingStatus.Done

                    if (response.data.isNotEmpty()) {
                        response.data.forEach { result ->

                            when (result.key) {
                                // Only the key equal to the relationship argument is reordered,
                                // and every other key is stored as it was received.
                                relationship -> {

                                    // moves the fifth value to the end of the list
                                    Collections.swap(
                                        result.values,
                                        4,
                                        result.values.size - 1
                                    )

                                    // The swap has already changed result.values in place; the
                                    // stored copy carries the new order.
                                    repository.addNomineeLookupValuesByKey(
                                        result.key,
                                        result.values.toMutableList()
                                    )
                                }

                                else -> {
                                    repository.addNomineeLookupValuesByKey(
                                        result.key,
                                        result.values.toMutableList()
                                    )
                                }
                            }

                        }
                    } else {
                        repository.clearNomineeLookupValues()
                    }


                }

                is MFResult.Failure -> {
                    _isLoading.value =
                        FINetworkLoadingStatus.Error((response.error as MFNetworkError).errorMessage())
                }
            }
        }
    }

    /**
     * A local val with the same name shadows the selectedHoldingProfile property, so the property
     * itself is never updated here. With selectedHPId set but matching no profile, nothing is
     * emitted and investorId keeps its old value.
     */
    private fun onFetchHoldingProfileSuccess(result: List<MFHoldingProfile>) {
        isHoldingProfileAPICalled = true
        holdingProfileArrayList.addAll(result)

        val selectedHoldingProfile =
            if (!selectedHPId.isNullOrEmpty()) result.firstOrNull { it.holdingProfileId == selectedHPId }
            else result.firstOrNull()

        selectedHoldingProfile?.let {
            // investorId is taken from the profile's first investor only, and it is what
            // getDateOfString later looks up.
            val selectedInvestor = it.investors.firstOrNull()
            selectedInvestor?.let { investor ->
                investorId = investor.investorId
            }
            _mfHoldingProfileData.value = MFEvent(it)
        }
    }

    fun mapLookupForSelectedValue(
        selectedRelationShip: String,
        allRelation: List<FICommonLookupValue>,
        otherRelation: List<FICommonLookupValue>
    ): FICommonLookupValue? {
        // The comparison ignores case, so "father" matches "Father", and a match in allRelation
        // wins over one in otherRelation.
        return allRelation.find { it.name.equals(selectedRelationShip, ignoreCase = true) }
            ?: otherRelation.find { it.name.equals(selectedRelationShip, ignoreCase = true) }
    }


    //get nominee

    fun getOrFetchExistingNominee(holdingProfile: MFHoldingProfile?, refresh: Boolean) {
        // The when branches are checked in order, so a minor profile gets the minor flag even when
        // individual is true. A profile whose individual value is null and which is not a minor
        // publishes nothing, and neither does a null profile.
        holdingProfile?.let {
            when {
                holdingProfile.individual == true && !holdingProfile.minor -> {
                    viewModelScope.launch {
                        _isLoading.value = FINetworkLoadingStatus.Loading

                        when (val response =
                            repository.getExistingNominee(holdingProfile.holdingProfileId, refresh, "MF")) {
                            is MFResult.Success -> {
                                // Both flags are false because only an individual adult profile
                                // reaches the network call.
                                _existingNominee.value = Triple(response.data, false, false)

                                _isLoading.value = FINetworkLoadingStatus.Done
                            }

                            is MFResult.Failure -> {
                                _isLoading.value =
                                    FINetworkLoadingStatus.Error((response.error as MFNetworkError).errorMessage())
                            }
                        }
                    }
                }

                holdingProfile.minor -> {
                    _existingNominee.value = Triple(emptyList(), true, false)
                }

                holdingProfile.individual == false -> {
                    _existingNominee.value = Triple(emptyList(), false, true)
                }
            }
        }
    }


    /**
     * Reads the repository's cached profile list and returns false when the id is missing or joint
     * is null.
     */
    fun getIsJoint(profileId: String): Boolean {
        return repository.getHoldingProfileList().firstOrNull { it.holdingProfileId == profileId }?.joint
            ?: false
    }

    /**
     * Uses the same branch order as getOrFetchExistingNominee, but publishes a null declaration in
     * place of an empty list.
     */
    fun fetchNewNominee(holdingProfile: MFHoldingProfile?, refresh: Boolean) {
        holdingProfile?.let {
            when {
                it.individual == true && !it.minor -> {
                    viewModelScope.launch {
                        _isLoading.value = FINetworkLoadingStatus.Loading
                        when (val response =
                            repository.getNewNominee(it.holdingProfileId, refresh)) {
                            is MFResult.Success -> {
                                _nominee.value = Triple(response.data, false, false)

                                _isLoading.value = FINetworkLoadingStatus.Done
                            }

                            is MFResult.Failure -> {
                                _isLoading.value =
                                    FINetworkLoadingStatus.Error((response.error as MFNetworkError).errorMessage())
                            }
                        }
                    }
                }

                it.minor -> {
                    _nominee.value = Triple(null, true, false)
                }

                it.individual == false -> {
                    _nominee.value = Triple(null, false, true)
                }
            }
        }
    }


    /**
     * Returns an empty list while nominee is null. Otherwise it returns a new list holding nominee
     * followed by the nominees of each activated existing nominee. For example, 2 new nominees
     * plus two existing entries of 1 each gives 4. The inner let always runs, since orEmpty never
     * yields null.
     */
    fun getActivatedNominee(): List<Nominee> {
        return nominee?.let {
            getActivatedExistingNominee()?.let { existingNominee ->
                val activatedNominees = it.toMutableList()
                if (existingNominee.isNotEmpty())
                    existingNominee.forEach {
                        it.nominees?.let { nominees -> activatedNominees.addAll(nominees) }
                    }
                activatedNominees
            }

        } ?: emptyList()
    }


    /**
     * Both fields always get a TextFieldState, with an error text when invalid, and the result is
     * true only when email and mobile are both valid.
     */
    fun validateDetails(
        nomineeDetail: NomineeDetail, newPhone: String, newEmail: String
    ): Boolean {
        var isValidEmail: Boolean

        // email and mobile are valid only if they match their pattern
        val email_regex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\$"

        // A blank email is invalid on its own. A non-empty one must match the pattern, so "a@b"
        // passes and "a b@c" fails.
        if ((!Pattern.matches(email_regex, newEmail) && newEmail.isNotEmpty()) || newEmail.isBlank()) {
            nomineeDetail.email = TextFieldState(newEmail, "Enter valid email id")
            isValidEmail = false
        } else {
            nomineeDetail.email = TextFieldState(newEmail, "")
            isValidEmail = true
        }


        val phone_regex = "^[0-9]{10}\$"

        // isValidEmail is reused from here on to hold the phone result, so the email result is
        // kept aside.
        val isVerifyEmail = isValidEmail
        // The phone must be exactly ten digits. For example, "98765" fails, as does a blank value.
        isValidEmail =
            !((!Pattern.matches(phone_regex, newPhone) && newPhone.isNotEmpty()) || newPhone.isBlank())


        if (isValidEmail) {
            nomineeDetail.mobile = TextFieldState(newPhone, "")
            // With a valid phone, the final result falls back to the saved email result. A valid
            // phone with an invalid email still returns false.
            isValidEmail = isVerifyEmail
        } else {
            nomineeDetail.mobile = TextFieldState(newPhone, "Enter valid mobile number")
            isValidEmail = false
        }

        return isValidEmail
    }

    /**
     * Looks up the birth date of the current investorId, which stays "" until a holding profile
     * fetch succeeds; a missing date becomes "".
     */
    fun getDateOfString(): String {
        return repository.getDateOfBirth(investorId).orEmpty()

    }


    fun setDeclarationType(declarationType: Boolean) {

        this.declarationType = declarationType
    }

    /**
     * Despite the parameter name, this stores the whole profile, which the id and name getters and
     * getActivatedExistingNominee then read.
     */
    fun setSelectedHoldingProfileId(selectedHoldingProfileId: MFHoldingProfile) {
        selectedHoldingProfile = selectedHoldingProfileId
    }

    fun setSelectedOffLineFolio(mf: MF) {
        selectedMF = mf
    }

    /**
     * Consulted only by onFetchHoldingProfileSuccess, so it must be set before
     * fetchHoldingProfiles completes.
     */
    fun setHoldingProfileID(value: String?) {
        selectedHPId = value
    }

    fun clearHPId() {
        selectedHPId = null
    }

    fun isHoldingProfileAPICalled(): Boolean {
        return isHoldingProfileAPICalled
    }

    fun refreshHoldingProfileId(selectedHoldingProfileId: MFHoldingProfile) {
        // Uses postValue, so it can be called from any thread, and observers see the profile on a
        // later main-thread pass.
        _holdingProfile.postValue(selectedHoldingProfileId)
    }

    fun clearAddNominee() {
        // The check reads the last value set. postValue is applied later, so an observer still
        // sees the old response until then.
        if (_addNominee.value != null) {
            _addNominee.postValue(null)
        }

    }

    fun clearChangeNominee() {
        if (_changeNominee.value != null) {
            _changeNominee.postValue(null)
        }
    }



    fun getSelectedHoldingProfileName(): String {
        return selectedHoldingProfile?.holdingProfileName ?: ""

    }

    fun getHoldingProfileListFromHPID(hpID: String) {
        // Searches the repository's cached list and sets the selection to null when no profile has
        // this id.
        selectedHoldingProfile = repository.getHoldingProfileList().find { it.holdingProfileId == hpID }
    }

    fun mapSelectedHoldingProfile() {
        // Takes the profile from the repository's cart object; with no cart, the selection becomes
        // null.
        selectedHoldingProfile = repository.getMfCartObject()?.holdingProfile
    }

    fun getRelationShipByKey(key: String): List<MFLookUpValues> {
        return repository.getNomineeLookupValuesByKey(key = key).orEmpty()
    }

    fun checkForMFNomineeV3UIVersion(): Boolean {
        return repository.checkForMFNomineeV3UIVersion()
    }

}
