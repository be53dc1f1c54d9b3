/*
 * Draws a sticky section header over a RecyclerView. On every draw pass it titles a single
 * off-screen header view from the first non-null adapter, in the order trigger, authorization,
 * then scheme info. It sizes that header to the first visible child and paints it on the canvas.
 * When the second child comes close, the header is shifted upward so that the next item pushes it
 * out of view.
 */
package com.elsavo.mutualfund.utils

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemMfStickyTriggerSectionBinding
import com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter.TriggerSectionHeaderRVAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFAuthorizationHeaderAdapter
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.SchemeInfoAdapter
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import kotlin.math.max

class StickyHeaderItemDecoration(
    private val adapter: TriggerSectionHeaderRVAdapter?,
    private val authorizationAdapter: MFAuthorizationHeaderAdapter?,
    private val schemeInfoAdapter: SchemeInfoAdapter?,
    root: View
) : RecyclerView.ItemDecoration() {


    /**
     * Inflated lazily with no parent, so the header never enters the view hierarchy; it is
     * measured, laid out and drawn only by this class.
     */
    private val itemMfTriggerSectionHeaderBinding: ItemMfStickyTriggerSectionBinding by lazy {
        ItemMfStickyTriggerSectionBinding.inflate(LayoutInflater.from(root.context))
    }

    /**
     * Gives the header's vertical offset. With no second child, if the second child's own header
     * is gone, or if its top is more than MFUtils.getPixels(8) below the header bottom, the offset
     * is the first child's top clamped to at least 0. Otherwise the header moves up by the
     * overlap: with a header bottom of 100 and a gap of 16 pixels, a second child at top 90 gives
     * -26.
     */
    private fun calculateHeaderTop(topView: View?, secondChild: View?): Float {

        val itemMoveTop = when {
            secondChild == null -> max(topView?.top ?: 0, 0)
            secondChild.findViewById<View>(headerView.id)
                ?.visibility == View.GONE || secondChild.top > headerView.bottom + MFUtils.getPixels(8, itemMfTriggerSectionHeaderBinding.root.context) -> max(
                topView?.top ?: 0,
                0
            )

            else -> secondChild.top - (headerView.bottom + MFUtils.getPixels(8, itemMfTriggerSectionHeaderBinding.root.context))
        }

        return itemMoveTop.toFloat()
    }

    /**
     * The root of the inflated header; its id is also used to look for a matching header inside
     * the second child.
     */
    private val headerView: View
        get() =
            itemMfTriggerSectionHeaderBinding.root

    /**
     * The canvas is translated only for this draw and then restored, so later drawing on the same
     * canvas is not shifted.
     */
    private fun drawHeaderView(canvas: Canvas, topView: View?, secondChild: View?) {
        canvas.save()
        val dt = calculateHeaderTop(topView, secondChild)
        canvas.translate(0f, dt)
        headerView.draw(canvas)
        canvas.restore()
    }

    /**
     * Measures the header at exactly the first child's width with unconstrained height and places
     * it starting at y 0; does nothing when there is no first child.
     */
    private fun layoutHeaderView(topView: View?) {
        topView?.let {
            headerView.apply {
                measure(
                    View.MeasureSpec.makeMeasureSpec(topView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                layout(topView.left, 0, topView.right, headerView.measuredHeight)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // getChildAt returns null when there are fewer children, and the layout, offset and draw
        // steps accept a null view.
        val topView = parent.getChildAt(0)
        val secondChild = parent.getChildAt(1)
        headerView.gone()
        val tvStickyHeader = itemMfTriggerSectionHeaderBinding.tvStickyTriggerHeader
        // The first visible child's adapter position chooses the title and also decides whether
        // the header is drawn at all.
        val adapterPos = parent.getChildAdapterPosition(topView)

        // The trigger adapter hides the title at position 0 and otherwise takes the name one
        // position earlier, so a first visible item at position 5 shows getTriggerHeaderName(4).
        adapter?.let {
            if (adapterPos == 0) {
                tvStickyHeader.gone()
            } else
                tvStickyHeader.visible()

            val headerTitle =
                if (adapterPos - 1 > -1) adapter.getTriggerHeaderName(adapterPos - 1) else ""
            tvStickyHeader.text = headerTitle
        } ?: kotlin.run {
            // The authorization and scheme adapters are queried at the position itself; the scheme
            // branch also fills the total-scheme line with the label followed by the count.
            authorizationAdapter?.let {
                val headerTitle: String = authorizationAdapter.getAuthorizationHeaderName(adapterPos)
                tvStickyHeader.text = headerTitle
            } ?: kotlin.run {
                schemeInfoAdapter?.let {
                    val headerTitle: String = schemeInfoAdapter.getPortfolioHeaderName(adapterPos)?.portfolioName ?: ""
                    itemMfTriggerSectionHeaderBinding.tvTotalScheme.text =
                        itemMfTriggerSectionHeaderBinding.tvTotalScheme.context.getString(R.string.mf_total_scheme) + " " + schemeInfoAdapter.getPortfolioHeaderName(adapterPos)?.totalSchemeCount
                    tvStickyHeader.text = headerTitle
                } ?: kotlin.run {
                    // With no adapter supplied, the header is still drawn, but with an empty
                    // title.
                    tvStickyHeader.text = ""
                }
            }

        }


        layoutHeaderView(topView)
        // Position 0, and NO_POSITION (-1), are laid out but never drawn.
        if (adapterPos > 0) {
            // draw header view after layout calculated
            drawHeaderView(c, topView, secondChild)
        }

    }
}
