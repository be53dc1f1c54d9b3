/*
 * Draws a vertical divider to the right of each attached ticker item except the last. Each divider
 * is inset from the list's top and bottom padding.
 */
package com.elsavo.dashboard.view

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.customviews.DividerDecoration

class StockTickerDividerDecoration(context: Context) : DividerDecoration(context, R.drawable.divider_grey_vertical) {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.context.resources.getDimensionPixelSize(R.dimen._10sdp)
        val spaceDp = parent.context.resources.getDimensionPixelSize(R.dimen._6sdp)
        // The vertical span is the list height minus the padding and an extra _6sdp gap at each
        // end.
        val top = parent.paddingTop + spaceDp
        val bottom = parent.height - parent.paddingBottom - spaceDp
        // The last attached child is skipped, so with zero or one child nothing is drawn.
        val itemCount = parent.childCount - 1
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val x = child.right + left
            // For example, a child right edge of 200, a gap of 20, a width of 2 and a margin of 4
            // put the divider from 220 to 226.
            val right = x + divider.intrinsicWidth + params.leftMargin
            divider.setBounds(x, top, right, bottom)
            divider.draw(c)
        }
    }
}
