/*
 * Holds the onboarding session's state in one process-wide object: profile status blocks, service
 * availability, lookup values, features, tokens and investor details. Callers store responses
 * through the update, set and add methods and read them back through getters. Several getters
 * return copy() results or new lists instead of the stored value. Some updates are repeated into
 * MFDatastore (UUID, user ID, primary investor ID and name) and IPODataStore (access token), so
 * those stores follow this one. Status-list edits build a changed list and store a copy of
 * profileStatusData rather than editing it in place. clearAllData resets session fields but keeps
 * reference data such as lookups, FAQs and email domains.
 */
package com.elsavo.network.repository

import com.elsavo.equity.scenes.ipo.IPODataStore
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.network.response.EmailDomains
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.model.enumeration.FIOTPTypeProduct
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.enumeration.ChequeUploadData
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.response.EQUserInfoResponse
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.OBServiceAvailability
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.RegistrationWorkflow
import com.elsavo.network.model.response.getAgeFromDate

object OBDataStore {
    private var emailUserID: String = ""
    private var domainList: EmailDomains? = null
    /**
     * Keyed by OBServiceProvider.value, so lookups must go through a provider's value, not the
     * enum itself.
     */
    private var availableServices: Map<String, OBServiceAvailability>? = null
    private var faq: List<FAQ>? = null
    private var feature: Features? = null
    /**
     * One entry per product id; addFeature overwrites, and clearAllData empties it.
     */
    private val productFeatures = mutableMapOf<FIOTPTypeProduct, Feature>()
    private var fiAddress: List<FIReachUsResponse>? = null
    /**
     * Created on the first addNLookupValuesByKey call; the "configuration" key is read by
     * getConfigValueByName.
     */
    private var lookupValues: MutableMap<String, List<FICommonLookupValue>>? = null
    private var profileStatusData: ProfileStatusData? = null
    private var mfUserProfile: MFUserProfile? = null
    private var eqUserInfoData: EQUserInfoResponse? = null
    private var investorID: String = ""
    private var userRIMobileNumber: String = ""
    private var uuID: String = ""
    private var isFromLogout: Boolean = false
    private var accessToken: String = ""
    private var bankResponseData: OBQRCallbackBankData? = null
    private var chequeUploadData: ChequeUploadData? = null
    private var isActivatedUser: Boolean = false
    private var customerType: String = ""
    private var jtiToken: String? = null
    private var isPostLogin: Boolean = false
    private var selectedAddressMode: String? = null
    private var investorName: String = ""
    private var investorResidentType: OBResidentType? = null
    private var mfReKycEmail: String? = null
    private var mfReKycMobileNumber: String? = null
    private var panKycData: PanKycStatus? = null
    private var oAuthProvidersHealth: List<FIOAuthItem>? = null
    /**
     * Keyed by workflow type; updateWorkFlow merges into it and getWorkFlowTypeByKeys filters it.
     */
    private var workFlows: HashMap<String, RegistrationWorkflow>? = null
    private var isEnforceChangeCredentials: Boolean = false


    /**
     * With no profile status or no date of birth, an empty string is passed to getAgeFromDate.
     */
    fun getAge(): Int {
        return getAgeFromDate(profileStatusData?.dateOfBirth ?: "")
    }

