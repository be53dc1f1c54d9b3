/*
 * Lists the navigation actions out of the pending payment auth confirmation screen: two
 * argument-free actions and one that passes a PDF URL and a title to the terms and conditions
 * screen.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MFPendingPaymentAuthConfirmationFragmentDirections {
  data class ActionMFPendingAuthConfirmToMFTermsAndConditionsFragment(
    val pdfurl: String,
    val title: String
  ) : NavDirections {
    override val actionId: Int = com.fiadvisor.R.id.action_MFPendingAuthConfirm_to_MFTermsAndConditionsFragment

    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle holding both strings under the keys "pdfurl"
        // and "title".
        val result = Bundle()
        result.putString("pdfurl", this.pdfurl)
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun actionMFPendingPaymentAuthConfirmationFragmentToMFTermsAndConditionsFragment(): NavDirections
        = ActionOnlyNavDirections(com.fiadvisor.R.id.action_MFPendingPaymentAuthConfirmationFragment_to_MFTermsAndConditionsFragment)

    fun actionMFPendingAuthConfirmToMFTermsAndConditionsFragment(pdfurl: String, title: String):
        NavDirections = ActionMFPendingAuthConfirmToMFTermsAndConditionsFragment(pdfurl, title)

    /**
     * Carries no arguments, so the destination receives an empty Bundle from this action.
     */
    fun authConfirmToTransaction(): NavDirections =
        ActionOnlyNavDirections(com.fiadvisor.R.id.authConfirm_to_transaction)
  }
}
