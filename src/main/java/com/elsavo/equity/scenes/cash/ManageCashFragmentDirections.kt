/*
 * Builds the navigation requests that leave the manage-cash screen. One goes to the withdraw-cash
 * destination with three string arguments, and the other goes to withdraw transactions with no
 * arguments. Callers get them through the companion factories.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class ManageCashFragmentDirections {
    data class ManagecashToWithdrawcash(
        private val availablecash:String,
        private val accountholder: String,
        private val clientId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.managecash_to_withdrawcash

        /**
         * Each read builds a new Bundle with the three values under their argument names, and none
         * of them can be null here.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountholder", this.accountholder)
                result.putString("clientId", this.clientId)
                result.putString("availablecash", this.availablecash)
                return result
            }
    }

    companion object {
        fun managecashToWithdrawcash(availablecash:String,accountholder:String,clientId: String): NavDirections =
            ManagecashToWithdrawcash(
                availablecash,
                accountholder,
                clientId
            )

        /**
         * Only the action id is sent, so this request passes no arguments to its destination.
         */
        fun managecashToWithdrawtransactions(): NavDirections =
            ActionOnlyNavDirections(R.id.managecash_to_withdrawtransactions)
    }
}
