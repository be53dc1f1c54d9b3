/*
 * Declares callbacks for an announcement count, showing an auth banner and refreshing a screen.
 */
package com.elsavo.equity.scenes.more

interface AnnouncementListener {
    fun setAnnouncement(count:Int)
    fun showAuthBanner()
    fun refreshScreen()
}
