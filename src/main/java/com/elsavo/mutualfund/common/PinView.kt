/*
 * Draws its own content in place of the normal EditText text. onDraw lays out itemCount equal
 * boxes across the padded width and writes the current digits into them from the left. A length
 * filter, kept in step by the itemCount setter, limits input to itemCount characters. When the
 * animation is enabled, onTextChanged runs a short animator, and onDraw applies its digitScale
 * value to the last digit only.
 */
package com.elsavo.mutualfund.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A one-time-password field: a numeric edit text of itemCount digits shown as a row of boxes, one
 * digit in each. With the animation enabled, a newly typed digit pops in.
 */
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var itemCount: Int = DEFAULT_ITEM_COUNT
        set(value) {
            field = value
            // Replaces every filter with one length limit, so the text never holds more digits
            // than there are boxes.
            filters = arrayOf(InputFilter.LengthFilter(value))
            invalidate()
        }

    private var animationEnabled = false
    private var digitScale = 1f
    private val density = resources.displayMetrics.density
    private val itemSpacing = 8f * density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f * density
        color = Color.parseColor("#DADCE0")
    }
    private val digitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val boxBounds = RectF()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        // The cursor and background are hidden because onDraw draws the boxes itself.
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setAnimationEnable(enable: Boolean) {
        animationEnabled = enable
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Only growth of the text animates, so deleting a digit redraws at once with no pop.
        if (animationEnabled && lengthAfter > lengthBefore) {
            // digitScale goes from 0.5 to 1 in 150 ms, and each frame invalidates, so the last
            // digit grows from half to full size.
            ValueAnimator.ofFloat(0.5f, 1f).apply {
                duration = 150
                addUpdateListener {
                    digitScale = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }

    /**
     * super.onDraw is not called, so the edit text's own text is never painted; only these boxes
     * and digits are.
     */
    override fun onDraw(canvas: Canvas) {
        // At least one box is drawn, so the width is never divided by zero.
        val count = itemCount.coerceAtLeast(1)
        // Example: width 360 px, no padding and density 2 give a spacing of 16 px. Six boxes then
        // share 360 - 5 × 16 = 280 px, about 46.7 px each, and box i starts at i × 62.7.
        val available = width - paddingLeft - paddingRight - itemSpacing * (count - 1)
        val boxWidth = available / count
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val digits = text?.toString().orEmpty()
        digitPaint.color = currentTextColor
        for (i in 0 until count) {
            val left = paddingLeft + i * (boxWidth + itemSpacing)
            boxBounds.set(left, top, left + boxWidth, bottom)
            canvas.drawRoundRect(boxBounds, 4f * density, 4f * density, boxPaint)
            if (i < digits.length) {
                // Only the last digit uses the animated scale; earlier digits draw at full text
                // size.
                val scale = if (i == digits.length - 1) digitScale else 1f
                digitPaint.textSize = textSize * scale
                // ascent is negative, so subtracting the average of descent and ascent puts the
                // glyph's vertical middle on the box centre.
                val baseline = boxBounds.centerY() - (digitPaint.descent() + digitPaint.ascent()) / 2
                canvas.drawText(digits[i].toString(), boxBounds.centerX(), baseline, digitPaint)
            }
        }
    }

    companion object {
        const val DEFAULT_ITEM_COUNT = 6
    }
}
