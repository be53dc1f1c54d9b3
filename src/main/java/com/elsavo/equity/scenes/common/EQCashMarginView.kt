/*
 * Shows a cash and margin summary from a Cash object and can slide its detail panel open and shut.
 * setCashMarginData stores the Cash and fills five rupee values. With collapsing enabled, taps on
 * the arrow or the title toggle the panel; otherwise the arrow is hidden and the panel stays
 * shown. isExpanded tracks the panel state across taps, and each toggle rotates the arrow and runs
 * a slide animation.
 */
package com.elsavo.equity.scenes.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsavo.databinding.IncludeOrderScreenCashListBinding
import com.elsavo.equity.scenes.model.Cash
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class EQCashMarginView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(
        context,
        attrs
    ),
    View.OnClickListener {
    private val binding: IncludeOrderScreenCashListBinding
    private val tvTitle: TextView
    private val ivArrow: AppCompatImageView
    private val marketDepthInfo: ConstraintLayout
    /**
     * Starts false, so the first tap expands; it is flipped at the start of each toggle, not when
     * the animation ends.
     */
    private var isExpanded = false
    private var cash: Cash? = null

    init {
        binding = IncludeOrderScreenCashListBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        tvTitle = binding.tvCashMargin
        ivArrow = binding.ivArrow
        marketDepthInfo = binding.clCashInfo
    }

    private fun enableCollapseExpand(enable: Boolean) {
        with(binding) {
            // Values are written only when a Cash is set; otherwise the text views keep their
            // contents.
            cash?.let {
                tvAvailableCashValue.text = Utils.getRupeeString(context, it.availableCash.toString())
                tvUsedSpanMarginValue.text = Utils.getRupeeString(context, it.spanMargin.toString())
                tvUsedExposureMarginValue.text =
                    Utils.getRupeeString(context, it.exposureMargin.toString())
                tvUsedAdditionalMarginValue.text =
                    Utils.getRupeeString(context, it.additionalMargin.toString())
                tvUsedTotalMarginValue.text = Utils.getRupeeString(context, it.totalMargin.toString())
            }
            if (enable) {
                ivArrow.setOnClickListener(this@EQCashMarginView)
                tvTitle.setOnClickListener(this@EQCashMarginView)
            } else {
                ivArrow.gone()
                marketDepthInfo.visible()
            }
        }
    }

    private fun expandOrCollapse(v: View) {
        if (com.elsavo.utils.Utils.isFinished(v.context)) return
        val animation: Animation
        if (!isExpanded) {
            isExpanded = true
            // Slides in from one panel height above: with a height of 200 px the panel moves from
            // y -200 to 0.
            animation = TranslateAnimation(
                0.0f, 0.0f, -v.height.toFloat(), 0.0f
            )
            v.visible()
            ivArrow.animate()?.rotation(180f)?.duration = 500
            ivArrow.animate()?.start()

        } else {
            isExpanded = false
            ivArrow.animate()?.rotation(0f)?.duration = 500
            ivArrow.animate()?.start()
            animation = TranslateAnimation(
                0.0f, 0.0f, 0.0f, -v.height.toFloat()
            )
            // Hiding waits for onAnimationEnd so the panel stays visible while it slides up.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    v.gone()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        // Both directions share a 300 ms slide, while the arrow rotation runs for 500 ms.
        animation.duration = 300
        animation.interpolator = AccelerateInterpolator(0.5f)
        v.startAnimation(animation)
    }

    /**
     * The clicked view is ignored, so the arrow and the title both toggle the same panel.
     */
    override fun onClick(v: View?) {
        expandOrCollapse(marketDepthInfo)
    }

    fun setCashMarginData(cash: Cash, isEnableCollapseExpand: Boolean) {
        this.cash = cash
        enableCollapseExpand(isEnableCollapseExpand)
    }
}
