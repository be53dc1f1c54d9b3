package com.elsavo.mutualfund.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elsavo.theme.medium_black
import com.elsavo.theme.mfFontStyle

/** Bank name line in the bank rows of the mandate sheets. */
val bottomSheetBankNameStyle = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.SemiBold,
    fontSize = 15.sp,
    color = medium_black,
)

/** Masked account number and the other detail lines under a bank name. */
val bottomSheetAccountNumberStyle = TextStyle(
    fontFamily = mfFontStyle,
    fontWeight = FontWeight.Normal,
    fontSize = 13.sp,
    color = medium_black,
)
