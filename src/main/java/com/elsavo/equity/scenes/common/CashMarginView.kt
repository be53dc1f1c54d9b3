/*
 * A collapsible panel that lists cash and margin rows in a RecyclerView under a title and an
 * arrow. setAdapter installs the layout manager and a CashMarginRvAdapter for the given list, then
 * picks a mode. In tappable mode the title and arrow send clicks to expandOrCollapse; in fixed
 * mode the arrow is hidden and the list is shown. expandOrCollapse flips isExpanded and animates
 * the list's height and the arrow's rotation, while setBlueTitleView separately restyles the
 * title, its text and the arrow icon.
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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.utils.Utils

class CashMarginView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {
    private var isExpanded = false
    private val tvTitle: TextView
    private val rvCashMargin: RecyclerView
    private val ivArrow: AppCompatImageView

    /**
     * The layout is inflated attached to this view, so all three views are found in it and the
     * non-null fields are set before any method runs.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewCashMargin: View =
            inflater.inflate(R.layout.view_cash_margin, this, true)
        tvTitle = viewCashMargin.findViewById(R.id.tv_cash_margin)
        rvCashMargin = viewCashMargin.findViewById(R.id.rv_cash_margin)
        ivArrow = viewCashMargin.findViewById(R.id.iv_cash_margin)
    }

    private fun enableCollapseExpand(enable: Boolean) {
        if (enable) {
            ivArrow.setOnClickListener(this)
            tvTitle.setOnClickListener(this)
        } else {
            ivArrow.isVisible = false
            // Fixed mode sets no listeners, so the list stays shown and isExpanded is never
            // consulted.
            rvCashMargin.isVisible = true
        }
    }

    private fun expandOrCollapse(v: View) {
        if (Utils.isFinished(v.context))
            return
        val anim: Animation
        // Expanding scales Y from 0 to 1 about the top edge and makes the list visible at the
        // start. Collapsing scales from 1 to 0 and sets it GONE at the end so its space is freed.
        // fillAfter holds the final scale either way.
        if (isExpanded.not()) {
            isExpanded = true
            anim = ScaleAnimation(
                1f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            anim.duration = 300
            anim.interpolator = AccelerateInterpolator(0.5f)
            anim.fillAfter = true
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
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
                    v.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        v.startAnimation(anim)
        // Follows the flipped flag: 180 degrees open, 0 closed, in 200 ms against the list's 300
        // ms.
        ivArrow.animate().rotation(if (isExpanded) 180f else 0f).setDuration(200).start()
    }

    override fun onClick(v: View?) {
        expandOrCollapse(rvCashMargin)
    }

    /**
     * The layout manager and adapter use the passed context, not the view's own, and the mode is
     * applied last, after the list is set.
     */
    fun setAdapter(context: Context, list: List<BottomSheet>, isEnableCollapseExpand: Boolean) {
        rvCashMargin.layoutManager = com.elsavo.equity.utils.Utils.getLayoutManager(context)
        rvCashMargin.adapter = CashMarginRvAdapter(context, list)
        enableCollapseExpand(isEnableCollapseExpand)
    }

    fun setBlueTitleView() {
        // The text appearance goes first so the explicit blue color set next wins over any color
        // the style defines.
        TextViewCompat.setTextAppearance(tvTitle, R.style.open_sans_bold_12sp)
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.btn_blue_color))
        tvTitle.text = context.getString(R.string.eq_contract_detail)
        ivArrow.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_arrow_down_blue
            )
        )
    }
}
