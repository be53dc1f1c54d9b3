/*
 * Holds the username and password FocusRequesters; each defaults to a new requester for every
 * instance.
 */
package com.elsavo.network.model.enumeration

import androidx.compose.ui.focus.FocusRequester

data class FocusRequesterFactory(
    val usernameFocusRequester: FocusRequester = FocusRequester(),
    val passwordFocusRequester: FocusRequester = FocusRequester()
)
