/*
 * Builds the navigation actions that leave the investment confirmation screen. The companion
 * returns two actions: one with no arguments that goes to OTP verification, and one to terms and
 * conditions that carries a document url and a title. That second action puts both strings into a
 * Bundle under the keys "pdfurl" and "title", and the destination reads them back by those same
 * keys.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class MFInvestmentConfirmationFragmentDirections {
  public companion object {
    public fun actionMFInvestmentConfirmationFragmentToMFInvestmentBasketOTPVerificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFInvestmentConfirmationFragment_to_MFInvestmentBasketOTPVerificationFragment)

    public
        fun actionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment(pdfurl: String,
        title: String): NavDirections =
        ActionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment(pdfurl, title)
  }

  /**
   * Equal pdfurl and title give equal instances and equal hash codes, so two requests with the
   * same arguments count as the same action.
   */
  class ActionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment(
    private val pdfurl: String,
    private val title: String,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_MFInvestmentConfirmationFragment_to_MFTermsAndConditionsFragment

    /**
     * Each read builds a new Bundle, so callers never share one.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pdfurl", this.pdfurl)
        result.putString("title", this.title)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment) return false
      if (pdfurl != other.pdfurl) return false
      if (title != other.title) return false
      return true
    }

    override fun hashCode(): Int {
      var result = pdfurl.hashCode()
      result = 31 * result + title.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionMFInvestmentConfirmationFragmentToMFTermsAndConditionsFragment(pdfurl=$pdfurl, title=$title)"
  }
}
