/*
 * Drives the address step of onboarding. fetchPanKYCStatusAPI loads PAN KYC status and address
 * data in parallel, fills in country names from cached lookup values, and turns them into up to
 * three address options (KYC, Aadhaar, manual) plus a preselected one, sent to the view as events
 * on sharedFlow. Once the user picks an option, updateCustomerType maps it and the resident type
 * to a customer type string. doRegisterEventsAPI then stores the mode and reports the choice to
 * the server, signalling a redirect or an error through the same flow. Building the KYC option
 * also sets a flag that stays set until the ViewModel is cleared.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.AddressInfoState
import com.elsavo.network.model.enumeration.AddressScreenWrapper
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBAddressType
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for managing address selection and verification flow.
 *
 * This ViewModel handles:
 * - Address data fetching and processing
 * - Address selection state management
 * - Customer type updates based on address selection
 *
 * @property repo The repository interface for accessing user data and API operations
 */
class AddressVerificationViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {
    // Delegate for handling data store operations, implemented by DataStoreViewModelDelegationImpl
    private val delegate = DataStoreViewModelDelegationImpl(repo)

    // Shared flow for communicating UI events back to the view
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    /**
     * The flow is created with no replay or buffer, so emit suspends until each current collector
     * takes the event, and events emitted while nothing is collecting are lost. The view has to be
     * collecting before the fetch calls run.
     */
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    // Flag to track if user has existing KYC address data
    private var isUserHavingOEAddress = false

    // Stores the selected address mode for form screen navigation
    private var nextFormScreenName: String? = null


    /**
     * Resets the KYC address flag when the ViewModel is cleared.
     */
    override fun onCleared() {
        // The flag is written only here and in getOEAddressWithSelectedAddress, so once a KYC
        // option is built it stays true across later fetches until the ViewModel is cleared.
        isUserHavingOEAddress = false
        super.onCleared()
    }


    /**
     * Builds the options in a fixed order: KYC from the first kyc entry, Aadhaar only when
     * torvenorAvailabiltyStatus is true, and manual from the matching actual entry. An option is
     * left out when its address text comes back null. For example, with no kyc list, torvenor true
     * and a matching actual entry, the result is [aadhar, manual].
     */
    private fun constructAddressListForWithAllFlows(
        obAddressInfo: AddressInfoData?,
        torvenorAvailabiltyStatus: Boolean
    ): List<AddressInfoState> {

        val permanentObject = obAddressInfo?.kyc?.firstOrNull()
        val kycAddressMessage = getCombinedAddress(permanentObject)
        // Expects a non-null addressInfo, which throws here before any option is built. A null
        // actual list leaves the manual option out.
        val communicationObject = obAddressInfo!!.actual?.let { getCommunicationAddress(it) }
        val addressMessage =
            getCombinedAddress(communicationObject)


        val list = mutableListOf<AddressInfoState>()
        kycAddressMessage?.let {
            list.add(
                getOEAddressWithSelectedAddress(kycAddressMessage)
            )
        }



        if (torvenorAvailabiltyStatus) list.add(
            getONdAddressDefaultMessage() // aadhar
        )



        addressMessage?.let {
            list.add(
                getONAddressWithSelectedAddress(
                    addressMessage
                )
            )
        }

        return list
    }


    /**
     * Drops null parts and a blank addressLine2, but keeps an empty or blank addressLine1, city or
     * state as an entry. When state is null the last entry is the city, so the pin code is not
     * added: "12 Main Rd" and "Pune" with a null state and pin "411001" give "12 Main Rd, Pune".
     * Returns null for a null input or when every part is null.
     */
    private fun getCombinedAddress(obAddressInfo: OBAddressInfo?): String? {
        if (obAddressInfo == null)
            return null
        with(obAddressInfo) {
            val addressLineList = listOfNotNull(
                addressLine1,
                addressLine2.takeIf { !it.isNullOrBlank() },
                city,
                state
            )

            val addressMessage = addressLineList.mapIndexed { index, it ->
                // The pin code is joined only to the last entry when it is the state. For
                // example, "12 Main Rd", "Pune", "Maharashtra" and
                // "411001" give "12 Main Rd, Pune, Maharashtra - 411001".
                if (index == addressLineList.lastIndex && it == this.state) {
                    pinCode?.let { pincode ->
                        "$it - $pincode"
                    } ?: it
                } else {
                    it
                }
            }.joinToString(", ")
            return addressMessage.ifEmpty { null }

        }

    }