    /**
     * Investor IDs are compared as strings, so a caller passing "12" matches an investor whose id
     * is 12. An unknown investor gives an empty list; null comes back only when the lookup throws.
     */
    fun getBanks(investorId: String): List<MFBank>? {
        return try {
            MFDatastore.userProfile?.investors.orEmpty()
                .firstOrNull { it.investorId.toString() == investorId }
                ?.banks.orEmpty()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Blocks are matched by status value, not by identity. The result keeps list order and may
     * hold null names for blocks without one; it is empty when no profile status is stored.
     */
    fun getCompletedBlocksList(): List<OBBlockName?> {
        return profileStatusData?.status?.toMutableList()?.filter { it.status?.value == OBStatusType.Completed.value }
            ?.map { it.blockName } ?: emptyList()
    }


    /**
     * Null means either no services are stored yet or this provider has no entry, which callers
     * must tell apart from false.
     */
    fun checkIsServiceAvailable(obServiceProvider: OBServiceProvider): Boolean? {
        return availableServices?.get(obServiceProvider.value)?.enabled
    }

    /**
     * Does nothing when there is no status list, when a block with the same name already exists,
     * or when beforeBlock is absent.
     */
    fun insertProfileStatusBlock(beforeBlock: OBBlockName, obStatusType: OBProfileStatus){
        val list = profileStatusData?.status?.toMutableList() ?: return
        if(list.firstOrNull { it.blockName?.value == obStatusType.blockName?.value } != null) return
        // For [A, B, C] with beforeBlock C at index 2, the new block lands at position 2, between
        // B and C.
        val index = list.indexOfFirst { it.blockName?.value == beforeBlock.value }
        if(index !=-1){
            list.add(index, obStatusType)
            profileStatusData= profileStatusData?.copy(status = list)
        }

    }

    /**
     * Only the first matching block whose isFromApi is exactly false is removed, so blocks from
     * the API, or with isFromApi null, are kept.
     */
    fun removeNonApiProfileStatus(obBlockName: OBBlockName){
        val list = profileStatusData?.status?.toMutableList()
        val block = list?.firstOrNull { it.blockName?.value == obBlockName.value && it.isFromApi == false }
        if(list !=null && block !=null){
            list.remove(block)
            profileStatusData= profileStatusData?.copy(status = list)
        }

    }
    /**
     * Every block with this name gets the given status, whatever it is; with no status list
     * nothing changes.
     */
    fun updateProfileStatusComplete(obBlockName: OBBlockName, obStatusType: OBStatusType) {
        val list = profileStatusData?.status?.toMutableList()
        val tempList = list?.map {
            if (it.blockName?.value == obBlockName.value)
                it.copy(status = obStatusType)
            else it
        }
        tempList?.let { profileStatusData= profileStatusData?.copy(status=it) }
    }

    /**
     * A null token is ignored and leaves the stored one in place; a non-null one is also written
     * to IPODataStore.
     */
    fun updateAccessToken(accessToken: String?) {
        accessToken?.let {
            this.accessToken = it
            IPODataStore.accessToken = it
        }
    }

    fun getAccessToken() = accessToken

    fun clearAccessToken() {
        this.accessToken = ""
    }

    /**
     * Resets session and user fields. The email user ID, domain list, FAQ, addresses, lookups,
     * equity user data, re-KYC contact details, OAuth health and enforce-change flag keep their
     * values.
     */
    fun clearAllData() {
        availableServices = null
        profileStatusData=null
        mfUserProfile=null
        investorID=""
        bankResponseData=null
        uuID=""
        chequeUploadData=null
        selectedAddressMode=null
        investorName=""
        investorResidentType=null
        customerType =""
        isActivatedUser=false
        feature=null
        productFeatures.clear()
        resetPostLogin()
        clearJTIToken()
        clearAccessToken()
        clearPanKYCData()
        userRIMobileNumber=""
        clearWorkFlow()

    }

    private fun resetPostLogin() {
        this.isPostLogin = false
    }

    /**
     * Merges by provider value: existing providers keep their place in the insertion-ordered map,
     * and new ones are added at the end. For stored [A, B] and input [B', C], the result is [A,
     * B', C]. If one provider appears twice in the input, the later entry wins.
     */
    fun updateServiceList(serviceValues: List<OBServiceAvailability>) {
        val list = (availableServices ?: linkedMapOf()).toMutableMap()
        serviceValues.forEach {
            list[it.provider.value] = it
        }
        availableServices = list.toMap()
    }

    fun updateEQUserData(eqUserDataRes: EQUserInfoResponse) {
        eqUserInfoData = eqUserDataRes
    }
    /**
     * Gives a copy so callers reassigning fields do not change the stored profile.
     */
    fun getUserProfile() = mfUserProfile?.copy()

    fun getAvailabilityServices(): List<OBServiceAvailability>? = availableServices?.values?.toList()

    fun getServiceByKey(obServiceProvider: OBServiceProvider) =
        availableServices?.get(obServiceProvider.value)?.copy()

    /**
     * Found entries follow keysToFetch order. With stored [A] and keys [A, B], the result is ([A],
     * [B]); a key listed twice appears twice.
     */
    fun getServiceListWithMissingKeys(keysToFetch: List<OBServiceProvider>): Pair<List<OBServiceAvailability>, List<OBServiceProvider>> {
        val map = availableServices.orEmpty()
        val found = keysToFetch.mapNotNull { map[it.value] }
        val missingKeys = keysToFetch.filter { key -> !map.containsKey(key.value) }
        return Pair(found, missingKeys)
    }

    fun getLookupValuesByKey(key: String) = lookupValues?.get(key)

    /**
     * Same split as getServiceListWithMissingKeys, but each found list is wrapped with its key in
     * an FILookup.
     */
    fun getFILookupListWithMissingKeys(keysToFetch: List<String>): Pair<List<FILookup>, List<String>> {
        val map = lookupValues.orEmpty()
        val found = keysToFetch.mapNotNull { key -> map[key]?.let { FILookup(key, it) } }
        val missingKeys = keysToFetch.filter { key -> !map.containsKey(key) }
        return Pair(found, missingKeys)
    }

    /**
     * Result order follows the HashMap's iteration, not the order of types; null when no workflows
     * are stored.
     */
    fun getWorkFlowTypeByKeys(types: List<String>): List<RegistrationWorkflow>? = workFlows?.filterKeys { types.contains(it) }?.values?.toList()

    fun getFaqList() = faq

    /**
     * Returns the stored mutable map itself, so changes made through it are seen by every later
     * lookup.
     */
    fun getLookupValues() = lookupValues

    fun getProfileStatusResponse() = profileStatusData?.copy()

    fun getUserRIMobileNumber() = userRIMobileNumber

    fun getUUId() = uuID

    fun getInvestorID() = investorID

    fun getDomainList() = domainList

    fun getFeature() = feature?.copy()

    fun getFIAddressList() = fiAddress

    fun getEmailUserID() = emailUserID

    fun getSelectedAddressMode() = selectedAddressMode

    fun getInvestorName() = investorName

    fun getInvestorResidentType() = investorResidentType

    /**
     * True only when the PAN can be fetched by mobile number and the PanSearch block is still
     * InComplete; a missing PanSearch block gives false.
     */
    fun getIsAutoFetchPanAvailability(): Boolean {
        if(profileStatusData?.isPanRetrievableViaMobileNo ==true){
            return profileStatusData?.status?.firstOrNull { it.blockName == OBBlockName.PanSearch }?.status == OBStatusType.InComplete
        }
        return false
    }
    fun getEmail() = profileStatusData?.email ?: ""

    fun getMobileNo() = profileStatusData?.mobile ?: ""

    fun getGender() = profileStatusData?.gender ?: ""

    fun getEqUserInfoData(): EQUserInfoResponse? = eqUserInfoData

    fun getRegistrationType() = profileStatusData?.registrationType?:""

    fun isOEUser() = profileStatusData?.registrationType == "OE"

    /**
     * The non-empty selection stored on the EQRegistrationCompletion block wins. Without one, any
     * Esign block in the list gives "aadhar"; otherwise the mode is "manual".
     */
    fun getEQRegisterationCompletedMode(): String {
        val status =
            profileStatusData?.status?.toMutableList()
                ?.firstOrNull { it.blockName == OBBlockName.EQRegistrationCompletion }
        return if (status?.data?.selected ?.isNotEmpty() == true){
            return (status.data?.selected ?: "")
        } else {
            val aadhar = profileStatusData?.status?.toMutableList()?.firstOrNull { it.blockName == OBBlockName.Esign }
            if(aadhar?.blockName == OBBlockName.Esign){
                "aadhar"
            }else{
                "manual"
            }
        }
    }

    fun getMfReKycEmail() = mfReKycEmail

    fun setMfReKycEmail(mfReKycEmail: String?) {
        this.mfReKycEmail = mfReKycEmail
    }

    fun getMfReKycMobileNumber() = mfReKycMobileNumber

    fun setMfReKycMobileNumber(mfReKycMobileNumber: String?) {
        this.mfReKycMobileNumber = mfReKycMobileNumber
    }

    /**
     * OE registrations always reach the dashboard; other users only after setPostLogin(true).
     */
    fun isDashBoardAvailable() = isOEUser() || isPostLogin

    fun setIsActivatedUser(isActiveUser: Boolean) {
        this.isActivatedUser = isActiveUser
    }

    /**
     * Reads the "configuration" lookup list and returns the value of the first entry with this
     * name, or null.
     */
    fun getConfigValueByName(name: String) = lookupValues?.get("configuration")?.firstOrNull { it.name == name }?.value


    fun updateResidentType(residentType: OBResidentType) {
        this.investorResidentType = residentType
    }

    /**
     * Unlike updateResidentType, this one accepts null and so can clear the resident type.
     */
    fun updateInvestorResidentType(residentType: OBResidentType?) {
        this.investorResidentType = residentType
    }

    fun updateFeature(features: Features) {
        this.feature = features
    }

    /**
     * Keeps the channels and workflows of one product, replacing what an earlier call stored for
     * the same product.
     */
    fun addFeature(feature: Feature) {
        productFeatures[feature.productId] = feature
    }

    /**
     * Storing a profile status also spreads its uuid through updateUUID and straight into
     * MFDatastore.
     */
    fun updateProfileStatusData(data: ProfileStatusData) {
        this.profileStatusData = data
        updateUUID(data.uuid)
        MFDatastore.updateUUID(data.uuid)
    }
    fun updateProfileStatusInvestorName(investorName :String){
        this.profileStatusData = this.profileStatusData?.copy(investorName = investorName)
    }
    fun getProfileStatusInvestorName() = profileStatusData?.investorName

    /**
     * Null leaves both this store's and MFDatastore's UUID unchanged.
     */
    fun updateUUID(uuID: String?) {
        uuID?.run {
            this@OBDataStore.uuID = this
            MFDatastore.updateUUID(this)
        }
    }

    /**
     * The user ID goes to MFDatastore as a string, and the profile's uuid follows the same rules
     * as updateUUID.
     */
    fun updateUserProfile(userProfile: MFUserProfile) {
        this.mfUserProfile = userProfile
        MFDatastore.setUserID(userProfile.userId.toString())
        updateUUID(userProfile.uuid)
    }

    /**
     * Null is ignored; a value becomes both this store's investor ID and MFDatastore's primary
     * investor ID.
     */
    fun updateInvestorID(investorID: String?) {
        investorID?.run {
            this@OBDataStore.investorID = this
            MFDatastore.updatePrimaryInvestorID(this)
        }
    }

    fun updateInvestorName(investorName: String?) {
        investorName?.run {
            this@OBDataStore.investorName = this
            MFDatastore.updatePrimaryHoldingProfileName(this)
        }
    }

    fun updateUserRIMobileNumber(userRiMobileNumber: String) {
        this.userRIMobileNumber = userRiMobileNumber
    }

    fun updateFaq(faq: List<FAQ>) {
        this.faq = faq
    }

    /**
     * Replaces any list already stored under the key rather than appending to it.
     */
    fun addNLookupValuesByKey(key: String, mfKeyValues: List<FICommonLookupValue>) {
        if (lookupValues == null) {
            lookupValues = mutableMapOf()
        }
        lookupValues?.set(key, mfKeyValues)
    }

    fun setEmailId(mailId: String) {
        emailUserID = mailId
    }

    fun setDomainList(domainList: EmailDomains) {
        this.domainList = domainList
    }

    fun setDoLogout(logout: Boolean) {
        isFromLogout = logout
    }

    fun setBankDataResponse(data: OBQRCallbackBankData) {
        bankResponseData = data
    }

    fun setChequeUploadData(data: ChequeUploadData) {
        chequeUploadData = data
    }

    fun getBankDataResponse() = bankResponseData?.copy()

    fun clearBankData() {
        bankResponseData = null
    }

    fun clearChequeUploadData() {
        chequeUploadData = null
    }

    fun getChequeUploadData(): ChequeUploadData? = chequeUploadData?.copy()

    /**
     * Null when no features are stored. False when the feature list is null or has no enabled
     * entry with this id.
     */
    fun isFeatureEnabled(key: String): Boolean? {
        return feature?.let { data ->
            data.features?.firstOrNull { it.featureId == key && it.enabled } != null
        }
    }

    fun updateJTIToken(jtiToken: String) {
        this.jtiToken = jtiToken
    }

    fun clearJTIToken() {
        jtiToken = null
    }

    fun getJTIToken(): String? {
        return jtiToken
    }

    fun setPostLogin(isPostLogin: Boolean) {
        this.isPostLogin = isPostLogin
    }

    fun setSelectedAddressMode(selectedAddressMode: String?) {
        this.selectedAddressMode = selectedAddressMode
    }

    /**
     * Only "aadhar", "manual" and "kyc" are stored; any other value, null included, leaves the
     * mode as it was, unlike setSelectedAddressMode.
     */
    fun updateSelectedAddressMode(selectedMode: String?) {
        when (selectedMode) {
            "aadhar", "manual", "kyc" ->{
                selectedAddressMode = selectedMode
            }
        }
    }

    fun updateCustomerType(customerType: String) {
        this.customerType = customerType
    }

    fun clearFaq(){
        faq = null
    }

    fun clearFIAddress(){
        fiAddress = null
    }

    fun clearEmailId(){
        emailUserID=""
    }

    fun clearPanKYCData(){
        panKycData=null
    }

    fun getPanKYCData() = panKycData?.copy()

    fun updateKYCPan(panKycStatus: PanKycStatus){
        panKycData =panKycStatus
    }

    fun updateOAuthProvidersHealth(oAuthProvidersHealth: List<FIOAuthItem>) {
        this.oAuthProvidersHealth = oAuthProvidersHealth
    }

    /**
     * Returns a new list, so callers cannot change the stored one through it.
     */
    fun getOAuthProvidersHealth(): List<FIOAuthItem>? =
        oAuthProvidersHealth?.toList()

    /**
     * Incoming entries replace stored ones with the same key; other stored workflows remain.
     */
    fun updateWorkFlow(hashMap: HashMap<String, RegistrationWorkflow>) {
        workFlows = (workFlows ?: HashMap()).apply { putAll(hashMap) }
    }

    fun clearWorkFlow() {
        workFlows=null
    }
    fun getWorkFlows():List<RegistrationWorkflow>? = workFlows?.values?.toList()

    fun updateEnforceChangeCredentials(value: Boolean) {
        isEnforceChangeCredentials = value
    }

    fun isEnforceChangeCredentials(): Boolean = isEnforceChangeCredentials


    /**
     * Returns true if the profile is in the MF Re-KYC flow
     * */
    fun isMFREKYCFlow() =
        profileStatusData?.rekyc == true && profileStatusData?.status?.any {
            // False when there is no status list, even if the rekyc flag is set.
            it.product == FIProduct.MutualFund
        } == true

    /**
     * Returns true if the profile is in the equity Re-KYC flow
     * */
    fun isEquityREKYCFlow() =
        profileStatusData?.rekyc == true && profileStatusData?.status?.any {
            it.product == FIProduct.Equity
        } == true

    /**
     * Defaults to false when no feature data is stored.
     */
    fun is2FAEnabled() = feature?.features?.any { it.featureId == "2fa"  && it.enabled } ?: false

    /**
     * Defaults to true only when feature data or its list is missing. A stored list without an
     * enabled "onboarding_new" entry gives false.
     */
    fun isNewOnboardingFlowEnabled(): Boolean = feature?.features?.any { it.featureId == "onboarding_new"  && it.enabled } ?: true
}
