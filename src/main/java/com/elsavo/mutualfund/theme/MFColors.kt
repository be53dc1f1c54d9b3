/*
 * Defines shared Compose colours as top-level ARGB constants, and every one of them is fully
 * opaque.
 */
package com.elsavo.mutualfund.theme

import androidx.compose.ui.graphics.Color

val gray_light_color = Color(0xFFDBDCDF)
val mild_sky_blue = Color(0xFFF0F8FF)
val mf_primary_blue = Color(0xFF187AF9)
val mild_disclaimer_gray = Color(0xFF888686)
val mf_mild_cta_blue = Color(0xFF487AF9)
val mf_pumpkin_orange_snackBar= Color(0xFFFDF2EA)
val mf_grey_border = Color(0xFFDADCE0)
val mf_white_color = Color(0xFFFFFFFF)
val light_black = Color(0xFF2A2829)
val PumpkinOrange = Color(0xFFFF7922)
val mf_cta_blue = Color(0xFF0066CD)
val mf_light_gray = Color(0xFF8E8F91)
/**
 * This has the same value as mf_primary_blue. Likewise mf_content_color repeats mf_light_gray and
 * mf_gray repeats mf_mild_gray, so editing one leaves its twin unchanged.
 */
val mf_content_blue = Color(0xFF187AF9)
val mf_divider_color = Color(0xFFD8ECFF)
val mf_content_color = Color(0xFF8E8F91)
val mf_mild_gray = Color(0xFF6E6E72)
val mf_gray = Color(0xFF6E6E72)
val mf_carrot_orange = Color(0xFFFDE4D5)
val mf_error_text_color = Color(0xFFE66B40)
