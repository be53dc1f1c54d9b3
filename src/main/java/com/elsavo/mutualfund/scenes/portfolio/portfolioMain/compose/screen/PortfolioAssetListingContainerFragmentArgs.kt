/*
 * Typed navigation arguments for the asset listing screen, built by fromBundle. The Bundle must
 * hold both selectedPortfolioIndex and a non-null title. Otherwise fromBundle throws
 * IllegalArgumentException before any instance is created.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen

import android.os.Bundle
import androidx.navigation.NavArgs

data class PortfolioAssetListingContainerFragmentArgs (
    val selectedPortfolioIndex: Int,
    val title : String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PortfolioAssetListingContainerFragmentArgs {
            bundle.classLoader = PortfolioAssetListingContainerFragmentArgs::class.java.classLoader
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // quietly select index 0.
            val selectedPortfolioIndex : Int = if (bundle.containsKey("selectedPortfolioIndex")) {
                bundle.getInt("selectedPortfolioIndex")
            } else {
                throw IllegalArgumentException("Required argument \"selectedPortfolioIndex\" is missing and does not have an android:defaultValue")
            }

            // A title key that is present with a null value passes containsKey, so it is rejected
            // by the elvis throw instead.
            val title : String = if (bundle.containsKey("title")) {
                bundle.getString("title")?:throw IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            return PortfolioAssetListingContainerFragmentArgs(
                selectedPortfolioIndex = selectedPortfolioIndex,
                title = title
            )
        }
    }
}
