/*
 * Declares the equity backend calls the app makes: authentication and profile, baskets, orders,
 * watchlists, market depth and symbol info, portfolio and positions, pledging, F&O chains and
 * calculators, nominees, TPIN, stock SIPs, carts and square-off. Results come back in three
 * shapes. Most older calls return LiveData carrying a Response that holds either the typed body or
 * a FailureResponse. Newer calls are suspend functions returning the call adapter's
 * NetworkResponse. The two notification-channel calls hand a nullable result and a nullable
 * failure to a callback. The interface holds no state, so any ordering between calls is left to
 * implementations and the server.
 */
package com.elsavo.equity.service.network

import androidx.lifecycle.LiveData

import com.elsavo.equity.scenes.model.AccountStatusResponse
import com.elsavo.equity.scenes.model.AuthenticationResponse
import com.elsavo.equity.scenes.model.BasketBuy
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.Cash
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.DDPIStatusResponse
import com.elsavo.equity.scenes.model.DeleteOrder
import com.elsavo.equity.scenes.model.EQHeaders
import com.elsavo.equity.scenes.model.EQMarginProduct
import com.elsavo.equity.scenes.model.EQRequiredFund
import com.elsavo.equity.scenes.model.EQSearch
import com.elsavo.equity.scenes.model.EquityInvestor
import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.elsavo.equity.scenes.model.ExchangeResponse
import com.elsavo.equity.scenes.model.ExitPositionResponse
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.FnoChainData
import com.elsavo.equity.scenes.model.FnoContract
import com.elsavo.equity.scenes.model.FnoContractInfo
import com.elsavo.equity.scenes.model.FnoExpiryDate
import com.elsavo.equity.scenes.model.FnoSpanCalculator
import com.elsavo.equity.scenes.model.HeaderBodyResponse
import com.elsavo.equity.scenes.model.NomineeResponse
import com.elsavo.equity.scenes.model.Order
import com.elsavo.equity.scenes.model.PledgeHistory
import com.elsavo.equity.scenes.model.PledgeInfo
import com.elsavo.equity.scenes.model.PledgeRequestData
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.ProductConversion
import com.elsavo.equity.scenes.model.Recommendation
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.SimpleData
import com.elsavo.equity.scenes.model.SquareoffRequest
import com.elsavo.equity.scenes.model.SymbolInfo
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.TermsAndCondition
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.model.TransactionHistory
import com.elsavo.equity.scenes.model.UnPledge
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.elsavo.equity.scenes.model.ValuationCalculator
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.model.WatchListPost
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.model.AnnouncementFileResponse
import com.elsavo.equity.service.model.CancelOrderRequest
import com.elsavo.equity.service.model.CancelUnPledge
import com.elsavo.equity.service.model.DeleteWatchListRequest
import com.elsavo.equity.service.model.EQCreateCartResponse
import com.elsavo.equity.service.model.EQCreateStockSIPResponse
import com.elsavo.equity.service.model.EQDeleteStockSIPResponse
import com.elsavo.equity.service.model.EQEligibleScrips
import com.elsavo.equity.service.model.EQGenerateTPinResponse
import com.elsavo.equity.service.model.EQInvestorNomineeResponse
import com.elsavo.equity.service.model.EQMTFTransactionHistoryResponse
import com.elsavo.equity.service.model.EQMarketHolidayRequest
import com.elsavo.equity.service.model.EQMarketHolidayResponse
import com.elsavo.equity.service.model.EQStockSIPCreateRequest
import com.elsavo.equity.service.model.EQStockSIPListResponse
import com.elsavo.equity.service.model.EQSymbolInfoResponse
import com.elsavo.equity.service.model.EQTPINAuthorizationResponse
import com.elsavo.equity.service.model.EQTPINAuthorizationStatusResponse
import com.elsavo.equity.service.model.SimpleDataResponse
import com.elsavo.equity.service.model.WatchListDeleteResponse
import com.elsavo.equity.service.model.WatchListNameResponse
import com.elsavo.equity.service.model.WatchListRenameRequest
import com.elsavo.equity.service.model.WatchListRenameResponse
import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.elsavo.equity.service.network.request.AccountStatusRequest
import com.elsavo.equity.service.network.request.EQCartRequest
import com.elsavo.equity.service.network.request.EQSymbolInfoRequest
import com.elsavo.equity.service.network.request.EQTPINAuthorizeRequest
import com.elsavo.equity.service.network.request.ExchangeRequest
import com.elsavo.equity.service.network.request.NomineeRequest
import com.elsavo.equity.service.network.request.PledgeHistoryRequest
import com.elsavo.equity.service.network.request.PledgeInfoRequest
import com.elsavo.equity.service.network.request.PledgeRequest
import com.elsavo.equity.service.network.request.PortfolioReviewRequest
import com.elsavo.equity.service.network.request.UnpledgeRequest
import com.elsavo.mutualfund.services.model.Advisor
import com.elsavo.mutualfund.services.model.MFNotificationChannel
import com.elsavo.mutualfund.services.network.request.MFNotificationChannelSubscriptionRequest
import com.elsavo.mutualfund.services.network.response.MFNotificationChannelSubscriptionResponse
import com.elsavo.network.model.response.OBAddressInfoRes

