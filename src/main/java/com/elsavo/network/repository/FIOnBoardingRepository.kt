package com.elsavo.network.repository

import com.elsavo.bankdetails.data.network.response.QRCodeResponse
import com.elsavo.dashboard.model.response.UserLogoutResponse
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.MFAuthTokenTimerHandler
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.EmailDomains
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.mutualfund.services.network.response.PanCallbackData
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.ChequeUploadData
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.request.FIDocumentUploadRequest
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.FIForgotPasswordMailTriggerRequest
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest
import com.elsavo.network.model.request.FIOTPVerifyRequest
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.FIResendOTPReq
import com.elsavo.network.model.request.FIUserOTPRequest
import com.elsavo.network.model.request.ForgotCredentialsReq
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.request.OBDocumentsUpload
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.network.model.request.OBESignInitiateRequest
import com.elsavo.network.model.request.OBEkoBankVerificationRequest
import com.elsavo.network.model.request.OBIfscSearchRequest
import com.elsavo.network.model.request.OBInvestorFatcaDetailRequest
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.request.OBLoginRequest
import com.elsavo.network.model.request.OBNomineeRequest
import com.elsavo.network.model.request.OBPanAndNameSubmitRequest
import com.elsavo.network.model.request.OBPanSearchRequest
import com.elsavo.network.model.request.OBPanUpdateRequest
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.request.OBRegistrationConfirm
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.res.FILookupResponse
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.EQUserInfoResponse
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.FIUserOtpVerificationRes
import com.elsavo.network.model.response.ForgotCredentialDataRes
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.network.model.response.KycComplete
import com.elsavo.network.model.response.OBDocumentDeleteResponse
import com.elsavo.network.model.response.OBDocumentUploadResponse
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.network.model.response.OBESignInitiateResponse
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.OBInvestorNomineeResponse
import com.elsavo.network.model.response.OBPanDetail
import com.elsavo.network.model.response.OBPinCodeSearchData
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.OBProfileReview
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.OBQRCallbackBankResponse
import com.elsavo.network.model.response.OBRegistrationConfirmResponseData
import com.elsavo.network.model.response.OBServiceAvailability
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.OBVerifyUserMobileNRIResponse
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.model.response.RPDResponseData
import com.elsavo.network.model.response.RegistrationWorkflow
import com.elsavo.network.model.response.UserExists
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

/**
 * Repository for onboarding calls and onboarding session state. Most calls read the access token
 * from dataStore at call time. Methods that take an xFIAccessToken or accessToken parameter send
 * that value instead. Several results are cached in dataStore, and the cache-first methods below
 * only go to the network when the cached entry is null.
 */
