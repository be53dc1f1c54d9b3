package com.elsavo.customviews.spinner

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.fiadvisor.R
import com.elsavo.utils.CrashlyticsUtils

// The typefaces the tab layouts switch between for the selected and the other tabs; null (logged)
// when the font cannot be loaded, so the tab keeps its current typeface.

fun Context.setBold(): Typeface? = loadFont(this, R.font.open_sans_bold)

fun Context.setRegular(): Typeface? = loadFont(this, R.font.open_sans_regular)

private fun loadFont(context: Context, fontId: Int): Typeface? =
    try {
        ResourcesCompat.getFont(context, fontId)
    } catch (e: Exception) {
        CrashlyticsUtils.logHandledException(e)
        null
    }
