package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves bottomSpace pixels below the last row only, so the last item can scroll clear of a
 * footer laid over the list.
 */
class LastItemDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position == lastPosition) {
            outRect.bottom = bottomSpace
        }
    }
}
