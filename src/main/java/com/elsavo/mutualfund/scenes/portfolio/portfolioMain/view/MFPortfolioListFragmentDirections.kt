/*
 * Builds the navigation requests that leave the portfolio list screen. Each nested class pairs one
 * fixed action id with a Bundle of arguments stored under fixed string keys. Callers get instances
 * through the companion functions, typed as NavDirections. NavController.navigate(NavDirections)
 * reads actionId and then arguments. The key strings, not the Kotlin property names, are what the
 * receiving destination looks up, so renaming a key breaks that lookup and renaming a property
 * does not.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import java.io.Serializable

/**
 * The constructor is private, so the class is never created; its only entry points are the nested
 * types and the companion functions.
 */
public class MFPortfolioListFragmentDirections private constructor() {
  /**
   * Carries a transaction plus the portfolio name and id, so the target screen has everything it
   * needs without another lookup.
   */
  public data class ActionMFPortfolioFragmentToIncludeInTransactionHistory(
    public val mfPortfolioTransaction: MFPortfolioTransaction,
    public val mfPortfolioName: String,
    public val mfPortfolioId: String,
  ) : NavDirections {
    /**
     * The id is the same for every instance. Equality of this data class compares only the three
     * constructor properties, so two requests with the same arguments are equal.
     */
    public override val actionId: Int = R.id.action_MFPortfolioFragment_to_include_in_transaction_history

    /**
     * The getter runs on every read and builds a new Bundle each time, so changes to one returned
     * Bundle never reach the next read.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check runs on the declared class at runtime. Parcelable is tried first, so a type
        // that implements both Parcelable and Serializable is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(MFPortfolioTransaction::class.java)) {
          result.putParcelable("mfPortfolioTransaction",
              this.mfPortfolioTransaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFPortfolioTransaction::class.java)) {
          result.putSerializable("mfPortfolioTransaction",
              this.mfPortfolioTransaction as Serializable)
        } else {
          // This throws only when arguments is read, not when the object is built. A type that
          // implements neither interface still constructs fine but fails at navigation time.
          throw UnsupportedOperationException(MFPortfolioTransaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These keys must match the argument names the destination declares, or it reads null or
        // fails.
        result.putString("mfPortfolioName", this.mfPortfolioName)
        result.putString("mfPortfolioId", this.mfPortfolioId)
        return result
      }
  }

  /**
   * The Bundle has exactly the same shape and keys as the transaction-history request; only
   * actionId tells the two apart.
   */
  public data class ActionMFPortfolioFragmentToIncludeInMove(
    public val mfPortfolioTransaction: MFPortfolioTransaction,
    public val mfPortfolioName: String,
    public val mfPortfolioId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPortfolioFragment_to_include_in_move

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MFPortfolioTransaction::class.java)) {
          result.putParcelable("mfPortfolioTransaction",
              this.mfPortfolioTransaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFPortfolioTransaction::class.java)) {
          result.putSerializable("mfPortfolioTransaction",
              this.mfPortfolioTransaction as Serializable)
        } else {
          throw UnsupportedOperationException(MFPortfolioTransaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("mfPortfolioName", this.mfPortfolioName)
        result.putString("mfPortfolioId", this.mfPortfolioId)
        return result
      }
  }

