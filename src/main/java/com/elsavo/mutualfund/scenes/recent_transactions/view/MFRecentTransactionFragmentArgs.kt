/*
 * Reads the recent transactions screen's navigation arguments from a Bundle. A missing tabposition
 * key falls back to 0, which is also the constructor's default.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view

import android.os.Bundle

import androidx.navigation.NavArgs

data class MFRecentTransactionFragmentArgs(
    val tabposition: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFRecentTransactionFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.setClassLoader(MFRecentTransactionFragmentArgs::class.java.classLoader)
            val tabposition : Int
            if (bundle.containsKey("tabposition")) {
                tabposition = bundle.getInt("tabposition")
            } else {
                tabposition = 0
            }
            return MFRecentTransactionFragmentArgs(tabposition)
        }
    }
}
