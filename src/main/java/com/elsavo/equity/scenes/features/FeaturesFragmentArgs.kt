/*
 * Holds the two optional string arguments of the features screen and rebuilds them from a Bundle.
 * A key that is absent leaves its value null.
 */
package com.elsavo.equity.scenes.features

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeaturesFragmentArgs(
    val screenName: String? = null,
    val tabType: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeaturesFragmentArgs {
            // Sets this class's loader on the bundle before any value is read.
            bundle.setClassLoader(FeaturesFragmentArgs::class.java.classLoader)
            var __screenName: String? = null
            if (bundle.containsKey("screenName")) {
                __screenName = bundle.getString("screenName")
            }
            var __tabType: String? = null
            if (bundle.containsKey("tabType")) {
                __tabType = bundle.getString("tabType")
            }
            return FeaturesFragmentArgs(__screenName, __tabType)
        }
    }
}
