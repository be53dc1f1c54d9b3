/*
 * Declares the HTTP endpoints of the equity backend as a Retrofit interface, so Retrofit generates
 * the implementation and each function becomes one request. Non-suspend functions return a Call
 * that sends nothing until the caller runs execute or enqueue, while suspend functions send the
 * request when awaited and hand back a NetworkResponse. Most requests identify the account by a
 * client id placed in the path or in the query, and some also carry an access token header, fixed
 * API version headers and a channel-id header. Several functions share one path and differ only by
 * HTTP method. All paths are relative, so they resolve against the base URL of the Retrofit
 * instance; the announcements call is the one exception.
 */
package com.elsavo.equity.service.network

import com.elsavo.equity.scenes.model.AccountStatusResponse
import com.elsavo.equity.scenes.model.AuthenticationResponse
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.CashMarginResponse
import com.elsavo.equity.scenes.model.DDPIStatusResponse
import com.elsavo.equity.scenes.model.EQRequiredFund
import com.elsavo.equity.scenes.model.ExchangeResponse
import com.elsavo.equity.scenes.model.ExitPositionResponse
import com.elsavo.equity.scenes.model.NomineeResponse
import com.elsavo.equity.scenes.model.PledgeAuthResponse
import com.elsavo.equity.scenes.model.PledgeInfoResponse
import com.elsavo.equity.scenes.model.ScripInfo
import com.elsavo.equity.scenes.model.SquareoffRequest
import com.elsavo.equity.scenes.model.Symbol
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.model.AmountInfoResponse
import com.elsavo.equity.service.model.AnnouncementFileResponse
import com.elsavo.equity.service.model.BasketBuyResponse
import com.elsavo.equity.service.model.BasketDataResponse
import com.elsavo.equity.service.model.CancelOrderRequest
import com.elsavo.equity.service.model.CashResponse
import com.elsavo.equity.service.model.ContractDateResponse
import com.elsavo.equity.service.model.ContractInfoResponse
import com.elsavo.equity.service.model.DeleteOrderResponse
import com.elsavo.equity.service.model.DeleteWatchListRequest
import com.elsavo.equity.scenes.model.EQMarginProduct
import com.elsavo.equity.service.model.EQCreateCartResponse
import com.elsavo.equity.service.model.EQCreateStockSIPResponse
import com.elsavo.equity.service.model.EQDeleteStockSIPResponse
import com.elsavo.equity.service.model.EQEligibleScrips
import com.elsavo.equity.service.model.EQGenerateTPinResponse
import com.elsavo.equity.service.model.EQInvestorNomineeResponse
import com.elsavo.equity.service.model.EQMTFTransactionHistoryResponse
import com.elsavo.equity.service.model.EQMarketHolidayResponse
import com.elsavo.equity.service.model.EQStockSIPCreateRequest
import com.elsavo.equity.service.model.EQStockSIPListResponse
import com.elsavo.equity.service.model.EQSymbolInfoResponse
import com.elsavo.equity.service.model.EQTPINAuthorizationResponse
import com.elsavo.equity.service.model.EQTPINAuthorizationStatusResponse
import com.elsavo.equity.service.model.EQUnPledgeCancelResponse
import com.elsavo.equity.service.model.EquityBasketsDataResponse
import com.elsavo.equity.service.model.EquityCashRecommendationResponse
import com.elsavo.equity.service.model.EquityInvestorDashboardResponse
import com.elsavo.equity.service.model.EquityInvestorResponse
import com.elsavo.equity.service.model.FnoChainResponse
import com.elsavo.equity.service.model.FnoSpanCalculatorResponse
import com.elsavo.equity.service.model.FundTransferResponse
import com.elsavo.equity.service.model.IPOStockDataResponse
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.equity.service.model.IPOTransactionRequest
import com.elsavo.equity.service.model.InvestorDashboardResponse
import com.elsavo.equity.service.model.LoadContractsResponse
import com.elsavo.equity.service.model.OrderResponse
import com.elsavo.equity.service.model.PledgeHistoryResponse
import com.elsavo.equity.service.model.PledgeResponse
import com.elsavo.equity.service.model.PortfolioResponse
import com.elsavo.equity.service.model.ProductConversionResponse
import com.elsavo.equity.service.model.SearchResponse
import com.elsavo.equity.service.model.SimpleDataResponse
import com.elsavo.equity.service.model.SymbolInfoResponse
import com.elsavo.equity.service.model.SymbolMarketDepthResponse
import com.elsavo.equity.service.model.TermsAndConditionResponse
import com.elsavo.equity.service.model.TransactionHistoryResponse
import com.elsavo.equity.service.model.TransactionResponse
import com.elsavo.equity.service.model.UnPledgeResponse
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.service.model.UtilizedCashMarginResponse
import com.elsavo.equity.service.model.ValuationCalculatorResponse
import com.elsavo.equity.service.model.WatchListDeleteResponse
import com.elsavo.equity.service.model.WatchListNameResponse
import com.elsavo.equity.service.model.WatchListRenameRequest
import com.elsavo.equity.service.model.WatchListRenameResponse
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.model.WatchListPost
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
import com.elsavo.mutualfund.services.network.request.MFNotificationChannelSubscriptionRequest
import com.elsavo.mutualfund.services.network.response.AdvisorResponse
import com.elsavo.mutualfund.services.network.response.MFNotificationChannelSubscriptionResponse
import com.elsavo.mutualfund.services.network.response.MFNotificationChannelsResponse
import com.elsavo.network.model.response.OBAddressInfoRes

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** Equity API Service **/

