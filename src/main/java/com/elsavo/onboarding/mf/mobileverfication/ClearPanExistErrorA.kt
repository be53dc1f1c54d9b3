package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents

/**
 * Lambda that clears the PAN-exist error on press.
 */
internal class ClearPanExistErrorA(private val panExistError: MutableState<ApiResultEvents.PanExistError?>) : () -> Unit {
  override fun invoke() {
    // Null means no PAN-exist error is pending.
    panExistError.value = null
  }
}
