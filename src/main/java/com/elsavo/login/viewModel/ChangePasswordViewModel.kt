/*
 * Runs the change-password request and a follow-up sign-in, both inside viewModelScope.
 * doChangePasswordCall builds a ChangePassword-workflow request and hands it to changePassword.
 * That method reports progress through isLoading and, on success, emits the new password through
 * resetPassword. authSignIn logs in over an unauthorized Retrofit adapter, saves the returned
 * tokens through updateAuthToken and then runs the caller's callback. Failures from either call
 * surface only as an Error status on isLoading.
 */
package com.elsavo.login.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.MFAPIRetrofitInterface
import com.elsavo.mutualfund.services.network.MFAuthTokenTimerHandler
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.request.MFLoginRequest
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.WorkFlow
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChangePasswordViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {


    /**
     * Shared by both calls. changePassword sets Loading, then Done or Error. authSignIn only ever
     * sets Error.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>> get() = _isLoading

    /**
     * In the shown code it is set only on success, to (true, new password), never to null or
     * false.
     */
    private val _resetPassword = MutableLiveData<MFEvent<Pair<Boolean, String>?>>()
    val resetPassword: LiveData<MFEvent<Pair<Boolean, String>?>> get() = _resetPassword



    // API calling methods
    fun doChangePasswordCall(
        oldPassword: String,
        newPassword: String
    ) {
        val req = constructSetPasswordRequest(oldPassword, newPassword)
        changePassword(req)
    }


    /**
     * Loading is posted before the suspend call. On success, Done is posted before resetPassword.
     * Any state other than Success or Error leaves isLoading at Loading.
     */
    private fun changePassword(fiForgotCredReq: OBSetCredentialRequest) {
        viewModelScope.launch {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            when (val state = repo.setCredential(fiForgotCredReq)) {
                is FIDataState.Success -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _resetPassword.value = MFEvent(Pair(true, fiForgotCredReq.newCred))
                }
                is FIDataState.Error -> {
                    var sessionExpired = false
                    // Only a ClientError with a non-empty error list takes its message from the
                    // first entry's desc. Every other error type uses errorMessage().
                    val errorMessage = when (val errorValue = state.error) {
                        is MFNetworkError.ClientError -> {
                            // todo - get all the error codes
                            if (errorValue.errorList.isNotEmpty()) {
                                val error = errorValue.errorList.first()
                                // Codes are trimmed before matching. The listed codes only set
                                // sessionExpired, and the message is the first error's desc
                                // whatever the code.
                                when (error.code?.trim()) {
                                    "3200" -> {
                                        sessionExpired = true
                                        error.desc
                                    }
                                    "3202" -> {
                                        sessionExpired = true
                                        error.desc
                                    }
                                    "3203" -> {
                                        sessionExpired = true
                                        error.desc
                                    }
                                    else -> {}
                                }
                                error.desc.toString()
                            } else {
                                // An empty error list falls back to the error's own message.
                                errorValue.errorMessage()
                            }
                        }
                        else -> { errorValue.errorMessage() }
                    }
                    _isLoading.value = MFEvent(
                        FINetworkLoadingStatus.Error(
                            errorMessage
                        )
                    )

                }
                else -> {}
            }
        }
    }


    // requests
    /** Set password request
     * It will contain old password and new password */
    private fun constructSetPasswordRequest(
        oldPassword: String,
        newPsw: String
    ): OBSetCredentialRequest {
        return OBSetCredentialRequest(
            currentCred = oldPassword,
            newCred = newPsw,
            workflow = WorkFlow.ChangePassword
        )
    }



    /**
     * Both tokens go to MFDatastore, and the access token also goes to OBDataStore. The jti is
     * updated only when it is non-null. The timer is reset only after the new tokens are stored.
     */
    private fun updateAuthToken(authToken: MFAuthLogin) {
        MFDatastore.accessToken = authToken.accessToken
        MFDatastore.refreshToken = authToken.refreshToken
        OBDataStore.updateAccessToken(authToken.accessToken)
        authToken.jti?.run {
            OBDataStore.updateJTIToken(this)
        }
        MFAuthTokenTimerHandler.reset()
    }


    /**
     * Posts no Loading status before the request. The callback's return value is ignored.
     */
    fun authSignIn(userName: String, password: String, successAction: () -> Unit?){
        viewModelScope.launch {
            val request = MFLoginRequest(userName, password)
            // A new Retrofit interface and network service are built on each call.
            val apiInterface = MFRetrofitBuilder.jsonUnAuthorizedApiRetrofitAdapter
                .create(MFAPIRetrofitInterface::class.java)
            val mfNetworkService = MFNetworkService(apiInterface)
            // Because async is awaited at once, the login runs sequentially, just like a direct
            // call.
            val authToken = async {
                mfNetworkService.authLogin(request)
            }.await()

            // On Success the tokens are saved before successAction runs. On Failure the error
            // message goes to isLoading and the callback is skipped.
            when (authToken) {
                is MFResult.Success -> {
                    updateAuthToken(authToken.data)
                    successAction()
                }
                is MFResult.Failure -> {
                    val errorMsg = authToken.error.errorMessage()
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(errorMessage = errorMsg))
                }
            }
        }
    }


}
