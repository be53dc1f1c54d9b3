/*
 * Shared Compose text styles built on one Inter font family, so text using them gets its weight,
 * size and color from a single place. Every public style sets family, weight, size and color
 * explicitly, so applying one overrides the inherited values for those four properties. Most
 * styles are black; the two 18sp light styles take mf_content_color from the mutual fund theme
 * instead.
 */
package com.elsavo.accountaggregator.dashboard.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.mutualfund.theme.mf_content_color

/**
 * Each weight maps to its own bundled font resource, so a style asking for Light, Normal, Medium,
 * SemiBold or Bold gets the matching file rather than a synthesized weight.
 */
private val interFontFamily = FontFamily(
    Font(R.font.inter_18pt_light, FontWeight.Light),
    Font(R.font.inter_18_regular, FontWeight.Normal),
    Font(R.font.inter_18pt_medium, FontWeight.Medium),
    Font(R.font.inter_18pt_semibold, FontWeight.SemiBold),
    Font(R.font.inter_18_bold, FontWeight.Bold)
)

/**
 * Despite its name this is a light 18sp style, with the same values as interLightGrey.
 */
private val interBold20Sp = TextStyle(
    fontFamily = interFontFamily,
    fontWeight = FontWeight.Light,
    fontSize = 18.sp,
    color = mf_content_color
)

val interLightGrey = TextStyle(
    fontFamily = interFontFamily,
    fontWeight = FontWeight.Light,
    fontSize = 18.sp,
    color = mf_content_color
)

val interMedium15sp = TextStyle(
    color = Color.Black,
    fontWeight = FontWeight.Medium,
    fontSize = 15.sp,
    fontFamily = interFontFamily
)

val interSemibold15sp = TextStyle(
    color = Color.Black,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    fontFamily = interFontFamily
)

val interSemibold16sp = TextStyle(
    color = Color.Black,
    fontWeight = FontWeight.SemiBold,
    fontSize = 16.sp,
    fontFamily = interFontFamily
)

val interSemiBold = TextStyle(
    color = Color.Black,
    fontWeight = FontWeight.SemiBold,
    fontSize = 12.sp,
    fontFamily = interFontFamily
)

val interLightBlack13sp = TextStyle(
    color = Color.Black,
    fontWeight = FontWeight.Light,
    fontSize = 13.sp,
    fontFamily = interFontFamily
)

val interRegular15sp = TextStyle(
    color = Color.Black,
    fontWeight = FontWeight.Normal,
    fontSize = 15.sp,
    fontFamily = interFontFamily
)

val interBold15sp = TextStyle(
    color = Color.Black,
    fontWeight = FontWeight.Bold,
    fontSize = 15.sp,
    fontFamily = interFontFamily
)
