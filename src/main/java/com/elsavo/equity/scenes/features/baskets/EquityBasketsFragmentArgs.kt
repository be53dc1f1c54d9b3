/*
 * Builds the basket screen's navigation arguments from a Bundle, reading the optional tab name
 * under the "equity_tab" key.
 */
package com.elsavo.equity.scenes.features.baskets

import android.os.Bundle
import androidx.navigation.NavArgs

data class EquityBasketsFragmentArgs(
    val equityTab: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EquityBasketsFragmentArgs {
            bundle.classLoader = EquityBasketsFragmentArgs::class.java.classLoader
            val equityTab: String? =
                if (bundle.containsKey("equity_tab")) bundle.getString("equity_tab") else null
            return EquityBasketsFragmentArgs(equityTab)
        }
    }
}
