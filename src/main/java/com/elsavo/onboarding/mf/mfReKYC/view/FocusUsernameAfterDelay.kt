/*
 * Waits 300 ms, then requests focus for the factory's username field.
 */
package com.elsavo.onboarding.mf.mfReKYC.view

import com.elsavo.network.model.enumeration.FocusRequesterFactory
import kotlinx.coroutines.delay

internal suspend fun FocusRequesterFactory.focusUsernameAfterDelay() {
    delay(300L)
    usernameFocusRequester.requestFocus()
}
