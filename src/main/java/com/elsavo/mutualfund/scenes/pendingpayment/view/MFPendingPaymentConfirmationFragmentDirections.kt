/*
 * Builds navigation requests that leave the pending-payment confirmation screen. The home and
 * plain terms routes carry only an action ID, while the data class route also carries a PDF URL
 * and a title as Bundle arguments. Callers hand the returned NavDirections to navigation, which
 * reads actionId and arguments.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

@StabilityInferred(parameters = 1)
class MFPendingPaymentConfirmationFragmentDirections {
  data class ActionMFPendingConfirmToMFTermsAndConditionsFragment(
    val pdfurl: String,
    val title: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_MFPendingConfirm_to_MFTermsAndConditionsFragment

    /**
     * A new Bundle is built on each read, and the keys "pdfurl" and "title" must match the names
     * the destination reads back.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pdfurl", this.pdfurl)
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun actionMFPendingPaymentConfirmationFragmentToMFTermsAndConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFPendingPaymentConfirmationFragment_to_MFTermsAndConditionsFragment)

    fun actionMFPendingPaymentConfirmationFragmentToMFHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFPendingPaymentConfirmationFragment_to_MFHomeFragment)

    /**
     * Reaches the terms screen through a different action ID than the argument-free factory above,
     * and sends pdfurl and title with it.
     */
    fun actionMFPendingConfirmToMFTermsAndConditionsFragment(pdfurl: String, title: String):
        NavDirections = ActionMFPendingConfirmToMFTermsAndConditionsFragment(pdfurl, title)
  }
}
