package com.elsavo.dashboard.view

import com.elsavo.dashboard.model.response.UserLogoutResponse

/**
 * Observer for the logout response; does nothing with it.
 */
internal object LogoutResponseHandler : (UserLogoutResponse) -> Unit {
    /**
     * Empty body, so receiving the response has no effect.
     */
    override fun invoke(response: UserLogoutResponse) {
    }
}
