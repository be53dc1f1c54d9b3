/*
 * Builds the navigation actions that leave the pending alert confirmation screen: two carry no
 * arguments, and one carries a PDF URL and a title to the terms and conditions screen.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MFPendingAlertConfirmationFragmentDirections {
  data class ActionMFAlertConfirmToMFTermsAndConditionsFragment(
    val pdfurl: String,
    val title: String
  ) : NavDirections {
    override val actionId: Int = com.fiadvisor.R.id.action_MFAlertConfirm_to_MFTermsAndConditionsFragment

    /**
     * Builds a fresh Bundle on each access, with pdfurl and title stored under keys named after
     * the properties; both values are non-null strings.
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
    fun actionMFPendingAlertConfirmationFragmentToMFHomeFragment(): NavDirections =
        ActionOnlyNavDirections(com.fiadvisor.R.id.action_MFPendingAlertConfirmationFragment_to_MFHomeFragment)

    /**
     * Uses a separate action id from actionMFAlertConfirmToMFTermsAndConditionsFragment and passes
     * an empty argument set.
     */
    fun actionMFPendingAlertConfirmationFragmentToMFTermsAndConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(com.fiadvisor.R.id.action_MFPendingAlertConfirmationFragment_to_MFTermsAndConditionsFragment)

    fun actionMFAlertConfirmToMFTermsAndConditionsFragment(pdfurl: String, title: String):
        NavDirections = ActionMFAlertConfirmToMFTermsAndConditionsFragment(pdfurl, title)
  }
}
