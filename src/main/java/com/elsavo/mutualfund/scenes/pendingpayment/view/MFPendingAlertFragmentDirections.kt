/*
 * Wraps the action from the pending alert screen to its confirmation step, passing one SIP scheme
 * as the argument confirmAlertItem. The Bundle is built anew each time arguments is read.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme

import java.io.Serializable

class MFPendingAlertFragmentDirections {
  data class ActionAlertToConfirmation(
    val confirmAlertItem: MFPendingAlertSipScheme
  ) : NavDirections {
    override val actionId: Int = com.fiadvisor.R.id.action_alert_to_confirmation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a scheme implementing both is stored with
        // putParcelable; a type implementing neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(MFPendingAlertSipScheme::class.java)) {
          result.putParcelable("confirmAlertItem", this.confirmAlertItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFPendingAlertSipScheme::class.java)) {
          result.putSerializable("confirmAlertItem", this.confirmAlertItem as Serializable)
        } else {
          throw UnsupportedOperationException(MFPendingAlertSipScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Factory for callers that returns the data class typed as NavDirections.
     */
    fun actionAlertToConfirmation(confirmAlertItem: MFPendingAlertSipScheme): NavDirections =
        ActionAlertToConfirmation(confirmAlertItem)
  }
}
