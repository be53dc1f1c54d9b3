/*
 * Holds a dark-theme flag and optional status bar colours for the background, text and mute icon,
 * stored as Long values.
 */
package com.zoho.zsiqcore.av.config

import androidx.annotation.ColorInt

data class StatusBarConfig(val isDarkTheme: Boolean, val theme: Theme?) {
    data class Theme(
        @ColorInt val background: Long,
        @ColorInt val textColor: Long,
        @ColorInt val muteIcon: Long
    )
}
