/*
 * Captures app and device details in a serializable object, with each property read from AppInfo
 * when an instance is constructed, so the values reflect that moment rather than the time of
 * sending.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.common.AppInfo
import kotlinx.serialization.Serializable

@Serializable
class MFAppInfo {
    var appVersion: String                     = ""+AppInfo.appVersionCode()
    var os: String                             = AppInfo.deviceOS()
    var brandModel: String                     = AppInfo.deviceModel()
    var fcmId: String                          = AppInfo.fcmToken()
    var packageName: String                    = AppInfo.packageName()
    var osVersion: String                      = AppInfo.osVersion().toString()
    var appVersionName: String                 = AppInfo.appVersionName()
    var deviceId: String                       = AppInfo.deviceId()
    /**
     * Starts empty and, unlike the other properties, is not filled from AppInfo; a caller assigns
     * it.
     */
    var processType: String                    = ""
}