@Suppress("TooManyFunctions")
class FIOnBoardingRepository(
    internal val networkService: FIOnBoardNetworkService
) : OnBoardingRepositoryContract {

    /**
     * Points at the shared OBDataStore object, so every instance of this repository sees the same
     * cached state. Some methods call OBDataStore directly instead of this property. Reassigning
     * dataStore would not redirect those calls.
     */
    var dataStore = OBDataStore
    var mfDataStore = MFDatastore
    /**
     * Null until setOnboardingFlow is called. It lives only in this instance and is not persisted
     * to dataStore.
     */
    var isNewOnboardingFlow: Boolean? = null
    private var isFromNomineeBackFlow = false
    /**
     * Held by reference. getLocalUpdatedNomineeList hands out this same list, so edits made by a
     * caller change the state kept here.
     */
    private var localUpdatedNomineeList: MutableList<NomineeInfoWithState> = mutableListOf()

    private val investorId = ""

    private suspend fun doServiceAvailability(providersList: List<OBServiceProvider>): FIDataState<List<OBServiceAvailability>>  {
       return networkService.doServiceAvailability(dataStore.getAccessToken(), providersList)
    }

    /**
     * Re-read from dataStore on every access, so a feature stored after a fetch is seen on the
     * next read.
     */
    private val feature get() = dataStore.getFeature()

    fun clearFaq() {
        dataStore.clearFaq()
    }

    fun clearPanKYCData() {
        dataStore.clearPanKYCData()
    }

    /**
     * signIn writes tokens into both stores, so both are cleared here to end the session fully.
     */
    fun clearToken() {
        dataStore.clearAccessToken()
        mfDataStore.clearSessionTokens()
    }

    fun clearFIAddress(){
        dataStore.clearFIAddress()
    }

    suspend fun activateSegment(xFIAccessToken: String,

        product : FIProductNew,requestBody: FIOBEqSegmentBodyRequest):FIDataState<OBSimpleResponseModel>{
        return networkService.activateSegment(xFIAccessToken,product,requestBody)
    }
    fun isEquityREKYCFLOW(): Boolean {
        return dataStore.isEquityREKYCFlow()
    }

    fun isMFREKYCFLOW(): Boolean {
        return dataStore.isMFREKYCFlow()
    }

    suspend fun getEQSegment(xFIAccessToken: String,
                             product : FIProductNew, investorId: String): FIDataState<FIOBEqSegmentBodyRequest>{
        return networkService.getEQSegment(xFIAccessToken, product, investorId)
    }

    /**
     * A cold flow. The token is read and the request is sent each time the flow is collected, not
     * when this method is called. Collecting it twice sends two requests.
     */
    fun getPanSearchData(requestData: OBPanSearchRequest): Flow<FIDataState<OBPanDetail>> = flow {
        val accessToken = dataStore.getAccessToken()
        emit(networkService.fetchPanSearch(accessToken, requestData))
    }

    fun getPincodeSearchData(requestData: OBPinCodeSearchRequest): Flow<FIDataState<List<OBPinCodeSearchData>>> = flow {
        val accessToken = dataStore.getAccessToken()
        emit(networkService.updatePinCodeDetails(accessToken, requestData))
    }

    fun getPanCallback(): Flow<FIDataState<PanCallbackData>> = flow {
        val accessToken = dataStore.getAccessToken()
        emit(networkService.fetchPanCallback(accessToken))
    }

    fun addLookupValuesByKey(key:String,mfKeyValues:List<FICommonLookupValue>){
        dataStore.addNLookupValuesByKey(key, mfKeyValues)
    }
    fun getChequeData(): ChequeUploadData? {
        return dataStore.getChequeUploadData()
    }

    fun setFromNomineeBackFlow(isFromNomineeBackFlow: Boolean) {
        this.isFromNomineeBackFlow = isFromNomineeBackFlow
    }

    fun isFromNomineeBackFlow(): Boolean {
        return isFromNomineeBackFlow
    }

    fun getCachedEqUsersList(): EQUserInfoResponse? {
        return dataStore.getEqUserInfoData()
    }

    fun updateChequeData(data: ChequeUploadData) {
        dataStore.setChequeUploadData(data)
    }

    fun clearChequeData() {
        dataStore.clearChequeUploadData()
    }

    fun getLookupValuesByKey(key:String):List<FICommonLookupValue>?{
        return dataStore.getLookupValues()?.get(key)
    }

    fun postPanData(
        requestData: OBPanUpdateRequest
    ): Flow<FIDataState<OBPanDetail>> = flow {
        val accessToken = dataStore.getAccessToken()
        emit(networkService.postPanDetail(accessToken, requestData))
    }

    fun postPanAndName(
        requestData: OBPanAndNameSubmitRequest
    ): Flow<FIDataState<OBPanDetail>> = flow {
        val accessToken = dataStore.getAccessToken()
        emit(networkService.postPanAndName(accessToken, requestData))
    }

    fun fetchWorkflows(types:List<String>,product:FIProductNew):Flow<FIDataState<List<RegistrationWorkflow>>> = flow {
        fetchWorkflowStates(types, product, this)
    }

    suspend fun fetchLookUPValue(fiLookUpRequest: FILookUpRequest):FIDataState<List<FILookup>>{
        return networkService.fetchLookUp(dataStore.getAccessToken(),fiLookUpRequest)
    }

    suspend fun fetchLookup(types:FILookUpRequest):FIDataState<FILookupResponse>{
        return networkService.fetchLookup(dataStore.getAccessToken(),types)
    }

    /**
     * Goes through fetchLookup, which does not read or write the lookup cache. getLookUpValues is
     * the cached path.
     */
    fun getLookUpData(requestData: FILookUpRequest):Flow<FIDataState<FILookupResponse>> = flow {
        emit(fetchLookup(requestData))
    }

    // Serves cached lookup values and fetches only the keys that are not cached yet.
    suspend fun getLookUpValues(fiLookUpRequest: FILookUpRequest):FIDataState<List<FILookup>>{
        // Keys missing from the cache go here, and values found in the cache go into finalList.
        val nonAvailableKeys = mutableListOf<String>()
        val finalList= mutableListOf<FILookup>()
        // When the cache map itself is null, every requested key is fetched. Otherwise each key is
        // looked up on its own.
        val lookUpValues = if(dataStore.getLookupValues() != null){
            fiLookUpRequest.types.forEach {
                dataStore.getLookupValues()?.get(it).apply {
                    if(this == null){
                        nonAvailableKeys.add(it)
                    }else{
                        finalList.add(FILookup(it,this))
                    }
                }
            }
            // Every key was cached, so no request is made.
            if(nonAvailableKeys.isEmpty()){
                return FIDataState.Success(finalList)
            }else{
                nonAvailableKeys
            }
        }else{
            nonAvailableKeys.addAll(fiLookUpRequest.types)
            nonAvailableKeys
        }

        // Only the missing keys are requested. For example, a request for A, B and C with only A
        // cached sends just B and C. The result then lists A first, followed by B and C in the
        // order the server returns them.
        val response = fetchLookUPValue(FILookUpRequest(lookUpValues))

        // On Error or NetworkError the response is returned as is, and the values already gathered
        // from the cache are dropped.
        when(response){
            is FIDataState.Error ->{ return response}
            is FIDataState.Loading ->{return response}
            is FIDataState.Success ->{
                finalList.addAll(response.data)
                // Each fetched key is cached, so the next request for it is served without a
                // network call.
                response.data.forEach {saveLookupValues->
                    dataStore.addNLookupValuesByKey(saveLookupValues.key,saveLookupValues.values)
                }
                return FIDataState.Success(finalList)
            }
        }
    }

    suspend fun fetchFIAddress():FIDataState<List<FIReachUsResponse>>{
        // Cache-first. A network result is returned but not stored here, so this call keeps going
        // to the network until something else fills the address cache.
        val localAddressList = dataStore.getFIAddressList()
        if(localAddressList!=null){
            return FIDataState.Success(localAddressList)
        }else{
            return networkService.fetchFIAddress()
        }
    }

    @Throws(IOException::class)
    suspend fun getFIAddress():FIDataState<List<FIReachUsResponse>>{
       return networkService.getFIAddress()
    }

    suspend fun fetchForgotCredential(fiForgotCredentialRequest: ForgotCredentialsReq): FIDataState<ForgotCredentialDataRes> {
        return networkService.fetchForgotCredentials(dataStore.getAccessToken(),fiForgotCredentialRequest)
    }

    suspend fun postSubmitConfirmationAPI(requestData: OBRegistrationConfirm, selectedFIProduct: String): FIDataState<OBRegistrationConfirmResponseData> {
        return networkService.postSubmitConfirmationAPI(dataStore.getAccessToken(), requestData, selectedFIProduct)
    }

    suspend fun setCredential(fiForgotCredentialRequest: OBSetCredentialRequest): FIDataState<ForgotCredentialDataRes> {
        return networkService.setCredentials(dataStore.getAccessToken(),fiForgotCredentialRequest)
    }

    fun getMFRegistrationType(): String? {
        return dataStore.getRegistrationType()
    }

    suspend fun fetchFAQ(): FIDataState<List<FAQ>> {
        // The fetched list is not stored here. updateFaq is what fills the cache that this method
        // reads.
        val faqList = dataStore.getFaqList()
        if (faqList != null) {
            return FIDataState.Success(faqList)
        } else {
            return networkService.fetchFAQ()
        }
    }

    /**
     * Only a Success updates the cached EQ user data that getCachedEqUsersList reads. Other states
     * leave the previous cached value in place.
     */
    suspend fun fetchEQUserAPI(): FIDataState<EQUserInfoResponse> {
       val response = networkService.fetchEQUser()
       when(response){
            is FIDataState.Success ->{
                OBDataStore.updateEQUserData(response.data)
            }

            else ->{

            }
        }
        return response
    }

    suspend fun fetchFeature(): FIDataState<Features> {
        // A non-null cached feature short-circuits the request.
        feature?.let{
            return FIDataState.Success(it)
        }

        val response =  networkService.fetchFeature(dataStore.getAccessToken())

        when (response) {
            is FIDataState.Success -> {
                val features = response.data
                // Each entry is stored one at a time through addFeature (its workflows also in the MF store), using its productId,
                // channels and workflows. Error and other states are returned without touching the
                // cache.
                features.features.forEach {
                    ifNotNull(it.productId, it.channels,
                        it.workflows
                    ){productId, channels, workflows ->
                        dataStore.addFeature(Feature(productId, channels, workflows))
                        FIOnBoardingRepositoryFeatureUpdate(it, this@FIOnBoardingRepository)(productId, channels, workflows)

                    }
                }

            }

            is FIDataState.Error -> {
            }

            else -> {

            }
        }
        return response
    }

    /**
     * Emits exactly once: either the cached feature or the network response. Unlike fetchFeature,
     * a Success here is stored whole through updateFeature.
     */
    fun fetchFeatureApi():Flow<FIDataState<Features>> = flow{
        feature?.let{
           emit(FIDataState.Success(it))
        } ?: run {
            val networkResponse =  networkService.fetchFeature(dataStore.getAccessToken())
            if(networkResponse is FIDataState.Success){
                dataStore.updateFeature(networkResponse.data)
            }
            emit(networkResponse)
        }
    }

    suspend fun fetchDomainList(): FIDataState<EmailDomains> {
        // The fetched domains are not stored here. updateEmailDomain fills this cache.
        val domainList = dataStore.getDomainList()
        if (domainList != null) {
            return FIDataState.Success(domainList)
        } else {
            return networkService.fetchEmailDomains()
        }
    }

    suspend fun fetchInitiateTorvenor(productType: String, source: String): FIDataState<TorvenorInitate> {
        // Sends the investor ID currently in dataStore, so fetchProfileStatus or updateInvestorID
        // must have stored it first.
        return networkService.initiateTorvenor(dataStore.getAccessToken(), dataStore.getInvestorID(), productType, source)
    }

    suspend fun updateTorvenorEvents(requestData:String,selectedFIProduct:String):FIDataState<OBSimpleResponseModel>{
        return networkService.updateTorvenorEvents(dataStore.getAccessToken(),requestData,selectedFIProduct)
    }

    suspend fun getKycComplete(productType:String, source :String): FIDataState<KycComplete> {
        return networkService.getKycComplete(dataStore.getAccessToken(), dataStore.getInvestorID(), productType, source)
    }

    suspend fun isUserEmailExistAPI(headers: OBAPIHeader, fiEMailExistReq: FIEMailExistReq,clevertapID:String?): FIDataState<UserExists> {
        // The email is stored before the request, so it stays set even when the call fails.
        // clearSessionEmailId removes it.
        OBDataStore.setEmailId(fiEMailExistReq.email)
        return networkService.isUserEmailExist(headers,fiEMailExistReq,clevertapID.orEmpty())
    }

    suspend fun isUserMobileNumExistAPI(headers: OBAPIHeader, oBUserExistReq: OBUserMobileNumberExistRequest, isSurePassEnabled: Boolean?): FIDataState<UserExists> {
        return networkService.isUserMobileNumExistAPI(headers,oBUserExistReq,isSurePassEnabled)
    }

    suspend fun triggerCommonOTP(isOTPTriggeredForUser: Boolean, fiUserExistReq: FIUserOTPRequest,clevertapID:String?):FIDataState<MFOtp>{
        return networkService.triggerUserCommonOTP(dataStore.getAccessToken(),isOTPTriggeredForUser,fiUserExistReq,clevertapID.orEmpty())
    }

    suspend fun resendCommonOTP(isEmailOTPResend: Boolean, fiOTPVerifyRequest: FIResendOTPReq,clevertapID:String?):FIDataState<MFOtp>{
        return networkService.resendCommonOTP(dataStore.getAccessToken(),isEmailOTPResend,fiOTPVerifyRequest,clevertapID.orEmpty())
    }
    suspend fun verifyCommonOTP(isEmailOTP: Boolean, fiOTPVerifyRequest: FIOTPVerifyRequest,clevertapID:String?):FIDataState<FIUserOtpVerificationRes>{
        val userResponse = networkService.verifyCommonOTP(dataStore.getAccessToken(),isEmailOTP,fiOTPVerifyRequest,clevertapID.orEmpty())
          when(userResponse){
              is FIDataState.Error ->{

              }

              is FIDataState.Loading ->{

              }

              is FIDataState.Success ->{
                  // Replaces the stored access token with whatever the response holds, including
                  // null when tokens is absent. UUID is replaced the same way.
                  dataStore.updateAccessToken(userResponse.data.tokens?.accessToken)
                  dataStore.updateUUID(userResponse.data.uuid)
                  // The JTI token is only replaced when present, so a response without one keeps
                  // the previous value.
                  userResponse.data.tokens?.jti?.let {
                      dataStore.updateJTIToken(it)
                  }
              }
          }
        return userResponse
    }

    suspend fun confirmDocumentsUploaded(accessToken: String,uploadRequest : OBDocumentsUploadedCheck):FIDataState<OBDocumentsUploadedCheckResponse>{
        return networkService.confirmDocumentsUploaded(accessToken,uploadRequest)
    }

    suspend fun deleteOBDocument(
        accessToken: String,
        documentType: String,
        investorId: String
    ): FIDataState<OBDocumentDeleteResponse> {
        return networkService.deleteOBDocument(accessToken, documentType, investorId)
    }

    suspend fun downloadDoc(
        xFIAccessToken: String,
        requestData: FIDownloadDocRequest
    ): FIDataState<OBFileContentData> {
        return networkService.downloadDoc(xFIAccessToken, requestData)
    }

    suspend fun downloadDocument(
        xFIAccessToken: String,
        requestData: FIDownloadDocRequest
    ): FIDataState<OBFileContentData> {
        return networkService.downloadDocument(xFIAccessToken, requestData)
    }

    suspend fun uploadDocument(
        xFIAccessToken: String,
        requestData: FIDocumentUploadRequest
    ): FIDataState<OBSimpleResponseModel> {
        return networkService.uploadDocument(xFIAccessToken, requestData)
    }

    suspend fun confirmDocumentUpload(accessToken: String,uploadRequest : OBDocumentsUpload):FIDataState<OBDocumentUploadResponse>{
        return networkService.confirmDocumentUpload(accessToken,uploadRequest)
    }

    suspend fun confirmQrBankDetail(
        xFIAccessToken: String,
        requestData: FIConfirmQRBankRequest
    ): FIDataState<OBSimpleResponseModel> {
        return networkService.confirmQRBankDetails(xFIAccessToken, requestData)
    }

    suspend fun registerEvent(
        xFIAccessToken: String,
        requestData: List<FIRegisterEventRequest>,
        selectedFIProduct: FIProductNew
    ): FIDataState<OBSimpleResponseModel> {
        return networkService.registerEvents(xFIAccessToken, requestData, selectedFIProduct)
    }

    suspend fun userLogout():FIDataState<UserLogoutResponse>{
        return networkService.userLogout(dataStore.getAccessToken())
    }

    suspend fun signIn(headers: OBAPIHeader,oBLoginRequest: OBLoginRequest):FIDataState<MFAuthLogin>{
        val networkResponse = networkService.signIn(headers, oBLoginRequest)

        // Error and network states change no stored tokens.
        if (networkResponse is FIDataState.Success) {

            // The access token goes into both MFDatastore and OBDataStore, so calls through either
            // store use the new session.
            MFDatastore.accessToken = networkResponse.data.accessToken
            MFDatastore.refreshToken = networkResponse.data.refreshToken
            OBDataStore.updateAccessToken(networkResponse.data.accessToken)
            // A missing jti is stored as an empty string, which overwrites any earlier value.
            OBDataStore.updateJTIToken(networkResponse.data.jti.orEmpty())
            // Reset runs after the new tokens are stored, so the timer starts from the fresh
            // session.
            MFAuthTokenTimerHandler.reset()
        }
        return  networkResponse
    }

    suspend fun triggerForgotPasswordEmail(fiForgotPasswordMailTriggerRequest:FIForgotPasswordMailTriggerRequest):FIDataState<ForgotCredentialDataRes>{
        return networkService.triggerForgotPasswordEmail(fiForgotPasswordMailTriggerRequest)
    }

    suspend fun triggerEkoVerification(requestData: OBEkoBankVerificationRequest):FIDataState<OBQRCallbackBankResponse>{
        return networkService.updateEkoBankVerificationApi( dataStore.getAccessToken(),requestData)
    }

    suspend fun updateEkoVerification(requestData: OBEkoBankVerificationRequest):FIDataState<OBQRCallbackBankResponse>{
        return networkService.fetchEkoBankVerificationApi( dataStore.getAccessToken(),requestData)
    }

    suspend fun getIfscDetails(searchRequest: OBIfscSearchRequest): FIDataState<List<IfscSearchResponseData>> {
        return networkService.getIfscDetails(dataStore.getAccessToken(),searchRequest)
    }

    suspend fun updateAddressDetails(requestData: List<OBAddressInfo>, selectedFIProduct: String): FIDataState<OBSimpleGlobalResponseModel> {
        return networkService.updateAddressDetails( getAccessToken(),requestData,selectedFIProduct)
    }

    suspend fun fetchAddress(selectedFIProduct: String): FIDataState<AddressInfoData> {
        // Reads the stored investor ID, which fetchProfileStatus sets on success.
        return networkService.fetchAddress( dataStore.getAccessToken(),dataStore.getInvestorID(),selectedFIProduct)
    }
    suspend fun updateBankDetails(requestData: OBAddBank, source: String): FIDataState<OBSimpleGlobalResponseModel> {
        return networkService.updateBankDetails( getAccessToken(), requestData, source)
    }

    suspend fun getBankDetails(xFIAccessToken : String, investorId: String, originSource: String): FIDataState<List<OBQRCallbackBankData>> {
        return networkService.fetchBankDetails( xFIAccessToken,investorId, originSource)
    }

    suspend fun updatePinCodeSearch(requestData: OBPinCodeSearchRequest): FIDataState<List<OBPinCodeSearchData>> {
        return networkService.updatePinCodeDetails( getAccessToken(),requestData)
    }

    suspend fun fetchProfileStatus(xFIAccessToken : String, investorId: String?, originSource: String?): FIDataState<ProfileStatusData> {
        val response = networkService.fetchProfileStatus(xFIAccessToken,investorId,originSource)

       when(response){
            is FIDataState.Error ->{

            }

            is FIDataState.Loading ->{

            }

            is FIDataState.Success ->{
                // These values feed later calls. fetchAddress, fetchPanKYCStatus,
                // fetchInvestorKycDetail and fetchProfileReview all send the investor ID stored
                // here. Error and network states leave the previous values in place.
                dataStore.updateProfileStatusData(response.data)
                dataStore.updateInvestorID(response.data.investorId)
                dataStore.updateInvestorName(response.data.investorName)
                dataStore.updateInvestorResidentType(response.data.residentType)
            }
        }

        return response
    }

    suspend fun verifyUserMobileNRI(requestData: OBUserMobileNumberExistRequest): FIDataState<OBVerifyUserMobileNRIResponse>{
        return networkService.verifyUserMobileNRI( dataStore.getAccessToken(), requestData)
    }

    @JvmName("isNewOnboardingFlowValue")
    fun isNewOnboardingFlow(): Boolean? {
        return isNewOnboardingFlow
    }

    fun setOnboardingFlow(isNewFlow: Boolean) {
        this.isNewOnboardingFlow = isNewFlow
    }

    fun updateProfileStatusComplete(blockName: OBBlockName, status: OBStatusType) {
        dataStore.updateProfileStatusComplete(blockName, status)
    }

    fun insertProfileStatusBlock(blockName: OBBlockName, previousBlockName: OBProfileStatus) {
        dataStore.insertProfileStatusBlock(blockName, previousBlockName)
    }

    fun insertProfileStatusBlock(blockName: OBBlockName) {
        // Delegates to removeNonApiProfileStatus with only the block name.
        dataStore.removeNonApiProfileStatus(blockName
        )
    }

    suspend fun fetchUserProfile(xFIAccessToken : String) : FIDataState<MFUserProfile> {
        // A Success is cached, and getUserProfile returns that cached profile afterwards.
        val response = networkService.fetchUserProfile(xFIAccessToken)
        when(response){
            is FIDataState.Error ->{}
            is FIDataState.Loading ->{}
            is FIDataState.Success ->{ dataStore.updateUserProfile(response.data) }
        }
        return response
    }

    fun updateBankDataResponse(data: OBQRCallbackBankData) {
        dataStore.setBankDataResponse(data)
    }

    fun getBankDataResponseData() = dataStore.getBankDataResponse()

    /**
     * Always a Success. When nothing is cached the list is empty, so callers check for emptiness
     * instead of an error state.
     */
    fun getBankDetailsFromLocal(): FIDataState.Success<List<OBQRCallbackBankData>> {
        val bankDataResponse = getBankDataResponseData()
        return if(bankDataResponse!=null){
            FIDataState.Success(listOf(bankDataResponse))
        }else {
            FIDataState.Success(emptyList())
        }
    }

    fun clearBankData() {
        dataStore.clearBankData()
    }

    suspend fun getBankDetailsFromRemoteOrLocal(
        xFIAccessToken : String,
        investorId: String,
        productType:String,
    ):FIDataState<List<OBQRCallbackBankData>>{
        // Only one bank is ever cached. Once cached, this method returns a single-element list
        // even if the server holds several banks.
        val bankDetailsResponse = getBankDataResponseData()
        if(bankDetailsResponse!=null){
            return FIDataState.Success(listOf(bankDetailsResponse))
        } else{
            val bankDetails = getBankDetails(xFIAccessToken,investorId,productType)
            if(bankDetails is FIDataState.Success) {
                // Only the first bank of a successful response is cached. An empty list caches
                // nothing, so the next call goes to the network again.
                val firstBank = bankDetails.data.firstOrNull()
                if (firstBank != null) {
                    updateBankDataResponse(firstBank)
                }
            }
            return bankDetails
        }
    }

    fun getBanks(investorId: String): List<MFBank>? {
        return dataStore.getBanks(investorId)
    }

    suspend fun fetchQRDetail(investorId: String, originSource: String): FIDataState<RPDResponseData> {
        return networkService.fetchQRDetail(dataStore.getAccessToken(),investorId, originSource)
    }

    suspend fun fetchQRData(investorId: String, originSource: String): FIDataState<QRCodeResponse> {
        return networkService.fetchQRData(dataStore.getAccessToken(),investorId, originSource)
    }

    suspend fun fetchQRCallback(investorId: String, accountId:String): FIDataState<OBQRCallbackBankData> {
        return networkService.fetchQRCallback(dataStore.getAccessToken(),investorId, accountId)
    }

    fun isDashBoardAvailable(): Boolean {
        return dataStore.isDashBoardAvailable()
    }

    fun updateInvestorID(investorId: String?) {
        dataStore.updateInvestorID(investorId)
    }

    fun updateInvestorName(investorName: String?) {
        dataStore.updateInvestorName(investorName)
    }

    fun updateMfReKYCEmailAndMobileNum(mfReKycEmail: String?, mfReKycMobile: String?) {
        dataStore.setMfReKycEmail(mfReKycEmail)
        dataStore.setMfReKycMobileNumber(mfReKycMobile)
    }

    fun getProfileStatusInvestorName(): String {
        return dataStore.getProfileStatusInvestorName().orEmpty()
    }

    fun updateProfileStatusInvestorName(investorName: String) {
        dataStore.updateProfileStatusInvestorName(investorName)
    }

    fun getProfileStatus(): ProfileStatusData? {
        return dataStore.getProfileStatusResponse()
    }

    fun getInvestorID(): String?{
        return dataStore.getInvestorID()
    }

    fun getAccessToken(): String{
        return dataStore.getAccessToken()
    }

    fun getJTIToken(): String? {
        return dataStore.getJTIToken()
    }

    fun getInvestorName(): String?{
        return dataStore.getInvestorName()
    }

    /**
     * The stored investor id, as getInvestorID, typed non-null ("" before one is stored).
     */
    fun getInvestorId(): String{
        return dataStore.getInvestorID()
    }

    fun getInvestorType(): OBResidentType? {
        return dataStore.getInvestorResidentType()
    }

    fun getRIMobileNumber(): String?{
        return dataStore.getUserRIMobileNumber()
    }

    fun getEmailID(): String?{
        return dataStore.getEmailUserID()
    }

    fun getUUID(): String? {
        return dataStore.getUUId()
    }

    fun getIsAutoFetchPanNumberAvailable(): Boolean {
        return dataStore.getIsAutoFetchPanAvailability()
    }

    fun updateIsActivatedUser(){
        dataStore.setIsActivatedUser(true)
    }

    fun updateCustomerType(customerType:String){
        dataStore.updateCustomerType(customerType)
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getLocalUpdatedNomineeList(): MutableList<NomineeInfoWithState> {
        return localUpdatedNomineeList
    }

    fun setLocalUpdatedNomineeList(localUpdatedNomineeList: MutableList<NomineeInfoWithState>) {
        this.localUpdatedNomineeList = localUpdatedNomineeList
    }

    fun getLocalNomineeState():List<NomineeInfoWithState>{
        return localUpdatedNomineeList
    }

    fun getCompletedBlocksList():List<OBBlockName?>{
        return dataStore.getCompletedBlocksList()
    }

    fun getSelectedAddressMode():String?{
        return OBDataStore.getSelectedAddressMode()
    }

    fun updatedSelectionAddressMode(selectedMode:String){
        dataStore.updateSelectedAddressMode(selectedMode)
    }

    fun updateResidentType(residentType: OBResidentType) {
        dataStore.updateResidentType(residentType)
    }

    fun getResidentType(): OBResidentType? {
        return dataStore.getInvestorResidentType()
    }

    fun isOEUser(): Boolean {
        return dataStore.isOEUser()
    }

    fun isRPDAvailable():Boolean{
        // A null availability, such as a provider never fetched, counts as not available.
        return OBDataStore.checkIsServiceAvailable(OBServiceProvider.Rpd) ?: false
    }

    fun updateFaq(faq: List<FAQ>){
        dataStore.updateFaq(faq)
    }

    fun updateEmailDomain(domains: EmailDomains) {
        dataStore.setDomainList(domains)
    }

    suspend fun fetchInvestorFatcaDetail(requestData: OBInvestorFatcaDetailRequest,
                                         selectedFIProduct: FIProductNew
    ): FIDataState<OBInvestorFatcaInfo> {
        return networkService.fetchInvestorFatcaDetail( dataStore.getAccessToken(),requestData,selectedFIProduct)
    }

    suspend fun fetchInvestorKycDetail(selectedProductType: FIProductNew): FIDataState<OBInvestorInfo> {
        return networkService.fetchInvestorKYCDetail( dataStore.getAccessToken(),dataStore.getInvestorID(),selectedProductType)
    }

    suspend fun fetchInvestorNominee(requestData: OBInvestorNomineeRequest): FIDataState<OBInvestorNomineeResponse> {
        return networkService.fetchInvestorNominee( dataStore.getAccessToken(),requestData)
    }

    suspend fun fetchPanKYCStatus(selectedFIProduct : String): FIDataState<PanKycStatus> {
        return networkService.fetchPanKYCStatus( dataStore.getAccessToken(),dataStore.getInvestorID(),selectedFIProduct)
    }

    suspend fun fetchPanKYCStatusFromLocalOrRemote(selectedFIProduct: String):FIDataState<PanKycStatus>{
        // Only a Success is cached. Errors are returned without caching, so the next call tries
        // the network again.
        val kYCPan = dataStore.getPanKYCData()

        if(kYCPan==null){
            val kycStatus= fetchPanKYCStatus(selectedFIProduct)
            if(kycStatus is FIDataState.Success){
                dataStore.updateKYCPan(kycStatus.data)
            }

            return kycStatus

        }else{
            return FIDataState.Success(kYCPan)
        }
    }

    fun clearSessionEmailId() {
        OBDataStore.clearEmailId()
    }

    fun fetchLookUPValueByKey(key : String):List<FICommonLookupValue>?{
        return  dataStore.getLookupValues()?.get(key)
    }

    fun isFeatureEnabled(key : String): Boolean? {
        return  dataStore.isFeatureEnabled(key)
    }

    suspend fun postInvestorKycDetail(
        requestData: OBInvestorInfo,
        selectedProductType: FIProductNew
    ):FIDataState<OBSimpleResponseModel>{
        return networkService.postInvestorKYCDetail( dataStore.getAccessToken() , requestData ,selectedProductType )
    }

    suspend fun postInvestorFatcaDetail(
        requestData: OBInvestorFatcaInfo,
        selectedFIProduct: FIProductNew
    ):FIDataState<OBSimpleResponseModel>{
        return networkService.postInvestorFatcaDetail( dataStore.getAccessToken() , requestData, selectedFIProduct  )
    }

    suspend fun postInvestorNominee(
        requestData: OBNomineeRequest,
        selectedFIProduct: FIProductNew,
    ):FIDataState<AddResponse>{
        return networkService.postInvestorNominee( dataStore.getAccessToken() , requestData, selectedFIProduct)
    }

    // Serves cached service availability and fetches only the providers that are not cached yet.
    suspend fun fetchServiceAvailable(providersList: List<OBServiceProvider>):FIDataState<List<OBServiceAvailability>>{
        // Providers missing from the cache go here, and cached entries go into finalList.
        val nonAvailableServices = mutableListOf<OBServiceProvider>()
        val finalList= mutableListOf<OBServiceAvailability>()
        // A null availability cache means every requested provider is fetched.
        val serviceAvailabilityList = if(dataStore.getAvailabilityServices() != null){
            providersList.forEach {
                dataStore.getServiceByKey(it).apply {
                    if(this == null){
                        nonAvailableServices.add(it)
                    }else{
                        finalList.add(this)
                    }
                }
            }
            // All providers were cached, so no request is made.
            if(nonAvailableServices.isEmpty()){
                return FIDataState.Success(finalList.toList())
            }else{
                nonAvailableServices
            }
        }else{
            nonAvailableServices.addAll(providersList)
            nonAvailableServices
        }

        // Only the missing providers are requested. For example, asking for three providers with
        // one cached sends a request for the other two. The result is then the cached entry
        // followed by the fetched ones.
        val response = doServiceAvailability(serviceAvailabilityList)
        // On Error or NetworkError the cached entries already gathered are dropped and the
        // response is returned as is.
        return when(response){
            is FIDataState.Error ->{
                response
            }
            is FIDataState.Loading ->{
                response
            }
            is FIDataState.Success ->{
                finalList.addAll(response.data)
                // Only the freshly fetched entries are passed to updateServiceList. The cached
                // ones are already stored.
                dataStore.updateServiceList(response.data)
                FIDataState.Success(finalList)
            }
        }
    }

    suspend fun getUserProfile(xFIAccessToken: String): FIDataState<MFUserProfile> {
        // Cache-first. fetchUserProfile stores a successful result, so only the first call reaches
        // the network.
        val userProfileDataStore = dataStore.getUserProfile()
        return if (userProfileDataStore == null) {
            fetchUserProfile(xFIAccessToken)
        } else {
            FIDataState.Success(userProfileDataStore)
        }
    }

    suspend fun initiateESign(xFIAccessToken:String,obeSignInitiateRequest: OBESignInitiateRequest):FIDataState<OBESignInitiateResponse>{
        return networkService.initiateESign(xFIAccessToken,obeSignInitiateRequest)
    }

    suspend fun initiateEquityRegistration(obProductInvestorInfoRequest: OBProductInvestorInfoRequest):FIDataState<OBProductInvestorInfoResponse>{
        return networkService.initiateEquityRegisteration(dataStore.getAccessToken(),obProductInvestorInfoRequest)
    }

    suspend fun fetchProfileReview(productType:String):FIDataState<OBProfileReview>{
        // Sends the investor ID currently stored in dataStore, which may be null.
        return networkService.fetchProfileReview(dataStore.getAccessToken() , getInvestorID(), productType)
    }

    fun getEQRegisterationCompletedMode(): String? {
        return dataStore.getEQRegisterationCompletedMode()
    }

    companion object {
        /**
         * Built on first access by FIOnBoardingRepositoryFactory.
         */
        private val instance by lazy(FIOnBoardingRepositoryFactory)
    }

}
