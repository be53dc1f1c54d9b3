/*
 * Defines the app's colour palette as top-level Compose Color constants. Each is built from a
 * 32-bit ARGB literal whose top byte is alpha, so 0xFF means fully opaque. Only
 * Light_Grey_with_opacity is derived from another constant; every other value is its own literal.
 * Many hex values repeat under different names, and constants with equal values do not change
 * together.
 */
package com.elsavo.theme

import androidx.compose.ui.graphics.Color

val greyColor = Color(0xFFE1E1E1)

val brandeisBlue = Color(0xFF0071E7)

/**
 * darkSilver, fi_text_dividerColor and CloudyGrey all hold 0xFF6E6E72 as separate literals.
 */
val darkSilver = Color(0xFF6E6E72)

val SonicSilver = Color(0xFF777777)

val pantoneGreen = Color(0xFF00A345)

/**
 * This has the same value as pantoneGreen but is a separate constant, so changing one leaves the
 * other unchanged.
 */
val darkGreen = Color(0xFF00A345)

/**
 * Same 0xFF0066CD as royalBlue, kept as a separate literal.
 */
val trueBlue = Color(0xFF0066CD)

val blazeOrange = Color(0xFFF56902)

val Dark_Gery = Color(0xFFBDC1BF)

/**
 * darkGrey (0xFFE8E8E8) and Dark_Grey (0xFFF2F2F2) differ in name only by case and underscore, yet
 * they hold different greys, so check the value before swapping one for the other;
 * gray_card_divider_color repeats this value.
 */
val darkGrey = Color(0xFFE8E8E8)

val pumpkinOrange = Color(0xFFFF7922)

/**
 * Differs from pumpkinOrange only in the blue byte (0x21 against 0x22), so the two look alike but
 * are not equal.
 */
val mi_Orange = Color(0xFFFF7921)

/**
 * brandeisBlue, azureBlue, fi_primary_button_light_color and this share 0xFF0071E7 but are
 * independent, so a recolour must touch each one.
 */
val fi_theme_light_primary = Color(0xFF0071E7)

val fi_red = Color(0xFFFF0000)

val fi_primary_button_light_color = Color(0xFF0071E7)

val fi_text_dividerColor = Color(0xFF6E6E72)

val fi_divider_light_color = Color(0xFFF0F0F0)

val fi_theme_dark_primary = Color(0xFF191919)

val fi_grey_color = Color(0xFFD6D5D5)

val fi_white_color = Color(0xFFF8F9FA)

val light_Grey = Color(0xFFD7D9DC)

val medium_Grey = Color(0xFFCCCCCC)

/**
 * Keeps light_Grey's red, green and blue and sets alpha to 0.08, so it follows any change to
 * light_Grey.
 */
val Light_Grey_with_opacity = light_Grey.copy(alpha = 0.08f)

val oslo_Grey = Color(0xFF8B8B8E)

val Dark_Grey = Color(0xFFF2F2F2)

val light_Blue = Color(0xFFDDEDFF)

val GRAY = Color(0xFFF5F7F9)

val mf_Gray = Color(0xFFFBFBFB)

val UNSELECTEDGRAY = Color(0xFFE5E6E6)

/**
 * Alpha byte 0x29 is 41 of 255, which gives black at about 16% opacity.
 */
val ShadowGrey = Color(0x29000000)

val cardGrey = Color(0xFFF6F7FB)

val light_white = Color(0xFFFBFBFB)

/**
 * Opaque pure white; pureWhite, fi_milk_white_color and mf_white_color hold the same value.
 */
val light_white_ = Color(0xFFFFFFFF)

val fi_dark_black = Color(0xFF000000)

val fi_black_shade = Color(0xFF08090F)

val fi_light_grey_color = Color(0xFFF5F7F9)

val disbled_Button_color = Color(0xFFFBFCFD)

/**
 * lightgreen, lightGreen and honeydewGreen share 0xFFE7FFF3 as three independent literals.
 */
val lightgreen = Color(0xFFE7FFF3)

val greyLight = Color(0xFFB5B6BA)

val greyDark = Color(0xFF60626C)

val greyShade = Color(0xFFE9EBEA)

val mirageBlack = Color(0xFF1A1A1A)

val brightBlue = Color(0xFF0161FF)

val pacificBlue = Color(0xFF009FBB)

val greyBlue = Color(0xFF6E8CA0)

val lightGreen = Color(0xFFE7FFF3)

val fi_milk_white_color= Color(0xFFFFFFFF)

val honeydewGreen = Color(0xFFE7FFF3)

/**
 * Alpha 0x1A is 26 of 255, which gives black at about 10% opacity.
 */
val ShadowColour = Color(0x1A000000)

val whiteLilac = Color(0xFFF6F7FB)

