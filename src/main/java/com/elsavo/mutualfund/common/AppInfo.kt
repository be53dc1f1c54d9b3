/*
 * Supplies fixed app identity values and live device details, such as model, OS release, screen
 * resolution, device ID and FCM token, for describing this install. The device ID and resolution
 * both take their context from the application singleton.
 */
package com.elsavo.mutualfund.common

import android.os.Build
import com.elsavo.MyApplication
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.push.PushFirebaseMessagingService
import com.elsavo.utils.Utils

object AppInfo {
    fun appVersionCode(): Int {
        return 245
    }

    fun appVersionName(): String {
        return "7.7.14.1"
    }

    fun deviceId(): String {
        return Utils.getDeviceID(MyApplication.getInstance())
    }

    fun deviceModel(): String {
        return Build.MODEL
    }

    fun deviceOS(): String {
        return "ANDROID"
    }

    fun deviceResolution(): String {
        val mContext = MyApplication.getInstance()
        return MFUtils.getDeviceResolution(mContext)
    }

    fun osVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun packageName(): String {
        return "com.fiadvisor"
    }

    fun platform(): String {
        return "Android"
    }

    /**
     * A null from the first call triggers exactly one more call to the push service, with no
     * further retry.
     */
    fun fcmToken(): String {
        var fcmToken = PushFirebaseMessagingService.getFCMToken()
        if (fcmToken == null)
            fcmToken = PushFirebaseMessagingService.getFCMToken()
        return fcmToken
    }
}
