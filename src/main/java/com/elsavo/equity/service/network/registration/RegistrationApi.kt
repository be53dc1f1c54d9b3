/*
 * Retrofit endpoint declarations for equity OTP creation, investor listing and registration, bank
 * lookup, and cash withdrawal listing, placement and cancellation. Each method returns an
 * unexecuted Call that the caller must enqueue or execute; RegistrationService builds the
 * implementation and enqueues the calls. Paths are relative, so they resolve against the base URL
 * of whichever Retrofit instance creates this interface.
 */
package com.elsavo.equity.service.network.registration

import com.elsavo.equity.scenes.model.WithdrawCancelResponse
import com.elsavo.equity.service.model.WithdrawTransactionResponse
import com.elsavo.equity.service.network.request.EQWithdrawCancel
import com.elsavo.investment.stocks.BO.EquityBankBO
import com.elsavo.investment.stocks.BO.EquityNewInvestorBO
import com.elsavo.investment.stocks.BO.EquityRegistrationInvestorBO
import com.elsavo.investment.stocks.BO.EquityWithdrawCashBO
import com.elsavo.otp.BO.OTPBO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RegistrationApi {

    /**
     * The type query is fixed in the path string, so every call sends the same value and callers
     * pass no arguments.
     */
    @GET("rest/fi/tfapin/create?type=eq")
    fun getEqOTP(): Call<OTPBO.OTPResponse>

    @GET("rest/fi/EquityInvCreate/NonEqInv")
    fun getInvestors(
    ): Call<EquityRegistrationInvestorBO.EquityRegistrationInvestorResponse>

    /**
     * Every field is sent as a URL query parameter on a GET; occupation is the only non-string
     * value and is written as its decimal text.
     */
    @GET("rest/fi/EquityInvCreate/Register")
    fun registerEquityInvestor(
        @Query("investorid") investorid: String,
        @Query("Fname") fName: String,
        @Query("Mname") mName: String,
        @Query("Lname") lName: String,
        @Query("dematAccountType") dematAccountType: String,
        @Query("aIncome") aIncome: String,
        @Query("occupation") occupation: Int,
        @Query("occupationOthers") occupationOthers: String,
        @Query("createdFrom") createdFrom: String
    ): Call<EquityNewInvestorBO.EquityNewInvestorResponse>

    @HTTP(method = "POST", path = "rest/fi/stocks/eqBanks/{client-id}", hasBody = true)
    fun getEqBanks(
        @Path("client-id") uid: String, @Body requestBody: okhttp3.RequestBody
    ): Call<EquityBankBO.EquityBankResponse>

    /**
     * Retrofit appends the clientId query to this path, which already ends in a question mark.
     */
    @GET("rest/fi/stocks/withDraw/transaction?")
    fun getWithdrawTransactions(
        @Query("clientId") clientId: String
    ): Call<WithdrawTransactionResponse>

    /**
     * The withdrawal is a GET with all details in the query string, sent under these exact names,
     * including accountNmber and a lower-case clientid.
     */
    @GET("rest/fi/stocks/withDraw/cash?")
    fun withdrawCash(
        @Query("clientid") clientId: String,
        @Query("amount") amount: String,
        @Query("bankName") bankName: String,
        @Query("accountNmber") accountNmber: String,
        @Query("IName") iName: String
    ): Call<EquityWithdrawCashBO.EquityWithdrawCashResponse>

    /**
     * The request object is serialized by the converter of the Retrofit instance.
     */
    @POST("rest/fi/stocks/withDraw/cancel")
    fun cancelWithdrawRequest(
        @Body requestBody: EQWithdrawCancel
    ): Call<WithdrawCancelResponse>

    companion object {
    }
}
