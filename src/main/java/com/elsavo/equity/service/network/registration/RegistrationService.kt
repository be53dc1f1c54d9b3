/*
 * Turns RegistrationApi calls into LiveData results for observers: each method creates a
 * MutableLiveData, enqueues the call asynchronously and returns the LiveData at once, and the
 * callback sets its value once, later. All methods share one failure mapping into Response: a
 * transport failure becomes code 0 with the exception message; a non-2xx status or a missing body
 * becomes the HTTP status and message; a body whose own code is not 200 becomes that code and its
 * desc. On success the failure side is null, and the data side holds either the body's data field
 * or the whole body, depending on the method. The API implementation is created lazily and shared
 * by every call on an instance.
 */
package com.elsavo.equity.service.network.registration

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.MyApplication
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.service.model.WithdrawTransactionResponse
import com.elsavo.equity.service.network.request.EQWithdrawCancel
import com.elsavo.equity.scenes.model.WithdrawCancelResponse
import com.elsavo.equity.utils.Utils
import com.elsavo.investment.stocks.BO.EquityBankBO
import com.elsavo.investment.stocks.BO.EquityWithdrawCashBO
import com.elsavo.otp.BO.OTPBO
import com.elsavo.retrofit.RetrofitBuilder
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback

@StabilityInferred(parameters = 0)
class RegistrationService {
    /**
     * Built on first use from the authorized JSON adapter for the application instance, and reused
     * for every later call; Kotlin's default lazy mode synchronizes this first creation.
     */
    private val apiService: RegistrationApi by lazy {
        RetrofitBuilder.getJsonAuthorizedApiRetrofitAdapter(MyApplication.getInstance())
            .create(RegistrationApi::class.java)
    }

    /**
     * Assigns value directly instead of posting it, so it relies on the adapter delivering
     * callbacks on the main thread, which is Retrofit's default on Android.
     */
    fun getEqOTP(): LiveData<Response<OTPBO.OTPData, FailureResponse>> {
        val result = MutableLiveData<Response<OTPBO.OTPData, FailureResponse>>()
        apiService.getEqOTP().enqueue(object : Callback<OTPBO.OTPResponse> {
            override fun onFailure(call: Call<OTPBO.OTPResponse>, t: Throwable) {
                // Code 0 separates network or parsing failures from real HTTP statuses, and a null
                // exception message becomes an empty string.
                result.value = Response(
                    null,
                    Utils.getFailureResponse(0, t.message ?: "")
                )
            }

            override fun onResponse(call: Call<OTPBO.OTPResponse>, response: retrofit2.Response<OTPBO.OTPResponse>) {
                if (response.isSuccessful) {
                    // A successful status with a null body skips this block and falls through to
                    // the status-based failure below.
                    response.body()?.let {
                        val code = it.code
                        // The body's own code is checked even after an HTTP success, so HTTP 200
                        // with body code 401 yields a failure carrying 401 and the body's desc.
                        if (code == 200) {
                            result.value = Response(
                                it.data,
                                null
                            )
                        } else {
                            result.value = Response(
                                null,
                                Utils.getFailureResponse(code, it.desc)
                            )
                        }
                        // Returns from onResponse itself, because let is inline, so the fallback
                        // failure below does not overwrite the value just set.
                        return
                    }
                }
                // Reached only for a non-2xx status or an empty body; for example, HTTP 500 gives
                // a failure with code 500 and the status message.
                result.value = Response(
                    null,
                    Utils.getFailureResponse(
                        response.code(), response.message() ?: ""
                    )
                )

            }
        })
        // Observers see no value until the callback runs.
        return result
    }

