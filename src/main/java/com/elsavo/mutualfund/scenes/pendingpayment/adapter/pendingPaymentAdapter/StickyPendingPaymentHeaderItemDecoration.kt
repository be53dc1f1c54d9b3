package com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elsavo.databinding.ItemMfStickyTriggerSectionBinding
import com.elsavo.mutualfund.utils.MFUtils

class StickyPendingPaymentHeaderItemDecoration(
    private val adapter: PendingPaymentSectionRVAdapter,
    root: View
) :
    RecyclerView.ItemDecoration() {

    /**
     * Inflated once and reused on every draw. It is never attached to a window, so it has to be
     * measured and laid out by hand.
     */
    private val itemMfTriggerSectionHeaderBinding: ItemMfStickyTriggerSectionBinding by lazy {
        ItemMfStickyTriggerSectionBinding.inflate(LayoutInflater.from(root.context))
    }

    /**
     * We calculate header top by this(rule of RecyclerView) :
     * 1. Pick the largest value between "top position of list's first child view" and "0"
     * to get child's top position.
     * 2. If second child exists, its header view is not gone and its top lies within the sticky header's height,
     * the header is pushed up to "secondChildView top - stickyHeaderView height".
     */
    private fun calculateHeaderTop(topView: View?, secondChild: View?): Float {
        // Example: a header bottom of 120px plus 8dp at density 2 (16px) gives a threshold of
        // 136px.
        val stickyHeaderViewHeight = headerView.bottom + MFUtils.getPixels(
            8,
            itemMfTriggerSectionHeaderBinding.root.context
        ) // "+8 dp margin"
        return ((secondChild?.let {
            val animView = it.findViewById<View?>(headerView.id)
            if ((animView?.visibility != View.GONE) && (it.top <= stickyHeaderViewHeight)
            ) {
                // With the second child's top at 100 and a threshold of 136, the header is drawn
                // at -36. It slides up as the next section arrives.
                it.top - stickyHeaderViewHeight
            } else {
                Math.max(topView?.top ?: 0, 0)
            }
        }) ?: Math.max(topView?.top ?: 0, 0)).toFloat()
    }

    private fun drawHeaderView(canvas: Canvas, topView: View?, secondChild: View?) {
        // Save and restore keep the translate from shifting anything drawn later on this canvas.
        canvas.save()
        canvas.translate(
            0f,
            calculateHeaderTop(topView, secondChild)
        )
        headerView.draw(canvas)
        canvas.restore()
    }

    private val headerView: View
        get() = itemMfTriggerSectionHeaderBinding.root

    private fun layoutHeaderView(topView: View?) {
        topView?.let {
            // Width matches the top child exactly. Height is unspecified, so the header takes its
            // content height.
            headerView.measure(
                View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Laid out at y = 0; the vertical offset comes only from the canvas translate.
            headerView.layout(it.left, 0, it.right, headerView.measuredHeight)
        }
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)
        val topView = parent.getChildAt(0)
        val secondChild = parent.getChildAt(1)

        // This can be NO_POSITION while items animate. getHeaderName then yields an empty label.
        val topChildPosition = parent.getChildAdapterPosition(topView)
        val headerName = adapter.getHeaderName(topChildPosition)
        itemMfTriggerSectionHeaderBinding.tvStickyTriggerHeader.text = headerName
        layoutHeaderView(topView)
        drawHeaderView(canvas, topView, secondChild)
    }
}
