/*
 * Resets the password field state, disables sign-in and clears the shared error text, then sends
 * focus back toward the username field.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

import com.elsavo.network.model.enumeration.FocusRequesterFactory
import com.elsavo.onboarding.state.TextFieldStateNew

internal class TrailValueAction(
    private val passwordState: TextFieldStateNew,
    private val focusManager: FocusManager,
    private val centralizedError: MutableState<String>,
    private val focusRequester: FocusRequesterFactory,
    private val isSignInEnabled: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordState.resetAndClearFocusState()
        isSignInEnabled.value = false
        focusManager.clearFocus()
        // Focus is cleared, then moved up, and the username request runs last, so that request
        // decides where focus finally lands.
        focusManager.moveFocus(FocusDirection.Up)
        centralizedError.value = ""
        focusRequester.usernameFocusRequester.requestFocus()
    }
}
