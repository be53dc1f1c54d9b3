package com.elsavo.mutualfund.utils

import android.content.Context
import android.widget.TextView
import com.fiadvisor.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.util.Locale

/**
 * The marker shown over the touched point of the NAV chart: the point's value, centred above it.
 */
class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView? = findViewById(R.id.tv_content)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        tvContent?.text = String.format(Locale.getDefault(), "%.2f", e.y)
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
