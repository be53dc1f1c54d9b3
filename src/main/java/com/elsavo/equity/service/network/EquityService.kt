/*
 * Turns each call of the equity API contract into a network request and hands back the outcome in
 * one of four forms: a LiveData holding a Response pair, a suspend NetworkResponse returned
 * straight from Retrofit, a plain callback, or a LiveData filled by an ApiCaller listener. The
 * EquityApi interfaces come from RetrofitBuilder adapters that differ in authorization and base.
 * Several are built on first use and kept in nullable fields, while the search interface and some
 * per-call ones are built anew each time. The private helpers getResponse,
 * getResponseBodyAndHeader and getResponseHeaders enqueue a Call and map HTTP success, HTTP error
 * and transport failure onto Response, HeaderBodyResponse or HeaderResponse. Most LiveData methods
 * then open the server envelope: a body counts as success only when its code is 200 and, for most
 * types, its success flag is true; otherwise a FailureResponse is built from the envelope's
 * fields.
 */
package com.elsavo.equity.service.network

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.model.AccountStatusResponse
import com.elsavo.equity.scenes.model.AuthenticationResponse
import com.elsavo.equity.scenes.model.BasketBuy
import com.elsavo.equity.scenes.model.Baskets
import com.elsavo.equity.scenes.model.Cash
import com.elsavo.equity.scenes.model.CashMargin
import com.elsavo.equity.scenes.model.CashMarginResponse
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
import com.elsavo.equity.scenes.model.HeaderResponse
import com.elsavo.equity.scenes.model.NomineeResponse
import com.elsavo.equity.scenes.model.Order
import com.elsavo.equity.scenes.model.PledgeAuthResponse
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
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.AnnouncementFileResponse
import com.elsavo.equity.service.model.BasketBuyResponse
import com.elsavo.equity.service.model.BasketDataResponse
import com.elsavo.equity.service.model.CancelOrderRequest
import com.elsavo.equity.service.model.CancelUnPledge
import com.elsavo.equity.service.model.CashResponse
import com.elsavo.equity.service.model.ContractDateResponse
import com.elsavo.equity.service.model.ContractInfoResponse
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
import com.elsavo.equity.service.model.EQUnPledgeCancelResponse
import com.elsavo.equity.service.model.EquityBasketsDataResponse
import com.elsavo.equity.service.model.EquityCashRecommendationResponse
import com.elsavo.equity.service.model.EquityInvestorDashboardResponse
import com.elsavo.equity.service.model.EquityInvestorResponse
import com.elsavo.equity.service.model.FnoChainResponse
import com.elsavo.equity.service.model.FnoSpanCalculatorResponse
import com.elsavo.equity.service.model.LoadContractsResponse
import com.elsavo.equity.service.model.OrderResponse
import com.elsavo.equity.service.model.PortfolioResponse
import com.elsavo.equity.service.model.ProductConversionResponse
import com.elsavo.equity.service.model.SimpleDataResponse
import com.elsavo.equity.service.model.SymbolInfoResponse
import com.elsavo.equity.service.model.SymbolMarketDepthResponse
import com.elsavo.equity.service.model.TermsAndConditionResponse
import com.elsavo.equity.service.model.TransactionHistoryResponse
import com.elsavo.equity.service.model.TransactionResponse
import com.elsavo.equity.service.model.UnPledgeResponse
import com.elsavo.equity.service.model.UtilizedCashMarginResponse
import com.elsavo.equity.service.model.ValuationCalculatorResponse
import com.elsavo.equity.service.model.WatchListDeleteResponse
import com.elsavo.equity.service.model.WatchListNameResponse
import com.elsavo.equity.service.model.WatchListRenameRequest
import com.elsavo.equity.service.model.WatchListRenameResponse
import com.elsavo.equity.service.model.WatchlistPostResponse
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
import com.elsavo.equity.utils.EquityConstant
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.Advisor
import com.elsavo.mutualfund.services.model.MFNotificationChannel
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.request.MFNotificationChannelSubscriptionRequest
import com.elsavo.mutualfund.services.network.response.AdvisorResponse
import com.elsavo.mutualfund.services.network.response.MFNotificationChannelSubscriptionResponse
import com.elsavo.mutualfund.services.network.response.MFNotificationChannelsResponse
import com.elsavo.network.ApiCaller
import com.elsavo.network.model.response.OBAddressInfoRes
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import com.elsavo.network.NetworkListener

/**
 * Each instance keeps its own cached Retrofit interfaces, so two EquityService objects share none
 * of them. The context is used only when asking RetrofitBuilder for context-bound adapters and
 * when constructing ApiCaller; no other member reads it.
 */
class EquityService(private val context: Context) : EquityApiContract {
    private val mfResponseHandleDelegation = MFResponseHandleDelegationImpl()
    /**
     * Interface built from the equity KotlinX adapter, the only cached one that RetrofitBuilder
     * creates without the context. In the code shown, only getWatchListNames and
     * updateWatchListRename go through it.
     */
    private val apiCoreKotlinXService: EquityApi
        get() {
            // The first read finds the field null and builds the interface. Every later read skips
            // this branch and returns the instance stored here.
            if (apiEquityKotlinXServiceInstance == null) {
                apiEquityKotlinXServiceInstance =
                    RetrofitBuilder.getEquityRetrofitAdapterKotlinX().create(EquityApi::class.java)
            }
            // The !! cannot fail here, because the branch above has just assigned the field
            // whenever it was null.
            return apiEquityKotlinXServiceInstance!!
        }
    /**
     * Backing store for apiCoreKotlinXService. It stays null until that getter is first read and
     * is never reset afterwards.
     */
    private var apiEquityKotlinXServiceInstance: EquityApi? = null

    /**
     * Authorized KotlinX interface, built once with the context. It serves the suspend calls for
     * stock SIP create, delete, list and eligible stocks, DDPI status, market holidays,
     * square-off, bulk order delete, both-exchange fetch and bulk watch-list delete.
     */
    private val apiKotlinXService: EquityApi
        get() {
            // Same build-once pattern as above: the adapter and interface are created only while
            // the field is still null.
            if (apiKotlinXServiceInstance == null) {
                apiKotlinXServiceInstance =
                    RetrofitBuilder.getAuthorizedApiKotlinXRetrofitAdapter(context)
                        .create(EquityApi::class.java)
            }
            return apiKotlinXServiceInstance!!
        }
    private var apiKotlinXServiceInstance: EquityApi? = null

    /**
     * Authorized JSON interface, built once with the context. Most LiveData methods go through it,
     * along with several suspend calls such as TPIN authorize and generate, eligible scrips, MTF
     * history, portfolio review and symbol info lists.
     */
    private val apiService: EquityApi
        get() {
            if (apiServiceInstance == null) {
                apiServiceInstance =
                    RetrofitBuilder.getJsonAuthorizedApiRetrofitAdapter(context)
                        .create(EquityApi::class.java)
            }
            return apiServiceInstance!!
        }
    private var apiServiceInstance: EquityApi? = null

    /**
     * Interface from the mutual-fund authorized KotlinX adapter. In the code shown, fetchEQAddress
     * is the only caller.
     */
    private val apiMFKotlinXService: EquityApi
        get() {
            if (apiMFKotlinXServiceInstance == null) {
                apiMFKotlinXServiceInstance =
                    RetrofitBuilder.getMFAuthorizedApiKotlinXRetrofitAdapter(context)
                        .create(EquityApi::class.java)
            }
            return apiMFKotlinXServiceInstance!!
        }
    private var apiMFKotlinXServiceInstance: EquityApi? = null

    /**
     * Unlike the other getters, this one caches nothing. Each read asks RetrofitBuilder for the
     * search adapter and creates a fresh EquitySearchApi. Each search-file and ETag method reads
     * it once per call, so every such call gets its own interface.
     */
    private val searchApiService: EquitySearchApi
        get() {
            return RetrofitBuilder.getSearchEquityRetrofitBuilder()
                .create(EquitySearchApi::class.java)
        }

    /**
     * Public, unlike the other interfaces, and built from the unauthorized JSON adapter with the
     * context. authenticateUser and getEquityAnnouncementData use it; it is cached like the
     * authorized ones.
     */
    val unauthorizedApiService: EquityApi
        get() {
            if (apiServiceForLoginInstance == null) {
                apiServiceForLoginInstance =
                    RetrofitBuilder.getJsonUnAuthorizedApiRetrofitAdapter(context)
                        .create(EquityApi::class.java)
            }
            return apiServiceForLoginInstance!!
        }
    private var apiServiceForLoginInstance: EquityApi? = null

