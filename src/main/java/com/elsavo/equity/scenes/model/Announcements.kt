/*
 * Holds one announcement read from JSON by Gson, with the exchanges it names and a link to its
 * content.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * isAnnouncementSeen has no SerializedName, so Gson matches it by field name.
 */
data class Announcements(
    @SerializedName("announcementId")
    val announcementId: Int,

    @SerializedName("dateString")
    val dateString: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("exchanges")
    val exchanges: List<String>,

    @SerializedName("contentLink")
    val contentLink: String,

    @SerializedName("internalAnnouncement")
    var internalAnnouncement: Boolean,

    var isAnnouncementSeen:Boolean = false
)
