/*
 * Declares the deep-link routing contract: classify an incoming link, then open the matching
 * equity, IPO, nominee, mutual fund or browser screen.
 */
package com.elsavo.mutualfund.delegation

import android.net.Uri

interface DeeplinkDelegation {

    fun processLinkAndRedirect(
        data: Uri?,
        gotoMutualFund:(Uri)->(Unit),
        openWeb: (String)->(Unit),)

    fun gotoEquity(uri: Uri)

    fun gotoIPO(uri: Uri)

    fun mutualFundRedirection(uri: Uri)

    fun openWebBrowser(browserUrl: String)

    fun gotoNomineeActivity(uri: Uri)
}
