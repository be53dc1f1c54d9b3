/*
 * Validates a new password against a fixed three-field form and, when every field passes and the
 * workflow is EnforcePasswordChange, sends a set-credential request through the repository.
 * Results reach the UI only as events on a shared flow. First a loader is turned on, then it is
 * turned off and followed by either a redirect carrying the new credential or an error message.
 * validateScreen is the public entry point, and the request builder and network call are private
 * helpers.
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
import com.elsavo.network.model.request.OBSetCredentialRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChangeCredentialViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {
    private val errorMessages = "Something went wrong, Please try again later"

    /**
     * Default MutableSharedFlow has no replay and no buffer, so emit suspends until current
     * collectors take each event, and a collector that subscribes late misses earlier events.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    private fun changeCredentials(changePasswordRequest: OBSetCredentialRequest) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            // Only Success and Error produce follow-up events; any other FIDataState emits nothing
            // after the loader was shown.
            when (val state = repo.setCredential(changePasswordRequest)) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    // The redirect targets the "welcome" route and carries the new credential
                    // taken from the request.
                    _sharedFlow.emit(
                        ApiResultEvents.RedirectToAnotherScreen(
                            "welcome",
                            changePasswordRequest.newCred
                        )
                    )
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    // The message is the first client error's desc when the error list is
                    // non-empty. For example, a list whose first entry has code " 3202 " and desc
                    // "Weak" yields "Weak". Every code branch gives the same desc text, and a null
                    // desc becomes "null" through the string template. Any other error type, or an
                    // empty list, falls back to the generic message.
                    val message = when (state.error) {
                        is MFNetworkError.ClientError -> {
                            if ((state.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                                val firstError =
                                    (state.error as MFNetworkError.ClientError).errorList.first()

                                when (firstError.code?.trim()) {
                                    "3200" -> "${firstError.desc}"
                                    "3202" -> "${firstError.desc}"
                                    "3203" -> "${firstError.desc}"
                                    else -> "${firstError.desc}"
                                }

                            } else {
                                errorMessages
                            }
                        }

                        else -> errorMessages
                    }
                    _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            message, false
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * currentPassword goes in as currentCred, and the action is always EnforcePasswordChange.
     */
    private fun constructChangePasswordRequest(
        currentPassword: String,
        password: String
    ) = OBSetCredentialRequest(
        currentCred = currentPassword,
        newCred = password,
        workflow = WorkFlow.EnforcePasswordChange
    )

    /**
     * One FormTextValidators is built per FieldConfig, in the given order, carrying that field's
     * name and validators.
     */
    private fun createFormState(fields: List<FieldConfig>): FormState<BaseState<*>> {
        val stateList = fields.map { fieldConfig ->
            FormTextValidators(
                name = fieldConfig.name,
                validators = fieldConfig.validators
            )
        }
        return FormState(stateList)
    }

    fun validateScreen(currentPassword:String, password: String, workFlowName: WorkFlow) {
        // Each field validates the same new password string, including the confirm and
        // existing-password fields, while currentPassword is not checked here. Using map rather
        // than a short-circuit call runs every field's validate before the results are combined.
        val validationResults = formState.fields.map { it.validate(password) }
        // all returns true for an empty list, so a form with no fields would always proceed.
        if (validationResults.all { it }) {
            when (workFlowName) {
                is WorkFlow.EnforcePasswordChange -> {
                    changeCredentials(
                        constructChangePasswordRequest(
                            currentPassword,
                            password
                        )
                    )
                }

                else -> {}
            }
        } else {
            // When validation fails, the method returns without emitting any event.
            return
        }
    }

    /**
     * This property is initialized during construction, so it is ready before validateScreen can
     * run. It holds the fields newPassword, confirmPassword and existingPassword, in that order.
     */
    val formState = createFormState(
        listOf(
            FieldConfig("newPassword", listOf(Validators.Password())),
            FieldConfig("confirmPassword", listOf(Validators.ConfirmPasswordValidator())),
            FieldConfig("existingPassword", listOf(Validators.ExistingPasswordValidator()))
        )
    )
}
