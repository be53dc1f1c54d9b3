/*
 * Typed navigation arguments for the asset detail screen, read from a Bundle by fromBundle. All
 * three keys are required: a missing key throws IllegalArgumentException, and for the two strings
 * a key stored with a null value also throws. As a result, any instance built here has every field
 * set.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen

import android.os.Bundle
import androidx.navigation.NavArgs

data class PortfolioAssetDetailContainerFragmentArgs(
    val selectedPortfolioAssetIndex : Int,
    val portfolioId : String,
    val title : String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PortfolioAssetDetailContainerFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = PortfolioAssetDetailContainerFragmentArgs::class.java.classLoader
            // containsKey is checked first because getInt returns 0 for an absent key instead of
            // failing.
            val selectedPortfolioAssetIndex : Int = if (bundle.containsKey("selectedPortfolioAssetIndex")) {
                bundle.getInt("selectedPortfolioAssetIndex")
            } else {
                throw IllegalArgumentException("Required argument \"selectedPortfolioAssetIndex\" is missing and does not have an android:defaultValue")
            }

            val portfolioId : String = if (bundle.containsKey("portfolioId")) {
                // containsKey is still true for a key stored with a null value, so the elvis throw
                // handles that case separately.
                bundle.getString("portfolioId")?:throw IllegalArgumentException(
                    "Argument \"portfolioId\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException("Required argument \"portfolioId\" is missing and does not have an android:defaultValue")
            }
            val title : String = if (bundle.containsKey("title")) {
                bundle.getString("title")?:throw IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            return PortfolioAssetDetailContainerFragmentArgs(selectedPortfolioAssetIndex, portfolioId,title)
        }
    }
}
