/*
 * Button callback that clears keyboard focus and then asks PasswordViewModel to validate the
 * screen, passing the current password field value, a pan, and the ForgetPassword workflow.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.ui.focus.FocusManager
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.WorkFlow
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.viewmodel.PasswordViewModel

class ClearFocusAndValidate(
    private val focusManager: FocusManager,
    private val query: String,
    private val viewModel: PasswordViewModel,
    private val formPasswordState: FormTextValidators
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared before validation, so the focused field has let go of input by the time
        // validateScreen runs.
        focusManager.clearFocus()
        // An empty query falls back to OBDataStore.getAccessToken() as the pan.
        val pan = query.ifEmpty { OBDataStore.getAccessToken() }
        viewModel.validateScreen(
            formPasswordState.value,
            pan,
            WorkFlow.ForgetPassword
        )
    }

}
