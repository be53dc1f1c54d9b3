/*
 * Holds the homepage object and the announcements list that Gson reads from the JSON keys
 * "homepage" and "announcements".
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Announcements
import com.elsavo.equity.scenes.model.Homepage
import com.google.gson.annotations.SerializedName

class AnnouncementFileResponse(
    @SerializedName("homepage")
    val homepage: Homepage,
    @SerializedName("announcements")
    val announcements: List<Announcements>
)
