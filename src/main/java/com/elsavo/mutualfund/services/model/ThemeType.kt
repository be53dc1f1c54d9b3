/*
 * Defines three integer theme codes with display strings, plus a source-retained IntDef that
 * limits annotated ints to those codes.
 */
package com.elsavo.mutualfund.services.model

import androidx.annotation.IntDef

const val NIGHT_THEME = 1
const val DAY_THEME = 0
const val SETTINGS_THEME = 2
const val NIGHT_THEME_STRING = "Dark"
const val DAY_THEME_STRING = "Light"
const val SETTINGS_THEME_STRING = "Use device settings"
@Retention(AnnotationRetention.SOURCE)
@IntDef(SETTINGS_THEME, NIGHT_THEME, DAY_THEME)
annotation class ThemeType