    /**
     * Resident type comes from OBDataStore here, while updateCustomerType reads it from repo. An
     * Nri investor gets the first Communication entry and every other resident type gets the first
     * Permanent one. If none matches, the result is null, which removes the manual option.
     */
    private fun getCommunicationAddress(addressList: List<OBAddressInfo>): OBAddressInfo? {
        return if (OBDataStore.getInvestorResidentType() == OBResidentType.Nri) {
            addressList.firstOrNull { it.addressType == OBAddressType.Communication }
        } else {
            addressList.firstOrNull { it.addressType == OBAddressType.Permanent }
        }
    }

    private fun getOEAddressWithSelectedAddress(
        kycAddressMessage: String?,
    ): AddressInfoState {
        // Setting the flag is a side effect of building the KYC option, and
        // isUserHavingOEAddress() reports it to callers.
        isUserHavingOEAddress = true
        return AddressInfoState(
            addressHeader = "Recommended (per your existing KYC)",
            addressInfo = kycAddressMessage ?: "",
            registerationType = "kyc"
        )
    }

    private fun getONAddressWithSelectedAddress(
        aadharAddress: String
    ): AddressInfoState {
        // showEditIcon is set only on this option, the one built from the actual address.
        return AddressInfoState(
            addressHeader = "Use my Driving license/ Passport/Voter ID as address proof",
            addressInfo = aadharAddress,
            registerationType = "manual",
            showEditIcon = true
        )
    }

    /**
     * The text is fixed and no address data is read, so this option appears whenever torvenor
     * availability is true, even when the address lists are empty.
     */
    private fun getONdAddressDefaultMessage(): AddressInfoState {
        return AddressInfoState(
            addressHeader = "Use my AadhaarAddress",
            addressInfo = "We will use the address available in your Aadhaar",
            registerationType = "aadhar",


            )

    }


    /**
     * Stores the selected address mode and builds the event request for it.
     */
    private fun getRegisterEventsRequest(event: String): FIRegisterEventRequest {
        // This runs while doRegisterEventsAPI builds its request, so the mode is stored before the
        // call is made and stays stored even if the call fails. updateSelectedAddressMode runs
        // only on success.
        OBDataStore.setSelectedAddressMode(event)
        // Equity re-KYC reports under selectedReKycAddressType and every other flow under
        // selectedAddressType. A missing investor ID is sent as an empty string.
        val blockName = if (isEquityREKYCFlow()) "selectedReKycAddressType" else "selectedAddressType"
        return FIRegisterEventRequest(
            repo.getInvestorID().orEmpty(),
            OBRegisterAction.Selected,
            event,
            OBBlockName.Address.value,
            blockName
        )

    }

    private fun getSelectedAddressMode(): String? {
        // The mode is read from repo on every call rather than cached, so selectedMode and
        // processAddressInfoData see the current stored value.
        return repo.getSelectedAddressMode()
    }

    val selectedMode: String?
        get() = getSelectedAddressMode()


    /**
     * Checks if the application is in Equity Re-KYC flow.
     */
    fun isEquityREKYCFlow(): Boolean {
        return delegate.isEquityREKYCFlow
    }

    /**
     * Checks if the application is in OE flow.
     */
    fun isOEFlow(): Boolean {
        return delegate.isOEFlow
    }

    fun clearKYC() {
        repo.clearPanKYCData()
    }