/**
 * A call with no clientId parameter, such as getUserProfile or the contract-file fetches, gets no
 * client identity from its arguments. Several calls that do take one put it in different
 * positions, so check each signature rather than assuming a common order.
 */
interface EquityApiContract {
    /**
     * authBody is a flat string-to-string map, so every credential field must already be a String
     * before the call.
     */
    fun authenticateUser(authBody: Map<String, String>): LiveData<Response<AuthenticationResponse, FailureResponse>>
    fun getAccountStatus(accountStatusRequest: AccountStatusRequest): LiveData<Response<AccountStatusResponse, FailureResponse>>
    fun getUserProfile(): LiveData<Response<UserProfile, FailureResponse>>
    /**
     * cashMap values are typed Any, so mixed numbers and strings are accepted and nothing here
     * checks the keys.
     */
    fun getCashMarginForSymbol(clientId: String, cashMap: Map<String, Any>): LiveData<Response<Cash, FailureResponse>>
    fun getBaskets(clientId: String, type: String): LiveData<Response<List<Baskets>, FailureResponse>>
    fun postBasket(data: Baskets): LiveData<Response<Baskets, FailureResponse>>
    fun putBasket(data: Baskets): LiveData<Response<Baskets, FailureResponse>>
    /**
     * Deletion takes a string map rather than the Baskets object that postBasket and putBasket
     * use, and answers with a SimpleData instead of a Baskets.
     */
    fun deleteBasket(basketMap: Map<String, String>): LiveData<Response<SimpleData, FailureResponse>>
    /**
     * Each basket leg is a mutable HashMap of Any values, and the result is a list of BasketBuy
     * rather than a single object.
     */
    fun postBasketBuy(
        basketBuyList: List<HashMap<String, Any>>,
        clientId: String
    ): LiveData<Response<List<BasketBuy>, FailureResponse>>

    fun getTransactionHistory(
        clientId: String,
        symbol: String,
        scripCode: String
    ): LiveData<Response<List<TransactionHistory>, FailureResponse>>

    /**
     * postOrder and modifyOrder have identical parameters and result type, so only the method
     * chosen decides whether an order is placed or changed.
     */
    fun postOrder(
        clientId: String, orderMap: Map<String, Any>
    ): LiveData<Response<Order, FailureResponse>>

    fun modifyOrder(
        clientId: String, orderMap: Map<String, Any>
    ): LiveData<Response<Order, FailureResponse>>

