/*
 * Provides the navigation action from the capital gain details screen to the transaction details
 * screen, carrying no arguments.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class MFCapitalGainDetailsFragmentDirections {
  companion object {
    public fun actionCapitalgainDetailToTransactionDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_capitalgain_detail_to_transaction_details)
  }
}
