/*
 * Builds HTTP header maps describing the device, the OS, the FCM push token and the app package.
 * getCustomHttpHeaders creates a new map on each call, and getTokenHttpHeaders adds a token and a
 * fixed channel id to that map. Each caller therefore gets its own map and may change it freely.
 */
package com.elsavo.utils.webView

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.elsavo.push.PushFirebaseMessagingService
import com.elsavo.utils.Utils

import java.util.HashMap

class WebViewCommonDelegationImpl  : WebViewCommonDelegation {
    override fun getCustomHttpHeaders(context: Context): HashMap<String, String> {
        val customHeaders: HashMap<String, String> = HashMap()
        val did = Utils.getDeviceID(context)
        customHeaders["did"] = did
        customHeaders["OS"] = "ANDROID"
        customHeaders["OS_VERSION"] = Build.VERSION.RELEASE
        customHeaders["BRAND_MODEL"] = Build.MODEL
        customHeaders["FCM_ID"] = PushFirebaseMessagingService.getFCMToken()
        // If the package lookup throws NameNotFoundException, the three APP_ headers are left out
        // and the rest are still returned.
        try {
            val pInfo = Utils.getPackageInfo(context, 0)
            customHeaders["APP_PACKAGE_NAME"] = pInfo.packageName.toString()
            customHeaders["APP_VERSION_CODE"] = pInfo.versionCode.toString()
            customHeaders["APP_VERSION_NAME"] = pInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return customHeaders
    }

    fun getTokenHttpHeaders(context: Context, token : String): HashMap<String,String> {
        val httpHeaders = getCustomHttpHeaders(context)
        httpHeaders["token"] = token
        httpHeaders["channel-id"] = "11"
        return httpHeaders
    }
}
