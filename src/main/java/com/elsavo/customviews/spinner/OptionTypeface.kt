package com.elsavo.customviews.spinner

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.elsavo.utils.CrashlyticsUtils
import com.fiadvisor.R

// Typefaces of the option rows: bold for the selected row, semi-bold for the others. Null (logged)
// when the font cannot be loaded, so the row keeps its current typeface.

fun setBoldNew(context: Context): Typeface? = optionFont(context, R.font.open_sans_bold)

fun setSemiBold(context: Context): Typeface? = optionFont(context, R.font.open_sans_semibold)

private fun optionFont(context: Context, fontId: Int): Typeface? =
    try {
        ResourcesCompat.getFont(context, fontId)
    } catch (e: Exception) {
        CrashlyticsUtils.logHandledException(e)
        null
    }
