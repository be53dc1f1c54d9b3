/*
 * Groups platform, device and app build details into one immutable value whose fields are all
 * optional.
 */
package com.elsavo.network.model.request

import androidx.annotation.Keep

@Keep
data class OBAPIHeader(
    val platform: String? = null,
    val fcmId: String? = null,
    val bundleId: String? = null,
    val appVersion: String? = null,
    val deviceId: String? = null,
    val os: String? = null,
    val osVersion: String? = null,
    val brandModel: String? = null,
    val appVersionCode: String? = null,
    val appVersionName: String? = null
)
