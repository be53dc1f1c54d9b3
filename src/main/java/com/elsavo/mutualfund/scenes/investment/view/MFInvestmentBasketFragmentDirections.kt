/*
 * Builds the navigation directions for leaving the investment basket screen. Two classes that
 * carry arguments pack their values into a Bundle under fixed keys. The companion object offers
 * one factory per destination and uses ActionOnlyNavDirections where nothing is passed. Callers
 * take a NavDirections from the companion and hand it to a NavController, and the receiving screen
 * must read the same key strings written here. Value equality and hashing make two directions with
 * the same arguments compare equal.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fiadvisor.R

class MFInvestmentBasketFragmentDirections {
  /**
   * Carries an optional holding profile id, an account number and a bank-details flag; all three
   * have defaults, so it can be created with no arguments.
   */
  class ActionMFInvestmentBasketFragmentToMFComposeScreen(
    private val selectedHoldingProfileId: String? = null,
    private val accountNumber: String? = null,
    private val isFromBankDetails: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_MFInvestmentBasketFragment_to_MFComposeScreen

    /**
     * Each read builds a new Bundle, so changing one returned Bundle does not affect the next; a
     * null string is stored as null under its key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedHoldingProfileId", this.selectedHoldingProfileId)
        result.putString("accountNumber", this.accountNumber)
        result.putBoolean("isFromBankDetails", this.isFromBankDetails)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing runtime classes instead of using is means an instance of a subclass never equals
      // this one.
      if (other == null || other::class != this::class) return false

      other as ActionMFInvestmentBasketFragmentToMFComposeScreen

      if (selectedHoldingProfileId != other.selectedHoldingProfileId) return false
      if (accountNumber != other.accountNumber) return false
      if (isFromBankDetails != other.isFromBankDetails) return false

      return true
    }

    /**
     * Combines the fields with the multiplier 31 and uses 0 for a null string, so equal objects
     * get equal hashes.
     */
    public override fun hashCode(): Int {
      var result = selectedHoldingProfileId?.hashCode() ?: 0
      result = 31 * result + (accountNumber?.hashCode() ?: 0)
      result = 31 * result + isFromBankDetails.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionMFInvestmentBasketFragmentToMFComposeScreen(selectedHoldingProfileId=$selectedHoldingProfileId, accountNumber=$accountNumber, isFromBankDetails=$isFromBankDetails)"
  }

  class InvestmentBasketToWebview(
    private val pdfurl: String,
    private val title: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.investment_basket_to_webview

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pdfurl", this.pdfurl)
        result.putString("title", this.title)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as InvestmentBasketToWebview

      if (pdfurl != other.pdfurl) return false
      if (title != other.title) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = pdfurl.hashCode()
      result = 31 * result + title.hashCode()
      return result
    }

    public override fun toString(): String = "InvestmentBasketToWebview(pdfurl=$pdfurl, title=$title)"
  }

  public companion object {
    public fun actionMFInvestmentBasketFragmentToMFComposeScreen(
      selectedHoldingProfileId: String? = null,
      accountNumber: String? = null,
      isFromBankDetails: Boolean = false,
    ): NavDirections =
        ActionMFInvestmentBasketFragmentToMFComposeScreen(selectedHoldingProfileId,
        accountNumber, isFromBankDetails)

    /**
     * Uses ActionOnlyNavDirections because these destinations take no arguments.
     */
    public fun actionMFInvestmentBasketFragmentToMFInvestmentConfirmationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MFInvestmentBasketFragment_to_MFInvestmentConfirmationFragment)

    public fun actionToMfReKycContainerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_mfReKycContainerFragment)

    public fun investmentBasketToWebview(pdfurl: String, title: String): NavDirections =
        InvestmentBasketToWebview(pdfurl, title)
  }
}