    /**
     * Follows the same flow as getEqOTP but delivers the banks payload from the body's data field.
     */
    fun getEquityBanks(clientId: String): LiveData<Response<EquityBankBO.EquityBank, FailureResponse>> {
        val result = MutableLiveData<Response<EquityBankBO.EquityBank, FailureResponse>>()
        // The endpoint is declared with a body, so an empty body typed as UTF-8 JSON is sent
        // instead of the client id, which goes in the path.
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val reqBody: okhttp3.RequestBody = "".toRequestBody(mediaType)
        apiService.getEqBanks(clientId, reqBody)
            .enqueue(object : Callback<EquityBankBO.EquityBankResponse> {
                override fun onFailure(call: Call<EquityBankBO.EquityBankResponse>, t: Throwable) {
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(0, t.message ?: "")
                    )
                }

                override fun onResponse(call: Call<EquityBankBO.EquityBankResponse>, response: retrofit2.Response<EquityBankBO.EquityBankResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            val code = it.code
                            if (code == 200) {
                                result.value = Response(
                                    it.data,
                                    null
                                )
                            } else {
                                result.value = Response(
                                    null,
                                    Utils.getFailureResponse(code, it.desc)
                                )
                            }
                            return
                        }
                    }
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(
                            response.code(), response.message() ?: ""
                        )
                    )

                }
            })
        return result
    }

    /**
     * Delivers the whole response object, not an inner data field, so on success the caller still
     * has the body's code and desc.
     */
    fun getWithdrawTransactions(
        clientId: String
    ): LiveData<Response<WithdrawTransactionResponse, FailureResponse>> {
        val result = MutableLiveData<Response<WithdrawTransactionResponse, FailureResponse>>()
        apiService.getWithdrawTransactions(clientId)
            .enqueue(object : Callback<WithdrawTransactionResponse> {
                override fun onFailure(call: Call<WithdrawTransactionResponse>, t: Throwable) {
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(0, t.message ?: "")
                    )
                }

                override fun onResponse(
                    call: Call<WithdrawTransactionResponse>,
                    response: retrofit2.Response<WithdrawTransactionResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            val code = it.code
                            if (code == 200) {
                                // Here it is the response body itself, matching the declared
                                // result type.
                                result.value = Response(
                                    it,
                                    null
                                )
                            } else {
                                result.value = Response(
                                    null,
                                    Utils.getFailureResponse(code, it.desc)
                                )
                            }
                            return
                        }
                    }
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(
                            response.code(), response.message() ?: ""
                        )
                    )

                }
            })
        return result
    }

    /**
     * Arguments are passed unchanged as query strings, so the caller must format the amount, for
     * example as 1500.00.
     */
    fun withdrawCash(
        clientId: String,
        amount: String,
        bankName: String,
        accountNmber: String,
        IName: String
    ): LiveData<Response<EquityWithdrawCashBO.EquityWithdrawCashResponse, FailureResponse>> {
        val result = MutableLiveData<Response<EquityWithdrawCashBO.EquityWithdrawCashResponse, FailureResponse>>()
        apiService.withdrawCash(
            clientId,
            amount,
            bankName,
            accountNmber,
            IName
        )
            .enqueue(object : Callback<EquityWithdrawCashBO.EquityWithdrawCashResponse> {
                override fun onFailure(call: Call<EquityWithdrawCashBO.EquityWithdrawCashResponse>, t: Throwable) {
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(0, t.message ?: "")
                    )
                }

                override fun onResponse(
                    call: Call<EquityWithdrawCashBO.EquityWithdrawCashResponse>,
                    response: retrofit2.Response<EquityWithdrawCashBO.EquityWithdrawCashResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            val code = it.code
                            if (code == 200) {
                                // The entire response body is delivered, unlike getEqOTP, which
                                // delivers only its data.
                                result.value = Response(
                                    it,
                                    null
                                )
                            } else {
                                result.value = Response(
                                    null,
                                    Utils.getFailureResponse(code, it.desc)
                                )
                            }
                            return
                        }
                    }
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(
                            response.code(), response.message() ?: ""
                        )
                    )

                }
            })
        return result
    }

    /**
     * The request object travels as the serialized POST body, and only the body's string data
     * reaches the caller.
     */
    fun cancelWithdrawRequest(
        request: EQWithdrawCancel
    ): LiveData<Response<String, FailureResponse>> {
        val result = MutableLiveData<Response<String, FailureResponse>>()
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val reqBody: okhttp3.RequestBody = "".toRequestBody(mediaType)
        apiService.cancelWithdrawRequest(
            request
        )
            .enqueue(object : Callback<WithdrawCancelResponse> {
                override fun onFailure(call: Call<WithdrawCancelResponse>, t: Throwable) {
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(0, t.message ?: "")
                    )
                }

                override fun onResponse(
                    call: Call<WithdrawCancelResponse>,
                    response: retrofit2.Response<WithdrawCancelResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            val code = it.code
                            if (code == 200) {
                                // data is the String payload of the cancel response and is
                                // delivered as-is; a body code other than 200 takes the failure
                                // branch instead.
                                result.value = Response(
                                    it.data,
                                    null
                                )
                            } else {
                                result.value = Response(
                                    null,
                                    Utils.getFailureResponse(code, it.desc)
                                )
                            }
                            return
                        }
                    }
                    // Like the other methods, this covers an HTTP error or an empty body with the
                    // response status and message.
                    result.value = Response(
                        null,
                        Utils.getFailureResponse(
                            response.code(), response.message() ?: ""
                        )
                    )

                }
            })
        // The caller receives this LiveData before the cancel request completes.
        return result
    }

}
