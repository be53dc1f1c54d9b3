/*
 * Validates a new password and submits it to the onboarding repository, either as a first-time set
 * or as a forgotten-credential reset, and reports progress, errors and navigation to the screen
 * through one shared flow. validateScreen is the entry point. It runs every form field's
 * validators against the password, then picks setPassword or isForgotCred according to the
 * workflow. Each submit turns the loader on, awaits the repository call and turns the loader off.
 * It then emits either a ShowError event or a redirect to "welcome" that carries the new password.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FieldConfig
import com.elsavo.network.model.enumeration.WorkFlow
import com.elsavo.network.model.request.ForgotCredentialsReq
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PasswordViewModel(private val repo: FIOnBoardingRepository): ViewModel() {
    /**
     * With no replay and no buffer, emit suspends until every active collector has taken the
     * event, and events sent while nothing collects are dropped. The screen must therefore be
     * collecting before validateScreen is called.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    /**
     * Fallback text used when the server's error list is empty. setPassword also uses it for any
     * error that is not a ClientError.
     */
    private val errorMessages = "Something went wrong, Please try again later"

    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()
    /**
     * Each FieldConfig becomes a FormTextValidators through createFormState. validateScreen runs
     * every one of them against the same password string.
     */
    val formState: FormState<BaseState<*>> = createFormState(
        listOf(
                FieldConfig("newPassword", listOf(Validators.Password())),
                FieldConfig("confirmPassword", listOf(Validators.ConfirmPasswordValidator())),
        )
    )

    private fun constructForgetCredReq(password: String, token: String): ForgotCredentialsReq {
        return ForgotCredentialsReq(
                newCred = password,
                token = token
        )
    }

    private fun constructSetPasswordRequest(password: String): OBSetCredentialRequest {
        return OBSetCredentialRequest(
                newCred = password
        )
    }

    /**
     * Keeps the order of the config list, so formState.fields lists the validators in the same
     * order as the configs.
     */
    private fun createFormState(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return FormState(fields.map {
            FormTextValidators(
                    name = it.name,
                    validators = it.validators
            )
        })
    }

    fun validatePasswordScreen() {

    }

    fun validateConfirmPassword() {

    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared. In both the Error
     * and Success branches, loader-off is emitted before the error or redirect event.
     */
    private fun isForgotCred(fiForgotCredReq: ForgotCredentialsReq) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            val response = repo.fetchForgotCredential(fiForgotCredentialRequest = fiForgotCredReq)
            when(response) {
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    val errorMsg: String
                    // Becomes the isInFieldError flag of ShowError. It is true only when the first
                    // error's trimmed code is one of the three listed codes.
                    var isErrorCode: Boolean = false
                    when (response.error) {
                        is MFNetworkError.ClientError -> {
                            val resp = response.error as MFNetworkError.ClientError
                            if (resp.errorList.isNotEmpty()) {
                                // Only the first entry is read; any later errors in the list are
                                // ignored.
                                val mfError = resp.errorList.first()
                                // The code is nullable, and a null code fails the membership test,
                                // so it yields a non-field error. Trimming lets a padded code such
                                // as " 3200" still match.
                                val errorCode = mfError.code?.trim()
                                if (errorCode in listOf(
                                                "3200",
                                                "3202",
                                                "3203"
                                        )
                                ) {
                                    errorMsg = "${mfError.desc}"
                                    isErrorCode = true
                                } else {
                                    // The message is the same in both branches; only the
                                    // isErrorCode flag differs.
                                    errorMsg = "${mfError.desc}"
                                }
                            } else {
                                errorMsg = errorMessages
                            }
                        }

                        is MFNetworkError.CustomError -> {
                            // CustomError keeps its entries in errorsList rather than errorList,
                            // but follows the same first-entry and code rules as ClientError.
                            val resp = response.error as MFNetworkError.CustomError
                            if (resp.errorsList.isNotEmpty()) {
                                val mfError = resp.errorsList.first()
                                val errorCode = mfError.code?.trim()
                                if (errorCode in listOf(
                                                "3200",
                                                "3202",
                                                "3203"
                                        )
                                ) {
                                    errorMsg = "${mfError.desc}"
                                    isErrorCode = true
                                } else {
                                    errorMsg = "${mfError.desc}"
                                }
                            } else {
                                errorMsg = errorMessages
                            }
                        }
                        else -> {
                            // Any other error type supplies its own text through errorMessage(),
                            // and isErrorCode stays false.
                            errorMsg = response.error.errorMessage()
                        }
                    }
                    // Exactly one ShowError is sent per failure, and it always comes after
                    // loader-off.
                    _sharedFlow.emit(
                            ApiResultEvents.ShowError(
                                    message = errorMsg,
                                    isInFieldError = isErrorCode
                            )
                    )
                }

                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    // The redirect carries the route name and the password that was just
                    // submitted.
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("welcome", fiForgotCredReq.newCred))
                }
                else -> {}
            }

        }
    }

    /**
     * Follows the same event sequence as isForgotCred but calls setCredential without a token.
     * Only ClientError is inspected in detail here.
     */
    private fun setPassword(fiForgotCredReq: OBSetCredentialRequest) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = true))
            when (val response = repo.setCredential(fiForgotCredentialRequest = fiForgotCredReq)) {
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    val errorMsg: String
                    var isErrorCode: Boolean = false
                    when (response.error) {
                        is MFNetworkError.ClientError -> {
                            val resp = response.error as MFNetworkError.ClientError
                            if (resp.errorList.isNotEmpty()) {
                                val mfError = resp.errorList.first()
                                val errorCode = mfError.code?.trim()
                                if (errorCode in listOf(
                                                "3200",
                                                "3202",
                                                "3203"
                                        )
                                ) {
                                    errorMsg = "${mfError.desc}"
                                    isErrorCode = true
                                } else {
                                    errorMsg = "${mfError.desc}"
                                }
                            } else {
                                errorMsg = errorMessages
                            }
                        }
                        else -> {
                            // CustomError and every other error type fall through to the generic
                            // errorMessages text here. Example: a CustomError carrying code 3200
                            // still gives isInFieldError = false.
                            errorMsg = errorMessages
                        }
                    }
                    _sharedFlow.emit(
                            ApiResultEvents.ShowError(
                                    message = errorMsg,
                                    isInFieldError = isErrorCode
                            )
                    )
                }

                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(isLoading = false))
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("welcome", fiForgotCredReq.newCred))
                }
                else -> {}
            }
        }
    }

    /**
     * The token is only used for the ForgetPassword workflow. Example: if any validator rejects
     * the password, a single failure event is emitted and no request is sent.
     */
    fun validateScreen(password: String, token: String, workFlowName: WorkFlow) {
        // map runs every field's validator before any() checks the results, so all validators run
        // even after one has failed.
        if (formState.fields.map { it.validate(password) }.any { !it }) {
            // emit is a suspend function, so it is launched in a coroutine, and the function
            // returns without waiting for delivery.
            viewModelScope.launch {
                _sharedFlow.emit(
                        ApiResultEvents.SendEventsToCleverTap("Password validation failed")
                )
            }
            return
        }

        // Any WorkFlow other than these two sends no request and emits no event.
        if (workFlowName is WorkFlow.SetPassword) {
            setPassword(constructSetPasswordRequest(password = password))
        } else if (workFlowName is WorkFlow.ForgetPassword){
            isForgotCred(constructForgetCredReq(password = password, token = token))
        }
    }

}
