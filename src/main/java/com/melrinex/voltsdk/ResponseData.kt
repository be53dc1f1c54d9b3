/*
 * Holds a single nullable platform SDK config value.
 */
package com.melrinex.voltsdk

data class ResponseData(val platformSDKConfig: PlatformSDKConfig?)
