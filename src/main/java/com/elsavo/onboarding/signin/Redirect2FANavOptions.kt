package com.elsavo.onboarding.signin

import androidx.navigation.NavOptionsBuilder

// Navigates to the 2FA screen without any extra navigation options.
internal object Redirect2FANavOptions:(NavOptionsBuilder) -> Unit{
    /**
     * Left empty, so the calling screen stays on the back stack below the OTP screen.
     */
    override fun invoke(builder: NavOptionsBuilder) {
    }

}
