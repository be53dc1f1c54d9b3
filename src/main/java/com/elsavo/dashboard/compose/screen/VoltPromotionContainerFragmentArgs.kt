/*
 * Typed holder for this fragment's single navigation argument, read from a Bundle.
 */
package com.elsavo.dashboard.compose.screen

import android.os.Bundle
import androidx.navigation.NavArgs

data class VoltPromotionContainerFragmentArgs(
    val title: String = "Redemption"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoltPromotionContainerFragmentArgs {
            bundle.setClassLoader(VoltPromotionContainerFragmentArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A key that is present but null is rejected, while a missing key falls back to
                // "Redemption".
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                __title = "Redemption"
            }
            return VoltPromotionContainerFragmentArgs(__title
            )
        }
    }
}