interface EquityApi {

    //============ Watchlist ===============

    @GET("watchlist/{client-id}")
    @Headers("x-api-version: 1.0.1")
    fun getWatchlist(
        @Path("client-id") clientId: String?,
        @Query("name") name: String
    ): Call<List<WatchList>>

    @HTTP(method = "POST", path = "watchlist/{client-id}", hasBody = true)
    fun postWatchlist(
        @Path("client-id") clientId: String?,
        @Body watchlistMap: Map<String, String>
    ): Call<WatchListPost>

    @HTTP(method = "DELETE", path = "watchlist/{client-id}/symbols", hasBody = true)
    suspend fun deleteWatchList(
        @Path("client-id") clientId: String?,
        @Body request: List<DeleteWatchListRequest>
    ): NetworkResponse<WatchListDeleteResponse>

    /**
     * Unlike the other watchlist calls, no client id goes in the path, so the rename request
     * object has to carry everything the server needs.
     */
    @POST("watchlist/rename")
    suspend fun updateWatchListRename(@Body request: WatchListRenameRequest): NetworkResponse<WatchListRenameResponse>

    /**
     * Returns only the watchlist names, while getWatchlist takes a name from this list as its
     * query value to load the symbols of one list.
     */
    @GET("watchlist/{client-id}/names")
    suspend fun getWatchListNames(
        @Path("client-id") clientId: String?,
    ): NetworkResponse<WatchListNameResponse>


    //========== Authenticate =============

    @HTTP(method = "POST", path = "auth/login", hasBody = true)
    fun authenticateUser(@Body authBody: Map<String, String>): Call<AuthenticationResponse>

    /**
     * No parameter identifies the user, so whatever identifies the caller has to come from the
     * request setup rather than from this declaration.
     */
    @GET("user-profile")
    fun fetchUserProfile(): Call<UserProfile>


    //============ FUND TRANSFER ==================

    @GET("fund-transfer/{transaction-type}/{client-id}")
    fun fetchFundTransfer(
        @Path("transaction-type") transdactionType: String,
        @Path("client-id") clientId: String
    ): Call<FundTransferResponse>

    /**
     * Uses the same path as fetchFundTransfer; GET reads a transfer and this POST submits one,
     * with the transfer fields sent as a string map body.
     */
    @HTTP(method = "POST", path = "fund-transfer/{transaction-type}/{client-id}", hasBody = true)
    fun postFundTransfer(
        @Path("transaction-type") transactionType: String,
        @Path("client-id") clientId: String?,
        @Body fundTransferMap: Map<String, String>
    ): Call<FundTransferResponse>

    //============  simply api =====================

    @GET("portfolio/{book-type}/{client-id}")
    @Headers("x-api-version: 2.0.0")
    fun fetchPortfolio(
        @Path("book-type") bookType: String,
        @Path("client-id") clientId: String
    ): Call<PortfolioResponse>

    /**
     * Takes the same book-type and client-id path shape as fetchPortfolio but sends no version
     * header, so each endpoint has to be versioned separately.
     */
    @GET("transaction/{book-type}/{client-id}")
    fun fetchTransaction(
        @Path("book-type") bookType: String,
        @Path("client-id") clientId: String
    ): Call<TransactionResponse>

