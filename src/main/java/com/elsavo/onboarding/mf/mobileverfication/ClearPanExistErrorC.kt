/*
 * Holds a shared Compose state and resets it to null whenever this lambda is invoked.
 */
package com.elsavo.onboarding.mf.mobileverfication

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents

/**
 * See [ClearPanExistErrorA] — clears the PAN-exist error.
 */
internal class ClearPanExistErrorC(private val panExistError: MutableState<ApiResultEvents.PanExistError?>) : () -> Unit {
  override fun invoke() {
    // Observers treat null as no error.
    panExistError.value = null
  }
}
