/*
 * Builds navigation requests from the pending-payment list to either the confirmation screen or
 * the NEFT update screen. Each request carries one selected MFPendingPaymentScheme under the key
 * "confirmItem". The companion factories wrap the scheme in the matching data class. Its arguments
 * getter then chooses how to store the scheme in a Bundle by checking at runtime which interface
 * the scheme's class implements.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import java.io.Serializable

@StabilityInferred(parameters = 1)
class MFPendingPaymentFragmentDirections {
  data class ActionPendingPaymentToConfirmation(
    val confirmItem: MFPendingPaymentScheme
  ) : NavDirections {
    override val actionId: Int = R.id.action_pendingPayment_to_confirmation

    @Suppress("Cast_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored with
        // putParcelable. The test looks at the declared class MFPendingPaymentScheme, not at the
        // runtime object.
        if (Parcelable::class.java.isAssignableFrom(MFPendingPaymentScheme::class.java)) {
          result.putParcelable("confirmItem", this.confirmItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFPendingPaymentScheme::class.java)) {
          result.putSerializable("confirmItem", this.confirmItem as Serializable)
        } else {
          // Reached only if MFPendingPaymentScheme implements neither interface. It is thrown when
          // arguments is read, not when the directions object is created.
          throw UnsupportedOperationException(MFPendingPaymentScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionPendingPaymentToNeftUpdate(
    val confirmItem: MFPendingPaymentScheme
  ) : NavDirections {
    /**
     * Uses the same key and storage choice as the confirmation action; only actionId differs, so
     * both destinations can read the item the same way.
     */
    override val actionId: Int = R.id.action_pendingPayment_to_neft_update

    @Suppress("Cast_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MFPendingPaymentScheme::class.java)) {
          result.putParcelable("confirmItem", this.confirmItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFPendingPaymentScheme::class.java)) {
          result.putSerializable("confirmItem", this.confirmItem as Serializable)
        } else {
          throw UnsupportedOperationException(MFPendingPaymentScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionPendingPaymentToConfirmation(confirmItem: MFPendingPaymentScheme): NavDirections =
        ActionPendingPaymentToConfirmation(confirmItem)

    fun actionPendingPaymentToNeftUpdate(confirmItem: MFPendingPaymentScheme): NavDirections =
        ActionPendingPaymentToNeftUpdate(confirmItem)
  }
}