    /**
     * These three return HeaderBodyResponse, which pairs EQHeaders with an EQSearch body, unlike
     * the Response type used elsewhere. The RemoteFileInfo variants further down return only
     * EQHeaders.
     */
    fun fetchCDSContracts(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>>
    fun fetchFNOContracts(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>>
    fun fetchEquityStocks(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>>
    fun getUtilizedCashMargin(clientId: String): LiveData<Response<UtilizedCashMargin, FailureResponse>>
    /**
     * symbol and exchange are nullable here, while getRequiredFund requires both as non-null
     * strings.
     */
    fun getAvailableCashMargin(
        clientId: String,
        symbol: String?,
        exchange: String?
    ): LiveData<Response<CashMargin, FailureResponse>>

    /**
     * All eight arguments are Strings, including price, so callers format numbers themselves.
     * accessToken is passed explicitly, unlike most LiveData calls.
     */
    fun getRequiredFund(
        clientId: String,
        symbol: String,
        exchange: String,
        price: String,
        transType: String,
        orderType: String,
        segment: String,
        accessToken: String
    ): LiveData<Response<EQRequiredFund, FailureResponse>>

    /**
     * name is passed alongside clientId, and the result is a list of WatchList.
     */
    fun getWatchList(clientId: String, name: String): LiveData<Response<List<WatchList>, FailureResponse>>
    /**
     * postWatchList and deleteWatchList share the same signature and WatchListPost result; the map
     * contents alone distinguish requests within each call.
     */
    fun postWatchList(
        clientId: String,
        watchlistMap: Map<String, String>
    ): LiveData<Response<WatchListPost, FailureResponse>>

    /**
     * fetchDeleteWatchList further down is a suspend alternative that takes a list of
     * DeleteWatchListRequest instead of a map.
     */
    fun deleteWatchList(
        clientId: String,
        watchlistMap: Map<String, String>
    ): LiveData<Response<WatchListPost, FailureResponse>>

    /**
     * Cancels a single orderId; postDeleteOrder takes a list of CancelOrderRequest for several at
     * once.
     */
    fun deleteOrder(
        clientId: String,
        orderId: String
    ): LiveData<Response<DeleteOrder, FailureResponse>>

    /**
     * Parameter order is exchange, symbol, clientId, segment, the same as fetchSymbolInfo but
     * different from getAvailableCashMargin, which puts clientId first.
     */
    fun getSymbolMarketDepth(
        exchange: String,
        symbol: String,
        clientId: String,
        segment: String
    ): LiveData<Response<SymbolMarketDepth, FailureResponse>>

    fun fetchSymbolInfo(
        exchange: String,
        symbol: String,
        clientId: String,
        segment: String
    ): LiveData<Response<SymbolInfo, FailureResponse>>

    /**
     * fetchPortfolio and fetchTransaction take the same bookType and clientId pair and differ only
     * in the list element type returned.
     */
    fun fetchPortfolio(
        bookType: String, clientId: String
    ): LiveData<Response<List<Portfolio>, FailureResponse>>

    fun fetchTransaction(
        bookType: String, clientId: String
    ): LiveData<Response<List<Transaction>, FailureResponse>>

    fun getEMarginProduct(
        key: String
    ): LiveData<Response<List<EQMarginProduct>, FailureResponse>>


    /**
     * Accepts a list of PledgeRequest but returns a single PledgeRequestData for the whole batch.
     */
    fun postPledgeRequest(
        request: List<PledgeRequest>
    ): LiveData<Response<PledgeRequestData, FailureResponse>>

    fun postPledgeInfoRequest(
        request: PledgeInfoRequest
    ): LiveData<Response<PledgeInfo, FailureResponse>>
    fun getRecommendations(clientId: String): LiveData<Response<List<Recommendation>, FailureResponse>>

    /**
     * The F&O calls take their map first and clientId second, the reverse of postOrder and
     * getPositionConversion.
     */
    fun getFnoChain(chainMap: Map<String, String>, clientId: String): LiveData<Response<FnoChainData, FailureResponse>>

    fun getFnoContract(contractMap: Map<String, String>, clientId: String): LiveData<Response<List<FnoContract>, FailureResponse>>

    /**
     * contractInfoMap is typed Map<String, Any>, while the chain, contract and expiry maps are
     * String-valued.
     */
    fun getFnoContractInfo(contractInfoMap: Map<String, Any>, clientId: String): LiveData<Response<FnoContractInfo, FailureResponse>>

    /**
     * Takes a list of contract maps, so one call prices several contracts together.
     */
    fun getFnoSpanCalculator(
        fnoContractsMap: List<Map<String, Any>>,
        clientId: String,
    ): LiveData<Response<FnoSpanCalculator, FailureResponse>>

    fun getFnoExpiryDate(expiryDateMap: Map<String, String>, clientId: String): LiveData<Response<List<FnoExpiryDate>, FailureResponse>>


    fun getValuationCalculator(
        valuationMap: Map<String, Any>,
        clientId: String
    ): LiveData<Response<ValuationCalculator, FailureResponse>>

    /**
     * Unpledging returns a list of UnPledge, while unPledgeCancel takes a referenceNo and returns
     * a single CancelUnPledge.
     */
    fun unPledge(
        request: UnpledgeRequest
    ): LiveData<Response<List<UnPledge>, FailureResponse>>
    fun unPledgeCancel(
        clientId: String, referenceNo: String
    ): LiveData<Response<CancelUnPledge, FailureResponse>>

    fun fetchPledgeHistory(
        request: PledgeHistoryRequest
    ): LiveData<Response<PledgeHistory, FailureResponse>>

    fun getPositionConversion(
        clientId: String, positionConversionMap: Map<String, Any>
    ): LiveData<Response<ProductConversion, FailureResponse>>

    /**
     * tcMap values are typed Any, like the order maps.
     */
    fun postTermsAndCondition(tcMap: Map<String, Any>): LiveData<Response<TermsAndCondition, FailureResponse>>

    fun getEquityAnnouncementData(): LiveData<Response<AnnouncementFileResponse, FailureResponse>>
    fun fetchCDSContractsRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>>
    fun fetchFNOContractsRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>>
    fun fetchEquityStocksRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>>
    fun getInvestorSequenceId(clientId: String): LiveData<Response<EquityInvestor, FailureResponse>>
    fun getInvestorDashboard(clientId: String): LiveData<Response<EquityInvestorDashboard, FailureResponse>>
    /**
     * Takes no arguments at all, unlike the other suspend calls.
     */
    suspend fun eligibleScrips(
    ): NetworkResponse<EQEligibleScrips>
    suspend fun fetchMarketHolidays(
        marketHolidaysRequest: EQMarketHolidayRequest
    ): NetworkResponse<EQMarketHolidayResponse>

    /**
     * Sends a list of ExchangeRequest with an explicit token and gets one ExchangeResponse back.
     */
    suspend fun fetchBothExchange(token: String, request: List<ExchangeRequest>): NetworkResponse<ExchangeResponse>
    /**
     * clientId is nullable here, unlike most calls.
     */
    fun fetchAdvisors(clientId: String?): LiveData<Response<List<Advisor>, FailureResponse>>

    /**
     * Both callback arguments are nullable and the type does not force exactly one to be set, so
     * handlers should check both.
     */
    fun subscribeNotificationChannel(
        request: MFNotificationChannelSubscriptionRequest,
        callback: (MFNotificationChannelSubscriptionResponse?, FailureResponse?) -> Unit
    )

    /**
     * Same callback style as subscribeNotificationChannel.
     */
    fun fetchNotificationChannels(
        callback: (List<MFNotificationChannel>?, FailureResponse?) -> Unit
    )

    suspend fun fetchPortfolioReview(
        request: PortfolioReviewRequest
    ): NetworkResponse<SimpleDataResponse>

    suspend fun generateTPIN(
        clientId: String,
    ): NetworkResponse<EQGenerateTPinResponse>

    suspend fun authorizeTPIN(
        request: EQTPINAuthorizeRequest,
    ): NetworkResponse<EQTPINAuthorizationResponse>

    /**
     * symbol and exchange are nullable, as in getAvailableCashMargin.
     */
    suspend fun getHoldingAuthorizeStatus(
        clientId: String, symbol: String?,
        exchange: String?,
    ): NetworkResponse<EQTPINAuthorizationStatusResponse>

    suspend fun fetchDDPIStatus(
        token: String,
        clientId: String
    ): NetworkResponse<DDPIStatusResponse>

    suspend fun fetchMTFTransactionHistory(
        clientId: String,
        symbol: String,
        exchange: String,
    ): NetworkResponse<EQMTFTransactionHistoryResponse>

    suspend fun fetchSymbolsInfoList(
        request: EQSymbolInfoRequest,
        clientId: String
    ): NetworkResponse<EQSymbolInfoResponse>

    suspend fun fetchEQAddress(
        token: String,
        clientID: String,
        selectedFIProduct: String,
    ): NetworkResponse<OBAddressInfoRes>

    /**
     * isEQNomineeV3Enabled is a nullable Boolean, so implementations see three states: true, false
     * and null.
     */
    suspend fun fetchUpdateNominee(
        token: String,
        request: NomineeRequest,
        product: String,
        isEQNomineeV3Enabled: Boolean?,
    ): NetworkResponse<NomineeResponse>

    /**
     * Reads the nominee by id and product, separately from fetchUpdateNominee, which writes it.
     */
    suspend fun getEQNominee(
        id: String,
        product: String
    ): NetworkResponse<EQInvestorNomineeResponse>

    suspend fun fetchDeleteWatchList(
        clientId: String,
        request: List<DeleteWatchListRequest>
    ): NetworkResponse<WatchListDeleteResponse>

    suspend fun fetchStockSIPList(
        clientId: String,
    ): NetworkResponse<EQStockSIPListResponse>


    /**
     * stockSIP is the EQStockSIP type from the enumeration package rather than an id string.
     */
    suspend fun deleteStockSIP(
        clientId: String,
        stockSIP: EQStockSIP,
    ): NetworkResponse<EQDeleteStockSIPResponse>


    suspend fun fetchEligibleStocksForSIP(
        clientId: String,
    ): NetworkResponse<List<ScripInfo>>

    suspend fun getWatchListNames(
        clientId: String,
    ): NetworkResponse<WatchListNameResponse>

    /**
     * Batch order cancellation answers with a SimpleDataResponse rather than the DeleteOrder model
     * used by deleteOrder.
     */
    suspend fun postDeleteOrder(
        clientId: String,
        request: List<CancelOrderRequest>
    ): NetworkResponse<SimpleDataResponse>

    suspend fun updateWatchListRename(
        request: WatchListRenameRequest
    ): NetworkResponse<WatchListRenameResponse>

    suspend fun createCart(
        cartRequest: EQCartRequest,
    ): NetworkResponse<EQCreateCartResponse>

    /**
     * The parameter named stockSIPId carries a whole EQStockSIPCreateRequest, not just an id.
     */
    suspend fun createStockSIP(
        stockSIPId: EQStockSIPCreateRequest,
    ): NetworkResponse<EQCreateStockSIPResponse>

    /**
     * Sends a list of SquareoffRequest for the client and gets one ExitPositionResponse for the
     * batch.
     */
    suspend fun postSquareOff(
        clientId: String,
        request: List<SquareoffRequest>
    ): NetworkResponse<ExitPositionResponse>
}
