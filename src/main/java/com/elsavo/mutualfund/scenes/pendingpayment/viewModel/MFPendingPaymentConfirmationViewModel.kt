/*
 * Prepares and submits the payment of a pending mutual fund order for the selected holding
 * profile. Scheme details come from the profile's invested schemes where possible, and any
 * remaining codes are fetched over the network. A cart request is built from the pending payment,
 * with an OTP reference attached when one is given. Every result leaves as a LiveData of MFEvent,
 * and _isLoading is shared by all network paths to report Loading, Done or Error. A typical order
 * is setMFSchemesData, then getUserOtp, then getMFCartRequest with the returned referenceId, then
 * addToCart, which clears the pending payment on success.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPendingPaymentSchemeDetail
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.OTPPair
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentSchemeShort
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentShortForm
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MFPendingPaymentConfirmationViewModel : ViewModel() {
    private val repository = MFInjection.getMFRepository()
    private val _isLoading: MutableLiveData<MFEvent<FINetworkLoadingStatus>> = MutableLiveData()
    private val _addToCart: MutableLiveData<MFEvent<MFCartResponseData>> = MutableLiveData()
    /**
     * Filled by setMFSchemesData from invested schemes and by fetchSchemeDetail from fetched
     * content; both only append.
     */
    private var mfSchemes: MutableList<MFScheme> = mutableListOf()

    /**
     * Codes with no invested scheme under the selected profile, queued by setMFSchemesData for a
     * network fetch.
     */
    private val schemeCodes: MutableList<String> = mutableListOf()
    private val _mfSchemeDataLoaded: MutableLiveData<MFEvent<Boolean>> = MutableLiveData()
    private val _contactInfo: MutableLiveData<MFEvent<Boolean>> =
        MutableLiveData()
    /**
     * Set directly by getUserOtp; no sources are added to this mediator in this class.
     */
    private val _mfOtp: MediatorLiveData<MFEvent<OTPPair>> = MediatorLiveData()




    /**
     * Page size equals the number of codes, so every requested scheme fits on page 1; for example,
     * three codes give size 3 and page 1.
     */
    private fun getSchemeDetailRequest(schemeCodes: List<String>): MFSchemeDetailRequest {
        return MFSchemeDetailRequest(
            schemeCodes = schemeCodes,
            size = schemeCodes.size,
            page = 1,
        )
    }

    private fun getSelectedHoldingProfile(): MFHoldingProfile? = repository.getSelectedHoldingProfile(false)
    /**
     * Sets Loading before the call. On success it posts the cart event, then Done, then clears the
     * pending payment. On failure only the error status is posted.
     */
    fun addToCart(cartRequest: MFCartRequest) {
        try {
            viewModelScope.launch {
                _isLoading.value =
                    MFEvent(FINetworkLoadingStatus.Loading)
                val response = repository.addToCart(cartRequest)
                when (response) {
                    is MFResult.Success -> {
                        _addToCart.value = MFEvent(response.data)
                        _isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Done)
                        // Runs only after a successful add, so a failed add leaves the pending
                        // payment in the repository.
                        clearPendingPaymentData()
                    }

                    is MFResult.Failure -> {
                        _isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            _isLoading.value = MFEvent(
                FINetworkLoadingStatus.Error(
                    e.message ?: "Exception"
                )
            )
        }
    }

    fun clearPendingPaymentData(){
        repository.clearPendingPayment()
    }

    /**
     * Loading is set synchronously before the coroutine starts. async followed at once by await
     * behaves like a direct suspend call here.
     */
    fun fetchSchemeDetail(schemeCode: List<String>) {
        try {
            _isLoading.value = MFEvent(content = FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
                val schemeDetailRequest = getSchemeDetailRequest(schemeCode)
                val response = async {
                    repository.fetchSchemeDetail(schemeDetailRequest)
                }.await()
                when (response) {
                    is MFResult.Success -> {
                        // Appends fetched schemes to those already taken from invested schemes;
                        // nothing is replaced.
                        for (data in response.data.content) {
                            mfSchemes.add(data)
                        }
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                        _mfSchemeDataLoaded.value = MFEvent(true)
                    }

                    is MFResult.Failure -> {
                        _isLoading.value =
                            MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                    }

                    else -> {}
                }
            }
        } catch (e: Exception) {
            // If launching throws, observers still get Done and a loaded signal, so the screen
            // continues with the schemes already collected.
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
            _mfSchemeDataLoaded.value = MFEvent(true)

        }

    }

    fun getBankList(): List<MFBank> {

        // Gives an empty list when no holding profile is selected or it has no banks.
        return getSelectedHoldingProfile()?.banks ?: emptyList()
    }

    fun getBankName(bankId: String): String? {

        // Takes the first bank whose id matches. Gives null when there is no profile, no bank list
        // or no match.
        return getSelectedHoldingProfile()?.banks?.filter { it.bankId == bankId }?.firstOrNull()?.bankName
    }

    fun getCartData(): LiveData<MFEvent<MFCartResponseData>> = _addToCart

    fun getContactinfo():LiveData<MFEvent<Boolean>> = _contactInfo

    fun getInvestedSchemesByHoldingProfileID(schemeCode: String): MFInvestedScheme? {
        // Gives null when no profile is selected or none of its invested schemes has this code.
        return getSelectedHoldingProfile()?.holdingProfileId?.let {
            repository.getInvestedSchemes(it)
                .firstOrNull { investedScheme -> investedScheme.schemeCode == schemeCode }
        }
    }

    /**
     * Builds a cart request for the pending payment's own holding profile, not the selected one.
     * When that profile is not found, its name and PAN fall back to an empty string. Without a
     * referenceId, no SIP form is attached for any detail type.
     */
    fun getMFCartRequest(mfPendingPaymentScheme: MFPendingPaymentScheme, referenceId: String? = null): MFCartRequest {
        val profile = repository.getHoldingProfileById(mfPendingPaymentScheme.holdingProfileId)
        val cartRequest = MFCartRequest(
            holdingProfileId = mfPendingPaymentScheme.holdingProfileId,
            holdingProfileName = profile?.holdingProfileName ?: "",
            holdingProfilePan = profile?.holdingProfilePan ?: "",
            appInfo = MFAppInfo()
        )
        cartRequest.paymentId = mfPendingPaymentScheme.paymentId
        when (val schemeDetail = mfPendingPaymentScheme.schemeDetail) {
            is MFPendingPaymentSchemeDetail.Oti -> {
                if (referenceId != null) {
                    // Only the first scheme's subtype is checked, and only that scheme goes into
                    // the SIP form. For example, with schemes [X as VIP, Y], the form holds X
                    // alone, of type Vip.
                    val schemes = schemeDetail.pendingPaymentOneTimeInvestmentForm.schemes
                    // VIP one-time investments also carry an SIP form bound to the OTP reference
                    if (schemes.isNotEmpty() && schemes[0].investmentSubType == "VIP") {
                        cartRequest.updateOptionalSIPForm(
                            MFSIPInvestmentShortForm(
                                mutableListOf(
                                    MFSIPInvestmentSchemeShort(
                                        schemes[0].schemeCode,
                                        schemes[0].option.value,
                                        MFSIPType.Vip,
                                        referenceId
                                    )
                                )
                            )
                        )
                    }
                }
            }

            is MFPendingPaymentSchemeDetail.PortfolioSip -> {
                if (referenceId != null) {
                    // Adds one short entry per portfolio scheme. Each entry uses the portfolio's
                    // SIP type and shares the same OTP reference.
                    cartRequest.updateOptionalSIPForm(
                        MFSIPInvestmentShortForm(
                            schemeDetail.mfPortfolio.schemes.map {
                                MFSIPInvestmentSchemeShort(
                                    schemeCode = it.code,
                                    sipType = schemeDetail.mfPortfolio.portfolioSipType,
                                    otpReferenceId = referenceId
                                )
                            }
                        )
                    )

                }
            }

            else -> {}
        }
        return cartRequest
    }

    fun getMfOtp(): LiveData<MFEvent<OTPPair>> = _mfOtp

    fun getMfSchemeDataLoaded(): LiveData<MFEvent<Boolean>> = _mfSchemeDataLoaded

    fun getProfileName(holdingProfileId : String): String?{
        return repository.getProfileNameById(holdingProfileId)
    }
    /**
     * Gives an empty string when the repository has no token.
     */
    fun getToken(): String = repository.getToken().orEmpty()
    /**
     * Does not set Loading first. On success, the passed referenceId, id type and workflow are
     * bundled with the OTP so the observer gets them back together.
     */
    fun getUserOtp(request: MFOtpRequest, referenceId : String, fiOtpIDType: FIOtpIDType, workFlow : String) {
        try {
            viewModelScope.launch {
                val response = repository.fetchUserOtp(request)
                when (response) {
                    is MFResult.Success -> {
                        _mfOtp.value = MFEvent(OTPPair(mfOtp = response.data, referenceId, fiOtpIDType, workFlow))
                    }

                    is MFResult.Failure -> {
                        // Only client errors are reported. Any other failure type posts no event,
                        // so observers of _isLoading and _contactInfo hear nothing.
                        when (response.error) {
                            is MFNetworkError.ClientError -> {
                                // Only the first error in the list decides the outcome. A code
                                // that is not handled posts its desc as the error, and nothing is
                                // posted when desc is null.
                                if (response.error.errorList.isNotEmpty()) {
                                    // These error codes trigger the contact info prompt instead of an error message
                                    when (response.error.errorList.first().code) {
                                        "1019" -> {
                                            _contactInfo.value = MFEvent(true)
                                        }
                                        "1022" ->{
                                            _contactInfo.value = MFEvent(true)
                                        }
                                        else -> response.error.errorList.first().desc?.let {
                                            _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(it))
                                        }
                                    }
                                } else
                                    _isLoading.value =
                                        MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                            }

                            else -> {}
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)

        }

    }

    fun isLoading(): LiveData<MFEvent<FINetworkLoadingStatus>> = _isLoading

    /**
     * Sets Loading, then sorts each scheme by whether the selected profile already holds it. For
     * example, for inputs A (held) and B (not held), A's scheme joins mfSchemes and a fetch is
     * started for [B]. When nothing needs fetching, Done and the loaded event are posted at once.
     */
    fun setMFSchemesData(mfSIPInvestmentSchemes: List<MFSIPInvestmentScheme>) {
        _isLoading.value = MFEvent(content = FINetworkLoadingStatus.Loading)
        for (item in mfSIPInvestmentSchemes) {
            val investedScheme = getInvestedSchemesByHoldingProfileID(item.schemeCode)
            if (investedScheme != null) {
                // A held scheme whose scheme field is null is neither added nor queued for
                // fetching.
                investedScheme.scheme?.let { mfSchemes.add(it) }
            } else
                schemeCodes.add(item.schemeCode)
        }
        // The check covers codes queued by earlier calls too, because schemeCodes is never emptied
        // in this class.
        if (schemeCodes.isEmpty()) {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
            _mfSchemeDataLoaded.value = MFEvent(true)
        } else {
            fetchSchemeDetail(schemeCodes)
        }

    }

    fun validateWorkFlow(workflow : String) : Boolean = repository.checkOtpWorkFlowValid(workflow)




}
