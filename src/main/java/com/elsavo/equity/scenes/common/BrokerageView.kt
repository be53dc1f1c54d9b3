/*
 * A collapsible panel that shows brokerage, statutory levy, other levy and total charges.
 * setBrokerageData stores the details and the investor flag, then runs enableCollapseExpand. That
 * call fills the charge rows or blanks them, sets the add-cash label, and picks a mode. In
 * tappable mode, the arrow and title send clicks through onClick to expandOrCollapse, which flips
 * isExpanded and animates the info block's height and the arrow's rotation.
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
import com.elsavo.databinding.ViewBrokerageBinding
import com.elsavo.equity.scenes.model.EQFinalBrokerageDetails
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class BrokerageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * The state the next click toggles from; it starts false, so the first click expands, and
     * setBrokerageData never resets it.
     */
    private var isExpanded = false
    private val binding: ViewBrokerageBinding =
        ViewBrokerageBinding.inflate(LayoutInflater.from(context), this, true)
    private val tvTitle: TextView = binding.tvBrokerage
    private val ivArrow: AppCompatImageView = binding.ivArrow
    private val brokerageInfo: ConstraintLayout = binding.clBrokerageInfo
    /**
     * Both fields are read by enableCollapseExpand, so they must be stored before it runs; null
     * details selects the no-data layout.
     */
    private var brokerageDetails: EQFinalBrokerageDetails? = null
    private var isNreInvestor: Boolean? = null

    private fun enableCollapseExpand(enable: Boolean) {
        val binding = binding
        brokerageDetails?.let {
            binding.tvNoData.hide()
            binding.tvBrokerageTxt.show()
            binding.tvBrokeragePrice.show()
            binding.tvStatutoryTxt.show()
            binding.tvStatutoryPrice.show()
            binding.tvOtherTxt.show()
            binding.tvOtherPrice.show()
            binding.tvTotalTxt.show()
            binding.tvTotalPrice.show()
            binding.tvBrokeragePrice.text = Utils.getRupeeFormattedDecimalString(
                context,
                Utils.getDecimalFormattedNumberStringWithZero(it.brokerageCharges.toDouble())
            )
            binding.tvStatutoryPrice.text = Utils.getRupeeFormattedDecimalString(
                context,
                Utils.getDecimalFormattedNumberStringWithZero(it.statutoryLevisCharge.toDouble())
            )
            binding.tvOtherPrice.text = Utils.getRupeeFormattedDecimalString(
                context,
                Utils.getDecimalFormattedNumberStringWithZero(it.otherLevisCharge.toDouble())
            )
            binding.tvTotalPrice.text = Utils.getRupeeFormattedDecimalString(
                context,
                Utils.getDecimalFormattedNumberStringWithZero(it.totalCharges.toDouble())
            )
        } ?: run {
            binding.tvBrokerageTxt.hide()
            binding.tvBrokeragePrice.hide()
            binding.tvStatutoryTxt.hide()
            binding.tvStatutoryPrice.hide()
            binding.tvOtherTxt.hide()
            binding.tvOtherPrice.hide()
            binding.tvTotalTxt.hide()
            binding.tvTotalPrice.hide()
            binding.tvNoData.show()
        }
        // The add-cash label is removed only for true; false and null both keep it visible.
        isNreInvestor?.let {
            if (it) {
                gone(binding.tvAddCash)
            } else visible(binding.tvAddCash)
        } ?: visible(binding.tvAddCash)

        // Tappable mode only attaches listeners and leaves the block as the layout set it; fixed
        // mode removes the arrow and forces the block visible with no way to collapse it.
        if (enable) {
            ivArrow.setOnClickListener(this)
            tvTitle.setOnClickListener(this)
        } else {
            gone(ivArrow)
            gone(ivArrow)
            visible(brokerageInfo)
        }
    }

    private fun expandOrCollapse(v: View) {
        // Returns early when Utils.isFinished is true for the view's context, so no animation
        // starts there.
        if (com.elsavo.utils.Utils.isFinished(v.context))
            return
        val anim: Animation
        if (isExpanded.not()) {
            isExpanded = true
            // Y scales from 0 to 1 about the top-left pivot, so the block grows downward from its
            // top edge while its width stays fixed.
            anim = ScaleAnimation(
                1f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            anim.duration = 300
            anim.interpolator = AccelerateInterpolator(0.5f)
            // fillAfter keeps the final scale after the 300 ms run instead of snapping back.
            anim.fillAfter = true
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Made visible at the start, otherwise a gone block would animate unseen.
                    v.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        } else {
            isExpanded = false
            anim = ScaleAnimation(
                1f, 1f,
                1f, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            // Set its duration to given milliseconds.
            anim.duration = 300
            anim.interpolator = AccelerateInterpolator(0.5f)
            anim.fillAfter = true
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // GONE is set only after the shrink from 1 to 0 ends, freeing the block's
                    // layout space.
                    v.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        v.startAnimation(anim)
        // Reads the already-flipped flag: 180 degrees when open, 0 when closed, taking 200 ms.
        ivArrow.animate().rotation(if (isExpanded) 180f else 0f).setDuration(200).start()
    }

    /**
     * The clicked view is ignored; the info block is always the target.
     */
    override fun onClick(v: View?) {
        expandOrCollapse(brokerageInfo)
    }

    fun setBrokerageData(
        brokerageDetails: EQFinalBrokerageDetails?,
        isEnableCollapseExpand: Boolean,
        isNreInvestor: Boolean
    ) {
        this.brokerageDetails = brokerageDetails
        this.isNreInvestor = isNreInvestor
        // Each call reapplies data and mode; setOnClickListener replaces rather than stacks the
        // listener.
        enableCollapseExpand(isEnableCollapseExpand)
    }

}
