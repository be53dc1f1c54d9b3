/*
 * Listener through which a click on "check now" hands its URL string onward.
 */
package com.elsavo.mutualfund.scenes.notifications.model

interface NotificationUrlCallBack {
    fun onCheckNowClicked(urls: String)
}
