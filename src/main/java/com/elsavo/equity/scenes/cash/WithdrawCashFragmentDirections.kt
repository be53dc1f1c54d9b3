/*
 * Defines the navigation action from the withdraw-cash screen to its confirm destination.
 * withdrawToConfirm creates a WithdrawToConfirm object. Its actionId names the target, and its
 * arguments getter packs all six string fields into a Bundle, using keys that match the field
 * names. The private constructor leaves the companion factory as the only entry point.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle

import androidx.navigation.NavDirections

import com.fiadvisor.R

class WithdrawCashFragmentDirections private constructor() {
  /**
   * The empty-string defaults apply only when this class is constructed directly. The factory
   * requires all six values.
   */
  data class WithdrawToConfirm(
    val investor: String = "",
    val clientId: String = "",
    val bankName: String = "",
    val accountholder: String = "",
    val availablecash: String = "",
    val cash: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.withdraw_to_confirm

    /**
     * A fresh Bundle is built on every read, so changing one returned bundle does not affect later
     * ones.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("investor", this.investor)
        result.putString("clientId", this.clientId)
        result.putString("bankName", this.bankName)
        result.putString("accountholder", this.accountholder)
        result.putString("availablecash", this.availablecash)
        result.putString("cash", this.cash)
        return result
      }
  }

  companion object {
    fun withdrawToConfirm(
      investor: String,
      clientId: String,
      bankName: String,
      accountholder: String,
      availablecash: String,
      cash: String
    ): NavDirections = WithdrawToConfirm(investor, clientId, bankName, accountholder, availablecash,
        cash)
  }
}