val SegmentToolTipColor = Color(0xFFE9E9E9)

/**
 * Alpha 0x32 is 50 of 255, which gives grey 0x707070 at about 20% opacity.
 */
val smokeyGreyColor = Color(0x32707070)

val pureWhite = Color(0xFFFFFFFF)

val DenimBlue = Color(0xFF7FB8F3)

/**
 * Same RGB as UNSELECTEDGRAY at alpha 0x80 (128 of 255, about 50%). It is written as a literal
 * rather than a copy, so it does not follow edits to UNSELECTEDGRAY.
 */
val UNSELECTEDOuterGRAY = Color(0x80E5E6E6)

val equityAccountBenefits = Color(0xFFF6F7FB)

val pumpkinDarkColor = Color(0xFFEE813C)

val black_dark = Color(0xFF021C45)

val light_gray = Color(0xFFF3F4F5)

val medium_gray = Color(0xFF748B9E)

val light_pumpkinOrange = Color(0xFFFDE4D5)

val medium_light_gray = Color(0xFFCECECE)

val gray_medium = Color(0xFF8E8F90)

val medium_black = Color(0xFF2A2829)

val green = Color(0xFF62AE94)

val grey_medium = Color(0xFF788A9C)

val mf_primary_blue = Color(0xFF187AF9)

val black_opacity_20 = Color(0x10000000)

val mf_timer_gray = Color(0xFF8E8F91)

val mf_timer_dark_gray = Color(0xFFD5D5D5)

val divider_gray = Color(0xFFE4E5E5)

val tinted_white = Color(0xFFC4C4C4)

val ipoRed = Color(0xFFD87365)

/**
 * Same 0xFFF0F0F0 as fi_divider_light_color.
 */
val ipoGrey = Color(0xFFF0F0F0)

val dark_gray_color = Color(0xFF505050)

val greenColor = Color(0xFF55BE65)

val light_greenColor = Color(0xFFCBEBD0)

val bluish_violet = Color(0xFF6C63FF)

val blackish_light = Color(0xFF1B1C20)

val gray_light = Color(0xFFBABABA)

val eq_blue = Color(0xFF4A7BFF)

val eq_gray = Color(0xFF7E7E7E)

val eq_dashedLine_gray = Color(0xFFCCCCCC)

val eq_light_black = Color(0xFF505050)

val eq_error_light = Color(0xFFBA7E45)

val tinted_blue = Color(0xFFEFF6FD)

val mf_background = Color(0xFFF1F2F6)

val mf_light_black = Color(0xFFA2A2A2)

val mf_white_color = Color(0xFFFFFFFF)

/**
 * medium_Grey, eq_dashedLine_gray and pastelGrey all hold 0xFFCCCCCC.
 */
val pastelGrey = Color(0xFFCCCCCC)

val mf_light_blue = Color(0xFFEFF7FF)

val mf_rediection_stroke = Color(0xFFEFEFEF)

val silkBlue = Color(0xFF4A80D0)

val dodgerBlue = Color(0xFF3A77F1)

val oldSilver = Color(0xFF848487)

val lets_talk_handling = Color(0xFF545454)

val light_black_color = Color(0xFF2A2829)

val mid_light_Grey_color = Color(0xFFD8D8D8)

val mid_grey_color = Color(0xFFDBDCDF)

val dark_grey_color = Color(0xFF545454)

val light_white_color = Color(0xFFFAFAFA)

val light_orange_color = Color(0xFFFDF2EA)

val light_green_color = Color(0xFF41C38C)

val azureBlue = Color(0xFF0071E7)

val royalBlue = Color(0xFF0066CD)

val welcomeScreeGreenColor = Color(0xFF4CD39D)

val welcomeScreeGreyColor = Color(0xFF949496)

val light_grey_ = Color(0xFFDBDCDF)

val light_beige_color = Color(0xFFFFF8F4)

val light_grey_bank_color = Color(0xFF888686)

val new_disable_cta_color = Color(0xFF99C6F5)

val pastelPurple = Color(0xFFF8E6FF)

val pastelBlue = Color(0xFFE6F0FF)

val pastelOrange = Color(0xFFFFF6ED)

val athensGray = Color(0xFFF8F9FA)

val CloudyGrey = Color(0xFF6E6E72)

val antiFlashWhite = Color(0xFFF2F3F4)

val darkGray = Color(0xFFA9A9A9)

val mineralGray = Color(0xFF8B8B8E)

val pinkColor = Color(0xFFFFC0CB)

/**
 * Also 0xFF0071E7, matching brandeisBlue and the other primary blues without being tied to them.
 */
val primaryColorBlue = Color(0xFF0071E7)

val slateGray = Color(0xFF708090)

val errorRed = Color(0xFFE53935)

val gray_card_divider_color = Color(0xFFE8E8E8)
