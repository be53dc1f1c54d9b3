/*
 * Keeps the editable state of the nominee step of onboarding in a single MutableStateFlow of
 * NomineeViewState, which the screen observes through nomineeUIState. doInitialApiCalls loads the
 * investor address (equity only), lookups, the saved nominees and identity rules through the
 * repositories from NomineeRepositoryFactory, and maps the nominee response into one NomineeData
 * per nominee. Lookup and DOB-rule data must arrive first so that showDOB and the relationship
 * lists work. User edits come in through index-based update methods, and the validate methods
 * write error strings back into the same list. All changes go through updateUiState except
 * removeNomineeAt, and collectResult runs each repository flow on Dispatchers.IO and routes
 * Loading, Success and Error to callbacks.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.request.newNominee.OBNewNomineeRequest
import com.elsavo.network.model.request.toAddressNew
import com.elsavo.network.model.request.toKeyValueMap
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.newNominee.AddressNew
import com.elsavo.network.model.response.newNominee.NomineeNewData
import com.elsavo.network.model.response.validation.IdentityValidationRule
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.nominee.nomineeState.DataState
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianAddress
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianNameErrorType
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationBottomSheetData
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianRelationShip
import com.elsavo.onboarding.mf.nominee.nomineeState.Identity
import com.elsavo.onboarding.mf.nominee.nomineeState.IdentityBottomSheetData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDOB
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeGuardianName
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeName
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineePrimaryUIState
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeRelationship
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeShare
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeState
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeValidationField
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeValidationStatus
import com.elsavo.onboarding.mf.nominee.nomineeState.isMinor
import com.elsavo.onboarding.mf.nominee.nomineeState.isNotEmpty
import com.elsavo.onboarding.mf.nominee.nomineeState.lookupNameToIdentity
import com.elsavo.onboarding.mf.nominee.nomineeState.toGuardianAddress
import com.elsavo.onboarding.mf.nominee.uiData.TextFieldState
import com.elsavo.onboarding.mf.nominee.utils.NomineeValidation
import com.elsavo.onboarding.signin.ErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NomineeViewModelNew(private val nomineeRepository: NomineeRepositoryFactory) : ViewModel() {

    /**
     * Matches any run of whitespace, including tabs and newlines, so the name setters can collapse
     * it to one space; it is built on first use.
     */
    private val multiSpaceValidationRegex by lazy { Regex("\\s+") }
    /**
     * Maps a relationship name to whether a date of birth is asked for it. It stays empty until
     * onDOBRulesReceived runs, and until then showDOB returns false for every relationship.
     */
    private var dobAllowedMap: Map<String, Boolean> = emptyMap()
    /**
     * Filled by doInitialApiCalls or getIdentityList when the identity rules arrive; it stays null
     * until one of them succeeds.
     */
    var identityList: List<IdentityValidationRule>? = null
    /**
     * Investor address saved by the equity address fetch in doInitialApiCalls. addNominee and the
     * nominee mapping read it, so it is null for other products or while that fetch is still
     * running.
     */
    var addressInfo: AddressInfoData? = null
    /**
     * Every repository is resolved lazily from the factory on first access, which first happens
     * during construction, when the initial state and the lookup request read
     * registrationRepository.
     */
    val metaDataRepository by lazy { nomineeRepository.metaDataRepositoryInstance }
    private val userDataRepository by lazy { nomineeRepository.userRepositoryInstance }
    val registrationRepository by lazy { nomineeRepository.registrationRepositoryInstance }
    private val onBoardingRepository by lazy { nomineeRepository.onBoardingRepositoryInstance }
    /**
     * Read once from the registration repository; the name validators compare nominee and guardian
     * names against it.
     */
    private val investorName : String by lazy { registrationRepository.investorName }
    val email : String by lazy { registrationRepository.email }
    val mobile : String by lazy { registrationRepository.mobile }
    /**
     * Starts with one blank nominee whose email and mobile are prefilled from the investor's
     * registration data, so the form has a row to show before any response arrives.
     */
    private val _nomineeUiState: MutableStateFlow<NomineeState.NomineeViewState> = MutableStateFlow(
        NomineeState.NomineeViewState(nomineePrimaryUIState = NomineePrimaryUIState(
            nomineeList = listOf(NomineeData(nomineeDetail = NomineeDetail(
                email = TextFieldState(text = email),
                mobile = TextFieldState(text = mobile),
            )))))
    )
    /**
     * Read-only view of the state; only this class writes to it.
     */
    val nomineeUIState: StateFlow<NomineeState.NomineeViewState> = _nomineeUiState
    /**
     * Built once at construction, so the relationship lookup type chosen from the investor's
     * gender and age is fixed for the life of the ViewModel. It requests the identification types,
     * relationship lists, DOB rules and country of birth in one call.
     */
    val getLookUpTypesRequest = FILookUpRequest(
        types = listOf(
            FILookupType.NomineeIdentificationType.value,
            FILookupType.NomineeOtherRelationShip.value,
            FILookupType.NomineeDOBAllowedRelationship.value,
            FILookupType.NonRepeatableNomineeRelationships.value,
            FILookupType.EQNomineeRelation.value,
            dynamicNomineeRelationType().value,
            FILookupType.CountryOfBirth.value
        )
    )

    /**
     * Returns true only if every nominee passes isNomineeDataValid, with the DOB checked only for
     * relationships that ask for one. An empty list returns true because all has nothing to fail.
     */
    fun checkForShowEdit(
        nomineeLaist : List<NomineeData>
    ):Boolean{
        return nomineeLaist.all { nomineeData ->
            isNomineeDataValid(nomineeData, showDOB(nomineeData.relationship.relationship))
        }
    }
    /**
     * Each call starts its own coroutine in viewModelScope, so collection stops when the ViewModel
     * is cleared, and the call returns at once without waiting for any result.
     */
    fun <T> collectResult(
        flow: Flow<FIDataState<T>>, onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit, onLoading: () -> Unit
    ) {
        // Callbacks run on the IO dispatcher. The state writes they make go through
        // MutableStateFlow.update, which is atomic, so they may be made from that thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The flow may emit Loading before Success or Error. Any other FIDataState subtype is
            // ignored.
            flow.collect { state ->
                when (state) {
                    is FIDataState.Loading -> onLoading()
                    is FIDataState.Success -> onSuccess(state.data)
                    is FIDataState.Error -> onError(state.error)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Chooses which relationship list the investor sees. Without a gender or an age the full list
     * is used, and so is any gender other than male or female.
     */
    private fun getNomineeRelationshipLookupType(gender: String?, age: Int?): FILookupType {
        // Covers a null gender, a blank gender and a missing age.
        if (gender.isNullOrBlank() || age == null) {
            return FILookupType.NomineeAllRelationship
        }
        // Lowercasing makes "Male" and "MALE" match as well.
        return when (gender.lowercase()) {
            "male" -> {
                // The age limit comes from remote config. If that value is missing or not numeric,
                // the limit is 25.
                val maleAgeLimit = OBDataStore.getConfigValueByName("male-nominee-relationship-age")?.toIntOrNull() ?: 25
                // The comparison is strict. With the default limit a male investor aged 25 gets
                // the pre-marriage list and one aged 26 gets the post-marriage list.
                if (age > maleAgeLimit) {
                    FILookupType.PostMarriageMaleNomineeRelationships
                } else {
                    FILookupType.PreMarriageMaleNomineeRelationships
                }
            }
            "female" -> {
                // The female limit works the same way, with a default of 28, so with that default
                // age 28 gives the pre-marriage list and 29 the post-marriage list.
                val femaleAgeLimit = OBDataStore.getConfigValueByName("female-nominee-relationship-age")?.toIntOrNull() ?: 28
                if (age > femaleAgeLimit) {
                    FILookupType.PostMarriageFemaleNomineeRelationships
                } else {
                    FILookupType.PreMarriageFemaleNomineeRelationships
                }
            }
            else -> FILookupType.NomineeAllRelationship
        }
    }
    /**
     * Used by validateAllNominees. The check passes when the guardian is not mandatory, when the
     * nominee is not a minor, or when the guardian name error equals GuardianNameErrorType.EMPTY.
     */
    private fun guardianNameValid(nominee: NomineeData): Boolean {
        return !nomineeUIState.value.nomineePrimaryUIState.isGuardianMandatory || !nominee.isMinor || nominee.nomineeDetail.guardianName.guardianNameError == GuardianNameErrorType.EMPTY
    }
    /**
     * Passes unless the guardian is mandatory, the extra guardian fields are needed (equity only)
     * and the nominee is a minor; only then must the guardian relationship carry no error.
     */
    private fun guardianRelationshipValid(nominee: NomineeData): Boolean {
        return !nomineeUIState.value.nomineePrimaryUIState.isGuardianMandatory || !nomineeUIState.value.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded || !nominee.isMinor || !NomineeValidation.hasError(nominee.nomineeDetail.guardianRelationShip.relationshipError)
    }
    /**
     * Turns a failure from any collected flow into the error message in UI state. updateError also
     * clears the loading flag, so a failed call does not leave a spinner showing.
     */
    private fun handleError(exception: Throwable) {
        // The ClientError branch is listed first, so it takes precedence over the general
        // MFNetworkError branch.
        when (exception) {
            is MFNetworkError.ClientError -> {
                // When the server returned field errors, only the first one's desc is shown.
                if (exception.errorList.isNotEmpty()) {
                    updateError("${exception.errorList.first().desc}")
                } else {
                    updateError(exception.errorMessage())
                }
            }

            is MFNetworkError -> {
                updateError(exception.errorMessage())
            }

            else -> {
                updateError("Something went wrong")
            }
        }
    }

    /**
     * Decides whether a guardian is required for minor nominees.
     */
    fun isGuardianMandatory(selectedFIProduct : FIProductNew) : Boolean{
        // Equity product: guardian is always mandatory
        if (FIProductNew.Equity.value == selectedFIProduct.value) {
            return true
        }
        // For other products, remote config decides. String.toBoolean gives true only for "true"
        // in any case, and a missing key gives false.
        return OBDataStore.getConfigValueByName("nominee_guardian_name")?.toBoolean() ?: false
    }

    /**
     * A lighter check than validateNominee that only looks at name, identity and, when showDob is
     * set, the date of birth. It returns a boolean and leaves UI state unchanged; checkForShowEdit
     * and updateContactDetailsVisibility use it.
     */
    fun isNomineeDataValid(nominee: NomineeData, showDob: Boolean): Boolean {
        val nameError = NomineeValidation.hasError(
            NomineeValidation.nomineeNameValidation(
                nominee.name.name,
                investorName
            )
        )
        val identityError = NomineeValidation.hasError(
            NomineeValidation.validIdentity(nominee.identity.value)

        )
        // Skipped when the relationship does not ask for a DOB, so a blank date then counts as
        // valid.
        val dobError = if (showDob) {
            NomineeValidation.hasError(NomineeValidation.dobValidation(nominee.dob.dob))
        } else false
        return !nameError && !dobError && !identityError
    }
    /**
     * Copies each guardian address field into a TextFieldState. A null state or country becomes an
     * empty string, and a null address gives an empty GuardianAddress.
     */
    private fun mapAddressToGuardianAddress(address: AddressNew?): GuardianAddress {
        return if (address != null) {
            GuardianAddress(
                address = TextFieldState(address.addressLine1),
                city = TextFieldState(address.city),
                state = TextFieldState(address.state ?: ""),
                country = TextFieldState(address.country ?: ""),
                countryID = TextFieldState(address.countryId),
                pinCode = TextFieldState(address.pincode)
            )
        } else {
            GuardianAddress()
        }
    }

    /**
     * Builds the primary UI state from the saved-nominee response, keeping all other fields of
     * nomineePrimaryState through copy. Both the guardian fields and the address defaults depend
     * on the investor address that is passed in.
     */
    fun mapNomineeResponseToUIState(
        data: NomineeNewData,
        identityLookup: List<FICommonLookupValue>,
        relationLookup: List<FICommonLookupValue>,
        nomineePrimaryState: NomineePrimaryUIState,
        addressInfoData: AddressInfoData?
    ): NomineePrimaryUIState {

        // The investor's actual address is preferred; the first KYC address is used only when
        // there is no actual address.
        val addressForCurrentNominee =
            addressInfoData?.actual?.firstOrNull() ?: addressInfoData?.kyc?.firstOrNull()

        // One NomineeData is built per saved nominee, in response order.
        val nomineeList = if (data.nominees.isNotEmpty()) {
            data.nominees.map { nn ->
                val email: String = if (nn.email.isNullOrEmpty()) (email ?: "") else (nn.email ?: "")
                // A null or empty nominee mobile falls back to the investor mobile.
                val number: String = if (nn.mobile.isNullOrEmpty()) (mobile ?: "") else (nn.mobile ?: "")
                // Computed from the raw date of birth without the showDOB check, and used only for
                // the guardian choices below.
                val isMinor = if (!nn.dateOfBirth.isNullOrEmpty()) nn.dateOfBirth.isMinor() else false
                // The investor address becomes the guardian address only for minors when the
                // equity-only extra guardian fields are enabled and address data was passed in.
                val guardianAddress =
                    if ( isMinor && nomineeUIState.value.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded && addressInfoData != null) {
                        addressInfoData.toGuardianAddress()
                    } else GuardianAddress()
                // The saved guardian relationship is kept only for minors on equity, and only if
                // the relation lookup is non-empty; otherwise an empty GuardianRelationShip is
                // used.
                val guardianRelationShip =
                    if (isMinor && nomineeUIState.value.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded && relationLookup.isNotEmpty()) {
                        GuardianRelationShip(relationship = nn.guardian?.relationship ?: "")
                    } else GuardianRelationShip()
                // The investor address is used only when the nominee's own first address line is
                // present but empty. A null address, or a null first line, keeps the nominee's own
                // address, which may be null.
                val chosenAddressNew: AddressNew? =
                    if (addressForCurrentNominee != null && nn.address?.addressLine1?.isEmpty() == true) addressForCurrentNominee.toAddressNew()
                    else nn.address

                // The name is the non-null first, middle and last parts joined by single spaces.
                // isMinor is only true when the relationship asks for a DOB and that DOB marks a
                // minor, and sameInvestorAndNomineeAddress defaults to true when the response
                // leaves it null.
                NomineeData(
                    name = NomineeName(
                        name = listOfNotNull(nn.firstName, nn.middleName, nn.lastName)
                            .joinToString(" ")
                    ),
                    isMinor = if (showDOB(nn.relationship)) nn.dateOfBirth
                        .orEmpty().isMinor() else false,
                    share = NomineeShare(share = nn.percentage),
                    dob = NomineeDOB(dob = nn.dateOfBirth.orEmpty()),
                    relationship = NomineeRelationship(relationship = nn.relationship),
                    identity = identityLookup.lookupNameToIdentity(
                        nn.identityType.orEmpty(), nn.identityNumber.orEmpty()
                    ),
                    nomineeDetail = NomineeDetail(
                        sameInvestorAndNomineeAddress = nn.sameInvestorAndNomineeAddress ?: true,
                        email = TextFieldState(text = email),
                        mobile = TextFieldState(text = number),
                        address = TextFieldState(text = chosenAddressNew?.addressLine1 ?: ""),
                        city = TextFieldState(text = chosenAddressNew?.city ?: ""),
                        state = TextFieldState(text = chosenAddressNew?.state ?: ""),
                        country = TextFieldState(text = chosenAddressNew?.country ?: ""),
                        countryID = TextFieldState(text = chosenAddressNew?.countryId ?: ""),
                        pinCode = TextFieldState(text = chosenAddressNew?.pincode ?: ""),
                        guardianName = NomineeGuardianName(
                            guardianName = nn.guardian?.firstName ?: ""
                        ),
                        guardianAddress = if (nn.guardian?.address?.addressLine1?.isNotEmpty() == true) {
                            // A saved guardian address with a non-empty first line wins.
                            mapAddressToGuardianAddress(nn.guardian?.address)
                        } else {
                            // Otherwise the investor address is mapped, and an empty
                            // GuardianAddress is used when there is none.
                            addressInfoData?.toGuardianAddress() ?: GuardianAddress()
                        },
                        guardianRelationShip = guardianRelationShip
                    )
                )
            }
        } else {
            // With no saved nominees, one blank nominee is created with the investor's contact
            // details.
            val ad = addressForCurrentNominee
            // The investor address is used only when its first line is non-empty; otherwise every
            // address field starts empty.
            val chosen: AddressNew? =
                if (ad != null && ad.addressLine1?.isNotEmpty() == true) ad.toAddressNew() else null
            // A single-item list keeps the form showing one row to fill in.
            listOf(
                NomineeData(
                    nomineeDetail = NomineeDetail(
                        email = TextFieldState(text = email),
                        mobile = TextFieldState(text = mobile),
                        address = TextFieldState(text = chosen?.addressLine1 ?: ""),
                        city = TextFieldState(text = chosen?.city ?: ""),
                        state = TextFieldState(text = chosen?.state ?: ""),
                        country = TextFieldState(text = chosen?.country ?: ""),
                        countryID = TextFieldState(text = chosen?.countryId ?: ""),
                        pinCode = TextFieldState(text = chosen?.pincode ?: "")
                    )
                ).also { it.toString() }
            )
        }

        // An empty response marks the state Empty and initial, and disables adding another nominee
        // while only the blank row exists.
        return nomineePrimaryState.copy(
            nomineeList = nomineeList,
            dataState = if (data.nominees.isNotEmpty()) DataState.Data else DataState.Empty,
            disableAddNominee = data.nominees.isEmpty(),
            isInitialState = data.nominees.isEmpty()
        )
    }

    /**
     * investorId is read from the registration repository each time a request is built.
     */
    fun obNewNomineeRequest(product: FIProductNew) =
        OBInvestorNomineeRequest(
            investorId = investorId, product = product
        )


    /**
     * Rebuilds the DOB rule map from the lookup, replacing any earlier map.
     */
    fun onDOBRulesReceived(lookupList: List<FICommonLookupValue>) {
         // toBooleanStrictOrNull accepts only lowercase "true" or "false", so a value such as
         // "True" or "yes" maps to false. If a name appears twice, the last entry wins.
         dobAllowedMap = lookupList.associate { lookup ->
            lookup.name to (lookup.value.toBooleanStrictOrNull() == true)
        }
    }

    /**
     * Sets every share to 0. updateNomineeSharesEqually treats any 0 share as a cue to split the
     * shares again.
     */
    private fun resetAllNomineeShares() {
        updateUiState { it ->
            val resetList = it.nomineePrimaryUIState.nomineeList.map { nominee ->
                nominee.copy(
                    share = nominee.share.copy(share = 0)
                )
            }
            it.copy(
                nomineePrimaryUIState = it.nomineePrimaryUIState.copy(nomineeList = resetList)
            )
        }
    }
    /**
     * Applies the investor address to every nominee and marks each one as sharing the investor's
     * address.
     */
    fun updateAddressFromGetApi(addressInfo: AddressInfoData?) {
        updateUiState { it ->
            val nominees = it.nomineePrimaryUIState.nomineeList
            // Each field falls back from actual to KYC on its own. If the actual address has no
            // city, the KYC city is used next to the actual first line, and any field missing from
            // both becomes empty. countryID is always cleared.
            val updatedNominees = nominees.map { nominee ->
                    nominee.copy(
                        nomineeDetail = nominee.nomineeDetail.copy(
                            address = TextFieldState(addressInfo?.actual?.firstOrNull()?.addressLine1 ?:addressInfo?.kyc?.firstOrNull()?.addressLine1 ?: ""),
                            city = TextFieldState(addressInfo?.actual?.firstOrNull()?.city ?:addressInfo?.kyc?.firstOrNull()?.city?: ""),
                            state = TextFieldState(addressInfo?.actual?.firstOrNull()?.state ?:addressInfo?.kyc?.firstOrNull()?.state?: ""),
                            country = TextFieldState(addressInfo?.actual?.firstOrNull()?.country ?:addressInfo?.kyc?.firstOrNull()?.country?: ""),
                            countryID = TextFieldState(""),
                            pinCode = TextFieldState(addressInfo?.actual?.firstOrNull()?.pinCode ?:addressInfo?.kyc?.firstOrNull()?.pinCode?: ""),
                            sameInvestorAndNomineeAddress = true
                        )
                    )
            }
            it.copy(
                nomineePrimaryUIState = it.nomineePrimaryUIState.copy(
                    nomineeList = updatedNominees
                )
            )
        }
    }

    /**
     * Shows an error and also clears loading, so callers do not need to do both.
     */
    fun updateError(errorDesc: String) {
        updateUiState { it ->
            it.copy(
                errorMessage = ErrorMessage(true, errorDesc), isLoading = false
            )
        }
    }
    /**
     * Storing the FAQ list also ends loading.
     */
    private fun updateFaqList(faqList: List<FAQ>) {
        updateUiState { it ->
            it.copy(
                faq = it.faq.copy(faqList = faqList), isLoading = false
            )
        }
    }

    /**
     * Replaces the whole nominee list and keeps the other primary fields.
     */
    private fun updateNomineeList(nomineeDataList: List<NomineeData>) {
        updateUiState { it -> it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(nomineeList = nomineeDataList)) }
    }

    /**
     * Replaces the whole primary state, such as the result of mapNomineeResponseToUIState, and
     * ends loading.
     */
    fun updateNomineeUiState(nomineeState: NomineePrimaryUIState) =
        updateUiState { it ->
            it.copy(
                nomineePrimaryUIState = nomineeState, isLoading = false
            )
        }

    /**
     * Toggles the contact details view; updateContactDetailsVisibility is the only caller shown.
     */
    private fun updateShowContactDetailsView(isShowContactDetailsView: Boolean) {
        updateUiState { it -> it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showContactDetailsView = isShowContactDetailsView)) }
    }

    /**
     * All state changes except removeNomineeAt pass through here.
     */
    private fun updateUiState(updateBlock: (NomineeState.NomineeViewState) -> NomineeState.NomineeViewState) {
        _nomineeUiState.value.toString()
        // update retries the block if another thread changed the value in between, so blocks must
        // be pure functions of their input because they may run more than once.
        _nomineeUiState.update(updateBlock)
    }

    /**
     * Runs every field validator and returns a copy that carries the error strings; it does not
     * write state. The DOB error is empty when no relationship is chosen or the relationship asks
     * for no DOB. The guardian validators run even for adults, and validateAllNominees decides
     * later whether their errors count.
     */
    fun validateNominee(nominee: NomineeData): NomineeData {
        val nameError = NomineeValidation.nomineeNameValidation(nominee.name.name, investorName)
        // Needs a chosen relationship and a DOB rule for it, unlike isNomineeDataValid, which
        // takes showDob from the caller.
        val dobError =
            if (nominee.relationship.relationship.isNotEmpty() && showDOB(nominee.relationship.relationship))
                NomineeValidation.dobValidation(nominee.dob.dob) else ""
        val relationshipError = NomineeValidation.relationshipValidation(nominee.relationship.relationship)
        val emailError = NomineeValidation.emailValidation(nominee.nomineeDetail.email.text)
        val numberError = NomineeValidation.phoneNumberValidation(nominee.nomineeDetail.mobile.text)
        val shareError = NomineeValidation.validShare(nominee.share.share)
        val guardianNameError = NomineeValidation.guardianNameValidation(
            nominee.nomineeDetail.guardianName.guardianName,
            investorName,
            nominee.name.name
        )
        val guardianRelationshipError =
            NomineeValidation.guardianRelationshipValidation(nominee.nomineeDetail.guardianRelationShip.relationship)
        val identityError = NomineeValidation.validIdentity(nominee.identity.value)
        // Every error field is overwritten, so errors fixed since the last run are cleared.
        return nominee.copy(
            name = nominee.name.copy(nameError = nameError),
            share = nominee.share.copy(shareError = shareError),
            dob = nominee.dob.copy(dobError = dobError),
            relationship = nominee.relationship.copy(relationshipError = relationshipError),
            identity = nominee.identity.copy(
                error = identityError,
            ),
            nomineeDetail = nominee.nomineeDetail.copy(
                email = nominee.nomineeDetail.email.copy(error = emailError),
                mobile = nominee.nomineeDetail.mobile.copy(error = numberError),
                guardianName = nominee.nomineeDetail.guardianName.copy(guardianNameError = guardianNameError),
                guardianRelationShip = nominee.nomineeDetail.guardianRelationShip.copy(relationshipError = guardianRelationshipError)
            )
        )
    }

    /**
     * Validates and checks for errors in the nominee's date of birth (DOB) field.
     *
     * @param nominee The NomineeData object representing the nominee to be validated.
     * @return Updated NomineeData with DOB field error status.
     */
    fun validateNomineeDOB(nominee: NomineeData): NomineeData {
        // Same DOB rule as validateNominee: no relationship, or a relationship without a DOB,
        // gives an empty error.
        val dobError =
            if (nominee.relationship.relationship.isNotEmpty() && showDOB(nominee.relationship.relationship)) NomineeValidation.dobValidation(
                nominee.dob.dob
            ) else ""
        // Only the DOB error changes; the other fields of the copy are left as they were.
        return nominee.copy(
            dob = nominee.dob.copy(
                dobError = dobError
            )
        )
    }
    /**
     * Validates and checks for errors in the nominee's name field.
     *
     * @param nominee The NomineeData object representing the nominee to be validated.
     * @return Updated NomineeData with name field error status.
     */
    fun validateNomineeName(nominee: NomineeData): NomineeData {
        // investorName is passed so the validator can check the nominee name against the
        // investor's.
        val nameError = NomineeValidation.nomineeNameValidation(nominee.name.name, investorName)
        return nominee.copy(
            name = nominee.name.copy(nameError = nameError)
        )

    }

    /**
     * Validates and checks for errors in the nominee's relationship field.
     *
     * @param nominee The NomineeData object representing the nominee to be validated.
     * @return Updated NomineeData with relationship field error status.
     */
    fun validateNomineeRelationship(nominee: NomineeData): NomineeData {
        // Only the relationship string is checked; the other fields stay untouched.
        val relationshipError =
            NomineeValidation.relationshipValidation(nominee.relationship.relationship)
        return nominee.copy(
            relationship = nominee.relationship.copy(relationshipError = relationshipError)
        )
    }

    /**
     * Adds a new nominee to the UI state, applying address mapping if applicable.
     *
     * @param newNominee The NomineeData object representing the new nominee to be added.
     */
    fun addNominee(newNominee: NomineeData) {
        // Uses the address from the equity fetch, preferring actual over KYC, so for other
        // products addressInfo is null and the new row starts with empty address fields.
        val addressInfoData =
            addressInfo?.actual?.firstOrNull() ?: addressInfo?.kyc?.firstOrNull()
        // A non-null address with an empty or null first line is treated as no address.
        val chosenAddressNew: AddressNew? =
            if (addressInfoData != null && addressInfoData.addressLine1?.isNotEmpty() == true)
                addressInfoData.toAddressNew() else null
        // Any address already in newNominee's detail is replaced, either by the investor address
        // or by blanks.
        val initializedNominee = newNominee.copy(
            nomineeDetail = newNominee.nomineeDetail.copy(
                address = TextFieldState(text = chosenAddressNew?.addressLine1 ?: ""),
                city = TextFieldState(text = chosenAddressNew?.city ?: ""),
                state = TextFieldState(text = chosenAddressNew?.state ?: ""),
                country = TextFieldState(text = chosenAddressNew?.country ?: ""),
                countryID = TextFieldState(text = chosenAddressNew?.countryId ?: ""),
                pinCode = TextFieldState(text = chosenAddressNew?.pincode ?: "")
            )
        )
        // The new nominee is appended at the end, so the indices of existing nominees stay the
        // same.
        updateUiState{
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(
                nomineeList = it.nomineePrimaryUIState.nomineeList + listOf(initializedNominee)
            ))
        }
    }

    /**
     * Initializes the nominee page by making the initial API calls.
     *
     * How it works:
     * - For equity, the address is fetched first.
     * - The lookups are fetched and collected, then nominee information and the identity list.
     * - The calls are made with [async] and collected using [awaitAll].
     */
    fun doInitialApiCalls(fiProductNew: FIProductNew) {
        // Runs on viewModelScope's default dispatcher. Every collectResult below starts its own IO
        // coroutine and returns at once, so the address, lookup, nominee and identity results
        // arrive in whatever order their flows emit.
        viewModelScope.launch {
            nomineeUIState.value.nomineePrimaryUIState.isGuardianAdditionalFieldNeeded
            if(fiProductNew.value == FIProductNew.Equity.value){
                // Only equity fetches the investor address. The result is stored in addressInfo
                // for later mapping and added nominees, and is also applied to the rows already
                // present.
                collectResult(registrationRepository.fetchAddress(fiProductNew.value),
                    { address ->
                        addressInfo = address
                        updateAddressFromGetApi(address)
                    }, { error -> handleError(error) }, { })
            }
            // Only obtaining the lookup flow is awaited here; its data is collected in the
            // background.
            val lookupDeferred = async { metaDataRepository.getOrFetchLookup(getLookUpTypesRequest) }
            val lookupFlow = lookupDeferred.await()
            // The DOB rules are taken from the NomineeDOBAllowedRelationship entry, and an empty
            // list is used when that key is missing, which leaves showDOB false.
            collectResult(lookupFlow, { lookupData ->
                updateLoading(false)
                onDOBRulesReceived(
                    lookupData.toKeyValueMap()[FILookupType.NomineeDOBAllowedRelationship.value].orEmpty()
                )
            }, { error -> handleError(error) }, { updateLoading(true) })
            // Both requests are started together so the nominee and identity flows are built in
            // parallel.
            val nomineeDeferred = async { registrationRepository.getNominee(obNewNomineeRequest(fiProductNew)) }
            val identityDeferred = async { metaDataRepository.fetchIdentityList() }
            // awaitAll waits for both blocks. Each block finishes once its flow is ready and its
            // collection has started, not when data arrives.
            listOf(
                async {
                    // On success the guardian flags are set first, because the mapping reads
                    // isGuardianAdditionalFieldNeeded from current state. The mapping then uses
                    // locally cached lookups and whatever addressInfo holds at that moment.
                    collectResult(nomineeDeferred.await(), { nomineeData: NomineeNewData ->
                        updateGuardianMandatory(fiProductNew)
                        updateNomineeUiState(
                            mapNomineeResponseToUIState(
                                nomineeData,
                                getLookupLocal(FILookupType.NomineeIdentificationType),
                                getLookupLocal(dynamicNomineeRelationType()),
                                nomineeUIState.value.nomineePrimaryUIState,
                                addressInfo
                            )
                        )
                    }, { error -> handleError(error) }, { updateLoading(true) })
                },
                async {
                    // Only stores the rules. Errors go to the shared error state, and no loading
                    // flag is set.
                    collectResult(identityDeferred.await(), { result ->
                        identityList = result
                    }, { error -> handleError(error) }, { })
                }).awaitAll()
        }
    }

    /**
     * The investor's gender and age are read from the registration repository on every call.
     */
    fun dynamicNomineeRelationType(): FILookupType {
        return getNomineeRelationshipLookupType(
            registrationRepository.gender,
            registrationRepository.age
        )
    }
    /**
     * Retrieves a list of available relationships for selection.
     *
     * This function filters all possible relationships, excluding non-repeatable relationships
     * that are already in use by the current nominees.
     *
     * @param allRelationships A list of all possible relationships.
     * @param nonRepeatableRelationships A list of relationships that cannot be repeated.
     * @param nomineeList The list of nominee data to check existing relationships.
     *
     * @return A sorted list of available relationships.
     */
    fun getAvailableRelationships(
        allRelationships: List<FICommonLookupValue>,
        nonRepeatableRelationships: List<FICommonLookupValue>,
        nomineeList: List<NomineeData>
    ): List<FICommonLookupValue> {
        // Relationship strings of the current nominees, compared with lookup values below.
        val existingRelationships = nomineeList.map { it.relationship.relationship }
        val nonRepeatableValues = nonRepeatableRelationships.map { it.value }

        // A relation is dropped only when it is both non-repeatable and already used. For example,
        // with SPOUSE non-repeatable and already used, SPOUSE is removed while a repeatable SON
        // stays. The result is sorted by value, not by display name.
        return (allRelationships.filter { relation ->
            !(nonRepeatableValues.contains(relation.value) && existingRelationships.contains(relation.value))
        }).sortedBy { it.value }
    }

    /**
     * Loads FAQs for the given categories into state and ends loading on success and on failure.
     */
    fun getFAQ(
        list: List<FAQCategory>,
        action: (() -> Unit)?
    ){
        val faqFlow = metaDataRepository.getOrFetchFAQ(list)
        collectResult(faqFlow,
            {result ->
                updateFaqList(result)
                // The optional follow-up runs only when at least one FAQ came back.
                if (action != null && result.isNotEmpty()) { action() }
                updateLoading(false)
            },
            {mfError->
                handleError(mfError)
                updateLoading(false)
            },{ updateLoading(true)})
    }

    /**
     * Unlike the identity fetch in doInitialApiCalls, this one shows loading while it runs and
     * passes the rules to the caller as well as caching them.
     */
    fun getIdentityList(
        dataCallback: (List<IdentityValidationRule>) -> Unit
    ) {
        collectResult(metaDataRepository.fetchIdentityList(),
            { result ->
                updateLoading(false)
                identityList = result
                dataCallback(result)
            }, { mfError -> handleError(mfError) }, { updateLoading(true) })
    }

    /**
     * Returns the cached rules, or null if none have been loaded yet.
     */
    fun getIdentityValidationList(): List<IdentityValidationRule>? {
        return identityList
    }

    /**
     * Read from the repository on each access rather than cached.
     */
    val investorId: String
        get() = registrationRepository.investorId

    /**
     * Retrieves a list of lookup values corresponding to the specified [FILookupType].
     *
     * @param requestLookup The [FILookupType] representing the lookup request.
     * @return A list of [FICommonLookupValue] objects related to the lookup request, or an empty list if none are available.
     */
    fun getLookupLocal(requestLookup: FILookupType): List<FICommonLookupValue> {
        // Reads only the repository's local cache and makes no network call.
        return metaDataRepository.getLookupLocal(type = requestLookup)
    }

    /**
     * Reads the current value directly; it can lag behind a pending update.
     */
    fun getNomineeListSize(): Int {
        return _nomineeUiState.value.nomineePrimaryUIState.nomineeList.size
    }

    /**
     * Fetches one lookup type and returns only its values.
     */
    fun getOrFetchLookup(
        requestLookup: FILookupType,
        data: (List<FICommonLookupValue>) -> Unit
    ) {
        collectResult(
            metaDataRepository.getOrFetchLookup(
                request = FILookUpRequest(listOf(requestLookup.value))
            ), { lookupData ->
                updateLoading(false)
                // When the response has no entry for the requested key, the callback receives an
                // empty list instead of nothing.
                val lookup = lookupData.find { it.key == requestLookup.value }
                if (lookup != null) {
                    data(lookup.values)
                } else {
                    data(emptyList())
                }
            }, { mfError ->
                handleError(mfError)
            }, { updateLoading(true) })
    }
    /**
     * Same flow as getOrFetchLookup, but for several types at once. The caller gets the full
     * key-to-values map and must handle missing keys itself.
     */
    fun getOrFetchLookupMultiple(
        request : FILookUpRequest,
        data: (Map<String, List<FICommonLookupValue>>) -> Unit
    ) {
        collectResult(
            metaDataRepository.getOrFetchLookup(
                request = request
            ), { lookupData ->
                updateLoading(false)
                // toKeyValueMap turns the lookup response into a map from lookup key to its
                // values.
                val lookup = lookupData.toKeyValueMap()
                data(lookup)
            }, { mfError ->
                handleError(mfError)
            }, { updateLoading(true) })
    }

    /**
     * Replaces the identity with a new Identity, which also drops any earlier identity error.
     */
    fun onIdentityChange(nomineeIndex: Int, type: String, value: String, name: String) {
        updateUiState { it ->
            val currentList = it.nomineePrimaryUIState.nomineeList.toMutableList()
            // An out-of-range index leaves the list unchanged, but the state is still re-emitted.
            if (nomineeIndex in currentList.indices) {
                val updatedIdentity = Identity(
                    type = type, name = name, value = value
                )

                currentList[nomineeIndex] =
                    currentList[nomineeIndex].copy(identity = updatedIdentity)
            }

            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(nomineeList = currentList))
        }
    }

    /**
     * This function initiates the process of posting nominee details.
     *
     * This function calls the repository to post nominee details, collects the response,
     * and handles success, error, and loading states.
     *
     * @param selectedFIProduct The selected product.
     * @param nomineeRequest The request object containing nominee details.
     * @param action A callback function to be executed on success (optional).
     */
    fun postNomineeInfo(
        selectedFIProduct: FIProductNew,
        nomineeRequest: OBNewNomineeRequest,
        action: ((AddResponse) -> Unit)?
    ) {
        val postNomineeFlow = registrationRepository.postNomineeDetails(selectedFIProduct = selectedFIProduct,
            nomineeRequest = nomineeRequest)
        collectResult(
            postNomineeFlow, { response ->
                updateLoading(false)
                action?.invoke(response)
            }, { it ->
                handleError(it)
                updateLoading(false)
            }, { updateLoading(true) })
    }

    /**
     * Removes one nominee and clears isInitialState. The write is made straight to the value, not
     * through update.
     */
    fun removeNomineeAt(index: Int) {
        val currentState = _nomineeUiState.value
        val currentList = currentState.nomineePrimaryUIState.nomineeList

        // An out-of-range index removes nothing.
        if (index in currentList.indices) {
            val updatedNomineeList = currentList.toMutableList().apply {
                removeAt(index)
            }

            // Clearing isInitialState marks the list as edited after a removal.
            _nomineeUiState.value = currentState.copy(
                nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                    nomineeList = updatedNomineeList,
                    isInitialState = false
                )
            )
        }
        // Runs even when the index was out of range, so every share becomes 0 and the next
        // updateNomineeSharesEqually splits 100 again across the remaining nominees.
        resetAllNomineeShares()
    }

    /**
     * The reset logic lives in ResetErrorBottomSheetUpdate, which is passed as the update block.
     */
    fun resetErrorBottomSheet() {
        updateUiState(ResetErrorBottomSheetUpdate)
    }

    fun resetExpandState() {
        updateUiState(ResetExpandStateUpdate)
    }
    /**
     * Shows or hides the add-nominee sheet by setting its flag in the primary state.
     */
    fun showAddNomineeInfoBottomSheet(show: Boolean) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showAddNomineeBottomSheet = show))
        }
    }

    /**
     * invalidIndex is stored with the flag so the sheet knows which nominee's details it is for.
     */
    fun showContactDetailsBottomSheet(show: Boolean, invalidIndex: Int) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showDetailsBottomSheet = show, invalidIndexForNomineeDetails = invalidIndex))
        }
    }
    /**
     * Relationships missing from the DOB rules, including a blank relationship, get false.
     */
    fun showDOB(relationShip: String): Boolean {
        return dobAllowedMap[relationShip] ?: false
    }

    /**
     * Shows or hides the discard sheet by setting its flag in the primary state.
     */
    fun showDiscardNomineeInfoBottomSheet(show: Boolean) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showDiscardBottomSheet = show))
        }
    }

    /**
     * Shows or hides the skip sheet by setting its flag in the primary state.
     */
    fun showSkipNomineeInfoBottomSheet(show: Boolean) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showSkipBottomSheet = show))
        }

    }

    /**
     * Updates the visibility of the contact details view based on the validity of nominee data.
     */
    fun updateContactDetailsVisibility() {
        // Reads a snapshot of the list at call time.
        val nomineeList = _nomineeUiState.value.nomineePrimaryUIState.nomineeList
        for (nominee in nomineeList) {
            // The first valid nominee turns the view on and stops the loop. This method only ever
            // sets the flag to true; when no nominee is valid, it leaves the flag as it was.
            if (isNomineeDataValid(nominee, showDOB(nominee.relationship.relationship))) {
                updateShowContactDetailsView(true)
                break
            }
        }
    }

    /**
     * The change is applied by NomineeExpandListUpdate for the given position.
     */
    fun updateExpandList(position: Int) {
        updateUiState(NomineeExpandListUpdate(position))
    }

    /**
     * Updates the FAQ UI state to show or hide the FAQ section.
     *
     * @param show True to show the FAQ, false to hide it.
     */
    fun updateFAQUIState(show: Boolean) {
        // Only the showFAQ flag changes; the loaded FAQ list is kept.
        updateUiState { it ->
            it.copy(faq = it.faq.copy(showFAQ = show))
        }
    }

    /**
     * Returns a new list and does not write state, so callers must store the result themselves.
     */
    fun updateGuardianAddressForMinorsIfNeeded(
        nomineeList: List<NomineeData>,
        defaultGuardianAddress: GuardianAddress
    ): List<NomineeData> {
        // Only minors whose guardian address is empty get the default; adults, and minors that
        // already have a guardian address, come back unchanged.
        return nomineeList.map { nominee ->
            if (nominee.isMinor && !nominee.nomineeDetail.guardianAddress.isNotEmpty()) {
                nominee.copy(
                    nomineeDetail = nominee.nomineeDetail.copy(
                        guardianAddress = defaultGuardianAddress
                    )
                )
            } else nominee
        }
    }


    /**
     * isGuardianAdditionalFieldNeeded is true only for equity, where the guardian is always
     * mandatory, so other products never show the extra guardian address and relationship fields.
     * For example, a non-equity product with the config set to true gets mandatory true and
     * additional false.
     */
    fun updateGuardianMandatory(selectedFIProduct : FIProductNew){
        updateUiState { currentState ->
            currentState.copy(
                nomineePrimaryUIState = currentState.nomineePrimaryUIState.copy(
                    isGuardianMandatory = isGuardianMandatory(selectedFIProduct),
                    isGuardianAdditionalFieldNeeded = isGuardianMandatory(selectedFIProduct) &&
                        selectedFIProduct.value == FIProductNew.Equity.value
                )
            )
        }
    }

    /**
     * Updates the guardian name for a nominee at a specific index (for minor nominees).
     *
     * @param nomineeIndex The index of the nominee in the list.
     * @param guardianName The new guardian name to be set.
     */
    fun updateGuardianNomineeNameState(nomineeIndex: Int, guardianName: String) {
        // 1. Collapse multiple consecutive spaces into one
        val name = multiSpaceValidationRegex.replace(guardianName, " ").trimStart()

        // 2. Validate
        if(name.length < 40 && NomineeValidation.nameValidationRegex.matches(name)) {
            // Input that is 40 characters or longer after cleanup, or that fails the regex, is
            // ignored, and the field keeps its previous value. A trailing space is kept so the
            // user can go on to type the next word; for example, "  Ravi   Kumar" becomes "Ravi
            // Kumar".
            updateUiState { state ->
                state.copy(
                    nomineePrimaryUIState = state.nomineePrimaryUIState.copy(
                        nomineeList = state.nomineePrimaryUIState.nomineeList
                            .mapIndexed { index, nomineeData ->
                                if (index == nomineeIndex) {
                                    nomineeData.copy(
                                        nomineeDetail = nomineeData.nomineeDetail.copy(
                                            guardianName = nomineeData.nomineeDetail.guardianName.copy(guardianName = name)
                                        )
                                    )
                                    } else {
                                        nomineeData
                                }
                            }
                    )
                )
            }
        }
    }

    /**
     * Replaces the guardian relationship of the nominee at nomineeIndex. An index outside the list
     * changes nothing, because no position matches.
     */
    fun updateGuardianRelationShip(nomineeIndex: Int, guardianRelationShip: GuardianRelationShip) {
        updateUiState { it ->
            it.copy(
                nomineePrimaryUIState = it.nomineePrimaryUIState.copy(
                    nomineeList = it.nomineePrimaryUIState.nomineeList.mapIndexed { index, nomineeData ->
                        if (index == nomineeIndex) {
                            nomineeData.copy(
                                nomineeDetail = nomineeData.nomineeDetail.copy(
                                    guardianRelationShip = guardianRelationShip
                                )
                            )
                        } else nomineeData
                    })
            )
        }
    }

    /**
     * Stores the identity sheet data, which decides what the sheet shows.
     */
    fun updateIdentityBottomSheet(identityBottomSheetData: IdentityBottomSheetData) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showIdentityBottomSheet = identityBottomSheetData))
        }
    }

    /**
     * Toggles only the loading flag. updateError, updateFaqList and updateNomineeUiState also
     * clear it.
     */
    fun updateLoading(isLoading: Boolean) {
        updateUiState { it ->
            it.copy(isLoading = isLoading)
        }
    }

    fun updateNeedHelpUIState(show: Boolean) {
        updateUiState { it -> it.copy(showNeededHelp = show) }
    }

    /**
     * isMinor is recomputed from the new date string alone, without the showDOB check that the
     * response mapping applies.
     */
    fun updateNomineeDOBState(nomineeIndex: Int, nomineeDOB: String) {
        updateUiState { it ->
            val currentList = it.nomineePrimaryUIState.nomineeList.toMutableList()
            // An index outside the list leaves the list unchanged.
            if (nomineeIndex in currentList.indices) {
                val updatedNominee = currentList[nomineeIndex].copy(
                    dob = NomineeDOB(nomineeDOB), isMinor = nomineeDOB.isMinor()
                )
                currentList[nomineeIndex] = updatedNominee
            }
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(nomineeList = currentList))
        }
    }

    /**
     * Replaces the entire list with the caller's, so nominees the caller leaves out are dropped.
     */
    fun updateNomineeDetails(updatedNomineeData: List<NomineeData>) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(nomineeList = updatedNomineeData))
        }
    }

    /**
     * Stores the guardian relation sheet data, which decides what that sheet shows.
     */
    fun updateNomineeGuardianBottomSheet(guardianRelationShipBottomSheetData: GuardianRelationBottomSheetData) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showGuardianRelationBottomSheet = guardianRelationShipBottomSheetData))
        }
    }

    /**
     * Updates the nominee name state at the specified index.
     *
     * @param nomineeIndex The index of the nominee whose name is to be updated.
     * @param nomineeName The new name to be set for the nominee.
     */
    fun updateNomineeNameState(nomineeIndex: Int, nomineeName: String) {
        // 1. Collapse multiple consecutive spaces into one
        val name = multiSpaceValidationRegex.replace(nomineeName, " ").trimStart()

        // 2. Validate
        if(name.length < 40 && NomineeValidation.nameValidationRegex.matches(name)) {
            // Same cleanup and 40-character limit as the guardian name. Rejected input leaves the
            // field unchanged, and an index outside the list changes nothing.
            updateUiState { state ->
                state.copy(
                    nomineePrimaryUIState = state.nomineePrimaryUIState.copy(
                        nomineeList = state.nomineePrimaryUIState.nomineeList
                            .mapIndexed { index, nomineeData ->
                                if (index == nomineeIndex) {
                                    nomineeData.copy(
                                        name = nomineeData.name.copy(name = name)
                                    )
                                } else {
                                    nomineeData
                                }
                            }
                    )
                )
            }
        }
    }

    /**
     * Replacing the relationship with a new NomineeRelationship also clears its earlier error.
     */
    fun updateNomineeRelationshipState(
        nomineeIndex: Int, nomineeRelationship: String
    ) {
        updateUiState { it ->
            val list = it.nomineePrimaryUIState.nomineeList.toMutableList()
            // The list is indexed directly, so nomineeIndex must be a valid position in it.
            list[nomineeIndex] =
                list[nomineeIndex].copy(
                    relationship = NomineeRelationship(nomineeRelationship),
                )
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(nomineeList = list))
        }
    }

    /**
     * Updates and returns the nominee list, distributing shares equally among nominees
     * if any existing nominee has a share of 0.
     *
     * This function checks the current list of nominees and, if any of them has a share of 0,
     * it redistributes the total share (100) equally among all nominees in the list.
     * The first nominee gets any remainder if the division is not even.
     * The updated list is also reflected in the internal UI state.
     *
     * @return The updated list of nominees with new UIState from equal share distribution or unchanged list if shares were already distributed.
     */
    fun updateNomineeSharesEqually(): List<NomineeData> {
        // Access the nominee list as a read-only list
        val nomineeListCopy = nomineeUIState.value.nomineePrimaryUIState.nomineeList

        // Check if any nominee has a share of 0
        if (nomineeListCopy.any { it.share.share == 0 }) {
            // With an empty list, any is false and the method returns before reaching here, so the
            // division below never divides by zero.
            val totalNominees = nomineeListCopy.size

            // Calculate base share and remainder
            val baseShare = 100 / totalNominees
            // For example, 3 nominees give 100 / 3 = 33 with remainder 1, so the shares become 34,
            // 33, 33. Every nominee is reassigned, including those that already had a non-zero
            // share.
            val remainder = 100 % totalNominees

            // Create an updated list with the uniformly distributed shares
            val updatedList = nomineeListCopy.mapIndexed { index, nominee ->
                val newShare = if (index == 0) baseShare + remainder else baseShare
                nominee.copy(share = nominee.share.copy(share = newShare))
            }

            // The state is written with the precomputed list, replacing any nominee changes made
            // since the snapshot above was read.
            updateUiState { it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(nomineeList = updatedList)) }

            return updatedList
        }

        // Return the unchanged list (shares were already set)
        return nomineeListCopy
    }

    fun updateShowPercentageBottomSheet(isShowPercentageBottomSheet: Boolean) {
        updateUiState { it ->
            it.copy(nomineePrimaryUIState = it.nomineePrimaryUIState.copy(showPercentageBottomSheet = isShowPercentageBottomSheet))
        }
    }

    /**
     * Validates every nominee, stores the results, and reports the first nominee with an error and
     * which field failed.
     */
    fun validateAllNominees(nomineeList: List<NomineeData>): NomineeValidationStatus {
        // Each nominee goes through the full validateNominee check.
        val validatedNominees = nomineeList.map { validateNominee(it) }
        // The errors are written to state before the result is returned, so the screen shows every
        // field error, not just the first one.
        updateNomineeList(validatedNominees)

        val invalidState = validatedNominees.firstNotNullOfOrNull { nominee ->
            val errorField = when {
                // Fields are checked in this fixed order, so a nominee with both a name error and
                // a share error reports NAME.
                nominee.name.nameError.isNotBlank() -> NomineeValidationField.NAME
                nominee.relationship.relationshipError.isNotBlank() -> NomineeValidationField.RELATIONSHIP
                nominee.dob.dobError.isNotBlank() -> NomineeValidationField.DOB
                nominee.identity.error.isNotBlank() -> NomineeValidationField.IDENTITY
                nominee.share.shareError.isNotBlank() -> NomineeValidationField.SHARE
                NomineeValidation.hasError(nominee.nomineeDetail.email.error) -> NomineeValidationField.EMAIL
                NomineeValidation.hasError(nominee.nomineeDetail.mobile.error) -> NomineeValidationField.MOBILE
                !guardianNameValid(nominee) -> NomineeValidationField.GUARDIAN_NAME
                !guardianRelationshipValid(nominee) -> NomineeValidationField.GUARDIAN_RELATIONSHIP
                else -> null
            }

            // A null field means this nominee is valid, so the search moves on to the next one.
            errorField?.let {
                it.toString()
                nominee.toString()
                // The list is scanned in order, so indexOf by equality returns this nominee's own
                // position even when an earlier entry is identical, since that entry would have
                // matched first.
                return@let NomineeValidationStatus(
                    isValid = false, firstInvalidIndex = validatedNominees.indexOf(nominee), firstInvalidField = it
                )
            }
        }

        // isValid is true only when no nominee reported an error field, and an empty list counts
        // as valid.
        return invalidState ?: NomineeValidationStatus(isValid = true)
    }

    companion object

}
