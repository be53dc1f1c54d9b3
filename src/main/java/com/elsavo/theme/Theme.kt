/*
 * Wraps composable content in MaterialTheme, picking one of two color schemes by the dark-theme
 * flag and sharing one set of shapes and typography.
 */
package com.elsavo.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only these four roles are overridden; every other role keeps its lightColorScheme default.
 */
private val LightColors =
    lightColorScheme(
        primary = fi_theme_light_primary,
        surface = Color.White,
        error = pumpkinOrange,
        outline = fi_primary_button_light_color,
    )

// The dark scheme is also built on the light defaults, with only the primary color changed.
private val DarkColors =
    lightColorScheme(
        primary = fi_theme_dark_primary,
    )

/**
 * useDarkTheme defaults to the system setting; false selects LightColors and true selects
 * DarkColors.
 */
@Composable
fun FIOnBoardingTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit,
) = MaterialTheme(
    colorScheme = if (!useDarkTheme) LightColors else DarkColors,
    shapes = shapes,
    typography = typography,
    content = content,
)
