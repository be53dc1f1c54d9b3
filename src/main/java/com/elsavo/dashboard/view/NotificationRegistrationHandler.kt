/*
 * Sets the notification preference through MfPrefWrapper when the registration result callback
 * reports success.
 */
package com.elsavo.dashboard.view

import com.elsavo.abstracts.BaseActivity
import com.elsavo.mutualfund.common.MfPrefWrapper

/**
 * Stores the notification registration flag once registration succeeded.
 */
internal object NotificationRegistrationHandler : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        // A false result writes nothing, so any earlier stored value stays.
        if (isSuccess) {
            val tag = BaseActivity.TAG
            MfPrefWrapper.setNotificationRegisterValue()
        }
    }
}
