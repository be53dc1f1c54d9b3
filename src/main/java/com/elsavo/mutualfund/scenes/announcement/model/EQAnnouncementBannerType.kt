/*
 * Defines the fixed set of announcement banner kinds as singletons, each pairing a private string
 * value with a priority from 1 to 5.
 */
package com.elsavo.mutualfund.scenes.announcement.model

sealed class EQAnnouncementBannerType(private val value: String, val priority: Int) {
    object HolidayBannerType : EQAnnouncementBannerType("HolidayBanner", 2)
    object TpinBannerType : EQAnnouncementBannerType("tpin_banner", 3)
    object MtfBannerType : EQAnnouncementBannerType("mtf_banner", 4)
    object SegmentBannerType : EQAnnouncementBannerType("segment_banner", 5)
    object AnnouncementType : EQAnnouncementBannerType("Announcement", 1)

    companion object
}
