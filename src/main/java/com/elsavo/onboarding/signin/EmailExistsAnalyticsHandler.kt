/*
 * Callback for an email profile result that logs the sign-up event only when the UserExists data
 * given at construction has changeAllowed set; that flag alone decides it.
 */
package com.elsavo.onboarding.signin

import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.response.UserExists

internal class EmailExistsAnalyticsHandler(private val emailExistsData: UserExists) :
    (MFUserProfile) -> Unit {
    override fun invoke(emailExists: MFUserProfile) {
        if (emailExistsData.changeAllowed) MFAnalytics.logEventsForAnalytics(
            "EVENT_NAME_SIGN_UP"
        )
    }
}
