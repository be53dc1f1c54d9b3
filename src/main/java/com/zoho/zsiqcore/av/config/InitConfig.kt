/*
 * Bundles the theme, optional fonts and banner type with flags for default dialogs, debug mode and
 * call recording consent.
 */
package com.zoho.zsiqcore.av.config

import com.zoho.zsiqcore.av.model.enumTypes.BannerType
import com.zoho.zsiqcore.av.model.enumTypes.ZSIQAVTheme

data class InitConfig(
    val themeType: ZSIQAVTheme,
    val fontConfig: FontConfig?,
    val enableDefaultDialogs: Boolean,
    val bannerType: BannerType,
    val isDebug: Boolean,
    val showCallRecordingConsent: Boolean
)
