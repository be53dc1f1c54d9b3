/*
 * Drives the notification screen: it loads notification messages for the Recent or History tab,
 * keeps the unfiltered result per tab, fills in product names and publishes a product-filtered
 * list through LiveData. setCurrentTabName starts a fetch, and the two filter-type setters
 * re-filter the cached list for their tab without a new request. Read updates change the message
 * objects in place, so the raw lists and any list already published see the new read flags. After
 * each successful read update, the unread count stored in the repository is adjusted by the number
 * of messages that changed.
 */
package com.elsavo.mutualfund.scenes.notifications.viewModel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.notifications.model.NotificationFilterCallBack
import com.elsavo.mutualfund.scenes.notifications.model.NotificationTab
import com.elsavo.mutualfund.services.model.FINotificationMessage
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.FINotificationMessageRequest
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.services.network.request.FINotificationReadStatusUpdateRequest
import com.elsavo.mutualfund.services.network.request.FINotificationRegisterRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import java.util.ArrayList
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class NotificationViewModel : ViewModel() {
    val TAG: String = "NotificationViewModel"
    /**
     * "0" means no product filter, so every message passes. Any other filter value is parsed with
     * toInt, so it must be a numeric string.
     */
    private val DEFAULT_PRODUCT_CODE = "0"
    private val repository: MFRepository = MFInjection.getMFRepository()
    private val _isLoading: MutableLiveData<FINetworkLoadingStatus> = MutableLiveData()
    private val _unreadCount: MutableLiveData<Int> = MutableLiveData()
    private val _sortFormFilterData: MutableLiveData<List<FINotificationProduct>> = MutableLiveData()
    private val _registerAPIStatus: MutableLiveData<Boolean> = MutableLiveData()
    private val _updateStatus: MutableLiveData<Boolean> = MutableLiveData()
    private val _updateReadAllStatus: MutableLiveData<Boolean> = MutableLiveData()
    private val _hideFilter: MutableLiveData<NotificationFilterCallBack<Boolean, NotificationTab?>> =
        MutableLiveData()

    /**
     * Decides which raw list a fetch fills and which list read updates act on. setCurrentTabName
     * sets it and fetches; updateSelectedTab only sets it.
     */
    var tabName: NotificationTab? = null
        private set
    lateinit var url: String
    /**
     * Each raw list holds the unfiltered messages from the last non-empty fetch for its tab. An
     * empty response leaves the previous list in place.
     */
    private var rawRecentList: List<FINotificationMessage> = emptyList()
    private var rawHistoryList: List<FINotificationMessage> = emptyList()

    /**
     * Every assignment, even of the same value, re-filters the cached recent list and publishes
     * the result to the shared notificationTabValue.
     */
    var recentFilterType: String = DEFAULT_PRODUCT_CODE
        set(value) {
            field = value
            value.let { performRecentNotificationFilter(rawRecentList) }
        }

    var historyFilterType: String = DEFAULT_PRODUCT_CODE
        set(value) {
            field = value
            value.let { performHistoryNotificationFilter(rawHistoryList) }
        }

    private val _notificationTabValue: MutableLiveData<List<FINotificationMessage>> =
        MutableLiveData()

    fun setCurrentTabName(data: NotificationTab?) {
        tabName = data
        fetchNotifications()
    }

    /**
     * The request type follows the current tab. A non-empty result replaces that tab's raw list.
     * An empty result sends the hideFilter signal instead. In both cases the unread count is
     * published, loading is set to Done and the list filtered by that tab's filter type is
     * published.
     */
    private fun fetchNotifications() {
        // Set before the coroutine starts, so observers see Loading at once.
        _isLoading.value = FINetworkLoadingStatus.Loading
        // Any tab that is not NotificationRecent, including null, asks for history and stores the
        // result in rawHistoryList.
        val isRecentList = (tabName is NotificationTab.NotificationRecent)
        // The try covers only the launch call; an exception thrown inside the coroutine body goes
        // to viewModelScope, not to this catch.
        try {
            viewModelScope.launch {
                when (val response = repository.fetchNotificationMessages(
                    request = FINotificationMessageRequest(
                        productId = "",
                        channelId = "11",
                        size = 250,
                        page = 1,
                        recent = isRecentList
                    )
                )) {
                    is MFResult.Failure -> {
                        _isLoading.value = FINetworkLoadingStatus.Error(response.error.errorMessage())
                    }

                    is MFResult.Success -> {
                        val notificationList = response.data.notifications
                        val productList = repository.getNotificationProductList()
                        if (notificationList.isNotEmpty()) {
                            if (isRecentList) {
                                rawRecentList = notificationList
                            } else {
                                rawHistoryList = notificationList
                            }
                            // Attach the product name matching each message's product id
                            for (i in notificationList.indices) {
                                // Product ids are strings and message ids are Ints, so each
                                // product id goes through toInt. For example, product "5" matches
                                // a message whose productId is 5. Only the first match is used.
                                val filterList =
                                    productList.filter { it.productId.toInt() == notificationList[i].productId }
                                if (filterList.isNotEmpty()) {
                                    // This changes the message object itself, which is also held
                                    // in the raw list just stored.
                                    notificationList[i].productName =
                                        filterList[0].productName
                                }
                            }
                        } else {
                            // The flag goes out together with the tab that was current at that
                            // moment, so observers can tell which tab came back empty.
                            _hideFilter.value =
                                NotificationFilterCallBack(flag = true, tabName = tabName)
                        }
                        _unreadCount.value = response.data.unreadCount
                        _isLoading.value = FINetworkLoadingStatus.Done
                        // For example, a recentFilterType of "3" publishes only the Recent
                        // messages whose productId is 3. "0" publishes the whole list.
                        val filterType = if (isRecentList) recentFilterType else historyFilterType
                        _notificationTabValue.value = if (filterType != DEFAULT_PRODUCT_CODE) {
                            notificationList.filter { it.productId == filterType.toInt() }
                        } else {
                            notificationList
                        }
                    }
                }
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Marks the message read in the current tab's raw list and returns that whole unfiltered list.
     * It publishes nothing. With no tab set it returns an empty list and changes nothing.
     */
    fun updateRawList(messageId: String): List<FINotificationMessage> {
        return when (tabName) {
            is NotificationTab.NotificationRecent -> {
                rawRecentList = updateMarkReadBasedOnMessageId(rawRecentList, messageId)
                rawRecentList
            }

            is NotificationTab.NotificationHistory -> {
                rawHistoryList = updateMarkReadBasedOnMessageId(rawHistoryList, messageId)
                rawHistoryList
            }

            else -> {
                emptyList()
            }
        }
    }

    /**
     * Fetches history only to learn the unread count; the messages are not stored. On success the
     * repository's stored count is cleared and then set to the server value. On failure only the
     * LiveData is set to 0.
     */
    fun getHistoryTabDataFromDashboard() {
        try {
            viewModelScope.launch {
                when (val response = repository.fetchNotificationMessages(
                    FINotificationMessageRequest(
                        productId = "",
                        channelId = "11",
                        size = 250,
                        page = 1,
                        recent = false
                    )
                )
                ) {
                    is MFResult.Failure -> _unreadCount.value = 0
                    is MFResult.Success -> {
                        _unreadCount.value = response.data.unreadCount
                        repository.clearUnReadCount()
                        repository.updateUnReadCount(response.data.unreadCount)
                    }
                }
            }
        } catch (e: Exception) {
            println(e)
        }
    }

    val notificationTabValue: LiveData<List<FINotificationMessage>>
        get() = _notificationTabValue

    val registerAPIStatus: LiveData<Boolean>
        get() = _registerAPIStatus

    /**
     * Every message with a matching id is marked read, including duplicates. The same list
     * instance is returned.
     */
    private fun updateMarkReadBasedOnMessageId(
        list: List<FINotificationMessage>,
        messageID: String
    ): List<FINotificationMessage> {
        for (i in list) {
            if (i.messageId == messageID) {
                i.read = true
            }
        }
        return list
    }

    /**
     * Looks the id up in the FI product list. An unknown id falls back to the first product. An
     * empty list yields a "0"/"ALL" product, which matches DEFAULT_PRODUCT_CODE.
     */
    fun getSelectedFilterType(filterType: String): FINotificationProduct {
        val productList = repository.getNotificationFIProductList()
        if (productList.isNotEmpty()) {
            val index = productList.indexOfFirst { it.productId == filterType }
            return if (index != -1) {
                productList[index]
            } else {
                productList[0]
            }
        }
        return FINotificationProduct(productId = "0", productName = "ALL")
    }

    /**
     * A null or empty cached list returns early, so the published value stays as it was, for
     * example before the first fetch.
     */
    private fun performHistoryNotificationFilter(notificationList: List<FINotificationMessage>?) {
        if (notificationList.isNullOrEmpty()) return
        _notificationTabValue.value = if (historyFilterType != DEFAULT_PRODUCT_CODE) {
            (notificationList as MutableList<FINotificationMessage>).filter { it.productId == historyFilterType.toInt() }
        } else {
            notificationList
        }
    }

    private fun performRecentNotificationFilter(notificationList: List<FINotificationMessage>?) {
        if (notificationList.isNullOrEmpty()) return
        _notificationTabValue.value = if (recentFilterType != DEFAULT_PRODUCT_CODE) {
            (notificationList as MutableList<FINotificationMessage>).filter { it.productId == recentFilterType.toInt() }
        } else {
            notificationList
        }
    }

    /**
     * Sends one message id with the flag false; read-all sends true. Local read flags are not
     * changed here; updateRawList does that. Failure is ignored.
     */
    fun updateReadStatus(MessageId: String) {
        val list = ArrayList<String>().apply { add(MessageId) }
        try {
            viewModelScope.launch {
                when (val response = repository.updateNotificationReadStatus(
                    FINotificationReadStatusUpdateRequest(list, false)
                )) {
                    is MFResult.Success -> {
                        _updateStatus.value = true
                        val unreadCount = repository.getUnReadCount()
                        // Based on the repository's stored count, not the LiveData. For example, a
                        // stored 4 becomes 3.
                        repository.updateUnReadCount(unreadCount - 1)
                    }

                    is MFResult.Failure -> {}
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    val updateStatus: LiveData<Boolean>
        get() = _updateStatus

    val selectedTabValue: NotificationTab?
        get() = tabName

    /**
     * Fixed tab order: Recent first, then History.
     */
    val selectedTabName: List<NotificationTab>
        get() = listOf(
            NotificationTab.NotificationRecent,
            NotificationTab.NotificationHistory
        )

    /**
     * Registers the push token with the platform string "android" and the app version. Success or
     * failure is published as a boolean.
     */
    fun setNotificationRegister(versionName: String, FCMToken: String) {
        try {
            viewModelScope.launch {
                when (val response = repository.registerPushNotification(
                    FINotificationRegisterRequest(
                        "android",
                        FCMToken,
                        versionName,
                        ""
                    )
                )
                ) {
                    is MFResult.Failure -> {
                        _registerAPIStatus.value = false
                    }

                    is MFResult.Success -> {
                        _registerAPIStatus.value = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the product list used by the filter form and publishes it when the coroutine
     * completes.
     */
    fun fetchFormData() {
        try {
            viewModelScope.launch {
                _sortFormFilterData.value = repository.getNotificationProductList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val userId: Int?
        get() = repository.getUserId()

    val sortFormFilterData: LiveData<List<FINotificationProduct>>
        get() = _sortFormFilterData

    val hideFilter: LiveData<NotificationFilterCallBack<Boolean, NotificationTab?>>
        get() = _hideFilter

    val isLoading: LiveData<FINetworkLoadingStatus>
        get() = _isLoading

    val unreadCount: LiveData<Int>
        get() = _unreadCount


    /**
     * Unlike setCurrentTabName, this starts no fetch, so the published list is not reloaded.
     */
    fun updateSelectedTab(notificationTab: NotificationTab) {
        this.tabName = notificationTab
    }


    /**
     * Collects the id of every message in the current tab's raw list. These are unfiltered, and
     * already-read messages are included. An empty raw list still sends a request with no ids.
     * With no tab set, no request is made.
     */
    fun updateReadALLStatus() {
        val messageIdList = ArrayList<String>()
        when (tabName) {
            is NotificationTab.NotificationRecent -> {
                messageIdList.addAll(getMessageIds(list = rawRecentList))
            }

            is NotificationTab.NotificationHistory -> {
                messageIdList.addAll(getMessageIds(list = rawHistoryList))
            }

            else -> {
                return
            }
        }
        updateAPIStatus(messageIdList)
    }

    private fun getMessageIds(list: List<FINotificationMessage>): List<String> {
        val messageIds = ArrayList<String>()
        for (i in list.indices) {
            messageIds.add(list[i].messageId)
        }
        return messageIds
    }

    private fun updateAPIStatus(messageIdList: List<String>) {
        val requestTab = tabName
        try {
            viewModelScope.launch {
                when (val response = repository.updateNotificationReadStatus(
                    FINotificationReadStatusUpdateRequest(messageIdList, true)
                )) {
                    is MFResult.Failure -> {}
                    is MFResult.Success -> {
                        // Local read flags and the stored unread count change only on success. A
                        // failure leaves everything as it was.
                        _updateReadAllStatus.value = true
                        // The tab is the one selected when the request was made, not when the
                        // response arrives.
                        when (requestTab) {
                            is NotificationTab.NotificationRecent -> {
                                rawRecentList = updateMarkAllStatusInList(list = rawRecentList)
                            }

                            is NotificationTab.NotificationHistory -> {
                                rawHistoryList = updateMarkAllStatusInList(list = rawHistoryList)
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Unread messages are counted before the loop marks them, because afterwards none would be
     * left. For example, a stored count of 10 with 3 unread here becomes 7. The whole unfiltered
     * list is then published, whatever product filter is active.
     */
    private fun updateMarkAllStatusInList(list: List<FINotificationMessage>): List<FINotificationMessage> {
        val unreadMessages = list.filter { !it.read }
        if (unreadMessages.isNotEmpty()) {
            val unreadCount = repository.getUnReadCount()
            repository.updateUnReadCount(unreadCount - unreadMessages.size)
        }

        for (i in list) {
            i.read = true
        }
        _notificationTabValue.value = list
        return list
    }

    val updateReadAllStatus: LiveData<Boolean>
        get() = _updateReadAllStatus

}
