/*
 * Routes incoming deep links from an activity. processLinkAndRedirect sorts a URI by substring:
 * mutual fund links go to the gotoMutualFund callback, and everything else goes to openWeb as
 * text. The goto methods and mutualFundRedirection wrap the URI into an intent for
 * NotificationActivity via AppLinkAction, then close the current task's activities. openWebBrowser
 * keeps base-site links in an in-app web view and sends others to an external viewer. Every screen
 * change goes through a weak reference and does nothing once the activity has been collected.
 */
package com.elsavo.mutualfund.delegation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.elsavo.equity.service.AppLinkAction
import com.elsavo.http.URLS
import com.elsavo.mutualfund.scenes.MFWebViewActivity
import com.elsavo.push.NotificationActivity

import java.lang.ref.WeakReference

/**
 * Matched anywhere in the URL string, not as whole paths, so a short value such as the portfolio
 * one also matches any URL that merely contains that word.
 */
const val MUTUAL_FUND_SIP_SIP_CANCELATION_DEEPLINK = "user/mf/invest"
const val AlERT_SIP_SCHEME = "alertSip"
const val MUTUAL_FUND_STP_SCHEME = "power-stp"
const val MUTUAL_FUND_SCHEME_LISTING = "scheme-listing"
const val MUTUAL_FUND_RECENT_TRANSACTION = "user/mf/recent-transactions"
const val MUTUAL_FUND_SYSTEMATIC_PLANS = "user/mf/systematic-plans"
const val MUTUAL_FUND_SCHEME_DETAIL = "user/mf/scheme-detail"
const val MUTUAL_FUND_PENDING_PAYMENTS = "user/mf/pending-payments"
const val MUTUAL_FUND_PORTFOLIO_DEEPLINK = "portfolio"

class DeeplinkDelegationImplementation(private val activity: Activity) : DeeplinkDelegation {

    private val activityRef = WeakReference(activity)

    override fun gotoEquity(uri: Uri) {
        activityRef.get()?.let{
            val notificationActivityIntent = Intent(it, NotificationActivity::class.java)
            it.startActivity(AppLinkAction.getAppLinkIntent(notificationActivityIntent, uri))
            // finishAffinity closes this activity and those below it in the same task, so back
            // does not return to the link-handling screen.
            it.finishAffinity()
        }
    }

    override fun gotoIPO(uri: Uri) {
        activityRef.get()?.let {
            val notificationActivityIntent = Intent(it, NotificationActivity::class.java)
            it.startActivity(AppLinkAction.getIPODeepLinkExtras(notificationActivityIntent, uri))
            it.finishAffinity()
        }
    }
    override fun gotoNomineeActivity(uri: Uri) {
        activityRef.get()?.let {
            val notificationActivityIntent = Intent(it, NotificationActivity::class.java)
            it.startActivity(AppLinkAction.getNomineeDeepLinkExtras(notificationActivityIntent, uri))
            it.finishAffinity()
        }
    }

    override fun processLinkAndRedirect(data: Uri?, gotoMutualFund: (Uri) -> Unit, openWeb: (String) -> Unit) {
        // A null data becomes the text "null", which matches no constant and is passed to openWeb.
        val url = data.toString()
        when {
            url.contains(MUTUAL_FUND_SIP_SIP_CANCELATION_DEEPLINK) || url.contains(MUTUAL_FUND_SCHEME_LISTING)
                    || url.contains(MUTUAL_FUND_RECENT_TRANSACTION)
                    || url.contains(MUTUAL_FUND_SYSTEMATIC_PLANS)
                    || url.contains(MUTUAL_FUND_SCHEME_DETAIL)
                    || url.contains(MUTUAL_FUND_PENDING_PAYMENTS)
                    || url.contains(MUTUAL_FUND_PORTFOLIO_DEEPLINK)
                    || url.contains(AlERT_SIP_SCHEME)
                    || url.contains(MUTUAL_FUND_STP_SCHEME) -> {
                data?.let { gotoMutualFund(it) }
            }
            else -> {
                openWeb(url)
            }
        }
    }

    override fun mutualFundRedirection(uri :Uri) {
        activityRef.get()?.let {
            val notificationActivityIntent = Intent(it, NotificationActivity::class.java)
            it.startActivity(AppLinkAction.getMFDeepLinkExtras(notificationActivityIntent, uri))
            it.finishAffinity()
        }
    }

    override fun openWebBrowser(browserUrl: String) {
        activityRef.get()?.let {
            // Base-site links stay in the app and the current activity remains; other links leave
            // the app and the current activity is finished.
            if (isBaseUrlLink(browserUrl)) {
                val MFwebViewer = Intent(it, MFWebViewActivity::class.java)
                MFwebViewer.putExtra("URL", browserUrl)
                it.startActivity(MFwebViewer)
            } else {
                val i = Intent("android.intent.action.VIEW")
                try {
                    // All whitespace is removed, not only the ends, so a link broken by spaces or
                    // line breaks still parses as one address.
                    i.data = Uri.parse(browserUrl.replace("\\s".toRegex(), "").trim())
                } catch (e: Exception) {
                    // Fall back to the base URL when the given link cannot be parsed
                    i.data = Uri.parse(URLS.BASE_URL.replace("\\s".toRegex(), "").trim())
                }
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.startActivity(i)
                it.finish()
            }
        }
    }

    private fun isBaseUrlLink(link: String): Boolean {
        val base = Uri.parse(URLS.BASE_URL.trim())
        val target = Uri.parse(link.trim())
        // Relative links have no host, so they are never treated as base-site links.
        val targetHost = target.host ?: return false
        // Scheme and host compare without case, and the port must match exactly: Uri reports -1
        // when the port is absent, so an explicit default port differs from none. The path must
        // begin with the base path.
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
                targetHost.equals(base.host, ignoreCase = true) &&
                target.port == base.port &&
                (target.path ?: "").startsWith(base.path ?: "")
    }
}
