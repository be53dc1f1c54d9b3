/*
 * Builds a tooltip popup from a Builder and places it above an anchor. The constructor turns the
 * builder's values into one styled TextView inside a focusable PopupWindow and sets up how it is
 * dismissed. showAlignTop then places that popup above an anchor view. Builder dimensions are in
 * dp and are scaled by the screen density where they are used. Most builder values are read once,
 * when build() runs, but the margins and arrow size are read again on every showAlignTop call.
 */
package com.elsavo.equity.tooltip

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Where the arrow points: at the anchor's centre, or at the balloon's own centre. */
enum class ArrowPositionRules { ALIGN_BALLOON, ALIGN_ANCHOR }

/** How the balloon appears and leaves. */
enum class BalloonAnimation { NONE, FADE, ELASTIC, OVERSHOOT, CIRCULAR }

/**
 * A small tooltip shown next to an anchor view: a rounded, coloured text bubble in a popup
 * window. A tap anywhere dismisses it; it is also dismissed when its lifecycle owner is destroyed.
 */
class Balloon private constructor(private val builder: Builder) {

    private val popup: PopupWindow

    init {
        val context = builder.context
        // Padding, corner radius, elevation, width and height are dp, and each is multiplied by
        // this density. For example, width 200 at density 2.5 gives a 500 px popup; toInt() drops
        // any fraction.
        val density = context.resources.displayMetrics.density
        val text = TextView(context).apply {
            text = builder.text
            textSize = builder.textSize
            setTextColor(ContextCompat.getColor(context, builder.textColorRes))
            builder.typeface?.let { typeface = it }
            val padding = (builder.padding * density).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                cornerRadius = builder.cornerRadius * density
                setColor(ContextCompat.getColor(context, builder.backgroundColorRes))
            }
            elevation = builder.elevation * density
        }
        // Int.MIN_VALUE is the builder's "not set" value for width and height and becomes
        // WRAP_CONTENT. The last argument makes the popup focusable.
        popup = PopupWindow(
            text,
            if (builder.width == Int.MIN_VALUE) ViewGroup.LayoutParams.WRAP_CONTENT else (builder.width * density).toInt(),
            if (builder.height == Int.MIN_VALUE) ViewGroup.LayoutParams.WRAP_CONTENT else (builder.height * density).toInt(),
            true
        ).apply {
            // Because the popup is both focusable and outside-touchable, a touch outside it
            // dismisses it. With the click listener on the text, a tap anywhere closes the
            // balloon.
            isOutsideTouchable = true
            // Every animation other than NONE maps to the same platform dialog animation.
            if (builder.animation != BalloonAnimation.NONE) animationStyle = android.R.style.Animation_Dialog
        }
        text.setOnClickListener { popup.dismiss() }
        // Without a lifecycle owner, no observer is added, and the popup stays until it is tapped
        // or dismiss() is called.
        builder.lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                popup.dismiss()
            }
        })
    }

    /** Shows the balloon above the anchor, horizontally centred on it. */
    fun showAlignTop(anchor: View) {
        val content = popup.contentView
        // The content is measured before it is shown, with no size limit, so the offsets below can
        // use its natural size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val density = builder.context.resources.displayMetrics.density
        // Centres the bubble on the anchor, then shifts it by the difference between the margins.
        // Anchor 100 px, content 160 px, and margins of 4 and 0 dp at density 2 give -30 + 8 =
        // -22.
        val xOff = (anchor.width - content.measuredWidth) / 2 +
                ((builder.marginLeft - builder.marginRight) * density).toInt()
        // showAsDropDown puts the popup's top at the anchor's bottom. Moving up by the anchor
        // height, the content height and the arrow size leaves the bubble's bottom arrowSize above
        // the anchor. Anchor 48 px, content 80 px and arrow 24 px give -152.
        val yOff = -(anchor.height + content.measuredHeight + (builder.arrowSize * density).toInt())
        popup.showAsDropDown(anchor, xOff, yOff, Gravity.START)
    }

    fun dismiss() = popup.dismiss()

    /**
     * Each setter stores one value and returns the same builder for chaining. The fields can be
     * read from outside but only changed through the setters, and a change to a margin or the
     * arrow size after build() still affects later showAlignTop calls.
     */
    class Builder(val context: Context) {
        var width: Int = Int.MIN_VALUE; private set
        var height: Int = Int.MIN_VALUE; private set
        var text: CharSequence = ""; private set
        var textColorRes: Int = android.R.color.black; private set
        var textSize: Float = 12f; private set
        var padding: Int = 0; private set
        var marginLeft: Int = 0; private set
        var marginRight: Int = 0; private set
        var cornerRadius: Float = 5f; private set
        var backgroundColorRes: Int = android.R.color.white; private set
        var arrowPositionRules: ArrowPositionRules = ArrowPositionRules.ALIGN_BALLOON; private set
        var arrowSize: Int = 12; private set
        var arrowPosition: Float = 0.5f; private set
        var animation: BalloonAnimation = BalloonAnimation.FADE; private set
        var elevation: Int = 2; private set
        var lifecycleOwner: LifecycleOwner? = null; private set
        var typeface: Typeface? = null; private set

        fun setWidth(value: Int) = apply { width = value }
        fun setHeight(value: Int) = apply { height = value }
        fun setText(value: CharSequence) = apply { text = value }
        fun setTextColorResource(value: Int) = apply { textColorRes = value }
        fun setTextSize(value: Float) = apply { textSize = value }
        fun setPadding(value: Int) = apply { padding = value }
        fun setMarginLeft(value: Int) = apply { marginLeft = value }
        fun setMarginRight(value: Int) = apply { marginRight = value }
        fun setCornerRadius(value: Float) = apply { cornerRadius = value }
        fun setBackgroundColorResource(value: Int) = apply { backgroundColorRes = value }
        fun setArrowPositionRules(value: ArrowPositionRules) = apply { arrowPositionRules = value }
        fun setArrowSize(value: Int) = apply { arrowSize = value }
        fun setArrowPosition(value: Float) = apply { arrowPosition = value }
        fun setBalloonAnimation(value: BalloonAnimation) = apply { animation = value }
        fun setElevation(value: Int) = apply { elevation = value }
        fun setLifecycleOwner(value: LifecycleOwner?) = apply { lifecycleOwner = value }
        fun setTextTypeface(value: Typeface) = apply { typeface = value }
        fun build(): Balloon = Balloon(this)
    }
}
