/*
 * Carries three optional UI flags, each null unless set; passed to updateConfiguration.
 */
package com.zoho.zsiqcore.av.model

data class ZSIQConfigurations(
    private val showCallEndAlertDialog : Boolean? = null,
    private val showMissedUIChatButton : Boolean? = null,
    private val showCallAgainUIButton : Boolean? = null
)
