package com.elsavo.network.model.request

import com.elsavo.mutualfund.common.AppInfo

/**
 * A function, not a stored value, so every call builds a new header from the AppInfo values current
 * at that moment.
 */
fun getHeadersForIsExist(): OBAPIHeader =
    OBAPIHeader(
        platform = AppInfo.platform(),
        fcmId = AppInfo.fcmToken(),
        bundleId = AppInfo.packageName(),
        appVersion = AppInfo.appVersionName(),
        deviceId = AppInfo.deviceId(),
        os = AppInfo.deviceOS(),
        osVersion = AppInfo.osVersion(),
        brandModel = AppInfo.deviceModel(),
        appVersionCode = AppInfo.appVersionCode().toString(),
        appVersionName = AppInfo.appVersionName()
    )
