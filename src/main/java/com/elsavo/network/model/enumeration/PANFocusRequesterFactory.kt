/*
 * Holds two Compose focus requesters, each created fresh per instance unless passed in.
 */
package com.elsavo.network.model.enumeration

import androidx.compose.ui.focus.FocusRequester

data class PANFocusRequesterFactory(
    val panFocusRequester: FocusRequester = FocusRequester(),
    val nameFocusRequester: FocusRequester = FocusRequester()
)