  /**
   * The single title string is the only argument sent to the redeem destination.
   */
  public data class ToRedeem(
    public val title: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_redeem

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * The scheme object follows the same Parcelable-then-Serializable rule as the transaction
   * requests, and the profile id travels beside it as a plain string.
   */
  public data class ActionMFPortfolioFragmentToIncludeInSwitch(
    public val mfFromSwitchSchemeObject: MFFromSwitchScheme,
    public val holdingProfileId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPortfolioFragment_to_include_in_switch

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
          result.putParcelable("mfFromSwitchSchemeObject",
              this.mfFromSwitchSchemeObject as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
          result.putSerializable("mfFromSwitchSchemeObject",
              this.mfFromSwitchSchemeObject as Serializable)
        } else {
          // As with the transaction classes, the failure is deferred until arguments is read.
          throw UnsupportedOperationException(MFFromSwitchScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("holdingProfileId", this.holdingProfileId)
        return result
      }
  }

  /**
   * Each function only constructs the matching data class. Returning NavDirections hides the
   * concrete type from callers.
   */
  public companion object {
    public fun actionMFPortfolioFragmentToIncludeInTransactionHistory(
      mfPortfolioTransaction: MFPortfolioTransaction,
      mfPortfolioName: String,
      mfPortfolioId: String,
    ): NavDirections =
        ActionMFPortfolioFragmentToIncludeInTransactionHistory(mfPortfolioTransaction,
        mfPortfolioName, mfPortfolioId)

    public fun actionMFPortfolioFragmentToIncludeInMove(
      mfPortfolioTransaction: MFPortfolioTransaction,
      mfPortfolioName: String,
      mfPortfolioId: String,
    ): NavDirections =
        ActionMFPortfolioFragmentToIncludeInMove(mfPortfolioTransaction, mfPortfolioName,
        mfPortfolioId)

    public fun toRedeem(title: String): NavDirections = ToRedeem(title)

    public fun actionMFPortfolioFragmentToIncludeInSwitch(mfFromSwitchSchemeObject:
        MFFromSwitchScheme, holdingProfileId: String): NavDirections =
        ActionMFPortfolioFragmentToIncludeInSwitch(mfFromSwitchSchemeObject, holdingProfileId)

    /**
     * ActionOnlyNavDirections carries no arguments, so this navigation sends an empty Bundle.
     */
    public fun actionPortfolioToInvestmentBasket(): NavDirections =
        ActionOnlyNavDirections(R.id.action_portfolio_to_investment_basket)

    /**
     * Both arguments are required. The installment count is passed as-is, so zero or negative
     * values are not rejected here.
     */
    public fun actionPortfolioToSwp(currentSWP: MFCurrentSWPScheme, installment: Int):
        NavDirections = ActionPortfolioToSwp(currentSWP, installment)

    /**
     * Every parameter has a default, so a call with no arguments is valid. It yields createSTP
     * false, with no scheme, folio, goal or bank.
     */
    public fun actionPortfolioToStp(
      createSTP: Boolean = false,
      currentSTPScheme: MFCurrentSTPScheme? = null,
      folio: String? = null,
      goalId: String? = null,
      bankId: String? = null,
      holdingProfileId: String = "",
    ): NavDirections = ActionPortfolioToStp(createSTP, currentSTPScheme, folio, goalId, bankId,
        holdingProfileId)

    public fun actionMFPortfolioListFragmentToAllFolioFragment(isFrom: String,
        mfHoldingProfileId: String?): NavDirections =
        ActionMFPortfolioListFragmentToAllFolioFragment(isFrom, mfHoldingProfileId)

    public fun actionMFPortfolioListFragmentToMFSebiRegulationWebViewContainerFragment(pdfurl:
        String? = null, title: String? = null): NavDirections =
        ActionMFPortfolioListFragmentToMFSebiRegulationWebViewContainerFragment(pdfurl, title)
  }

  public data class ActionPortfolioToSwp(
    public val currentSWP: MFCurrentSWPScheme,
    public val installment: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_portfolio_to_swp

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          // The SWP scheme is non-null, so the cast cannot receive null here.
          result.putParcelable("currentSWP", this.currentSWP as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
          result.putSerializable("currentSWP", this.currentSWP as Serializable)
        } else {
          throw UnsupportedOperationException(MFCurrentSWPScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putInt stores the primitive value, so the destination reads an Int under installment.
        result.putInt("installment", this.installment)
        return result
      }
  }

  public data class ActionPortfolioToStp(
    public val createSTP: Boolean = false,
    public val currentSTPScheme: MFCurrentSTPScheme? = null,
    public val folio: String? = null,
    public val goalId: String? = null,
    public val bankId: String? = null,
    public val holdingProfileId: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_portfolio_to_stp

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // createSTP is always written, so the destination sees an explicit false rather than a
        // missing key when the default is used.
        result.putBoolean("createSTP", this.createSTP)
        // Unlike the other classes there is no throwing else branch. If the scheme type implements
        // neither interface, the currentSTPScheme key is simply left out.
        if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          // The nullable cast passes a null scheme through, so the key is present with a null
          // value, for example when createSTP is true and no existing scheme is given.
          result.putParcelable("currentSTPScheme", this.currentSTPScheme as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
          result.putSerializable("currentSTPScheme", this.currentSTPScheme as Serializable?)
        }
        // putString with a null folio, goalId or bankId still writes the key, holding null.
        result.putString("folio", this.folio)
        result.putString("goalId", this.goalId)
        result.putString("bankId", this.bankId)
        // holdingProfileId is non-null, so a string value is always written under this key.
        result.putString("holdingProfileId", this.holdingProfileId)
        return result
      }
  }

  /**
   * isFrom is required while the holding profile id may be null. A null id is still written under
   * its key.
   */
  public data class ActionMFPortfolioListFragmentToAllFolioFragment(
    public val isFrom: String,
    public val mfHoldingProfileId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_MFPortfolioListFragment_to_allFolioFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("isFrom", this.isFrom)
        result.putString("mfHoldingProfileId", this.mfHoldingProfileId)
        return result
      }
  }

  /**
   * Both values default to null, so the destination must accept a missing URL and title.
   */
  public data class ActionMFPortfolioListFragmentToMFSebiRegulationWebViewContainerFragment(
    public val pdfurl: String? = null,
    public val title: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_MFPortfolioListFragment_to_MFSebiRegulationWebViewContainerFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The URL is passed unchanged as a string; nothing here checks that it is well formed.
        result.putString("pdfurl", this.pdfurl)
        result.putString("title", this.title)
        return result
      }
  }
}
