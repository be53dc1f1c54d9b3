/*
 * Holds shared endpoint URLs and a global in-memory banner flag. When the object first loads, each
 * URL is read once. In the "qa_test_release" build type the URLs come from stored Preferences, and
 * in every other build type they are fixed strings. Because the values are vals set when the
 * object loads, a later change to the preferences has no effect until the process restarts.
 */
package com.elsavo.equity.utils

import com.elsavo.BuildConfig
import com.elsavo.MyApplication
import com.elsavo.utils.Preferences

object EquityConstant {

    /**
     * Process-wide flag that any caller can read or set. It is not persisted, so it resets to
     * false on restart.
     */
    var isBannerShown: Boolean = false

    val BASE_URL : String = getServerUrl()

    val WSS_URL: String = getWebSocketUrl()
    val MFREVAMPBASE_URL :String = getMFRevampServerUrl()


    private fun getMFRevampServerUrl(): String {
        return if (BuildConfig.BUILD_TYPE.equals("qa_test_release", ignoreCase = true)) {
            // The !! makes object initialisation throw if the stored preference is null in the QA
            // build.
            val baseUrl = Preferences.getInstance(MyApplication.getInstance()).serverUrlMfRevamp!!
            baseUrl
        } else {
            "https://api.broker.example/core/"
        }
    }

    private fun getServerUrl(): String {
        // Check the build variant and return the appropriate URL string
        return if (BuildConfig.BUILD_TYPE.equals("qa_test_release", ignoreCase = true)) {
            val baseUrl = Preferences.getInstance(MyApplication.getInstance()).serverUrlEq
            baseUrl

        } else {
            "https://api.broker.example/equity/"
        }
    }

    private fun getWebSocketUrl(): String {
        // Check the build variant and return the appropriate URL string
        return if (BuildConfig.BUILD_TYPE.equals("qa_test_release", ignoreCase = true)) {
            val baseUrl = Preferences.getInstance(MyApplication.getInstance()).serverUrlWs
            baseUrl

        } else {
            "wss://broker.example/equity/ws"
        }
    }

}