    /**
     * Updates the customer type based on the selected address verification method.
     */
    fun updateCustomerType(registerationType: String?) {
        // A null type leaves the customer type untouched. Every non-null value, even an unknown
        // one, leads to a call to repo.updateCustomerType, possibly with an empty string.
        registerationType ?: return
        // kyc gives RI-OE or NRI-OE, aadhar gives RI-OND for Ind and an empty string for Nri, and
        // manual gives RI-ON or NRI-ON. Unknown types or resident types give an empty string. For
        // example, an Nri user choosing aadhar passes "" on.
        val customType = when (registerationType) {
            "kyc", "aadhar" ->
                when (repo.getResidentType()) {
                    OBResidentType.Ind -> {
                        if (registerationType == "kyc") "RI-OE" else "RI-OND"
                    }

                    OBResidentType.Nri -> {
                        if (registerationType == "kyc") "NRI-OE" else ""
                    }

                    else -> ""
                }

            "manual" -> {
                when (repo.getResidentType()) {
                    OBResidentType.Ind -> "RI-ON"
                    OBResidentType.Nri -> "NRI-ON"
                    else -> ""
                }

            }

            else -> ""
        }
        repo.updateCustomerType(customType)

    }

    /**
     * Stores the selected address mode for form screen navigation.
     */
    fun updateNextFormScreenName(mode: String?) {
        // The value is kept only in memory and is returned by getSelectedMode (JVM name
        // nextFormScreenMode), separate from the stored mode behind selectedMode.
        nextFormScreenName = mode
    }

    /**
     * Registers user event for address selection.
     */
    fun doRegisterEventsAPI(
        selectedMode: String,
        selectedFIProduct: FIProductNew
    ) {

        try {
            viewModelScope.launch {
                // The request holds one event built from selectedMode, and building it stores the
                // mode in OBDataStore before the call starts.
                when (val result = repo.registerEvent(
                    xFIAccessToken = repo.getAccessToken(),
                    requestData = listOf(getRegisterEventsRequest(selectedMode)),
                    selectedFIProduct = selectedFIProduct
                )) {
                    is FIDataState.Success -> {

                        // The mode is confirmed in OBDataStore only on success, and the redirect
                        // event carries an empty route.
                        OBDataStore.updateSelectedAddressMode(selectedMode)
                        _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(route = ""))
                    }

                    is FIDataState.Error -> {
                        // A failure is reported as a general error with isInFieldError false,
                        // unlike fetchLookup. Any other result state emits nothing.
                        _sharedFlow.emit(
                            ApiResultEvents.ShowError(
                                message = result.error.errorMessage(),
                                isInFieldError = false
                            )
                        )
                    }

                    else -> Unit
                }

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Gets lookup values for the given key.
     */
    fun getLookupCountryByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key = key)
    }

    /**
     * Fetches lookup data from the API.
     */
    fun fetchLookup(request: FILookUpRequest) {
        viewModelScope.launch {
            val result = repo.fetchLookup(request)
            if (result is FIDataState.Success) {
                val lookupData = result.data.data
                if (lookupData.isNotEmpty()) {
                    for (lookup in lookupData) {

                        // Only the NomineeRelation values are reordered by their order field
                        // before being stored, and every other key is stored in the order
                        // received. The isNotEmpty check only skips the loop for an empty list.
                        if (lookup.key == FILookupType.NomineeRelation.value) {
                            val values = lookup.values.sortedBy { it.order }
                            repo.addLookupValuesByKey(lookup.key, values)
                        } else {
                            val values = lookup.values
                            repo.addLookupValuesByKey(lookup.key, values)

                        }

                    }

                }

            } else if (result is FIDataState.Error) {
                // Lookup failures are flagged as in-field errors, while the other calls report
                // isInFieldError false. States other than Success and Error are ignored.
                _sharedFlow.emit(
                    ApiResultEvents.ShowError(
                        message = result.error.errorMessage(),
                        isInFieldError = true
                    )
                )


            }

        }
    }