    /**
     * A null clientId makes Retrofit throw while building the request, because path values may not
     * be null.
     */
    @GET("amount-info/{client-id}")
    fun getAmountInfo(@Path("client-id") clientId: String?): Call<AmountInfoResponse>

    /**
     * The options chain is requested by POST with a string map body, and the client id goes in the
     * query, where a null value leaves the parameter out instead of failing.
     */
    @POST("fno-chain")
    fun getFnoChain(
        @Body chainMap: Map<String, String>,
        @Query("clientId") clientId: String?
    ): Call<FnoChainResponse>

    /**
     * Follows the same pattern as getFnoChain: a map body for the contract filters and an optional
     * clientId query.
     */
    @POST("fno-contracts")
    fun getFnoContract(
        @Body contractMap: Map<String, String>,
        @Query("clientId") clientId: String?
    ): Call<LoadContractsResponse>

    /**
     * Takes a raw RequestBody, which Retrofit passes through unconverted, so the caller must build
     * the JSON and its media type itself.
     */
    @POST("fno-contract-info")
    fun getFnoContractInfo(
        @Body requestBody: RequestBody,
        @Query("clientId") clientId: String?
    ): Call<ContractInfoResponse>

    /**
     * Expiry dates come from a string map body, so every value the server expects has to be passed
     * as a string.
     */
    @POST("fno-expiry-dates")
    fun getFnoExpiryDate(
        @Body expiryDateMap: Map<String, String>,
        @Query("clientId") clientId: String?
    ): Call<ContractDateResponse>

    /**
     * Like getFnoContractInfo, takes a prebuilt RequestBody, so the body format is set entirely by
     * the caller.
     */
    @POST("fno-valuation-calculator")
    fun getValuationCalculator(
        @Body requestBody: RequestBody,
        @Query("clientId") clientId: String?
    ): Call<ValuationCalculatorResponse>

    /**
     * Sends a caller-built RequestBody to the span calculator, with the client id as an optional
     * query value.
     */
    @POST("fno-span-calculator")
    fun getFnoSpanCalculator(
        @Body requestBody: RequestBody,
        @Query("clientId") clientId: String?
    ): Call<FnoSpanCalculatorResponse>

    /**
     * To get the market depth
     */
    @GET("market-depth")
    fun getSymbolMarketDepth(
        @Query("exchange") exchange: String?,
        @Query("symbol") symbol: String?,
        @Query("clientId") clientId: String?,
        @Query("segment") segment: String?
    ): Call<SymbolMarketDepthResponse>

    /**
     * To post search request
     */
    @HTTP(method = "POST", path = "symbol/search", hasBody = true)
    fun searchStocks(@Body searchMap: Map<String, String>): Call<SearchResponse>

    /**
     * Path values are URL-encoded, so a symbol such as M&M is sent as M%26M. Any null among
     * exchange, symbol or clientId fails the request build, while a null segment is just left out
     * of the query.
     */
    @GET("symbol/info/{exchange}/{symbol}/{client-id}")
    fun fetchSymbolInfo(
        @Path("exchange") exchange: String?,
        @Path("symbol") symbol: String?,
        @Path("client-id") clientId: String?,
        @Query("segment") segment: String?
    ): Call<SymbolInfoResponse>

    /**
     * The body is nullable in the signature, but Retrofit throws when a body parameter is null, so
     * callers must always pass the order payload.
     */
    @HTTP(method = "POST", path = "order/{client-id}", hasBody = true)
    fun postOrder(
        @Path("client-id") clientId: String?,
        @Body requestBody: RequestBody?
    ): Call<OrderResponse>

    /**
     * Looks an order up by its id alone. Unlike postOrder and modifyOrder, no client id is sent.
     */
    @GET("order/{order-id}")
    fun fetchOrder(
        @Path("order-id") orderId: String
    ): Call<OrderResponse>

    /**
     * Every filter is a query value, so passing null for symbol or scripCode drops that filter
     * from the URL.
     */
    @GET("transaction-history")
    fun getTransactionHistory(
        @Query("clientId") clientId: String?,
        @Query("symbol") symbol: String?,
        @Query("scripCode") scripCode: String?
    ): Call<TransactionHistoryResponse>

