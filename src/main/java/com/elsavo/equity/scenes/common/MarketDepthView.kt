/*
 * A panel that lists a symbol's bid and ask depth in a RecyclerView and can be folded open or
 * shut. setMarketDepthData must run first: it builds the adapter from the bids and asks, then
 * either wires the title and arrow as toggles or hides the arrow and shows the list permanently. A
 * tap scale-animates the info container from its top edge, rotates the arrow and reports the new
 * state when the animation ends. updateLastTradedValues passes fresh data to the adapter built
 * earlier.
 */
package com.elsavo.equity.scenes.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.ViewMarketDepthBinding
import com.elsavo.equity.MarketDepthRvAdapter
import com.elsavo.equity.scenes.model.Asks
import com.elsavo.equity.scenes.model.Bids
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.utils.Utils

class MarketDepthView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {

    private val tvTitle: TextView
    private val ivArrow: AppCompatImageView
    private val marketDepthInfo: ConstraintLayout
    private val rvMarketDepth: RecyclerView
    private var marketDepthAdapter: MarketDepthRvAdapter? = null
    /**
     * Flipped as soon as a toggle starts, before the animation runs, so reads during the animation
     * already see the target state.
     */
    var isExpanded = false
        private set

    /**
     * Called from onAnimationEnd, about 300 ms after the tap, not when the tap lands.
     */
    var onExpansionStateChangedListener: ((expanded: Boolean) -> Unit)? = null

    init {

        val binding = ViewMarketDepthBinding.inflate(LayoutInflater.from(context), this, true)

        tvTitle = binding.tvMarketDepth
        ivArrow = binding.ivMarketDepth
        marketDepthInfo = binding.clMarketDepthInfo
        rvMarketDepth = binding.rvMarketDepth

    }

    /**
     * With false, no click listeners are set, so the panel can never be toggled and the list stays
     * shown.
     */
    private fun enableCollapseExpand(enable: Boolean) {

        if (enable) {

            ivArrow.setOnClickListener(this)
            tvTitle.setOnClickListener(this)

        } else {

            ivArrow.visibility = View.GONE
            rvMarketDepth.visibility = VISIBLE

        }

    }

    private fun expandOrCollapse(v: View) {

        // Skips the toggle entirely, leaving isExpanded unchanged, when Utils.isFinished reports
        // the view's context as finished.
        if (Utils.isFinished(v.context)) return

        val scaleAnimation =
            if (!isExpanded) {

                isExpanded = true

                // Height scales from 0 to 1 while width stays at 1, with the pivot at the view's
                // top, so the container grows downward.
                ScaleAnimation(
                    1f, 1f,
                    0f, 1f,
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f
                ).apply {

                    duration = 300
                    interpolator = AccelerateInterpolator(0.5f)
                    // Keeps the final scale applied after the animation ends instead of snapping
                    // back.
                    fillAfter = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                            // The container must be visible as the growth begins, or nothing would
                            // be drawn.
                            v.visibility = VISIBLE

                        }

                        override fun onAnimationEnd(animation: Animation) {

                            onExpansionStateChangedListener?.invoke(isExpanded)

                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }

                    })
                }

            } else {

                isExpanded = false

                ScaleAnimation(
                    1f, 1f,
                    1f, 0f,
                    Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 0f
                ).apply {

                    duration = 300
                    interpolator = AccelerateInterpolator(0.5f)
                    fillAfter = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {


                        }

                        override fun onAnimationEnd(animation: Animation) {

                            onExpansionStateChangedListener?.invoke(isExpanded)
                            // Hidden only after the shrink finishes, so the collapse is seen; the
                            // listener runs just before this.
                            v.visibility = GONE

                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }

                    })
                }

            }

        v.startAnimation(scaleAnimation)

        // Uses the already-updated isExpanded, so the arrow turns to 180° when opening and back to
        // 0° when closing, in 200 ms against the 300 ms scale.
        ivArrow.animate()
            .rotation(if (isExpanded) 180f else 0f)
            .setDuration(200)
            .start()
    }

    private fun setAdapter(
        symbolMarketDepth: SymbolMarketDepth,
        context: Context,
        bidList: List<Bids>,
        askList: List<Asks>
    ) {

        rvMarketDepth.run {

            // This is the equity package's Utils, not the com.elsavo.utils.Utils imported above.
            layoutManager = com.elsavo.equity.utils.Utils.getLayoutManager(context)

            // Each call builds a new adapter and replaces any earlier one, dropping its state.
            marketDepthAdapter = MarketDepthRvAdapter(
                symbolMarketDepth,
                context,
                bidList,
                askList
            )

            adapter = marketDepthAdapter

        }

    }

    /**
     * The tapped view is ignored: the title and the arrow both toggle the same info container.
     */
    override fun onClick(v: View?) {

        expandOrCollapse(marketDepthInfo)

    }

    fun setMarketDepthData(
        context: Context,
        symbolMarketDepth: SymbolMarketDepth,
        isEnableCollapseExpand: Boolean
    ) {

        setAdapter(
            symbolMarketDepth,
            context,
            symbolMarketDepth.bids,
            symbolMarketDepth.asks
        )

        enableCollapseExpand(isEnableCollapseExpand)

    }

    fun updateLastTradedValues(symbolMarketDepth: SymbolMarketDepth) {

        // Does nothing until setMarketDepthData has created an adapter.
        marketDepthAdapter?.updateSymbolMarketDepth(symbolMarketDepth)

    }

}
