/*
 * Gives the navigation action from the stock SIP container screen to the create screen; the
 * private constructor leaves the companion factory as the only entry point.
 */
package com.elsavo.equity.scenes.stocksip.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class EQStockSIPListContainerFragmentDirections private constructor() {
  companion object {
    fun actionEQStockSIPContainerFragmentToEQCreateStockSIPFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_EQStockSIPContainerFragment_to_EQCreateStockSIPFragment)
  }
}