    private fun processAddressInfoData(
        panKycStatus: PanKycStatus,
        addressInfo: AddressInfoData?
    ): AddressScreenWrapper {
        // torvenorAvailability is compared with true below, so null counts as unavailable and no
        // Aadhaar option is built.
        val panValidationAllowed = panKycStatus.torvenorAvailability
        val addressItemList = constructAddressListForWithAllFlows(
            addressInfo,
            torvenorAvailabiltyStatus = panValidationAllowed == true
        )
        val getSelectedAddressMode = getSelectedAddressMode()
        // This preselects the option matching the stored mode, else the KYC option, else null. For
        // example, a stored "aadhar" with torvenor unavailable falls back to kyc, and with no kyc
        // entry either, nothing is preselected.
        val selectedAddressItem =
            addressItemList.firstOrNull { it.registerationType == getSelectedAddressMode }
                ?: addressItemList.firstOrNull { it.registerationType == "kyc" }

        return AddressScreenWrapper(
            addressItemList,
            selectedAddressItem,
            null
        )
    }

    /**
     * Fetches PAN KYC status and address information from APIs.
     */
    fun fetchPanKYCStatusAPI(selectedFIProduct: String) {
        viewModelScope.launch {

            // The loader is turned off only in the success branch below, and the error branches
            // emit ShowError alone.
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))

            // Both requests start before either is awaited, so they run concurrently in
            // viewModelScope, and awaiting the KYC result first does not delay the address
            // request.
            val kycDataAsync = async {
                repo.fetchPanKYCStatusFromLocalOrRemote(selectedFIProduct = selectedFIProduct)
            }
            val addressDataAsync = async {
                repo.fetchAddress(selectedFIProduct = selectedFIProduct)
            }

            val panKycResponseState = kycDataAsync.await()
            val addressDataResponseStateClass = addressDataAsync.await()

            // Mapping and option building happen only when both calls succeed. If the KYC call
            // fails, its error is shown, and the address error is shown only when the KYC call did
            // not fail. A KYC success paired with any address state other than Success or Error
            // emits nothing further.
            if (panKycResponseState is FIDataState.Success && addressDataResponseStateClass is FIDataState.Success) {
                // Country names resolve only from values already held under the CountryOfBirth
                // key, such as those stored by fetchLookup. With none held, or no entry whose name
                // equals the country, countryName becomes null.
                val lookupCountryValues =
                    getLookupCountryByKey(key = FILookupType.CountryOfBirth.value)
                // The response objects are changed in place before processAddressInfoData reads
                // them.
                addressDataResponseStateClass.data.actual?.forEach { f ->
                    val code = lookupCountryValues?.find { it.name == f.country }
                    f.countryName = code?.value

                }

                addressDataResponseStateClass.data.kyc?.forEach { f ->
                    val code = lookupCountryValues?.find { it.name == f.country }
                    f.countryName = code?.value

                }


                _sharedFlow.emit(
                    ApiResultEvents.SuccessWithDataAddressObjectNew(
                        processAddressInfoData(
                            panKycResponseState.data,
                            addressDataResponseStateClass.data
                        )
                    )
                )
                _sharedFlow.emit(
                    ApiResultEvents.ShowProgressLoader(isLoading = false)
                )
            } else if (panKycResponseState is FIDataState.Error) {
                _sharedFlow.emit(
                    ApiResultEvents.ShowError(
                        panKycResponseState.error.errorMessage(), false
                    )

                )
            } else if (addressDataResponseStateClass is FIDataState.Error) {
                _sharedFlow.emit(
                    ApiResultEvents.ShowError(
                        addressDataResponseStateClass.error.errorMessage(),
                        false
                    )
                )

            }

        }
    }

    /**
     * Checks if an address from the user's existing KYC was offered.
     */
    fun isUserHavingOEAddress(): Boolean {
        return isUserHavingOEAddress
    }

    /**
     * Gets the currently selected form screen mode.
     */
    @JvmName("nextFormScreenMode")
    fun getSelectedMode(): String? {
        return nextFormScreenName
    }

    /**
     * Exposes a flow of API result events for observing state changes.
     */
    @JvmName("sharedFlowEvents")
    fun getSharedFlow(): SharedFlow<ApiResultEvents> {
        // This returns the same flow as the sharedFlow property, and @JvmName avoids a JVM clash
        // with that property's getter, which is also named getSharedFlow.
        return this.sharedFlow

    }
}
