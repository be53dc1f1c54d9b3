package com.elsavo.mutualfund.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.elsavo.theme.mfFontStyle

/** The semi-bold app font at its default size and colour; callers copy in size and colour. */
val openSansSemiBoldTypography = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
)
