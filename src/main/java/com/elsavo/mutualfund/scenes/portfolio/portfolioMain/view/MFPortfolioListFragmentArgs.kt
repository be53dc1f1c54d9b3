/*
 * Holds the one required title argument of the portfolio list screen and rebuilds it from a
 * Bundle.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle

import androidx.navigation.NavArgs

public data class MFPortfolioListFragmentArgs(
  public val title: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MFPortfolioListFragmentArgs {
      // The class loader is set before reading, which lets the bundle unparcel its contents with
      // this class's loader.
      bundle.setClassLoader(MFPortfolioListFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return MFPortfolioListFragmentArgs(__title)
    }
  }
}
