/*
 * Holds the two optional navigation arguments of MFWebViewContainerFragment.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class MFWebViewContainerFragmentArgs(
    val pdfurl: String? = null,  // URL to load in WebView
    val title: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MFWebViewContainerFragmentArgs {
            bundle.classLoader = MFWebViewContainerFragmentArgs::class.java.classLoader
            // containsKey guards each read, so an absent key and a stored null both yield null.
            return MFWebViewContainerFragmentArgs(
                pdfurl = if (bundle.containsKey("pdfurl")) bundle.getString("pdfurl") else null,
                title = if (bundle.containsKey("title")) bundle.getString("title") else null
            )
        }
    }
}
