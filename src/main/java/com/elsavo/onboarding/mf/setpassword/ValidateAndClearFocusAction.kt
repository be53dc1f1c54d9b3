/*
 * No-argument callback that clears focus from the text fields, then asks the view model to
 * validate the existing and new password values under the enforced password change workflow.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.ui.focus.FocusManager

import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.WorkFlow
import com.elsavo.onboarding.mf.viewmodel.ChangeCredentialViewModel

internal class ValidateAndClearFocusAction(
    private val focusManager: FocusManager,
    private val viewModel: ChangeCredentialViewModel,
    private val existingPasswordState: FormTextValidators,
    private val formPasswordState: FormTextValidators
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Both values are read each time the callback runs, so validation sees the latest text.
        viewModel.validateScreen(
            existingPasswordState.value,
            formPasswordState.value,
            WorkFlow.EnforcePasswordChange
        )
    }
}
