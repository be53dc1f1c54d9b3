/*
 * Rebuilds the withdrawal confirmation arguments from a Bundle. Every argument is a String that
 * falls back to an empty string when its key is absent. The companion's fromBundle reads the six
 * keys one by one before calling the constructor.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * These defaults match what fromBundle uses for a missing key. An instance built with no arguments
 * therefore equals one read from a Bundle holding none of the keys.
 */
data class WithDrawConfirmFragmentArgs(
    val investor: String = "",
    val clientId: String = "",
    val bankName: String = "",
    val accountholder: String = "",
    val availablecash: String = "",
    val cash: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithDrawConfirmFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents.
            bundle.setClassLoader(WithDrawConfirmFragmentArgs::class.java.classLoader)
            val __investor : String
            // A key that is present but mapped to null throws IllegalArgumentException, while a
            // missing key yields an empty string. For example, a Bundle holding only cash set to
            // 500 gives five empty fields and cash 500.
            if (bundle.containsKey("investor")) {
                __investor = bundle.getString("investor") ?:
                        throw IllegalArgumentException("Argument \"investor\" is marked as non-null but was passed a null value.")
            } else {
                __investor = ""
            }
            val __clientId : String
            if (bundle.containsKey("clientId")) {
                __clientId = bundle.getString("clientId") ?:
                        throw IllegalArgumentException("Argument \"clientId\" is marked as non-null but was passed a null value.")
            } else {
                __clientId = ""
            }
            val __bankName : String
            if (bundle.containsKey("bankName")) {
                __bankName = bundle.getString("bankName") ?:
                        throw IllegalArgumentException("Argument \"bankName\" is marked as non-null but was passed a null value.")
            } else {
                __bankName = ""
            }
            val __accountholder : String
            if (bundle.containsKey("accountholder")) {
                __accountholder = bundle.getString("accountholder") ?:
                        throw IllegalArgumentException("Argument \"accountholder\" is marked as non-null but was passed a null value.")
            } else {
                __accountholder = ""
            }
            val __availablecash : String
            if (bundle.containsKey("availablecash")) {
                __availablecash = bundle.getString("availablecash") ?:
                        throw IllegalArgumentException("Argument \"availablecash\" is marked as non-null but was passed a null value.")
            } else {
                __availablecash = ""
            }
            val __cash : String
            if (bundle.containsKey("cash")) {
                __cash = bundle.getString("cash") ?:
                        throw IllegalArgumentException("Argument \"cash\" is marked as non-null but was passed a null value.")
            } else {
                __cash = ""
            }
            // Values are passed by position, so their order must follow the constructor's
            // declaration order.
            return WithDrawConfirmFragmentArgs(__investor, __clientId, __bankName,
                    __accountholder, __availablecash, __cash)
        }
    }
}
