/*
 * Generic holder pairing a flag with an optional tab; both names are type parameters, not the real
 * types.
 */
package com.elsavo.mutualfund.scenes.notifications.model

data class NotificationFilterCallBack<Boolean, NotificationTab>(
    var flag: Boolean,
    var tabName: NotificationTab? = null
) {
}