    /**
     * Shares the order/{client-id} path with postOrder; PUT marks an edit of an existing order,
     * and the order details travel in the body.
     */
    @HTTP(method = "PUT", path = "order/{client-id}", hasBody = true)
    fun modifyOrder(
        @Path("client-id") clientId: String?,
        @Body requestBody: RequestBody?
    ): Call<OrderResponse>

    /**
     * Identifies the order to cancel through the path, whereas postDeleteOrder cancels a list of
     * orders sent in the body to order/{client-id}.
     */
    @HTTP(method = "DELETE", path = "order/{client-id}/{order-id}", hasBody = true)
    fun deleteOrder(
        @Path("client-id") clientId: String?,
        @Path("order-id") orderId: String?
    ): Call<DeleteOrderResponse>

    /**
     * Loads the full symbol list with no filter or client id, so the response size grows with the
     * number of listed symbols.
     */
    @GET("symbol/list")
    fun fetchSymbolList(): Call<List<Symbol>>

    /**
     * Every filter here is optional, and a null leaves it out of the URL; fetchUnPledges requires
     * most of the same values.
     */
    @GET("portfolio/holdings-book/pledges")
    fun fetchPledges(
        @Query("clientId") clientId: String?,
        @Query("isin") isin: String?,
        @Query("pledgeNo") pledgeNo: String?,
        @Query("referenceNo") referenceNo: String?
    ): Call<PledgeResponse>

    /**   Eligible Stocks **/
    @GET("symbol/sipscrip.json")
    suspend fun fetchEligibleStocksForSIP(@Query("clientId") clientId: String?): NetworkResponse<List<ScripInfo>>

    /**
     * The API version header is supplied on each call rather than fixed, while channelId defaults
     * to "11" so callers can omit it. A null token simply leaves that header off.
     */
    @PUT("investor/nominees")
    suspend fun fetchUpdateNominee(
        @Header("x-fi-access-token") xFIAccessToken: String?,
        @Header("x-api-version") apiVersion: String,
        @Header("channel-id") channelId: String? = "11",
        @Query("product") product: String,
        @Body request: NomineeRequest?
    ): NetworkResponse<NomineeResponse>

    /** <---------- STOCK SIP ----------> */

    @POST("order/stock-sip")
    suspend fun createStockSIP(@Body request: EQStockSIPCreateRequest): NetworkResponse<EQCreateStockSIPResponse>

    /**
     * Lists the stock SIPs of a client; the id of each entry is what deleteStockSIP expects.
     */
    @GET("order/stock-sip/list")
    suspend fun fetchStockSIPList(@Query("clientId") clientId: String?): NetworkResponse<EQStockSIPListResponse>

    /**
     * Identifies the SIP to delete only by the clientId and id query values.
     */
    @HTTP(method = "DELETE", path = "order/stock-sip", hasBody = true)
    suspend fun deleteStockSIP(
        @Query("clientId") clientId: String,
        @Query("id") id: Int
    ): NetworkResponse<EQDeleteStockSIPResponse>

    /**   Market holidays   **/

    @GET("common/holiday-list")
    suspend fun fetchMarketHolidays(
        @Query("year") year: String,
        @Query("month") month: String,
        @Query("isNotification") isNotification: Boolean,
    ): NetworkResponse<EQMarketHolidayResponse>

    //================ Investor Dashboard ==================
    @GET("equity-investor")
    fun getInvestorSequenceID(@Query("clientId") clientId: String?): Call<EquityInvestorResponse>

    /**
     * Returns EquityInvestorDashboardResponse from investor-dashboard with the client id in the
     * query, unlike getInvestorDashInfo, which uses the path form and returns another type.
     */
    @GET("investor-dashboard")
    fun getInvestorDashboard(@Query("clientId") clientId: String?): Call<EquityInvestorDashboardResponse>

    /**
     * getAvailableCashMargin also calls GET on cash-margin/{client-id}, and getCashMarginForSymbol
     * posts to it; this variant alone adds the 2.0.0 version and channel headers, so the server
     * may answer it in another format.
     */
    @GET("cash-margin/{client-id}")
    @Headers(
        "x-api-version: 2.0.0", "channel-id: 11"
    )
    /**
     * The price is sent as a string query value, so the caller decides its formatting. The access
     * token is a per-call header that is omitted when null.
     */
    fun getRequiredFund(
        @Path("client-id") clientId: String?,
        @Query("symbol") symbol: String?,
        @Query("exchange") exchange: String?,
        @Query("price") price: String?,
        @Query("transType") transType: String?,
        @Query("orderType") orderType: String?,
        @Query("segment") segment: String?,
        @Header("x-fi-access-token") accessToken: String?
    ): Call<EQRequiredFund>

