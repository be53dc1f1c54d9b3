/*
 * Builds navigation directions that leave the external portfolio scheme list. There is a plain
 * action to the investment basket and an action to transaction history that carries one scheme
 * object in its bundle.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fiadvisor.R
import com.elsavo.mutualfund.services.network.response.ECASSchemeData

import java.io.Serializable

/**
 * The private constructor means it cannot be instantiated; callers use the companion factory
 * functions.
 */
class MFExternalPortfolioSchemesListFragmentDirections private constructor() {
  data class ActionExternalPortfolioToTransactionHistory(
    private val mfECASSchemeData: ECASSchemeData
  ) : NavDirections {
    public override val actionId: Int = R.id.action_external_portfolio_to_transaction_history

    /**
     * Rebuilt on every read, so each access returns a new Bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The way the scheme is stored is chosen at runtime by checking which serialization
        // interface its class implements. Parcelable is tried first; a class with neither
        // interface makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(ECASSchemeData::class.java)) {
          result.putParcelable("mfECASSchemeData", this.mfECASSchemeData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ECASSchemeData::class.java)) {
          result.putSerializable("mfECASSchemeData", this.mfECASSchemeData as Serializable)
        } else {
          throw UnsupportedOperationException(ECASSchemeData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionExternalPortfolioToInvestmentBasket(): NavDirections =
        ActionOnlyNavDirections(R.id.action_external_portfolio_to_investment_basket)

    public fun actionExternalPortfolioToTransactionHistory(mfECASSchemeData: ECASSchemeData):
        NavDirections = ActionExternalPortfolioToTransactionHistory(mfECASSchemeData)
  }
}
