package com.elsavo.mutualfund.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elsavo.theme.mfFontStyle

// Open Sans styles of the mutual fund screens (callers copy them with their own colour and size).

val openSansRegular13sp = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Normal,
    fontSize = 13.sp,
    color = light_black,
)

val openSansHeaderSemiBold = com.elsavo.theme.openSansHeaderSemiBold

// Heading of the mandate bottom sheets (status title, debit header).
val bottomSheetHeaderStyle = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
    fontSize = 18.sp,
    color = light_black,
)
