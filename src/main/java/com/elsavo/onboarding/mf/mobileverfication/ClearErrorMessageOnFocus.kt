package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState

/**
 * Focus handler that clears the error message for the field being focused.
 */
internal class ClearErrorMessageOnFocus(private val errorMessage: MutableState<String>) : () -> Unit {
  override fun invoke() {
    // Runs on every focus gain, whether or not an error was shown.
    errorMessage.value = " "
  }
}
