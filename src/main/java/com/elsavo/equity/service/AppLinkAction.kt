package com.elsavo.equity.service

import android.content.Intent
import android.net.Uri

/**
 * Reads app links (https://<host>/user/<area>/...) and puts the extras that the activities they
 * lead to read: EquityActivity ("app_link", "last_path_segment", "query"), the mutual fund screens
 * ("mf_app_link", "mf_data"), IPO ("ipo") and nominee ("nominee", "nominee_data").
 */
object AppLinkAction {

    fun convertStringUrlToURI(url: String): Uri = Uri.parse(url.trim())

    fun getURIFromString(data: String): Uri = Uri.parse(data)

    fun hasSegment(uri: Uri, segment: String): Boolean = uri.pathSegments.contains(segment)

    fun hasArgs(uri: Uri): Boolean = !uri.query.isNullOrEmpty()

    /** True when the link's area (the first path segment, after an optional "user") is [prefix]. */
    fun isPrefixPath(uri: Uri, prefix: String): Boolean {
        val segments = uri.pathSegments
        val area = if (segments.firstOrNull() == "user") segments.getOrNull(1) else segments.firstOrNull()
        return area == prefix
    }

    fun getLastPathSegment(uri: Uri): String = uri.lastPathSegment ?: ""

    /** The equity screen is the link's last segment; the value of its first query parameter picks a tab. */
    fun getAppLinkIntent(intent: Intent, uri: Uri): Intent {
        intent.putExtra("app_link", true)
        intent.putExtra("last_path_segment", uri.lastPathSegment)
        uri.queryParameterNames.firstOrNull()?.let { intent.putExtra("query", uri.getQueryParameter(it)) }
        return intent
    }

    fun getMFDeepLinkExtras(intent: Intent, uri: Uri): Intent {
        intent.putExtra("mf_app_link", true)
        intent.putExtra("mf_data", uri.toString())
        return intent
    }

    fun getIPODeepLinkExtras(intent: Intent, uri: Uri): Intent {
        intent.putExtra("ipo", true)
        return intent
    }

    fun getNomineeDeepLinkExtras(intent: Intent, uri: Uri): Intent {
        intent.putExtra("nominee", true)
        intent.putExtra("nominee_data", uri.toString())
        return intent
    }
}
