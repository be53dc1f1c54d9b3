/*
 * Requests focus through the factory's password requester and can only be called from a coroutine
 * or suspend function.
 */
package com.elsavo.onboarding.mf.welcome

import com.elsavo.network.model.enumeration.FocusRequesterFactory

internal suspend fun requestPasswordFocus(focusRequester: FocusRequesterFactory) {
    focusRequester.passwordFocusRequester.requestFocus()
}
