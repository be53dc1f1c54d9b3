/*
 * Describes the move from the pending auth screen to its confirmation, carrying checkIsLast as a
 * Boolean that defaults to false in the data class.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle

import androidx.navigation.NavDirections

class MFPendingAuthFragmentDirections {
  data class ActionAuthToConfirmation(
    val checkIsLast: Boolean = false
  ) : NavDirections {
    override val actionId: Int = com.fiadvisor.R.id.action_auth_to_confirmation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("checkIsLast", this.checkIsLast)
        return result
      }
  }

  companion object {
    /**
     * The factory takes the flag explicitly, with no default.
     */
    fun actionAuthToConfirmation(checkIsLast: Boolean): NavDirections =
        ActionAuthToConfirmation(checkIsLast)
  }
}