    /**
     * Enqueues authenticateUser on the given interface and returns a LiveData that receives
     * exactly one value. That value is the body on a 2xx status, a failure built from the HTTP
     * code and message on any other status, or a generic failure when the call does not complete.
     * It follows the same shape as getResponse but is written out for AuthenticationResponse, and
     * the body is not opened further.
     */
    private fun doAuthApi(
        equityApi: EquityApi,
        authBody: Map<String, String>
    ): LiveData<Response<AuthenticationResponse, FailureResponse>> {
        // A new LiveData is created per call, so an observer of one login attempt never sees the
        // result of another.
        val authenticatedUserResponse = MutableLiveData<Response<AuthenticationResponse, FailureResponse>>()
        val networkCall = equityApi.authenticateUser(authBody)
        networkCall.enqueue(object : Callback<AuthenticationResponse> {
            override fun onResponse(
                call: Call<AuthenticationResponse>,
                response: retrofit2.Response<AuthenticationResponse>
            ) {
                // isSuccessful means an HTTP status from 200 to 299. A 2xx that carries no body
                // yields a Response whose obj and failure are both null, which observers must
                // treat as neither success data nor an error.
                if (response.isSuccessful) {
                    authenticatedUserResponse.value =
                        Response<AuthenticationResponse, FailureResponse>(response.body(), null)
                } else {
                    // Example: a 401 reply with message Unauthorized becomes Response(null,
                    // Utils.getFailureResponse(401, "Unauthorized")).
                    authenticatedUserResponse.value = Response<AuthenticationResponse, FailureResponse>(
                        null,
                        Utils.getFailureResponse(response.code(), response.message())
                    )
                }
            }

            // Retrofit calls onFailure for network errors such as no connection or a timeout, and
            // for errors while converting the body. The Throwable is not kept; every such case
            // maps to the no-argument failure.
            override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                authenticatedUserResponse.value =
                    Response<AuthenticationResponse, FailureResponse>(null, Utils.getFailureResponse())
            }
        })
        return authenticatedUserResponse
    }

    // Hands the parsed body to the callback, or a failure for error statuses and network errors.
    private fun <T> getResponse(
        call: Call<T>,
        callback: (Response<T, FailureResponse>) -> Unit
    ) {
        // enqueue returns at once and the lambda runs later from Retrofit's callback. Callers
        // therefore return their LiveData before it holds a value, and observers get the result
        // when the lambda sets it.
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
                // A 2xx passes response.body() through even when it is null. Whenever obj is
                // non-null, failure is null, which is why the callers below test obj first and
                // only then read the envelope's code and success fields.
                if (response.isSuccessful) {
                    callback(Response<T, FailureResponse>(response.body(), null))
                } else {
                    // Any non-2xx status, for example 500, produces a failure from that status
                    // code and the HTTP reason message; the error body is not parsed.
                    callback(
                        Response<T, FailureResponse>(
                            null,
                            Utils.getFailureResponse(response.code(), response.message())
                        )
                    )
                }
            }

            // Every Throwable, whether from the network or from converting the body, becomes the
            // same no-argument failure, so callers cannot tell these causes apart.
            override fun onFailure(call: Call<T>, t: Throwable) {
                callback(Response<T, FailureResponse>(null, Utils.getFailureResponse()))
            }
        })
    }

    /**
     * Like getResponse, but on success it also carries the OkHttp Headers, so callers can read the
     * ETag together with the body. On an error status or a failed call, both headers and body are
     * null and only the failure is set.
     */
    private fun <T> getResponseBodyAndHeader(
        call: Call<T>,
        callback: (HeaderBodyResponse<Headers, T, FailureResponse>) -> Unit
    ) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
                // Headers and body come from the same response object, so the ETag a caller stores
                // always belongs to exactly the data it receives with it.
                if (response.isSuccessful) {
                    callback(
                        HeaderBodyResponse<Headers, T, FailureResponse>(
                            response.headers(),
                            response.body(),
                            null
                        )
                    )
                } else {
                    // On a non-2xx status the response headers are not forwarded, even though the
                    // response has some; callers see only the failure built from code and message.
                    callback(
                        HeaderBodyResponse<Headers, T, FailureResponse>(
                            null,
                            null,
                            Utils.getFailureResponse(response.code(), response.message())
                        )
                    )
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback(HeaderBodyResponse<Headers, T, FailureResponse>(null, null, Utils.getFailureResponse()))
            }
        })
    }

    /**
     * Delivers only the response headers and never reads the parsed body. The *RemoteFileInfo
     * methods use it to learn the current ETag of a search file.
     */
    private fun <T> getResponseHeaders(
        call: Call<T>,
        callback: (HeaderResponse<Headers, FailureResponse>) -> Unit
    ) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
                if (response.isSuccessful) {
                    // The type parameter T exists only so the helper can accept any Call. On
                    // success the headers are forwarded and the body, if any, is ignored.
                    callback(HeaderResponse<Headers, FailureResponse>(response.headers(), null))
                } else {
                    callback(
                        HeaderResponse<Headers, FailureResponse>(
                            null,
                            Utils.getFailureResponse(response.code(), response.message())
                        )
                    )
                }
            }

            // A failed call gives null headers and the generic failure, which the *RemoteFileInfo
            // methods then forward unchanged.
            override fun onFailure(call: Call<T>, t: Throwable) {
                callback(HeaderResponse<Headers, FailureResponse>(null, Utils.getFailureResponse()))
            }
        })
    }

    /**
     * Login goes through the unauthorized interface via doAuthApi. authBody is sent as given, so
     * its keys must be the ones the authentication endpoint expects.
     */
    override fun authenticateUser(authBody: Map<String, String>): LiveData<Response<AuthenticationResponse, FailureResponse>> {
        return doAuthApi(unauthorizedApiService, authBody)
    }

    /**
     * Suspend calls like this one return the NetworkResponse straight from the interface. No
     * envelope code or success check happens here, so the caller handles every outcome.
     */
    override suspend fun authorizeTPIN(request: EQTPINAuthorizeRequest): NetworkResponse<EQTPINAuthorizationResponse> {
        return apiService.authorizeTPIN(request)
    }

    override suspend fun createCart(
        cartRequest: EQCartRequest
    ): NetworkResponse<EQCreateCartResponse> {
        // A fresh interface is built from the MF revamp adapter on every call instead of being
        // kept in a field. The literal true is passed unchanged as the second argument of
        // EquityApi.createCart.
        return RetrofitBuilder.getMFRevampRetrofitAdapter().create(EquityApi::class.java)
            .createCart(cartRequest, true)
    }

    override suspend fun createStockSIP(
        stockSIPId: EQStockSIPCreateRequest
    ): NetworkResponse<EQCreateStockSIPResponse> {
        // The stockSIPId parameter holds the whole create request, which the cached authorized
        // KotlinX interface sends unchanged.
        return apiKotlinXService.createStockSIP(stockSIPId)
    }

    /**
     * Sends the basket fields as a JSON body on a DELETE through ApiCaller rather than Retrofit.
     * The returned LiveData is filled later by DeleteBasketCallback, which uses postValue.
     */
    override fun deleteBasket(basketMap: Map<String, String>): LiveData<Response<SimpleData, FailureResponse>> {
        val removedBasketResponse = MutableLiveData<Response<SimpleData, FailureResponse>>()
        // JSONObject turns each map entry into a field of one JSON object. For example, basketMap
        // {id=7} becomes the body {"id":"7"} with media type application/json and charset utf-8;
        // all values are strings because the map is typed that way.
        val body = JSONObject(basketMap).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            // The URL is EquityConstant.BASE_URL followed by baskets. The two flags, the context,
            // the response class SimpleDataResponse, the body and the number are handed to
            // ApiCaller as they stand.
            val eQProfile = ApiCaller(
                EquityConstant.BASE_URL + "baskets",
                true,
                DeleteBasketCallback(removedBasketResponse),
                context,
                false,
                SimpleDataResponse::class.java, body,
                300
            )
            // DELETE starts the request. The outcome reaches the LiveData only through the
            // DeleteBasketCallback listener, never through a return value here.
            eQProfile.DELETE()
        } catch (e: Exception) {
            // An exception while building or starting the call is logged and not rethrown. If that
            // happens before any listener method runs, the returned LiveData receives no value at
            // all.
            EquityLogger.logHandledException(e)
        }
        return removedBasketResponse
    }


    /**
     * Deletes one order by clientId and orderId. Unlike most methods here, only the envelope code
     * is checked, not a success flag: code 200 posts orderData, any other code posts a failure
     * built from the envelope's code, desc, type and errors, and a missing body forwards the
     * helper's failure.
     */
    override fun deleteOrder(
        clientId: String,
        orderId: String
    ): LiveData<Response<DeleteOrder, FailureResponse>> {
        val removeOrderResponse = MutableLiveData<Response<DeleteOrder, FailureResponse>>()
        val networkCall = apiService.deleteOrder(clientId, orderId)
        getResponse(networkCall) {
            if (it.obj != null) {
                // Example: an HTTP 200 reply whose envelope has code 400 still ends up as a
                // failure, because the envelope code decides and not the HTTP status.
                if (it.obj?.code != 200) {
                    removeOrderResponse.value = Response<DeleteOrder, FailureResponse>(
                        null,
                        it.obj?.let { responseBody -> Utils.getFailureResponse(responseBody.code, responseBody.desc, responseBody.type, responseBody.errors) }
                    )
                } else {
                    removeOrderResponse.value = Response<DeleteOrder, FailureResponse>(it.obj?.orderData, null)
                }
            } else {
                // Reached on an HTTP error, a failed call, or a 2xx with no body. In the last case
                // it.failure is null too, so observers get a Response with both sides null.
                removeOrderResponse.value = Response<DeleteOrder, FailureResponse>(null, it.failure)
            }
        }
        return removeOrderResponse
    }

    override suspend fun deleteStockSIP(
        clientId: String,
        stockSIP: EQStockSIP
    ): NetworkResponse<EQDeleteStockSIPResponse> {
        // Only the id of the EQStockSIP goes to the interface, next to clientId; the rest of the
        // object is not sent.
        return apiKotlinXService.deleteStockSIP(clientId, stockSIP.id)
    }

    /**
     * Uses the same ApiCaller DELETE-with-body route as deleteBasket, aimed at watchlist/ followed
     * by clientId. DeleteWatchListCallback fills the returned LiveData with postValue.
     */
    override fun deleteWatchList(
        clientId: String,
        watchlistMap: Map<String, String>
    ): LiveData<Response<WatchListPost, FailureResponse>> {
        val deleteWatchListResponse = MutableLiveData<Response<WatchListPost, FailureResponse>>()
        // The map becomes one JSON object with string values. For example, {symbol=ABC} gives
        // {"symbol":"ABC"}, sent with the JSON media type.
        val body = JSONObject(watchlistMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        try {
            // clientId is appended to the path without encoding. For example, AB12 gives
            // EquityConstant.BASE_URL + "watchlist/AB12".
            val eQProfile = ApiCaller(
                EquityConstant.BASE_URL + "watchlist/" + clientId,
                true,
                DeleteWatchListCallback(deleteWatchListResponse),
                context,
                false,
                WatchlistPostResponse::class.java, body,
                300
            )
            eQProfile.DELETE()
        } catch (e: Exception) {
            // As in deleteBasket, a thrown exception is only logged, and the LiveData may then
            // never get a value.
            EquityLogger.logHandledException(e)
        }
        return deleteWatchListResponse
    }

    /**
     * Passed straight through to the authorized JSON interface. Envelope checks, if needed, are
     * the caller's job.
     */
    override suspend fun eligibleScrips(): NetworkResponse<EQEligibleScrips> {
        return apiService.getEligibleScrips()
    }

    /**
     * Fetches advisors through a fresh MF revamp interface on each call. A null clientId is passed
     * on as is, along with the fixed second argument "11". The list in data is posted only when
     * the envelope code is 200 and the body is an AdvisorResponse whose success is true.
     */
    override fun fetchAdvisors(clientId: String?): LiveData<Response<List<Advisor>, FailureResponse>> {
        val remoteGetAdvisorResponse = MutableLiveData<Response<List<Advisor>, FailureResponse>>()
        val networkCall = RetrofitBuilder.getMFRevampRetrofitAdapter()
            .create(EquityApi::class.java)
            .fetchAdvisors(clientId, "11")
        getResponse(networkCall) {
            if (it.obj != null) {
                // The safe cast gives null if the body is not an AdvisorResponse. That makes the
                // success test false and sends control to the else branch, where the let also gets
                // null, so the posted Response then has both sides null.
                if (it.obj?.code == 200 && (it.obj as? AdvisorResponse)?.success == true) {
                    remoteGetAdvisorResponse.value = Response<List<Advisor>, FailureResponse>(
                        (it.obj as? AdvisorResponse)?.data,
                        null
                    )
                } else {
                    remoteGetAdvisorResponse.value = Response<List<Advisor>, FailureResponse>(
                        null,
                        (it.obj as? AdvisorResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                // No body arrived, so the helper's failure is forwarded as is. It is null when a
                // 2xx came back with no body.
                remoteGetAdvisorResponse.value = Response<List<Advisor>, FailureResponse>(
                    null,
                    it.failure
                )
            }
        }
        return remoteGetAdvisorResponse
    }
    override suspend fun fetchBothExchange(
        token: String,
        request: List<ExchangeRequest>
    ): NetworkResponse<ExchangeResponse> {
        // The token and the list of exchange requests go to the cached authorized KotlinX
        // interface unchanged; the NetworkResponse is returned without inspection.
        return apiKotlinXService.fetchBothExchange(
            token,
            request
        )
    }
    /**
     * Downloads the CDS search data with its headers. The ETag header is wrapped into EQHeaders
     * and the body into EQSearch, and both are posted together. fetchCDSContractsRemoteFileInfo
     * reads the same ETag header from a headers-only call.
     */
    override fun fetchCDSContracts(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>> {
        val searchedCurrencyContractsResponse =
            MutableLiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>>()
        // A new EquitySearchApi is created by the getter for this call alone.
        val networkCall = searchApiService.getCDSSearchData()
        getResponseBodyAndHeader(networkCall) {
            // A 2xx with a null body falls into the else branch. There the helper's failure is
            // also null, so observers get headers, data and failure all null.
            if (it.body != null) {
                // OkHttp header lookup ignores case. A response without an ETag gives an EQHeaders
                // built from an empty string rather than a failure.
                val headers =
                    EQHeaders(it.headers?.get("ETag").orEmpty())
                // The body is already known to be non-null here, so orEmpty only satisfies the
                // nullable type and never substitutes anything.
                val data = EQSearch(it.body.orEmpty())
                searchedCurrencyContractsResponse.value =
                    HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>(
                        headers,
                        data,
                        null
                    )
            } else {
                searchedCurrencyContractsResponse.value =
                    HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>(
                        null,
                        null,
                        it.failure
                    )
            }
        }
        return searchedCurrencyContractsResponse
    }

    /**
     * Reads only the headers of the CDS info endpoint and wraps its ETag. Any non-null headers
     * count as success, even when no ETag is among them.
     */
    override fun fetchCDSContractsRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>> {
        val currencyResponse = MutableLiveData<Response<EQHeaders, FailureResponse>>()
        val networkCall = searchApiService.getCDSSearchDataInfo()
        getResponseHeaders(networkCall) {
            // Headers are non-null only on a 2xx, because getResponseHeaders passes null on error
            // statuses and failed calls.
            if (it.headers != null) {
                val headers = EQHeaders(it.headers?.get("ETag").orEmpty())
                currencyResponse.value = Response<EQHeaders, FailureResponse>(headers, null)
            } else {
                currencyResponse.value = Response<EQHeaders, FailureResponse>(null, it.failure)
            }
        }
        return currencyResponse
    }

    override suspend fun fetchDDPIStatus(
        token: String,
        clientId: String
    ): NetworkResponse<DDPIStatusResponse> {
        // Named arguments bind token to the interface's xFIAccessToken parameter and clientId to
        // clientId, so their order in this call does not matter.
        return apiKotlinXService.fetchDDPIStatus(
            xFIAccessToken = token,
            clientId = clientId
        )
    }

    override suspend fun fetchDeleteWatchList(
        clientId: String,
        request: List<DeleteWatchListRequest>
    ): NetworkResponse<WatchListDeleteResponse> {
        // Bulk watch-list delete through Retrofit with a list of requests, separate from the
        // ApiCaller-based deleteWatchList above.
        return apiKotlinXService.deleteWatchList(clientId, request)
    }
    override suspend fun fetchEQAddress(
        token: String,
        clientID: String,
        selectedFIProduct: String
    ): NetworkResponse<OBAddressInfoRes> {
        // The mutual-fund authorized interface receives token, clientID and selectedFIProduct in
        // this order, and its NetworkResponse is returned as is.
        return apiMFKotlinXService.fetchEQAddress(
            token,
            clientID,
            selectedFIProduct
        )

    }

    override suspend fun fetchEligibleStocksForSIP(clientId: String): NetworkResponse<List<ScripInfo>> {
        // Eligible stocks for SIP come back as a plain list inside NetworkResponse, with no
        // envelope handled here.
        return apiKotlinXService.fetchEligibleStocksForSIP(clientId)
    }

    /**
     * Same flow as fetchCDSContracts, applied to the equity search file: the ETag goes into
     * EQHeaders and the body into EQSearch, and both are null with the helper's failure otherwise.
     */
    override fun fetchEquityStocks(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>> {
        val searchedEquityContractsResponse =
            MutableLiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>>()
        val networkCall = searchApiService.getEquitySearchData()
        getResponseBodyAndHeader(networkCall) {
            // As with CDS, a 2xx with a null body posts a HeaderBodyResponse in which every field
            // is null.
            if (it.body != null) {
                val headers =
                    EQHeaders(it.headers?.get("ETag").orEmpty())
                val data = EQSearch(it.body.orEmpty())
                searchedEquityContractsResponse.value =
                    HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>(
                        headers,
                        data,
                        null
                    )
            } else {
                searchedEquityContractsResponse.value =
                    HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>(
                        null,
                        null,
                        it.failure
                    )
            }
        }
        return searchedEquityContractsResponse
    }

    /**
     * Headers-only counterpart of fetchEquityStocks. Any non-null headers are treated as success
     * and only the ETag is kept.
     */
    override fun fetchEquityStocksRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>> {
        val equityResponse = MutableLiveData<Response<EQHeaders, FailureResponse>>()
        // The headers-only endpoint used for equity is getCashSearchDataInfo, paired with
        // getEquitySearchData above.
        val networkCall = searchApiService.getCashSearchDataInfo()
        getResponseHeaders(networkCall) {
            if (it.headers != null) {
                val headers = EQHeaders(it.headers?.get("ETag").orEmpty())
                equityResponse.value = Response<EQHeaders, FailureResponse>(headers, null)
            } else {
                equityResponse.value = Response<EQHeaders, FailureResponse>(null, it.failure)
            }
        }
        return equityResponse
    }

    /**
     * Same flow for the FNO search file: the ETag goes into EQHeaders and the body into EQSearch
     * on success, and the helper's failure is passed on otherwise.
     */
    override fun fetchFNOContracts(): LiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>> {
        val searchedFNOContractsResponse =
            MutableLiveData<HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>>()
        val networkCall = searchApiService.getFnoSearchData()
        getResponseBodyAndHeader(networkCall) {
            if (it.body != null) {
                val headers =
                    EQHeaders(it.headers?.get("ETag").orEmpty())
                val data = EQSearch(it.body.orEmpty())
                searchedFNOContractsResponse.value =
                    HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>(
                        headers,
                        data,
                        null
                    )
            } else {
                searchedFNOContractsResponse.value =
                    HeaderBodyResponse<EQHeaders, EQSearch, FailureResponse>(
                        null,
                        null,
                        it.failure
                    )
            }
        }
        return searchedFNOContractsResponse
    }

    /**
     * Headers-only counterpart of fetchFNOContracts, wrapping the ETag from getFnoSearchDataInfo.
     */
    override fun fetchFNOContractsRemoteFileInfo(): LiveData<Response<EQHeaders, FailureResponse>> {
        val fnoResponse = MutableLiveData<Response<EQHeaders, FailureResponse>>()
        val networkCall = searchApiService.getFnoSearchDataInfo()
        getResponseHeaders(networkCall) {
            if (it.headers != null) {
                val headers = EQHeaders(it.headers?.get("ETag").orEmpty())
                fnoResponse.value = Response<EQHeaders, FailureResponse>(headers, null)
            } else {
                fnoResponse.value = Response<EQHeaders, FailureResponse>(null, it.failure)
            }
        }
        return fnoResponse
    }

    override suspend fun fetchMTFTransactionHistory(
        clientId: String,
        symbol: String,
        exchange: String
    ): NetworkResponse<EQMTFTransactionHistoryResponse> {
        // clientId, symbol and exchange go to the authorized JSON interface in that order; the
        // NetworkResponse is not inspected.
        return apiService.fetchMTFTransactionHistory(clientId, symbol, exchange)
    }

    override suspend fun fetchMarketHolidays(
        marketHolidaysRequest: EQMarketHolidayRequest
    ): NetworkResponse<EQMarketHolidayResponse> {
        // The month collection is joined with joinToString's default ", " separator, so months 3
        // and 4 become "3, 4". The year is passed as is, and the trailing true goes unchanged to
        // the interface.
        return apiKotlinXService.fetchMarketHolidays(
            marketHolidaysRequest.year,
            marketHolidaysRequest.month.joinToString(),
            true
        )
    }

    /**
     * Fetches notification channels through a fresh channel-authorized interface and reports
     * through a callback instead of a LiveData. The callback gets (data, null) when the envelope
     * code is 200 and success is true, (null, failure from the envelope fields) for any other
     * envelope, and (null, it.failure) when there is no body.
     */
    override fun fetchNotificationChannels(callback: (List<MFNotificationChannel>?, FailureResponse?) -> Unit) {
        val networkCall = RetrofitBuilder.getChannelAuthorizedRetrofitAdapter(context)
            .create(EquityApi::class.java)
            .fetchNotificationChannels()
        getResponse(
            networkCall
        ) {
            if (it.obj != null) {
                // The body is cast to MFNotificationChannelsResponse before success and data are
                // read. A body of another type counts as not successful and yields a null failure
                // in the else branch.
                if (it.obj?.code == 200 && (it.obj as? MFNotificationChannelsResponse)?.success == true) {
                    callback.invoke(
                        (it.obj as? MFNotificationChannelsResponse)?.data,
                        null
                    )
                } else {
                    callback.invoke(
                        null,
                        (it.obj as? MFNotificationChannelsResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                // Called with both arguments null when a 2xx came back with no body, since the
                // helper gives no failure in that case.
                callback.invoke(null, it.failure)
            }
        }
    }

    /**
     * Pledge history envelopes are judged by code alone. Code 200 posts pledgeHistory; any other
     * code posts a failure from code and desc, with type and errors passed as null.
     */
    override fun fetchPledgeHistory(request: PledgeHistoryRequest): LiveData<Response<PledgeHistory, FailureResponse>> {
        val isUnplegdeHistoryResponse =
            MutableLiveData<Response<PledgeHistory, FailureResponse>>()
        val networkCall = apiService.fetchPledgeHistory(request)
        getResponse(networkCall) {
            if (it.obj != null) {
                // There is no success flag check here, so an envelope with code 200 is accepted
                // whatever its other fields hold, and pledgeHistory may be null.
                if (it.obj?.code == 200) {
                    isUnplegdeHistoryResponse.value =
                        Response<PledgeHistory, FailureResponse>(it.obj?.pledgeHistory, null)
                } else {
                    isUnplegdeHistoryResponse.value = Response<PledgeHistory, FailureResponse>(
                        null,
                        it.obj?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc, null, null
                            )
                        }
                    )
                }
            } else {
                // Forwards the helper's failure, which is null for a 2xx without a body.
                isUnplegdeHistoryResponse.value =
                    Response<PledgeHistory, FailureResponse>(null, it.failure)
            }
        }
        return isUnplegdeHistoryResponse
    }

    /**
     * Portfolio for a bookType and clientId. data is posted only when the envelope code is 200 and
     * PortfolioResponse.success is true; other envelopes become a failure from their code, desc,
     * type and errors.
     */
    override fun fetchPortfolio(
        bookType: String,
        clientId: String
    ): LiveData<Response<List<Portfolio>, FailureResponse>> {
        val portfolio = MutableLiveData<Response<List<Portfolio>, FailureResponse>>()
        val networkCall = apiService.fetchPortfolio(bookType, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? PortfolioResponse)?.success == true) {
                    portfolio.value =
                        Response<List<Portfolio>, FailureResponse>(
                            (it.obj as? PortfolioResponse)?.data,
                            null
                        )
                } else {
                    portfolio.value = Response<List<Portfolio>, FailureResponse>(
                        null,
                        (it.obj as? PortfolioResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                // Here the helper's failure is not forwarded. Every case without a body, whether
                // an HTTP error, a failed call or a 2xx with no body, posts the no-argument
                // generic failure instead.
                portfolio.value = Response<List<Portfolio>, FailureResponse>(
                    null,
                    Utils.getFailureResponse()
                )
            }
        }
        return portfolio
    }

    override suspend fun fetchPortfolioReview(request: PortfolioReviewRequest): NetworkResponse<SimpleDataResponse> {

    // The request goes to the authorized JSON interface and its SimpleDataResponse comes back
    // inside NetworkResponse unchanged.
    return apiService.fetchPortfolioReview(request)
    }
    override suspend fun fetchStockSIPList(clientId: String): NetworkResponse<EQStockSIPListResponse> {
        // The stock SIP list for clientId comes from the cached authorized KotlinX interface, with
        // no envelope check here.
        return apiKotlinXService.fetchStockSIPList(clientId)
    }

    /**
     * Symbol info for one exchange, symbol, clientId and segment. SymbolInfoResponse.data is
     * posted only when the envelope code is 200 and success is true; otherwise the failure comes
     * from the envelope or, without a body, from the helper.
     */
    override fun fetchSymbolInfo(
        exchange: String,
        symbol: String,
        clientId: String,
        segment: String
    ): LiveData<Response<SymbolInfo, FailureResponse>> {
        val symbolInfo = MutableLiveData<Response<SymbolInfo, FailureResponse>>()
        val networkCall = apiService.fetchSymbolInfo(exchange, symbol, clientId, segment)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? SymbolInfoResponse)?.success == true) {
                    symbolInfo.value =
                        Response<SymbolInfo, FailureResponse>((it.obj as? SymbolInfoResponse)?.data, null)
                } else {
                    symbolInfo.value = Response<SymbolInfo, FailureResponse>(
                        null,
                        (it.obj as? SymbolInfoResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                symbolInfo.value = Response<SymbolInfo, FailureResponse>(null, it.failure)
            }
        }
        return symbolInfo
    }

    override suspend fun fetchSymbolsInfoList(request: EQSymbolInfoRequest, clientId: String): NetworkResponse<EQSymbolInfoResponse> {
        // The request body and clientId are passed to the interface in this order.
        return apiService.fetchSymbolsInfoList(request, clientId)
    }

    /**
     * Transactions for bookType and clientId. The body path matches fetchPortfolio, but the
     * no-body path differs: a helper failure is rebuilt through Utils.getFailureResponse from its
     * own code, desc, type and errors, and only a missing failure falls back to the generic one.
     */
    override fun fetchTransaction(
        bookType: String,
        clientId: String
    ): LiveData<Response<List<Transaction>, FailureResponse>> {
        val transaction = MutableLiveData<Response<List<Transaction>, FailureResponse>>()
        val networkCall = apiService.fetchTransaction(bookType, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? TransactionResponse)?.success == true) {
                    transaction.value =
                        Response<List<Transaction>, FailureResponse>(
                            (it.obj as? TransactionResponse)?.data,
                            null
                        )
                } else {
                    transaction.value = Response<List<Transaction>, FailureResponse>(
                        null,
                        (it.obj as? TransactionResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                // Taken on HTTP errors and failed calls, where the helper always supplies a
                // failure.
                if (it.failure != null) {
                    if (it.failure?.code != 200 || it.failure?.success != true) {
                        // The new failure copies code, desc, type and errors from the helper's
                        // failure, so observers see the same values in a new FailureResponse.
                        transaction.value =
                            Response<List<Transaction>, FailureResponse>(
                                null,
                                it.failure?.let { failure ->
                                    Utils.getFailureResponse(
                                        failure.code,
                                        failure.desc,
                                        failure.type,
                                        failure.errors
                                    )
                                }
                            )
                    }
                } else {
                    // Reached when a 2xx arrives with no body, since the helper then supplies
                    // neither obj nor failure; the generic failure fills the gap.
                    transaction.value = Response<List<Transaction>, FailureResponse>(
                        null,
                        Utils.getFailureResponse()
                    )
                }
            }
        }
        return transaction
    }

    /**
     * Chooses the nominee API version from the flag and calls a fresh MF revamp interface. token
     * and version go positionally, while product and request are bound by name.
     */
    override suspend fun fetchUpdateNominee(
        token: String,
        request: NomineeRequest,
        product: String,
        isEQNomineeV3Enabled: Boolean?
    ): NetworkResponse<NomineeResponse> {
        val call = RetrofitBuilder.getMFRevampRetrofitAdapter().create(EquityApi::class.java)
        // Only an explicit true selects "3.0.0"; both false and null give "2.0.0".
        val version = if (isEQNomineeV3Enabled == true) {
            "3.0.0"
        } else {
            "2.0.0"
        }
        return call.fetchUpdateNominee(
            token,
            version,
            product = product,
            request = request
        )
    }
    override suspend fun generateTPIN(clientId: String): NetworkResponse<EQGenerateTPinResponse> {
        // TPIN generation for clientId is passed straight through, with no envelope handling here.
        return apiService.generateTPIN(clientId)
    }

    /**
     * Account status for the given request. On code 200 with success true, the whole
     * AccountStatusResponse envelope is posted rather than a nested data field.
     */
    override fun getAccountStatus(accountStatusRequest: AccountStatusRequest): LiveData<Response<AccountStatusResponse, FailureResponse>> {
        val accountStatusResponse =
            MutableLiveData<Response<AccountStatusResponse, FailureResponse>>()
        val networkCall = apiService.getAccountStatus(accountStatusRequest)
        getResponse(networkCall) {
            if (it.obj != null) {
                // Both conditions are read from the same envelope; code 200 with success false
                // still takes the failure branch.
                if (it.obj?.code == 200 && it.obj?.success == true) {
                    accountStatusResponse.value =
                        Response<AccountStatusResponse, FailureResponse>(it.obj, null)
                } else {
                    accountStatusResponse.value = Response<AccountStatusResponse, FailureResponse>(
                        null,
                        it.obj?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                accountStatusResponse.value =
                    Response<AccountStatusResponse, FailureResponse>(null, it.failure)
            }
        }
        return accountStatusResponse
    }

    /**
     * Cash margin for clientId, with symbol and exchange optional and passed as null when absent.
     * Besides posting to the LiveData, this is the only method here that writes shared state: any
     * non-null data in the envelope is stored in Injection.equityRepository, whatever its code.
     */
    override fun getAvailableCashMargin(
        clientId: String,
        symbol: String?,
        exchange: String?
    ): LiveData<Response<CashMargin, FailureResponse>> {
        val cashMargin = MutableLiveData<Response<CashMargin, FailureResponse>>()
        val networkCall = apiService.getAvailableCashMargin(clientId, symbol, exchange)
        getResponse(networkCall) {
            if (it.obj != null) {
                // The success test casts to CashMarginResponse. The repository step below reads
                // it.obj?.data without that cast.
                if (it.obj?.code == 200 && (it.obj as? CashMarginResponse)?.success == true) {
                    cashMargin.value =
                        Response<CashMargin, FailureResponse>((it.obj as? CashMarginResponse)?.data, null)
                } else {
                    cashMargin.value = Response<CashMargin, FailureResponse>(
                        null,
                        (it.obj as? CashMarginResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
                (it.obj?.data)?.let { cashMarginValue ->
                    Injection.equityRepository.setAvailableCashMarginData(cashMarginValue)
                } ?: run {
                    // Runs when the envelope has no data, and sets the value a second time,
                    // keeping any failure from the branch above or else the helper's failure. For
                    // an envelope with code 200 and success true but null data, both are null, so
                    // active observers get (null, null) twice.
                    cashMargin.value = Response<CashMargin, FailureResponse>(null, cashMargin.value?.failure ?: it.failure)
                }
            } else {
                // No body at all: the helper's failure is posted once and the repository is left
                // untouched.
                cashMargin.value = Response<CashMargin, FailureResponse>(null, it.failure)
            }
        }
        return cashMargin
    }

    /**
     * Baskets of a given type for clientId. BasketsDataResponse.data is posted on code 200 with
     * success true.
     */
    override fun getBaskets(
        clientId: String,
        type: String
    ): LiveData<Response<List<Baskets>, FailureResponse>> {
        val watchList = MutableLiveData<Response<List<Baskets>, FailureResponse>>()
        // The interface takes type first and clientId second, the reverse of this method's
        // parameter order.
        val networkCall = apiService.getBaskets(type, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? EquityBasketsDataResponse)?.success == true) {
                    watchList.value =
                        Response<List<Baskets>, FailureResponse>((it.obj as? EquityBasketsDataResponse)?.data, null)
                } else {
                    watchList.value = Response<List<Baskets>, FailureResponse>(
                        null,
                        (it.obj as? EquityBasketsDataResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                watchList.value = Response<List<Baskets>, FailureResponse>(null, it.failure)
            }
        }
        return watchList
    }

    /**
     * Cash margin for one symbol: cashMap is sent as a JSON object body alongside clientId.
     * CashResponse.data is posted on code 200 with success true.
     */
    override fun getCashMarginForSymbol(
        clientId: String,
        cashMap: Map<String, Any>
    ): LiveData<Response<Cash, FailureResponse>> {
        val cashMargin = MutableLiveData<Response<Cash, FailureResponse>>()
        // JSONObject keeps the JSON types of the map values, so {qty=10, symbol=ABC} becomes a
        // body with "qty":10 as a number and "symbol":"ABC" as a string.
        val body = JSONObject(cashMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.getCashMarginForSymbol(clientId, body)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? CashResponse)?.success == true) {
                    cashMargin.value = Response<Cash, FailureResponse>((it.obj as? CashResponse)?.data, null)
                } else {
                    cashMargin.value =
                        Response<Cash, FailureResponse>(null, (it.obj as? CashResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        })
                }
            } else {
                cashMargin.value = Response<Cash, FailureResponse>(null, it.failure)
            }
        }
        return cashMargin
    }

    /**
     * Margin products for a key. The body is the list itself with no envelope, so a 2xx posts it
     * as is, even when null; this is written inline instead of through getResponse.
     */
    override fun getEMarginProduct(key: String): LiveData<Response<List<EQMarginProduct>, FailureResponse>> {
        val eQMarginProductResponse = MutableLiveData<Response<List<EQMarginProduct>, FailureResponse>>()
        val networkCall = apiService.fetchEMarginProduct(key)
        networkCall.enqueue(object : Callback<List<EQMarginProduct>> {
            override fun onResponse(
                call: Call<List<EQMarginProduct>>,
                response: retrofit2.Response<List<EQMarginProduct>>
            ) {
                // An empty list is a valid success value and is posted like any other.
                if (response.isSuccessful) {
                    eQMarginProductResponse.value =
                        Response<List<EQMarginProduct>, FailureResponse>(response.body(), null)
                } else {
                    eQMarginProductResponse.value = Response<List<EQMarginProduct>, FailureResponse>(
                        null,
                        Utils.getFailureResponse(response.code(), response.message())
                    )
                }
            }

            override fun onFailure(call: Call<List<EQMarginProduct>>, t: Throwable) {
                eQMarginProductResponse.value =
                    Response<List<EQMarginProduct>, FailureResponse>(null, Utils.getFailureResponse())
            }
        })
        return eQMarginProductResponse
    }

    override  suspend fun getEQNominee(id: String, product: String): NetworkResponse<EQInvestorNomineeResponse> {
        // A fresh MF revamp interface is built for each call. The existing nominee for id and
        // product is returned as a NetworkResponse without checks.
        return RetrofitBuilder.getMFRevampRetrofitAdapter().create(EquityApi::class.java)
            .getEQExistNominee(id, product)
    }

    /**
     * Announcement data comes through the unauthorized interface with no envelope check. Any
     * non-null body counts as success and is posted whole.
     */
    override fun getEquityAnnouncementData(): LiveData<Response<AnnouncementFileResponse, FailureResponse>> {
        val manageAnnouncementResponse =
            MutableLiveData<Response<AnnouncementFileResponse, FailureResponse>>()
        val networkCall = unauthorizedApiService.getEquityAnnouncementData()
        getResponse(networkCall) {
            if (it.obj != null) {
                manageAnnouncementResponse.value =
                    Response<AnnouncementFileResponse, FailureResponse>(it.obj, null)
            } else {
                // Taken on errors and failed calls, and also for a 2xx with no body, in which case
                // the failure is null.
                manageAnnouncementResponse.value =
                    Response<AnnouncementFileResponse, FailureResponse>(null, it.failure)
            }
        }
        return manageAnnouncementResponse
    }

    /**
     * Fno chain data for the parameters in chainMap and clientId. FnoChainResponse.data is posted
     * on code 200 with success true; otherwise a failure comes from the envelope, or the helper's
     * failure is forwarded.
     */
    override fun getFnoChain(
        chainMap: Map<String, String>,
        clientId: String
    ): LiveData<Response<FnoChainData, FailureResponse>> {
        val fnoChainData = MutableLiveData<Response<FnoChainData, FailureResponse>>()
        val networkCall =
            apiService.getFnoChain(chainMap, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? FnoChainResponse)?.success == true) {
                    fnoChainData.value =
                        Response<FnoChainData, FailureResponse>((it.obj as? FnoChainResponse)?.data, null)
                } else {
                    fnoChainData.value = Response<FnoChainData, FailureResponse>(
                        null,
                        (it.obj as? FnoChainResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                fnoChainData.value = Response<FnoChainData, FailureResponse>(null, it.failure)
            }
        }
        return fnoChainData
    }

    /**
     * Fno contracts for the filters in contractMap. LoadContractsResponse.data, a list, is posted
     * on code 200 with success true.
     */
    override fun getFnoContract(
        contractMap: Map<String, String>,
        clientId: String
    ): LiveData<Response<List<FnoContract>, FailureResponse>> {
        val fnoContractData = MutableLiveData<Response<List<FnoContract>, FailureResponse>>()
        val networkCall = apiService.getFnoContract(contractMap, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? LoadContractsResponse)?.success == true) {
                    fnoContractData.value =
                        Response<List<FnoContract>, FailureResponse>((it.obj as? LoadContractsResponse)?.data, null)
                } else {
                    fnoContractData.value = Response<List<FnoContract>, FailureResponse>(
                        null,
                        (it.obj as? LoadContractsResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                fnoContractData.value =
                    Response<List<FnoContract>, FailureResponse>(null, it.failure)
            }
        }
        return fnoContractData
    }

    /**
     * Contract info is requested with a JSON object body built from contractInfoMap. The reply is
     * judged by the same rule: code 200 and a true success flag on ContractInfoResponse.
     */
    override fun getFnoContractInfo(
        contractInfoMap: Map<String, Any>,
        clientId: String
    ): LiveData<Response<FnoContractInfo, FailureResponse>> {
        val fnoContractInfo = MutableLiveData<Response<FnoContractInfo, FailureResponse>>()
        // Values of contractInfoMap keep their JSON types in the body, so a number stays a number
        // and a string stays quoted.
        val body = JSONObject(contractInfoMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.getFnoContractInfo(body, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? ContractInfoResponse)?.success == true) {
                    fnoContractInfo.value =
                        Response<FnoContractInfo, FailureResponse>((it.obj as? ContractInfoResponse)?.data, null)
                } else {
                    fnoContractInfo.value =
                        Response<FnoContractInfo, FailureResponse>(null, (it.obj as? ContractInfoResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        })
                }
            } else {
                fnoContractInfo.value = Response<FnoContractInfo, FailureResponse>(null, it.failure)
            }
        }
        return fnoContractInfo
    }

    /**
     * Expiry dates for the filters in expiryDateMap. ContractDateResponse.data is posted on code
     * 200 with success true.
     */
    override fun getFnoExpiryDate(
        expiryDateMap: Map<String, String>,
        clientId: String
    ): LiveData<Response<List<FnoExpiryDate>, FailureResponse>> {
        val fnoContractExpiry = MutableLiveData<Response<List<FnoExpiryDate>, FailureResponse>>()
        val networkCall = apiService.getFnoExpiryDate(expiryDateMap, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? ContractDateResponse)?.success == true) {
                    fnoContractExpiry.value =
                        Response<List<FnoExpiryDate>, FailureResponse>((it.obj as? ContractDateResponse)?.data, null)
                } else {
                    fnoContractExpiry.value =
                        Response<List<FnoExpiryDate>, FailureResponse>(null, (it.obj as? ContractDateResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        })
                }
            } else {
                fnoContractExpiry.value =
                    Response<List<FnoExpiryDate>, FailureResponse>(null, it.failure)
            }
        }
        return fnoContractExpiry
    }

    /**
     * The span calculator takes a list of contract maps, so the body is a JSON array rather than
     * an object. FnoSpanCalculatorResponse.data is posted on code 200 with success true.
     */
    override fun getFnoSpanCalculator(
        fnoContractsMap: List<Map<String, Any>>,
        clientId: String
    ): LiveData<Response<FnoSpanCalculator, FailureResponse>> {
        val fnoContractSpan = MutableLiveData<Response<FnoSpanCalculator, FailureResponse>>()
        // Each map becomes one JSON object in list order. Two maps give [{...},{...}], and an
        // empty list gives [].
        val body = JSONArray(fnoContractsMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.getFnoSpanCalculator(body, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? FnoSpanCalculatorResponse)?.success == true) {
                    fnoContractSpan.value =
                        Response<FnoSpanCalculator, FailureResponse>((it.obj as? FnoSpanCalculatorResponse)?.data, null)
                } else {
                    fnoContractSpan.value = Response<FnoSpanCalculator, FailureResponse>(
                        null,
                        (it.obj as? FnoSpanCalculatorResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                fnoContractSpan.value = Response<FnoSpanCalculator, FailureResponse>(null, it.failure)
            }
        }
        return fnoContractSpan
    }

    override suspend fun getHoldingAuthorizeStatus(
        clientId: String,
        symbol: String?,
        exchange: String?
    ): NetworkResponse<EQTPINAuthorizationStatusResponse> {
        // clientId with optional symbol and exchange goes straight to the interface; the
        // NetworkResponse is returned unchecked.
        return apiService.getHoldingAuthorizeStatus(clientId, symbol, exchange)
    }

    /**
     * Investor dashboard for clientId. EquityInvestorDashboardResponse.data is posted on code 200
     * with success true, and a failure is built from the envelope otherwise.
     */
    override fun getInvestorDashboard(clientId: String): LiveData<Response<EquityInvestorDashboard, FailureResponse>> {
        val equityInvestor = MutableLiveData<Response<EquityInvestorDashboard, FailureResponse>>()
        val networkCall = apiService.getInvestorDashboard(clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? EquityInvestorDashboardResponse)?.success == true) {
                    equityInvestor.value = Response<EquityInvestorDashboard, FailureResponse>(
                        (it.obj as? EquityInvestorDashboardResponse)?.data,
                        null
                    )
                } else {
                    equityInvestor.value = Response<EquityInvestorDashboard, FailureResponse>(
                        null,
                        (it.obj as? EquityInvestorDashboardResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                equityInvestor.value = Response<EquityInvestorDashboard, FailureResponse>(null, it.failure)
            }
        }
        return equityInvestor
    }

    /**
     * Investor sequence data for clientId, with the usual rule: EquityInvestorResponse.data is
     * posted on code 200 with success true.
     */
    override fun getInvestorSequenceId(clientId: String): LiveData<Response<EquityInvestor, FailureResponse>> {
        val equityInvestorSequence = MutableLiveData<Response<EquityInvestor, FailureResponse>>()
        val networkCall = apiService.getInvestorSequenceID(clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? EquityInvestorResponse)?.success == true) {
                    equityInvestorSequence.value =
                        Response<EquityInvestor, FailureResponse>((it.obj as? EquityInvestorResponse)?.data, null)
                } else {
                    equityInvestorSequence.value = Response<EquityInvestor, FailureResponse>(
                        null,
                        (it.obj as? EquityInvestorResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                equityInvestorSequence.value = Response<EquityInvestor, FailureResponse>(null, it.failure)
            }
        }
        return equityInvestorSequence
    }

    /**
     * Position conversion: positionConversionMap becomes a JSON object body sent with clientId.
     * ProductConversionResponse.data is posted on code 200 with success true.
     */
    override fun getPositionConversion(
        clientId: String,
        positionConversionMap: Map<String, Any>
    ): LiveData<Response<ProductConversion, FailureResponse>> {
        val productConversionData = MutableLiveData<Response<ProductConversion, FailureResponse>>()
        val body = JSONObject(positionConversionMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.getPositionConversion(clientId, body)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? ProductConversionResponse)?.success == true) {
                    productConversionData.value =
                        Response<ProductConversion, FailureResponse>((it.obj as? ProductConversionResponse)?.data, null)
                } else {
                    productConversionData.value = Response<ProductConversion, FailureResponse>(
                        null,
                        (it.obj as? ProductConversionResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                productConversionData.value =
                    Response<ProductConversion, FailureResponse>(null, it.failure)
            }
        }
        return productConversionData
    }

    override fun getRecommendations(clientId: String): LiveData<Response<List<Recommendation>, FailureResponse>> {
        val basketRecomendation = MutableLiveData<Response<List<Recommendation>, FailureResponse>>()
        // The first argument is fixed to "CASH", so only clientId varies between calls.
        val networkCall = apiService.getRecommendations("CASH", clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? EquityCashRecommendationResponse)?.success == true) {
                    basketRecomendation.value =
                        Response<List<Recommendation>, FailureResponse>(
                            (it.obj as? EquityCashRecommendationResponse)?.data,
                            null
                        )
                } else {
                    basketRecomendation.value = Response<List<Recommendation>, FailureResponse>(
                        null,
                        (it.obj as? EquityCashRecommendationResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                basketRecomendation.value = Response<List<Recommendation>, FailureResponse>(
                    null,
                    it.failure
                )
            }
        }
        return basketRecomendation
    }

    /**
     * Required fund for an order. All eight strings, accessToken included, go to the interface in
     * the order of this method's parameters.
     */
    override fun getRequiredFund(
        clientId: String,
        symbol: String,
        exchange: String,
        price: String,
        transType: String,
        orderType: String,
        segment: String,
        accessToken: String
    ): LiveData<Response<EQRequiredFund, FailureResponse>> {
        val requiredFund = MutableLiveData<Response<EQRequiredFund, FailureResponse>>()
        val networkCall = apiService.getRequiredFund(
            clientId,
            symbol,
            exchange,
            price,
            transType,
            orderType,
            segment,
            accessToken
        )
        getResponse(networkCall) {
            if (it.obj != null) {
                // On success the whole EQRequiredFund envelope is posted rather than a nested data
                // field.
                if (it.obj?.code == 200 && it.obj?.success == true) {
                    requiredFund.value = Response<EQRequiredFund, FailureResponse>(it.obj, null)
                } else {
                    requiredFund.value = Response<EQRequiredFund, FailureResponse>(
                        null,
                        it.obj?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                requiredFund.value = Response<EQRequiredFund, FailureResponse>(null, it.failure)
            }
        }
        return requiredFund
    }

    /**
     * Market depth for exchange, symbol, clientId and segment. SymbolMarketDepthResponse.data is
     * posted on code 200 with success true.
     */
    override fun getSymbolMarketDepth(
        exchange: String,
        symbol: String,
        clientId: String,
        segment: String
    ): LiveData<Response<SymbolMarketDepth, FailureResponse>> {
        val symbolMarketDepth = MutableLiveData<Response<SymbolMarketDepth, FailureResponse>>()
        val networkCall = apiService.getSymbolMarketDepth(exchange, symbol, clientId, segment)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? SymbolMarketDepthResponse)?.success == true) {
                    symbolMarketDepth.value =
                        Response<SymbolMarketDepth, FailureResponse>(
                            (it.obj as? SymbolMarketDepthResponse)?.data,
                            null
                        )
                } else {
                    symbolMarketDepth.value = Response<SymbolMarketDepth, FailureResponse>(
                        null,
                        (it.obj as? SymbolMarketDepthResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                symbolMarketDepth.value = Response<SymbolMarketDepth, FailureResponse>(null, it.failure)
            }
        }
        return symbolMarketDepth
    }

    /**
     * Transaction history for clientId, symbol and scripCode. TransactionHistoryResponse.data, a
     * list, is posted on code 200 with success true.
     */
    override fun getTransactionHistory(
        clientId: String,
        symbol: String,
        scripCode: String
    ): LiveData<Response<List<TransactionHistory>, FailureResponse>> {
        val isUnplegdeHistoryResponse =
            MutableLiveData<Response<List<TransactionHistory>, FailureResponse>>()
        val networkCall = apiService.getTransactionHistory(clientId, symbol, scripCode)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? TransactionHistoryResponse)?.success == true) {
                    isUnplegdeHistoryResponse.value =
                        Response<List<TransactionHistory>, FailureResponse>(
                            (it.obj as? TransactionHistoryResponse)?.data,
                            null
                        )
                } else {
                    isUnplegdeHistoryResponse.value =
                        Response<List<TransactionHistory>, FailureResponse>(null, (it.obj as? TransactionHistoryResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        })
                }
            } else {
                isUnplegdeHistoryResponse.value =
                    Response<List<TransactionHistory>, FailureResponse>(null, it.failure)
            }
        }
        return isUnplegdeHistoryResponse
    }

    /**
     * User profile with no envelope: a 2xx posts the body as is, and other statuses post a failure
     * from the HTTP code and message. This is written inline rather than through getResponse.
     */
    override fun getUserProfile(): LiveData<Response<UserProfile, FailureResponse>> {
        val eqProfileResponse = MutableLiveData<Response<UserProfile, FailureResponse>>()
        val networkCall = apiService.fetchUserProfile()
        networkCall.enqueue(object : Callback<UserProfile> {
            override fun onResponse(call: Call<UserProfile>, response: retrofit2.Response<UserProfile>) {
                if (response.isSuccessful) {
                    eqProfileResponse.value = Response<UserProfile, FailureResponse>(response.body(), null)
                } else {
                    eqProfileResponse.value = Response<UserProfile, FailureResponse>(
                        null,
                        Utils.getFailureResponse(response.code(), response.message())
                    )
                }
            }

            override fun onFailure(call: Call<UserProfile>, t: Throwable) {
                eqProfileResponse.value = Response<UserProfile, FailureResponse>(null, Utils.getFailureResponse())
            }
        })
        return eqProfileResponse
    }

    /**
     * Utilized cash margin for clientId. UtilizedCashMarginResponse.data is posted on code 200
     * with success true.
     */
    override fun getUtilizedCashMargin(clientId: String): LiveData<Response<UtilizedCashMargin, FailureResponse>> {
        val utilisedCash = MutableLiveData<Response<UtilizedCashMargin, FailureResponse>>()
        val networkCall = apiService.getUtilizedCashMargin(clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? UtilizedCashMarginResponse)?.success == true) {
                    utilisedCash.value =
                        Response<UtilizedCashMargin, FailureResponse>(
                            (it.obj as? UtilizedCashMarginResponse)?.data,
                            null
                        )
                } else {
                    utilisedCash.value = Response<UtilizedCashMargin, FailureResponse>(
                        null,
                        (it.obj as? UtilizedCashMarginResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                utilisedCash.value =
                    Response<UtilizedCashMargin, FailureResponse>(null, it.failure)
            }
        }
        return utilisedCash
    }

    /**
     * Valuation calculation: valuationMap becomes a JSON object body sent with clientId.
     * ValuationCalculatorResponse.data is posted on code 200 with success true.
     */
    override fun getValuationCalculator(
        valuationMap: Map<String, Any>,
        clientId: String
    ): LiveData<Response<ValuationCalculator, FailureResponse>> {
        val valuationCalculator = MutableLiveData<Response<ValuationCalculator, FailureResponse>>()
        val body = JSONObject(valuationMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.getValuationCalculator(body, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? ValuationCalculatorResponse)?.success == true) {
                    valuationCalculator.value =
                        Response<ValuationCalculator, FailureResponse>((it.obj as? ValuationCalculatorResponse)?.data, null)
                } else {
                    valuationCalculator.value = Response<ValuationCalculator, FailureResponse>(
                        null,
                        (it.obj as? ValuationCalculatorResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                valuationCalculator.value = Response<ValuationCalculator, FailureResponse>(null, it.failure)
            }
        }
        return valuationCalculator
    }

    /**
     * Watch-list entries for clientId and list name. The body is the list itself with no envelope,
     * so a 2xx posts it unchanged, even when null.
     */
    override fun getWatchList(
        clientId: String,
        name: String
    ): LiveData<Response<List<WatchList>, FailureResponse>> {
        val watchList = MutableLiveData<Response<List<WatchList>, FailureResponse>>()
        val networkCall = apiService.getWatchlist(clientId, name)
        networkCall.enqueue(object : Callback<List<WatchList>> {
            override fun onResponse(call: Call<List<WatchList>>, response: retrofit2.Response<List<WatchList>>) {
                if (response.isSuccessful) {
                    watchList.value = Response<List<WatchList>, FailureResponse>(response.body(), null)
                } else {
                    watchList.value = Response<List<WatchList>, FailureResponse>(
                        null,
                        Utils.getFailureResponse(response.code(), response.message())
                    )
                }
            }

            override fun onFailure(call: Call<List<WatchList>>, t: Throwable) {
                watchList.value = Response<List<WatchList>, FailureResponse>(null, Utils.getFailureResponse())
            }
        })
        return watchList
    }

    override suspend fun getWatchListNames(
        clientId: String
    ): NetworkResponse<WatchListNameResponse> {
        // Goes through the equity KotlinX interface built without the context, shared with
        // updateWatchListRename.
        return apiCoreKotlinXService.getWatchListNames(clientId)
    }

    /**
     * Sends orderMap as a JSON object body with clientId. The envelope is judged by
     * getOrderResponseData, the same rule that postOrder uses.
     */
    override fun modifyOrder(
        clientId: String,
        orderMap: Map<String, Any>
    ): LiveData<Response<Order, FailureResponse>> {
        val modifiedOrderResponse = MutableLiveData<Response<Order, FailureResponse>>()
        val body = JSONObject(orderMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.modifyOrder(clientId, body)
        getResponse(networkCall) {
            // Whatever getOrderResponseData returns is posted once, whether order data, an
            // envelope failure or the helper's failure.
            modifiedOrderResponse.value = getOrderResponseData(it)
        }
        return modifiedOrderResponse
    }

    override fun postBasket(data: Baskets): LiveData<Response<Baskets, FailureResponse>> {
        val basket = MutableLiveData<Response<Baskets, FailureResponse>>()
        // The Baskets object is passed by name to the interface, which serializes it; no
        // map-to-JSON step happens here.
        val networkCall = apiService.postBasket(data = data)
        getResponse(networkCall) {
            if (it.obj != null) {
                // BasketDataResponse.data is posted only on code 200 with success true; the same
                // rule applies in putBasket.
                if (it.obj?.code == 200 && (it.obj as? BasketDataResponse)?.success == true) {
                    basket.value =
                        Response<Baskets, FailureResponse>((it.obj as? BasketDataResponse)?.data, null)
                } else {
                    basket.value = Response<Baskets, FailureResponse>(
                        null,
                        (it.obj as? BasketDataResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                basket.value = Response<Baskets, FailureResponse>(null, it.failure)
            }
        }
        return basket
    }

    override fun postBasketBuy(
        basketBuyList: List<HashMap<String, Any>>,
        clientId: String
    ): LiveData<Response<List<BasketBuy>, FailureResponse>> {
        val basketBuy =
            MutableLiveData<Response<List<BasketBuy>, FailureResponse>>()
        // Each HashMap becomes one JSON object in the array, in list order. BasketBuyResponse.data
        // is posted on code 200 with success true.
        val body = JSONArray(basketBuyList).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.postBasketBuy(body, clientId)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? BasketBuyResponse)?.success == true) {
                    basketBuy.value =
                        Response<List<BasketBuy>, FailureResponse>((it.obj as? BasketBuyResponse)?.data, null)
                } else {
                    basketBuy.value = Response<List<BasketBuy>, FailureResponse>(
                        null,
                        (it.obj as? BasketBuyResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                basketBuy.value = Response<List<BasketBuy>, FailureResponse>(null, it.failure)
            }
        }
        return basketBuy
    }

    override suspend fun postDeleteOrder(
        clientId: String,
        request: List<CancelOrderRequest>
    ): NetworkResponse<SimpleDataResponse> {
        // The list of cancel requests goes to the cached authorized KotlinX interface unchanged.
        return apiKotlinXService.postDeleteOrder(clientId, request)
    }

    override fun postOrder(
        clientId: String,
        orderMap: Map<String, Any>
    ): LiveData<Response<Order, FailureResponse>> {
        val response = MutableLiveData<Response<Order, FailureResponse>>() // postOrderResponse
        val body = JSONObject(orderMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The order body is built from orderMap exactly as in modifyOrder, but sent through the
        // interface's postOrder.
        val networkCall = apiService.postOrder(clientId, body)
        getResponse(networkCall) {
            // Same envelope rule as modifyOrder, through getOrderResponseData.
            response.value = getOrderResponseData(it)
        }
        return response
    }

    /**
     * Pledge info for the request. Only code 200 is required, with no success flag, and
     * pledgeRequestData is then posted. Other codes post a failure from code and desc, with type
     * and errors null.
     */
    override fun postPledgeInfoRequest(request: PledgeInfoRequest): LiveData<Response<PledgeInfo, FailureResponse>> {
        val pledgeInfo = MutableLiveData<Response<PledgeInfo, FailureResponse>>()
        val networkCall = apiService.postPledgeInfoRequest(request)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200) {
                    pledgeInfo.value =
                        Response<PledgeInfo, FailureResponse>(it.obj?.pledgeRequestData, null)
                } else {
                    pledgeInfo.value = Response<PledgeInfo, FailureResponse>(
                        null,
                        it.obj?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc, null, null
                            )
                        }
                    )
                }
            } else {
                pledgeInfo.value = Response<PledgeInfo, FailureResponse>(null, it.failure)
            }
        }
        return pledgeInfo
    }

    override fun postPledgeRequest(request: List<PledgeRequest>): LiveData<Response<PledgeRequestData, FailureResponse>> {
        val pledgeReqData = MutableLiveData<Response<PledgeRequestData, FailureResponse>>()
        val networkCall = apiService.postPledgeRequest(request)
        getResponse(networkCall) {
            if (it.obj != null) {
                // code 200 alone decides success. The cast to PledgeAuthResponse selects
                // pledgeRequestData, so a body of another type would yield null data with no
                // failure.
                if (it.obj?.code == 200) {
                    pledgeReqData.value =
                        Response<PledgeRequestData, FailureResponse>((it.obj as? PledgeAuthResponse)?.pledgeRequestData, null)
                } else {
                    pledgeReqData.value = Response<PledgeRequestData, FailureResponse>(
                        null,
                        (it.obj as? PledgeAuthResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc, null, null
                            )
                        }
                    )
                }
            } else {
                pledgeReqData.value = Response<PledgeRequestData, FailureResponse>(null, it.failure)
            }
        }
        return pledgeReqData
    }
    override suspend fun postSquareOff(
        clientId: String,
        request: List<SquareoffRequest>
    ): NetworkResponse<ExitPositionResponse> {
        // clientId and the square-off list go to the authorized KotlinX interface and come back as
        // ExitPositionResponse unchecked.
        return apiKotlinXService.postSquareOff(clientId, request)
    }

    /**
     * Terms and conditions are posted as a JSON object body built from tcMap.
     * TermsAndConditionResponse.data is posted on code 200 with success true.
     */
    override fun postTermsAndCondition(tcMap: Map<String, Any>): LiveData<Response<TermsAndCondition, FailureResponse>> {
        val termsAndCondition = MutableLiveData<Response<TermsAndCondition, FailureResponse>>()
        val body = JSONObject(tcMap).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val networkCall = apiService.postTermsAndCondition(body)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? TermsAndConditionResponse)?.success == true) {
                    termsAndCondition.value =
                        Response<TermsAndCondition, FailureResponse>((it.obj as? TermsAndConditionResponse)?.data, null)
                } else {
                    termsAndCondition.value =
                        Response<TermsAndCondition, FailureResponse>(null, (it.obj as? TermsAndConditionResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        })
                }
            } else {
                termsAndCondition.value = Response<TermsAndCondition, FailureResponse>(null, it.failure)
            }
        }
        return termsAndCondition
    }

    /**
     * Adds to a watch list, with watchlistMap passed to the interface as is. As in getWatchList,
     * the reply has no envelope and is handled inline: a 2xx posts the body, even when null.
     */
    override fun postWatchList(
        clientId: String,
        watchlistMap: Map<String, String>
    ): LiveData<Response<WatchListPost, FailureResponse>> {
        val postWatchListResponse = MutableLiveData<Response<WatchListPost, FailureResponse>>()
        val networkCall = apiService.postWatchlist(clientId, watchlistMap)
        networkCall.enqueue(object : Callback<WatchListPost> {
            override fun onResponse(call: Call<WatchListPost>, response: retrofit2.Response<WatchListPost>) {
                if (response.isSuccessful) {
                    postWatchListResponse.value = Response<WatchListPost, FailureResponse>(response.body(), null)
                } else {
                    postWatchListResponse.value = Response<WatchListPost, FailureResponse>(
                        null,
                        Utils.getFailureResponse(response.code(), response.message())
                    )
                }
            }

            override fun onFailure(call: Call<WatchListPost>, t: Throwable) {
                postWatchListResponse.value =
                    Response<WatchListPost, FailureResponse>(null, Utils.getFailureResponse())
            }
        })
        return postWatchListResponse
    }

    override fun putBasket(data: Baskets): LiveData<Response<Baskets, FailureResponse>> {
        val basket = MutableLiveData<Response<Baskets, FailureResponse>>()
        // Same handling as postBasket, but through the interface's putBasket call.
        val networkCall = apiService.putBasket(data)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? BasketDataResponse)?.success == true) {
                    basket.value =
                        Response<Baskets, FailureResponse>((it.obj as? BasketDataResponse)?.data, null)
                } else {
                    basket.value = Response<Baskets, FailureResponse>(
                        null,
                        (it.obj as? BasketDataResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                basket.value = Response<Baskets, FailureResponse>(null, it.failure)
            }
        }
        return basket
    }

    /**
     * Subscribes to a notification channel through a fresh channel-authorized interface and
     * reports by callback. Only the envelope code is checked: code 200 passes the whole response,
     * and any other code passes a failure.
     */
    override fun subscribeNotificationChannel(
        request: MFNotificationChannelSubscriptionRequest,
        callback: (MFNotificationChannelSubscriptionResponse?, FailureResponse?) -> Unit
    ) {
        val networkCall = RetrofitBuilder.getChannelAuthorizedRetrofitAdapter(context)
            .create(EquityApi::class.java)
            .subscribeNotificationChannel(request)
        getResponse(
            networkCall
        ) {
            if (it.obj != null) {
                // The failure here is built from the envelope's description field, not desc as
                // elsewhere, with type and errors passed as null.
                if (it.obj?.code != 200) {
                    callback.invoke(
                        null,
                        it.obj?.let { responseBody ->
                            Utils.getFailureResponse(responseBody.code, responseBody.description, null, null)
                        }
                    )
                } else {
                    callback.invoke(it.obj, null)
                }
            } else {
                callback.invoke(null, it.failure)
            }
        }
    }

    /**
     * Unpledge for the request. UnPledgeResponse.data, a list, is posted on code 200 with success
     * true.
     */
    override fun unPledge(request: UnpledgeRequest): LiveData<Response<List<UnPledge>, FailureResponse>> {
        val listUnPledge = MutableLiveData<Response<List<UnPledge>, FailureResponse>>()
        val networkCall = apiService.unPledge(request)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200 && (it.obj as? UnPledgeResponse)?.success == true) {
                    listUnPledge.value =
                        Response<List<UnPledge>, FailureResponse>((it.obj as? UnPledgeResponse)?.data, null)
                } else {
                    listUnPledge.value = Response<List<UnPledge>, FailureResponse>(
                        null,
                        (it.obj as? UnPledgeResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc,
                                responseBody.type,
                                responseBody.errors
                            )
                        }
                    )
                }
            } else {
                listUnPledge.value = Response<List<UnPledge>, FailureResponse>(null, it.failure)
            }
        }
        return listUnPledge
    }

    /**
     * Cancels an unpledge by clientId and referenceNo. Only code 200 is required; data comes from
     * a cast to EQUnPledgeCancelResponse, and other codes give a failure from code and desc only.
     */
    override fun unPledgeCancel(
        clientId: String,
        referenceNo: String
    ): LiveData<Response<CancelUnPledge, FailureResponse>> {
        val isUnplegdeCancelResponse =
            MutableLiveData<Response<CancelUnPledge, FailureResponse>>()
        val networkCall = apiService.unPledgeCancel(clientId, referenceNo)
        getResponse(networkCall) {
            if (it.obj != null) {
                if (it.obj?.code == 200) {
                    isUnplegdeCancelResponse.value =
                        Response<CancelUnPledge, FailureResponse>((it.obj as? EQUnPledgeCancelResponse)?.data, null)
                } else {
                    isUnplegdeCancelResponse.value = Response<CancelUnPledge, FailureResponse>(
                        null,
                        (it.obj as? EQUnPledgeCancelResponse)?.let { responseBody ->
                            Utils.getFailureResponse(
                                responseBody.code,
                                responseBody.desc, null, null
                            )
                        }
                    )
                }
            } else {
                isUnplegdeCancelResponse.value =
                    Response<CancelUnPledge, FailureResponse>(null, it.failure)
            }
        }
        return isUnplegdeCancelResponse
    }

    override suspend fun updateWatchListRename(
        request: WatchListRenameRequest
    ): NetworkResponse<WatchListRenameResponse> {
        // The rename request goes through the same context-free equity KotlinX interface as
        // getWatchListNames.
        return apiCoreKotlinXService.updateWatchListRename(request)
    }

    /**
     * Shared by modifyOrder and postOrder. orderData is returned only for code 200 with success
     * true; any other envelope becomes a failure from its code, desc, type and errors, and no body
     * means the helper's failure is passed through.
     */
    private fun getOrderResponseData(it: Response<OrderResponse, FailureResponse>): Response<Order, FailureResponse> {
        return if (it.obj != null) {
            // Example: an envelope with code 200 and success false still yields a failure built
            // from its own code and desc.
            if (it.obj?.code == 200 && it.obj?.success == true) {
                Response<Order, FailureResponse>(it.obj?.orderData, null)
            } else {
                Response<Order, FailureResponse>(
                    null,
                    it.obj?.let { responseBody ->
                        Utils.getFailureResponse(
                            responseBody.code, responseBody.desc, responseBody.type, responseBody.errors
                        )
                    })
            }
        } else {
            // The helper's failure is null for a 2xx with no body, so the result then has both
            // sides null.
            Response<Order, FailureResponse>(null, it.failure)
        }
    }

}