    /**
     * Uses a separate path from cash-margin and takes the client id as an optional query value.
     */
    @GET("utilized-cash-margin")
    fun getUtilizedCashMargin(@Query("clientId") clientId: String?): Call<UtilizedCashMarginResponse>

    /**
     * Sends no version header, so it reaches the cash-margin endpoint in whatever version the
     * server uses by default, which may differ from getRequiredFund.
     */
    @GET("cash-margin/{client-id}")
    fun getAvailableCashMargin(
        @Path("client-id") clientId: String?,
        @Query("symbol") symbol: String?,
        @Query("exchange") exchange: String?
    ): Call<CashMarginResponse>

    // ======================Basket ==========================
    @GET("baskets")
    fun getBaskets(
        @Query("type") type: String?,
        @Query("clientId") clientId: String?
    ): Call<EquityBasketsDataResponse>

    /**
     * Creates a basket; putBasket uses the same path to update one. A null Baskets fails the
     * request build, because Retrofit rejects null bodies.
     */
    @POST("baskets")
    fun postBasket(@Body data: Baskets?): Call<BasketDataResponse>

    /**
     * PUT on the same path as postBasket, sending the whole Baskets object as the new state.
     */
    @PUT("baskets")
    fun putBasket(@Body requestBody: Baskets?): Call<BasketDataResponse>

    /**
     * Basket purchase uses a caller-built RequestBody, with clientId as an optional query value.
     */
    @POST("baskets/buy")
    fun postBasketBuy(
        @Body requestBody: RequestBody,
        @Query("clientId") clientId: String?
    ): Call<BasketBuyResponse>

    /**
     * The Kotlin parameter called type is sent as the segment query value; clientId is non-null
     * here, unlike most of the other calls.
     */
    @GET("recommendations")
    fun getRecommendations(
        @Query("segment") type: String?,
        @Query("clientId") clientId: String
    ): Call<EquityCashRecommendationResponse>

    //================ MTF ==================
    @HTTP(method = "POST", path = "position-conversion/{client-id}", hasBody = true)
    fun getPositionConversion(
        @Path("client-id") clientId: String?,
        @Body requestBody: RequestBody?
    ): Call<ProductConversionResponse>

    /**
     * Posts to the same cash-margin path that getRequiredFund and getAvailableCashMargin read with
     * GET, sending a body instead of query values.
     */
    @HTTP(method = "POST", path = "cash-margin/{client-id}", hasBody = true)
    fun getCashMarginForSymbol(
        @Path("client-id") clientId: String?,
        @Body requestBody: RequestBody?
    ): Call<CashResponse>

    @GET
    fun getEquityAnnouncementData(@Url  url: String = "https://announcements.example/announcements-equity.json") : Call<AnnouncementFileResponse>

    /**
     * The keys value decides which configuration entries come back; the result is parsed as a list
     * of margin products.
     */
    @GET("common-config")
    fun fetchEMarginProduct(@Query("keys") keys: String?): Call<List<EQMarginProduct>>

    /**
     * Takes no client id, so the list of eligible scrips is the same for every caller.
     */
    @GET("portfolio/emargin/eligible-scrips")
    suspend fun getEligibleScrips(): NetworkResponse<EQEligibleScrips>

    /**
     * Sends a prebuilt RequestBody, so the caller defines the accepted-terms payload.
     */
    @POST("terms-and-conditions")
    fun postTermsAndCondition(@Body requestBody: RequestBody): Call<TermsAndConditionResponse>

    /** EQ e-Cart API **/
    @POST("investor/cart")
    suspend fun createCart(
        @Body request: EQCartRequest,
        @Query("validation") validate: Boolean
    ): NetworkResponse<EQCreateCartResponse>

    /**  EQ Investor Dashboard API **/
    @GET("investor-dashboard/{client-id}")
    fun getInvestorDashInfo(@Path("client-id") clientId: String?): Call<InvestorDashboardResponse>


