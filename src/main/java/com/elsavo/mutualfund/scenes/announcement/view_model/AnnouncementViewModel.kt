/*
 * Gathers banner and equity state for an announcement area shown on equity and FI dashboard
 * screens, and wraps equity calls for cart creation, DDPI status, eMargin type and the user
 * profile. Announcements are filtered by className, so setClassName must run before fetchData or
 * fetchMarketHolidayAnnouncementAPI, or the filtered list is empty. Banner types build up without
 * duplicates in announcementBannerList, and the whole list is then pushed to
 * _announcementBannerType. DDPI and cart failures both post to ddpiError. getEMarginType and
 * fetchUserProfile share one MediatorLiveData, which getUserProfileData exposes.
 */
package com.elsavo.mutualfund.scenes.announcement.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.DDPIStatusResponse
import com.elsavo.equity.scenes.model.EQCartData
import com.elsavo.equity.scenes.model.EquityTermsAndConditions
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQCreateCartResponse
import com.elsavo.equity.service.model.EQMarketHolidayRequest
import com.elsavo.equity.service.model.enumeration.EQCashFeature
import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.request.EQCartRequest
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.announcement.model.EQAnnouncementBannerType
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.FIAnnouncementMessage
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.services.network.request.FINotificationReadStatusUpdateRequest
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AnnouncementViewModel : ViewModel() {

    internal val repository: MFRepository = MFInjection.getMFRepository()
    internal val equityRepo: EquityRepository = Injection.equityRepository
    /**
     * Shared by getEMarginType and fetchUserProfile, so a true seen through getUserProfileData may
     * come from either source.
     */
    private val mediatorLiveData = MediatorLiveData<Boolean>()
    /**
     * Compared against FINotificationProduct.productName to split equity announcements from the
     * rest.
     */
    private val isEquity = "Equity"

    /**
     * Read by getFilteredAnnouncement; null or any name other than the two it checks yields no
     * announcements.
     */
    private var className: String? = null
    /**
     * Holds the occasion of a holiday that matches today, set in processAndUpdateHolidayList;
     * nothing in this class clears it.
     */
    var selectedHolidayValue: String? = null
        private set  // Only AnnouncementViewModel can modify it
    /**
     * Set to true when a fetch leaves nothing to show; this class never resets it to false.
     */
    var isNotifyLiveDataNeeded: Boolean = false
    /**
     * Replaced wholesale by each fetch whose notification list is not empty.
     */
    var announcementData = listOf<FIAnnouncementMessage>()
    val ddpiStatus: MutableLiveData<DDPI?> by lazy { MutableLiveData() }
    val ddpiError by lazy { MutableLiveData<String?>() }
    private val _cart = MutableLiveData<EQCartData?>()
    /**
     * Receives the announcementBannerList instance itself, so observers see later changes to that
     * list only when the value is set again.
     */
    internal val _announcementBannerType = MutableLiveData<List<EQAnnouncementBannerType>?>()
    /**
     * Holds each banner type at most once, in the order first added.
     */
    val announcementBannerList: MutableList<EQAnnouncementBannerType> = mutableListOf()

    //For FI Dashboard Announcement
    private val _announcementDataForFIDashboard = MutableLiveData<MFEvent<List<FIAnnouncementMessage>>>()

    val cart: LiveData<EQCartData?>
        get() = _cart

    fun getClassName(): String? = className

    fun setClassName(simpleName: String) {
        className = simpleName
    }

    /**
     * Builds the cart request and sets a TransferIn cash amount of available cash minus the DDPI
     * charge, rounded away from zero to a whole number.
     */
    private fun getCartRequest(): EQCartRequest {
        val innerObj = EQCartRequest(
            "",
            Utils.getUserDetails()?.investorId.toString(), "", "",
            MFAppInfo(), null
        )
        // With no cached margin data the balance counts as 0.0.
        val availableBalance =
            Injection.equityRepository.getCachedAvailableCashMarginData()?.availableCash ?: 0.0
        val ddpiCharge = (equityRepo.getDDPICharges() ?: "0").toDouble()
        val totalBalance = availableBalance - ddpiCharge
        // Example: 79.5 rounds up to 80.0, and -3.2 rounds down to -4.0.
        innerObj.updateCashFeature(
            (if (totalBalance < 0) floor(totalBalance) else ceil(totalBalance)).toInt()
                .toDouble(),
            EQCashFeature.TransferIn,
            Utils.getClientId()
        )
        return innerObj
    }
    val announcementBannerType: LiveData<List<EQAnnouncementBannerType>?>
        get() = _announcementBannerType

    /**
     *
     * AnnouncementType if All announcements come
     * HolidayBannerType if any holidays come
     *
     * */
    fun updateEQAnnouncement(announcementType: EQAnnouncementBannerType) {

        // Duplicate guard: adding AnnouncementType twice leaves a single entry.
        if (!announcementBannerList.contains(announcementType))
            announcementBannerList.add(announcementType)

    }


    /**
     * Removes the type if present; nothing is posted, so observers only see the change when the
     * list is set again.
     */
    fun removeAnnouncementType(announcementBannerType: EQAnnouncementBannerType) {
        announcementBannerList.remove(announcementBannerType)
    }

    fun clearCart() {
        // Uses setValue, so it must be called on the main thread.
        _cart.value = null
    }

    /**
     * Posts the cart data on success; every other result posts an error string to ddpiError, and
     * any exception, including a failed cast of the body, is only logged.
     */
    fun createCart() {
        viewModelScope.launch {
            try {
                when (val response = equityRepo.createCart(getCartRequest())) {
                    is NetworkResponse.Success -> {
                        _cart.postValue((response.body as EQCreateCartResponse).data)
                    }

                    is NetworkResponse.Failure -> {
                        // A Failure body is expected to be an EQCreateCartResponse, whose
                        // errorMessage is posted.
                        ddpiError.postValue((response.body as EQCreateCartResponse).errorMessage())
                    }

                    is NetworkResponse.ApiError -> {
                        // ApiError and NetworkError bodies are cast to String.
                        ddpiError.postValue(response.body as String)
                    }

                    is NetworkResponse.NetworkError -> {
                        ddpiError.postValue(response.body as String)
                    }
                }
            } catch (exception: Exception) {
                CrashlyticsUtils.logHandledException(exception)
            }

        }
    }

    /**
     * Fetches the DDPI status
     */

    fun fetchDDPIActivate() {

        // Unlike createCart there is no try here, so a failed cast is not caught; a Success with
        // null data posts nothing.
        viewModelScope.launch {
            when (val response = equityRepo.fetchDDPIStatus()) {
                is NetworkResponse.Success<*> -> {

                    (response.body as DDPIStatusResponse).data?.let {
                        ddpiStatus.postValue(it)
                    }
                }

                is NetworkResponse.Failure -> {
                    ddpiError.postValue((response.body as DDPIStatusResponse).errorMessage())
                }

                is NetworkResponse.ApiError -> {
                    ddpiError.postValue(response.body as String)
                }

                is NetworkResponse.NetworkError -> {
                    ddpiError.postValue(response.body as String)
                }
            }
        }
    }

    /**
     * selectedInvestorIndex must be a valid index into equityInvestors, because List.get throws
     * when it is out of range.
     */
    fun getDDDPIStatus(userProfile: UserProfile?): String? =
        userProfile?.equityInvestors?.get(userProfile.selectedInvestorIndex)?.ddpiStatus?.statusName

    fun clearDDPI() {
        // Both are reset with setValue, so this must run on the main thread.
        ddpiStatus.value = null
        ddpiError.value = null
    }

    fun fetchData() {
        viewModelScope.launch {
            try {
                // On success with notifications, announcementData is refiltered and the banner
                // list is pushed; a Failure changes nothing.
                when (val response = repository.fetchAnnouncementMessages()) {
                    is MFResult.Success -> {
                        response.data.notifications.let { announcementMessages ->
                            if (announcementMessages.isEmpty())
                                // An empty notification list returns early, leaving
                                // announcementData and the banner list as they were.
                                return@launch

                            val productList = repository.getNotificationProductList()
                            announcementData = getFilteredAnnouncement(
                                announcementMessages,
                                productList
                            )
                            // Here AnnouncementType is added even when filtering leaves no
                            // announcements, unlike in fetchMarketHolidayAnnouncementAPI.
                            updateEQAnnouncement(EQAnnouncementBannerType.AnnouncementType)
                            //set value
                            _announcementBannerType.value = announcementBannerList

                        }
                    }

                    is MFResult.Failure -> {
                        response.error
                    }
                }
            } catch (exception: Exception) {
                CrashlyticsUtils.logHandledException(exception)
            }

        }
    }

    fun fetchEligibleStocksForSIP() {
        // On success the cached eligible stocks are cleared and replaced; other results leave the
        // cache untouched.
        viewModelScope.launch {
            val clientId = equityRepo.getClientId()
            when (val response = equityRepo.fetchEligibleStocksForSIP(clientId = clientId)) {
                is NetworkResponse.Success -> {
                    equityRepo.clearEligibleStocks()
                    equityRepo.setEligibleStocksForSIP(response.body)
                }

                is NetworkResponse.Failure -> {
                }

                is NetworkResponse.ApiError -> {
                }

                is NetworkResponse.NetworkError -> {
                }

            }
        }
    }


    /**
     * Does nothing when offline. The joined field list is the five listed keys followed by
     * ddpi.charge, sent as one comma-separated string.
     */
    fun getEMarginType(isInternetConnected: Boolean) {
        if (isInternetConnected) {
            val requestFieldName =
                "available.emargin.product,fdt.block.error.msg,charting.enabled.clients.android,stock.sip.enabled.clients.android,mtf.interest.rate"
            // Request the eMargin fields together with the DDPI charge
            val responseList = listOf(requestFieldName, "ddpi.charge")

            // Fetch the eMargin type

            val eMarginType = equityRepo.getEMarginType(responseList.joinToString(","))
            // Unlike fetchUserProfile, this source is never removed, so every later emission
            // updates the eMargin product again and posts true to getUserProfileData.
            mediatorLiveData.addSource(eMarginType) { response ->
                response?.let {

                    // Emissions with a null obj neither update the product nor post.
                    it.obj?.let { marginProduct ->
                        equityRepo.setEMarginProduct(marginProduct)
                        mediatorLiveData.postValue(true)
                    }
                }
            }
        }
    }

    fun getEquityTermsAndCondition(): EquityTermsAndConditions? {
        return equityRepo.getEquityTermsAndCondition()
    }

    fun getUserId(): Int? = repository.getUserId()


    fun fetchMarketHolidayAnnouncementAPI() {

        // Runs both fetches concurrently; coroutineScope waits for both, and an exception in one
        // cancels the other and escapes, since nothing here catches it.
        viewModelScope.launch {

            coroutineScope {
                val asyncMarket =
                    async { equityRepo.fetchMarketHolidays(holidayRequest()) }
                val asyncAnnouncement =
                    async { repository.fetchAnnouncementMessages() }
                val response = asyncMarket.await()
                val announcement = asyncAnnouncement.await()

                // Branches are checked in order, so a success of either fetch is handled before
                // any failure case; when both succeed, only the first branch runs.
                when {
                    // If a holiday matches today, only HolidayBannerType is added in this step,
                    // even when filtered announcements exist.
                    announcement is MFResult.Success && response is NetworkResponse.Success -> {
                        val productList = repository.getNotificationProductList()
                        val filteredAnnouncement =
                            getFilteredAnnouncement(announcement.data.notifications, productList)
                        announcementData = filteredAnnouncement

                        processAndUpdateHolidayList(
                            announcementData,
                            response.body.data
                        )
                        //set it to live data
                        _announcementBannerType.value = announcementBannerList
                    }

                    // Announcements succeeded while the holiday fetch returned something other
                    // than Success.
                    announcement is MFResult.Success -> {
                        // With no holiday data, the notifications are still filtered by className.
                        announcementData = getFilteredAnnouncement(
                            announcement.data.notifications,
                            repository.getNotificationProductList()
                        )
                        // As with holiday data, an empty filtered list queues no announcement banner.
                        if (announcementData.isNotEmpty()) {
                            updateEQAnnouncement(EQAnnouncementBannerType.AnnouncementType)
                        } else {
                            isNotifyLiveDataNeeded = true
                        }
                        //set it to live data
                        _announcementBannerType.value = announcementBannerList

                    }

                    // Passing null means that with no holiday today no banner is added and
                    // isNotifyLiveDataNeeded is left alone.
                    response is NetworkResponse.Success -> {
                        processAndUpdateHolidayList(
                            null,
                            response.body.data,
                        )
                        //set it to live data
                        _announcementBannerType.value = announcementBannerList

                    }

                    announcement is MFResult.Failure || response is NetworkResponse.Failure -> {
                        // Banners queued by earlier calls are pushed again; with none queued,
                        // observers are only flagged.
                        if (announcementBannerList.isNotEmpty()) {
                            //set it to live data
                            _announcementBannerType.value = announcementBannerList

                        } else {

                            isNotifyLiveDataNeeded = true
                        }
                    }
                }
            }


        }

    }


   /**
    * The holiday banner takes priority: example, with a holiday today and three announcements,
    * only HolidayBannerType is added, and the announcement banner is considered only when no
    * holiday matches.
    */
   internal fun processAndUpdateHolidayList(
        announcementData: List<FIAnnouncementMessage>?,
        data: List<EQMarketHoliday>
    ) {
        val holidayValue = processHolidayResponse(data)
        if (holidayValue != null) {
            selectedHolidayValue = holidayValue
            updateEQAnnouncement(EQAnnouncementBannerType.HolidayBannerType)
        } else if (announcementData != null) {
            if (announcementData.isNotEmpty()) {

                updateEQAnnouncement(EQAnnouncementBannerType.AnnouncementType)
            } else {
                isNotifyLiveDataNeeded = true
            }
        }
    }


    private fun processHolidayResponse(holidayList: List<EQMarketHoliday>): String? {
        // Picks the first entry for which Utils.checkISDateAreSame(date) is true; with no match
        // the result is null.
        return holidayList.firstOrNull { Utils.checkISDateAreSame(it.date) }
            ?.occasion
    }

    internal fun holidayRequest(): EQMarketHolidayRequest {
        // Asks for holidays of the current year, limited to a one-element list holding the current
        // month.
        return EQMarketHolidayRequest(
            Utils.getCurrentYear().toString(),
            listOf(Utils.getCurrentMonth()), true
        )
    }

    internal fun getFilteredAnnouncement(
        listOfAnnouncements: List<FIAnnouncementMessage>,
        productList: List<FINotificationProduct>
    ): List<FIAnnouncementMessage> {
        // For EquityActivity, an announcement with no matching product is dropped; for
        // FIDashboardActivity it is kept, because null productName is not equal to isEquity.
        return when (className) {
            "EquityActivity" -> {
                listOfAnnouncements.filter { getProduct(it, productList)?.productName == isEquity }
            }

            "FIDashboardActivity" -> {
                listOfAnnouncements.filter { getProduct(it, productList)?.productName != isEquity }
            }

            else ->  emptyList()
        }
    }

    private fun getProduct(
        _announcement: FIAnnouncementMessage,
        productList: List<FINotificationProduct>
    ): FINotificationProduct? {
        // Matches by comparing the announcement's productId as a string with the product's
        // productId; the first match wins.
        val product = productList.firstOrNull {
            _announcement.productId.toString() == it.productId
        }
        return product
    }


    fun updateAnnouncementReadStatus(messageIds: List<String>) {
        try {
            // Sends the ids with false and ignores the result.
            viewModelScope.launch {
                repository.updateNotificationReadStatus(
                    FINotificationReadStatusUpdateRequest(
                        messageIds,
                        false
                    )
                )

            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    /**
     * Handles only the first emission of the profile LiveData and then detaches, so each call is
     * one-shot.
     */
    fun fetchUserProfile() {
        val userProfileLiveData = equityRepo.getUserProfile()
        // Posts false when the emission carries no profile or the profile has no investors, and
        // true once a profile with investors is stored.
        mediatorLiveData.addSource(userProfileLiveData) { response ->
            response?.let {
                it.obj?.let { userProfile ->
                    // Update the brokerage details
                    equityRepo.updateBrokerageDetails(userProfile)

                    // Keep the investors only when there is at least one
                    val filteredInvestors = userProfile.equityInvestors?.takeIf { it.isNotEmpty() }

                    // If there are valid investors, process them
                    if (filteredInvestors != null) {
                        userProfile.equityInvestors = filteredInvestors
                        // The cached profile is cleared before the new one is stored.
                        equityRepo.clearProfile()
                        equityRepo.setUserProfile(userProfile)

                        // If stock SIP is enabled, fetch eligible stocks for SIP
                        if (equityRepo.isStockSIPEnabled()) {
                            // Eligible stocks are refetched only when stock SIP is enabled after
                            // the new profile is stored.
                            fetchEligibleStocksForSIP()
                        }

                        // Notify success
                        mediatorLiveData.postValue(true)
                    } else {
                        // Notify failure as no investors were found
                        mediatorLiveData.postValue(false)
                    }
                } ?: mediatorLiveData.postValue(false)
            }
            // Runs for every emission, even a null response, so later updates from this source are
            // never observed.
            mediatorLiveData.removeSource(userProfileLiveData)
        }

    }

    /**
     * Same object that both getEMarginType and fetchUserProfile post to.
     */
    fun getUserProfileData(): LiveData<Boolean> {
        return mediatorLiveData
    }


}
