/*
 * Supplies the single navigation action from the create-stock-SIP screen to its confirmation
 * screen; it carries no arguments, only the action id.
 */
package com.elsavo.equity.scenes.stocksip

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class EQCreateStockSIPFragmentDirections private constructor() {
    companion object {
        fun actionEQCreateStockSIPFragmentToEQStockSIPConfrimationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_EQCreateStockSIPFragment_to_EQStockSIPConfrimationFragment)
    }
}
