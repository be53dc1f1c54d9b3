/*
 * Reads the optional pdfurl and title strings out of a Bundle into an arguments object. A missing
 * key becomes null rather than raising an error.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class MFSebiRegulationWebViewContainerFragmentArgs(
  val pdfurl: String? = null,
  private val title: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MFSebiRegulationWebViewContainerFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(MFSebiRegulationWebViewContainerFragmentArgs::class.java.classLoader)
      val __pdfurl : String?
      if (bundle.containsKey("pdfurl")) {
        __pdfurl = bundle.getString("pdfurl")
      } else {
        __pdfurl = null
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      return MFSebiRegulationWebViewContainerFragmentArgs(__pdfurl, __title)
    }
  }
}