/**
 * Receives the ApiCaller DELETE of a basket. ApiCaller calls back on its own threads, so every
 * result is posted.
 */
private class DeleteBasketCallback(
    private val liveData: MutableLiveData<Response<SimpleData, FailureResponse>>
) : NetworkListener {
    /**
     * Called when ApiCaller reports a shutdown. The error text becomes the failure's desc, and a
     * null error stays null.
     */
    override fun onShutDown(error: String?) {
        liveData.postValue(Response<SimpleData, FailureResponse>(null, Utils.getFailureResponse(desc = error)))
    }

    override fun onCallCompleted(`object`: Any?, JSONString: String?, requestCode: Int) {
        // If the object is not a SimpleDataResponse, the cast gives null, so observers get a
        // Response with both sides null.
        liveData.postValue(Response<SimpleData, FailureResponse>((`object` as? SimpleDataResponse)?.data, null))
    }

    /**
     * Without an OkHttp response, the code defaults to 0 and the message to null.
     */
    override fun onCallCanceled(requestCode: Int, response: okhttp3.Response?) {
        liveData.postValue(
            Response<SimpleData, FailureResponse>(null, Utils.getFailureResponse(response?.code ?: 0, response?.message))
        )
    }
}

/**
 * Receives the ApiCaller DELETE of a watch list entry. ApiCaller calls back on its own threads,
 * so every result is posted.
 */
private class DeleteWatchListCallback(
    private val liveData: MutableLiveData<Response<WatchListPost, FailureResponse>>
) : NetworkListener {
    /**
     * Shutdown from ApiCaller: the error text becomes the failure's desc, posted so that it is
     * safe from any thread.
     */
    override fun onShutDown(error: String?) {
        liveData.postValue(Response<WatchListPost, FailureResponse>(null, Utils.getFailureResponse(desc = error)))
    }

    override fun onCallCompleted(`object`: Any?, JSONString: String?, requestCode: Int) {
        // A completed call whose object is not a WatchlistPostResponse is posted as a Response
        // with both sides null.
        liveData.postValue(Response<WatchListPost, FailureResponse>((`object` as? WatchlistPostResponse)?.data, null))
    }

    /**
     * When ApiCaller gives no OkHttp response, the failure carries code 0 and a null message.
     */
    override fun onCallCanceled(requestCode: Int, response: okhttp3.Response?) {
        liveData.postValue(
            Response<WatchListPost, FailureResponse>(null, Utils.getFailureResponse(response?.code ?: 0, response?.message))
        )
    }
}