    /** EQ IPO API **/
    @GET("products/equity/ipo")
    @Headers("x-api-version: 1.0.1", "channel-id: 11")
    suspend fun fetchIPOStockList(): NetworkResponse<IPOStockDataResponse>

    /**
     * Reads from investor/ipo/transaction, while updateIPOTransaction posts to
     * investor/ipo/transactions; the two paths differ by the final letter.
     */
    @Headers("x-api-version: 1.0.1", "channel-id: 11")
    @GET("investor/ipo/transaction")
    suspend fun fetchIPOTransaction(
        @Header("x-fi-access-token") xFIAccessToken: String?,
        @Query("clientId") clientId: String?,
        @Query("investorId") investorId: String?
    ): NetworkResponse<IPOTransactionListResponse>

    /**
     * Both ids are non-null query values here, whereas the read call accepts nulls and drops them.
     */
    @Headers("x-api-version: 1.0.1", "channel-id: 11")
    @POST("investor/ipo/transactions")
    suspend fun updateIPOTransaction(
        @Header("x-fi-access-token") xFIAccessToken: String?,
        @Body request: IPOTransactionRequest,
        @Query("clientId") clientId: String,
        @Query("investorId") investorId: String
    ): NetworkResponse<SimpleDataResponse>

    /** EQ Investor advisors **/
    @GET("investor/advisors")
    fun fetchAdvisors(
        @Query("clientId") clientId: String?,
        @Query("productId") productId: String
    ): Call<AdvisorResponse>

    /** EQ Portfolio Review **/
    @POST("portfolio/review")
    suspend fun fetchPortfolioReview(@Body request: PortfolioReviewRequest): NetworkResponse<SimpleDataResponse>


    /** EQ Portfolio DDPI Status **/
    @Headers(
        "x-api-version: 1.0.0", "channel-id: 11"
    )
    @GET("investor/ddpi/activate")
    suspend fun fetchDDPIStatus(
        @Header("x-fi-access-token") xFIAccessToken: String?,
        @Query("clientId") clientId: String,
    ): NetworkResponse<DDPIStatusResponse>

    /**
     * Account status is requested by POST so that the AccountStatusRequest can travel in the body.
     */
    @POST("investor/account/status")
    @Headers(
        "x-api-version: 1.0.0", "channel-id: 11"
    )
    /**
     * Returns a Call, so the caller chooses between synchronous execute and asynchronous enqueue.
     */
    fun getAccountStatus(@Body request: AccountStatusRequest): Call<AccountStatusResponse>


    /**
     * The Kotlin parameter id is sent as the investorId query value.
     */
    @GET("investor/nominees/existing-declaration")
    suspend fun getEQExistNominee(
        @Query("investorId") id: String,
        @Query("product") product: String
    ): NetworkResponse<EQInvestorNomineeResponse>

    /**
     * Reads address details through the onboarding mutual-fund route, with productType choosing
     * the product via the product query value.
     */
    @GET("onboarding/registration/mutual-fund/address-info")
    @Headers(
        "x-api-version: 1.0.0", "channel-id: 11"
    )
    /**
     * The token header is omitted when null, while investorId and productType must be non-null.
     */
    suspend fun fetchEQAddress(
        @Header("x-fi-access-token") xFIAccessToken: String?,
        @Query("investorId") investorId: String,
        @Query("product") productType: String
    ): NetworkResponse<OBAddressInfoRes>

    /** EQ TPIN Authorization */

    @GET("portfolio/authorize/generate-tpin")
    suspend fun generateTPIN(@Query("clientId") clientId: String): NetworkResponse<EQGenerateTPinResponse>

    /**
     * Sends the TPIN authorization request built by the caller; getHoldingAuthorizeStatus then
     * reports the resulting status.
     */
    @POST("portfolio/authorize")
    suspend fun authorizeTPIN(@Body request: EQTPINAuthorizeRequest): NetworkResponse<EQTPINAuthorizationResponse>

    /**
     * symbol and exchange are optional and dropped from the query when null, so the status can be
     * asked per holding or for the client as a whole.
     */
    @GET("portfolio/authorize/status")
    suspend fun getHoldingAuthorizeStatus(
        @Query("clientId") clientId: String,
        @Query("symbol") symbol: String?,
        @Query("exchange") exchange: String?
    )
    : NetworkResponse<EQTPINAuthorizationStatusResponse>

