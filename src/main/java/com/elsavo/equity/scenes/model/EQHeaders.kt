/*
 * Maps ETag, Last-Modified and Content-Length headers through Gson; missing ones keep defaults,
 * and only Last-Modified may be null.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class EQHeaders(
    @field:SerializedName("ETag")
    var eTag: String = "",
    @field:SerializedName("Last-Modified")
    var lastModifiedDate: String? = null,
    @field:SerializedName("Content-Length")
    var contentLength: String = "0"
)
