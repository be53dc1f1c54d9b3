package com.elsavo.network.model.request

import com.elsavo.mutualfund.common.AppInfo

/**
 * A getter, not a stored value, so every read builds a new header from the AppInfo values current
 * at that moment.
 */
val headersForIsExist: OBAPIHeader
    get() = OBAPIHeader(
        platform = AppInfo.platform(),
        deviceId = AppInfo.fcmToken(),
        packageName = AppInfo.packageName(),
        version = AppInfo.appVersionName(),
        serialNumber = AppInfo.deviceId(),
        OS = AppInfo.deviceOS(),
        OSVersion = AppInfo.osVersion(),
        companyName = AppInfo.deviceModel(),
        appVersion = AppInfo.appVersionCode().toString(),
        simUuid = AppInfo.appVersionName()
    )
