/*
 * Gson maps the JSON keys available, content and announcementId onto these read-only homepage
 * announcement fields.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class Homepage(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("content")
    val content: String,
    @SerializedName("announcementId")
    val announcementId: Int
)