    /**
     * MTF transaction history
     */
    @GET("portfolio/emargin/transaction-history")
    suspend fun fetchMTFTransactionHistory(
        @Query("clientId") clientId: String,
        @Query("symbol") symbol: String,
        @Query("exchange") exchange: String
    ): NetworkResponse<EQMTFTransactionHistoryResponse>

    /**
     * Exchange
     */

    @Headers(
        "x-api-version: 1.0.0",
        "channel-id: 11"
    )
    /**
     * Posts a list of exchange requests to symbol/info, a different route from the GET
     * symbol/info/{exchange}/{symbol}/{client-id} used by fetchSymbolInfo.
     */
    @POST("symbol/info")
    suspend fun fetchBothExchange(
        @Header("x-fi-access-token") xFIAccessToken: String?,
        @Body request: List<ExchangeRequest>
    ): NetworkResponse<ExchangeResponse>

    /**
     * Symbol Info
     */

    @POST("symbol/info/list/{client-id}")
    suspend fun fetchSymbolsInfoList(
        @Body request: EQSymbolInfoRequest,
        @Path("client-id") clientId: String
    ): NetworkResponse<EQSymbolInfoResponse>

    /**
     * POST on the pledges path that fetchPledges reads with GET and unPledge calls with DELETE, so
     * the HTTP method alone picks the operation.
     */
    @POST("portfolio/holdings-book/pledges")
    fun postPledgeRequest(@Body request: List<PledgeRequest>): Call<PledgeAuthResponse>

    /**
     * History filters travel in the body rather than in query values.
     */
    @POST("portfolio/holdings-book/pledges/history")
    fun fetchPledgeHistory(@Body request: PledgeHistoryRequest): Call<PledgeHistoryResponse>

    /**
     * Posts a PledgeInfoRequest and parses the answer as PledgeInfoResponse.
     */
    @POST("portfolio/holdings-book/pledges/info")
    fun postPledgeInfoRequest(@Body request: PledgeInfoRequest):Call<PledgeInfoResponse>

    /**
     * clientId, isin and pledgeNo are non-null types, so Kotlin callers cannot leave them out;
     * only referenceNo may be null and dropped.
     */
    @GET("portfolio/holdings-book/unpledges")
    fun fetchUnPledges(
        @Query("clientId") clientId: String,
        @Query("isin") isin: String,
        @Query("pledgeNo") pledgeNo: String,
        @Query("referenceNo") referenceNo: String?
    ): Call<PledgeResponse>

    @HTTP(method = "DELETE", path = "portfolio/holdings-book/pledges", hasBody = true)
    fun unPledge(@Body request: UnpledgeRequest): Call<UnPledgeResponse>

    /**
     * The unpledge to cancel is chosen by clientId and referenceNo query values, and either is
     * dropped from the URL when null.
     */
    @HTTP(method = "DELETE", path = "portfolio/holdings-book/unpledges/cancel", hasBody = true)
    fun unPledgeCancel(
        @Query("clientId") clientId: String?,
        @Query("referenceNo") referenceNo: String?
    ): Call<EQUnPledgeCancelResponse>

    /** Equity Squareoff Api **/
    @HTTP(method = "POST", path = "order/{client-id}/square-off", hasBody = true)
    suspend fun postSquareOff(
        @Path("client-id") clientId: String?,
        @Body request: List<SquareoffRequest>?
    ): NetworkResponse<ExitPositionResponse>

    /**
     * Cancels several orders at once by sending them as a list in the body of a DELETE on
     * order/{client-id}.
     */
    @HTTP(method = "DELETE", path = "order/{client-id}", hasBody = true)
    suspend fun postDeleteOrder(
        @Path("client-id") clientId: String?,
        @Body request: List<CancelOrderRequest>?
    ): NetworkResponse<SimpleDataResponse>


    //=== Notification channel ===

    @GET("communication/notification/channels")
    fun fetchNotificationChannels(): Call<MFNotificationChannelsResponse>

    /**
     * Subscription uses the same path that fetchNotificationChannels reads with GET, with the
     * request object sent as the body.
     */
    @POST("communication/notification/channels")
    fun subscribeNotificationChannel(@Body request: MFNotificationChannelSubscriptionRequest): Call<MFNotificationChannelSubscriptionResponse>

    /**
     * The empty companion gives EquityApi.Companion as a receiver that extension functions can
     * target; it declares nothing itself.
     */
    companion object
}
