/*
 * Draws a donut-style pie chart from a list of Slice objects and lets the user tap a slice to show
 * its name and value in the centre. setData clears the cached arrays and turns slice values into
 * sweep angles. onSizeChanged must run before drawing or hit-testing, because it creates the
 * lateinit rectangles and the radii. onDraw paints the slices clockwise from the top, records each
 * slice's angular bounds and writes the centre text. onTouchEvent maps a touch to a slice through
 * those recorded bounds, toggles the pressed index and runs a short animator that keeps redrawing
 * the view.
 */
package com.elsavo.mutualfund.utils.fiCustomPieChart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.fiadvisor.R
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.utils.CrashlyticsUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.cos
import kotlin.math.sin

class FICustomPieChart : View {


    companion object {
        private val TAG = "FICustomPieChart"
    }

    /**
     * The press animator counts from 0 to CLICK_ANIM_LENGTH over DURATION milliseconds,
     * invalidating on every step.
     */
    val CLICK_ANIM_LENGTH = 50
    val DURATION = 200

    /**
     * These are only starting values; onSizeChanged recomputes all three from the view height.
     */
    var PIE_RECT_PADDING = 50f
    var OUTER_RECT_PADDING = 20f
    var INNER_RECT_PADDING = 100f
    private var mTextPaint: Paint
    /**
     * mRadius and mInnerRadius are set in onSizeChanged; mInnerRadius limits how large the centre
     * text may grow in measureText.
     */
    private var mRadius: Float = 0.toFloat()

    private var mInnerRadius: Float = 0.toFloat()

    private var piePaint: Paint
    private var mblankPaint: Paint
    /**
     * Keyed by slice index, each entry holds [start, end] in degrees clockwise from the top of the
     * chart. It is filled during onDraw, so getPosition finds slices only after at least one draw.
     */
    private val angles = SparseArray<DoubleArray>()
    private var outerCircle: Paint

    private var innerCircle: Paint

    private var innerCircleFill: Paint
    /**
     * -1 means no slice is selected.
     */
    private var mCurrentPressedPosition = -1

    private var mCurrentLength: Int = 0

    /**
     * The rectangles are created in onSizeChanged; resetRect and setRect also replace pieRect
     * while slices are drawn.
     */
    private lateinit var pieRect: RectF

    private lateinit var outerCircleRect: RectF
    private lateinit var innerCircleRect: RectF

    private var mIsAnimEnable: Boolean = false




    private var sliceList: List<Slice> = ArrayList()

    /**
     * mAngles holds one sweep per slice only when the slice values sum to a non-zero total, and is
     * empty otherwise.
     */
    private val mAngles = ArrayList<Float>()
    private val mColors = ArrayList<Int>()
    private val mPercents = ArrayList<String>()

    private var totalValue = 0.0
    private var totalPercentage = 0f

    // Constructors
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {

        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        mTextPaint.textSize = 20.0f
        mTextPaint.color = context.resources.getColor(R.color.purple_blue)

        mTextPaint.textAlign = Paint.Align.CENTER
        // If the font fails to load, the exception is logged and the paint keeps its default
        // typeface.
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                mTextPaint.typeface = resources.getFont(R.font.open_sans_bold)
            } else {
                mTextPaint.typeface = ResourcesCompat.getFont(context,R.font.open_sans_bold)
            }
        } catch (e: java.lang.Exception) {
            CrashlyticsUtils.logHandledException(e)
        }

        // This colour is overwritten with each slice's colour in onDraw before any slice is
        // painted.
        piePaint = Paint()
        piePaint.style = Paint.Style.FILL
        piePaint.isAntiAlias = true
        piePaint.color = -0xffff01
        piePaint.strokeWidth = 0f

        mblankPaint = Paint()
        mblankPaint.isAntiAlias = true
        // Uses the same colour attribute as outerCircle, so the one-degree separators blend into
        // the background disc.
        mblankPaint.color = context.getColorFromAttr(R.attr.mfPieChartOuterBGColour)

        outerCircle = Paint()
        outerCircle.style = Paint.Style.FILL
        outerCircle.isAntiAlias = true
        outerCircle.color = context.getColorFromAttr(R.attr.mfPieChartOuterBGColour)
        outerCircle.strokeWidth = 50f
        outerCircle.strokeJoin


        // A 40px stroke is centred on the circle edge, so 20px of it lies outside innerCircleRect
        // and stays visible as a ring around the fill drawn afterwards.
        innerCircle = Paint()
        innerCircle.style = Paint.Style.STROKE
        innerCircle.isAntiAlias = true
        innerCircle.color = context.resources.getColor(R.color.gray_light_transparent)
        innerCircle.strokeWidth = 40f


        innerCircleFill = Paint()
        innerCircleFill.style = Paint.Style.FILL
        innerCircleFill.isAntiAlias = true
        innerCircleFill.color = context.getColorFromAttr(R.attr.mfPieChartInnerBGColour)

    }

    /**
     * Empty text is skipped, which leaves the text size unchanged.
     */
    private fun calculateTextPaint(text: String) {
        if (!TextUtils.isEmpty(text)) {

            measureText(text, 30)
        }
    }

    /**
     * Returns the index of the slice under the touch, or -1 for the hole, the area outside the
     * pie, or a separator gap. Hit-testing uses a ring between innerCircleRect and pieRect.
     */
    private fun getPosition(event: MotionEvent): Int {
        val radius = innerCircleRect.width() / 2
        val radius2 = pieRect.width() / 2

        val eventX = event.x
        val eventY = event.y

        val cx = pieRect.centerX()
        val cy = pieRect.centerY()

        val dx = eventX - cx
        val dy = eventY - cy

        // Check if point is within the inner circle
        if (Math.pow(dx.toDouble(), 2.0) + Math.pow(dy.toDouble(), 2.0) < radius * radius) {
            return -1; // Point is within the inner circle, return -1 to indicate no section
        }

        // Check if point is beyond outer circle
        if (Math.pow(dx.toDouble(), 2.0) + Math.pow(dy.toDouble(), 2.0) > radius2 * radius2) {
            return -1; // Point is beyond outer circle, return -1 to indicate no section
        }

        // A touch exactly on a horizontal or vertical axis matches no quadrant and keeps angle 0,
        // which falls in the first slice's bounds.
        var angle = 0.0

        // angle measured clockwise from the top of the chart
        if (eventX > cx && eventY < cy) {
            // Example: dx = 10 and dy = -10 (upper right) gives atan(1) = 45°; lower right with dx
            // = dy = 10 gives 90 + 45 = 135°.
            angle = Math.toDegrees(Math.atan((Math.abs(dx) / Math.abs(cy - eventY)).toDouble()))
        } else if (eventX > cx && eventY > cy) {
            angle = 90 + Math.toDegrees(Math.atan((dy / dx).toDouble()))
        } else if (eventX < cx && eventY > cy) {
            angle = 180 + Math.toDegrees(Math.atan(((cx - eventX) / dy).toDouble()))
        } else if (eventX < cx && eventY < cy) {
            angle = 270 + Math.toDegrees(Math.atan(((cy - eventY) / (cx - eventX)).toDouble()))
        }

        // The keys run 0..size-1 because onDraw stores them by slice index, so get(i) finds every
        // entry.
        val size = angles.size()
        for (i in 0 until size) {
            val bounds = angles.get(i)

            if (angle >= bounds[0] && angle <= bounds[1]) {
                return i
            }
        }

        return -1
    }

    private fun getTextHeight(paint: Paint, text: String): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height().toFloat()
    }

    private fun getTextWidth(paint: Paint, text: String): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width().toFloat()
    }

    /**
     * Shrinks the text size one sp at a time, starting from textSize sp scaled by the display
     * density, until the text fits.
     */
    private fun measureText(text: String, textSize: Int) {
        mTextPaint.textSize = getDynamicTextSize(textSize)

        val width = getTextWidth(mTextPaint, text)
        val height = getTextHeight(mTextPaint, text)

        // mInnerRadius·√2 is the side of a square inscribed in the hole. Both the width and 2.5
        // times the height (room for two lines) must fit within it.
        if (width > mInnerRadius * 1.41421) {
            measureText(text, textSize - 1)
            return
        }

        if (2.5 * height > mInnerRadius * 1.41421) {
            measureText(text, textSize - 1)
            return
        }
    }

    /**
     * Expands pieRect to the full square with no inset; onDraw uses this to draw the pressed slice
     * larger.
     */
    private fun resetRect() {
        val radius = Math.min(width, height)
        pieRect = RectF(0f, 0f, radius.toFloat(), radius.toFloat())
    }

    /**
     * Keeps at most two decimals and drops trailing zeros: 100.0 gives "100" and 33.3 gives
     * "33.3".
     */
    private fun roundOff(values: Double): String {
        val format = DecimalFormat("#.##")
        format.roundingMode = RoundingMode.HALF_EVEN
        return format.format(values)
    }

    /**
     * Restores pieRect to a fixed 40px inset after each slice path is drawn.
     */
    private fun setRect() {
        val radius = Math.min(width, height)
        pieRect = RectF(
            40f,
            40f,
            (radius - 40f),
            (radius - 40f)
        )
    }

    /**
     * Derives the totals and the per-slice sweep angles from sliceList. It appends to mColors,
     * mAngles and mPercents, so callers must clear them first, as setData does.
     */
    private fun setValuesAndColors() {
        var mTotal = 0f
        totalPercentage = 0f
        totalValue = 0.0
        if (sliceList.size > 0) {
            for (value in sliceList) {
                mTotal += value.value
                mColors.add(value.color)
                val mainValue = value.amount
                if (mainValue != null) {
                    totalValue += mainValue
                }
            }
            // one degree per slice is kept free for the separators
            val padding = 360 - sliceList.size

            // Example: two slices of 30 and 70 share 358°, giving 107.4° and 250.6°. Adding the
            // two one-degree separators makes 360°.
            val degreesToShare = BigDecimal.valueOf(padding.toLong())

            val sliceCount = sliceList.size
            for (i in 0 until sliceCount) {
                val item = sliceList[i]
                // When every value is zero, no angles or percentages are added, and onDraw then
                // draws only the separators.
                if (mTotal != 0f) {
                    // The share of the total is rounded HALF_UP to five decimals before it is
                    // scaled to degrees.
                    val shareOfTotal = item.value.toString().toBigDecimal().divide(
                        mTotal.toDouble().toBigDecimal(),
                        5,
                        RoundingMode.HALF_UP
                    )
                    val sliceAngle = degreesToShare.multiply(shareOfTotal)
                    mAngles.add(sliceAngle.toFloat())
                    // Each percentage is rounded to two decimals before it is summed into
                    // totalPercentage; with 30 and 70 the sum is 30.00 + 70.00 = 100.
                    val percentage =
                        item.value.toString().toBigDecimal().multiply(100.toBigDecimal())
                            .divide(mTotal.toDouble().toBigDecimal(), 2, RoundingMode.HALF_UP)
                    totalPercentage += percentage.toFloat()
                    mPercents.add(item.percentage.toString())
                }
            }
        }
    }

    private fun startTouchDownAnim() {
        val animator = ValueAnimator.ofInt(0, CLICK_ANIM_LENGTH)
        animator.addUpdateListener { animation ->
            mCurrentLength = animation.animatedValue as Int
            invalidate()
        }
        animator.duration = DURATION.toLong()
        animator.start()
    }

    /**
     * Builds a wedge from the centre with rounded outer corners. It consists of three contours: a
     * curved corner at the start edge, a central wedge inset 2° on each side, and a curved corner
     * at the end edge. The fill covers what each contour encloses.
     */
    fun excercisePath(startAngle: Float, sweepAngle: Float): Path {
        val path = Path()
        val endAngle = startAngle + sweepAngle

        val radius = pieRect.width() / 2

        val centerX = pieRect.centerX()
        val centerY = pieRect.centerY()

        path.moveTo(centerX, centerY)
        // This is the arc length of 2° at the pie radius; for example, a radius of 200 gives about
        // 6.98px. The straight edges stop this far short of the rim.
        val padding = 2 * Math.PI * radius / 360 * 2

        // Slices under 4° cannot lose 2° on each side, so they are drawn as a plain arc. The arc
        // is joined to the centre by arcTo's automatic line.
        if (endAngle - startAngle < 2*2) {
            path.arcTo(
                pieRect,
                startAngle,
                sweepAngle
            )
        } else {
            // The point on the start edge, one padding length inside the rim.
            val pointX = cos(startAngle.toRadians()) *
                    ((pieRect.width() / 2) - padding).toFloat() + centerX
            val pointY = sin(startAngle.toRadians()) *
                    ((pieRect.width() / 2) - padding).toFloat() + centerY

            path.lineTo(pointX, pointY)

            // bezier curve from center to one end
            val controlX = pointX + cos(startAngle.toRadians()) * 10
            val controlY = pointY + sin(startAngle.toRadians()) * 10
            // Curves from that edge point to the rim 2° further in, which rounds the corner.
            path.quadTo(
                controlX, controlY, cos(startAngle.toRadians() + 2f.toRadians()) * radius + centerX,
                sin(startAngle.toRadians() + 2f.toRadians()) * radius + centerY
            )

            // outer arc between the two curved edges
            path.moveTo(centerX, centerY)
            // After moveTo, arcTo adds a line from the centre to the arc start, so this contour is
            // a closed wedge from start+2° to end-2°.
            path.arcTo(
                pieRect,
                startAngle + 2,
                sweepAngle - 2*2
            )

            // line from the center towards the other end
            path.moveTo(centerX, centerY)
            val pointX1 = centerX + cos(endAngle.toRadians()) * (((pieRect.width() / 2) - padding))
            val pointY1 = centerY + sin(endAngle.toRadians()) * (((pieRect.width() / 2) - padding))
            path.moveTo(centerX, centerY)
            path.lineTo(pointX1.toFloat(), pointY1.toFloat())

            // bezier curve to the other end
            val controlX1 = pointX1 + cos(endAngle.toRadians()) * 10
            val controlY1 = pointY1 + sin(endAngle.toRadians()) * 10
            // This mirrors the start corner, curving from the end edge to the rim 2° before the
            // end angle.
            path.quadTo(
                controlX1.toFloat(), controlY1.toFloat(),
                cos(endAngle.toRadians() - 2f.toRadians()) * radius + centerX,
                sin(endAngle.toRadians() - 2f.toRadians()) * radius + centerY
            )
            path.moveTo(centerX, centerY)

            path.moveTo(pointX, pointY)
        }
        return path

    }

    //simply convert scaled pixels into screen's density pixels
    fun getDynamicTextSize(sizeInSp: Int): Float {
        return sizeInSp * resources.displayMetrics.scaledDensity
    }

    /**
     * Multiplies by π/180.
     */
    fun Float.toRadians(): Float = this * 0.017453292f

    /**
     * The whole draw is wrapped in a try block; any exception, including a draw before
     * onSizeChanged has created the rectangles, is logged and the frame is left partly drawn.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)

            canvas.save()
            // The background disc radius is the smaller centre coordinate minus 20. For pieRect
            // 24.4..375.6 the centre is 200, giving a radius of 180.
            canvas.drawCircle(
                pieRect.centerX(), pieRect.centerY(),
                (pieRect.centerX().coerceAtMost(pieRect.centerY()) - 20).toFloat(), outerCircle
            )

            var valueData: String = ""
            var percentageData: String =""
            // By default the centre shows the formatted total amount and the summed percentage.
            if (sliceList.size > 0) {
                valueData = Utils.getRupeeFormattedDecimalStringWithZero(context, totalValue)
                percentageData =("(" + roundOff(totalPercentage.toDouble()) + "%)")
                mTextPaint.color = context.getColorFromAttr(R.attr.mfPrimaryTextColour)
            }

            val sliceCount = sliceList.size
            var i = 0
            // Canvas angles start at three o'clock, so -90 starts the first slice at the top.
            var fromAngle = -90f
            while (i < sliceCount) {
                piePaint.color = context.resources.getColor(sliceList[i].color)
                // The pressed slice replaces the centre text with its name and value, and takes
                // its colour only when animation is enabled.
                if (mIsAnimEnable && i == mCurrentPressedPosition) {
                    valueData = sliceList[i].name.toString()
                    percentageData = "(" + sliceList[i].value + "%)"
                    mTextPaint.color = context.resources.getColor(sliceList[i].color)
                    // Only the pressed slice is painted in the full-size rect; setRect right after
                    // the path puts every later drawing back on the inset rect.
                    resetRect()
                }

                if (mAngles.isNotEmpty()) {
                    canvas.drawPath(excercisePath(fromAngle, mAngles[i]), piePaint)
                    setRect()


                    // Converts the canvas angle to degrees from the top. A first slice at -90 with
                    // a 107.4° sweep gets [0, 107.4]; the next starts at 108.4 after the
                    // separator.
                    val bounds = DoubleArray(2)
                    bounds[0] = 90 + fromAngle.toDouble()
                    bounds[1] = bounds[0] + mAngles[i].toDouble()
                    angles.put(i,bounds)
                    fromAngle += mAngles[i]
                }

                // The separator is drawn even when mAngles is empty, and fromAngle advances by one
                // degree per slice in either case.
                canvas.drawArc(pieRect, fromAngle, 1f, 			 // one-degree separator between slices
                    true, mblankPaint)
                fromAngle += 1f
                i++
            }

            // The ring stroke is drawn first and the fill covers its inner half, leaving a band
            // around the hole.
            canvas.drawArc(innerCircleRect, 0f, 360f, true, innerCircle)
            canvas.drawArc(innerCircleRect, 0f, 360f, true, innerCircleFill)


            mTextPaint.textAlign = Paint.Align.CENTER
            mTextPaint.textSize =  context.resources.getDimension(R.dimen._10ssp)
            // Sizes the text from the first ceil(n/2) characters: 9 characters give 5 and 10 give
            // 5. Empty text yields an empty substring, which calculateTextPaint skips.
            calculateTextPaint(valueData.substring(0,((valueData.length / 2) + 1.0 ).let { if ((valueData.length % 2 == 0)) it-1 else it }.toInt()))
            mTextPaint.textAlign = Paint.Align.CENTER
            // Caps the fitted size at the _10ssp dimension, so measureText can only shrink the
            // text.
            mTextPaint.textSize =  mTextPaint.textSize.coerceAtMost(context.resources.getDimension(R.dimen._10ssp))
            canvas.drawText(
                valueData,
                pieRect.centerX(),
                pieRect.centerY(),
                mTextPaint
            )
            // The percentage is drawn below the value, offset by the value's text height plus 6px.
            canvas.drawText(
                percentageData,
                pieRect.centerX(),
                pieRect.centerY()+getTextHeight(mTextPaint, valueData)+6,
                mTextPaint
            )

        } catch (e: java.lang.Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example for a 500×400 view: the paddings become 24.4, 10 and 88. The last uses integer
        // division, so a height of 405 gives 89.
        PIE_RECT_PADDING=(height * 6.1 / 100).toFloat()
        OUTER_RECT_PADDING=(height * 2.5 / 100).toFloat()
        INNER_RECT_PADDING=   ((height * 22) /100).toFloat()
        pieRect = RectF(
            PIE_RECT_PADDING,
            PIE_RECT_PADDING,
            width.coerceAtMost(height) - PIE_RECT_PADDING,
            width.coerceAtMost(height) - PIE_RECT_PADDING
        )
        outerCircleRect = RectF(
            OUTER_RECT_PADDING, OUTER_RECT_PADDING, (width.coerceAtMost(height) - OUTER_RECT_PADDING),
            (width.coerceAtMost(height) - OUTER_RECT_PADDING)
        )
        // The hole is a square of half-width INNER_RECT_PADDING centred on the outer rect; in the
        // example above it spans 112..288.
        innerCircleRect = RectF(
            (outerCircleRect.centerX() - INNER_RECT_PADDING),
            (outerCircleRect.centerY() - INNER_RECT_PADDING),
            (outerCircleRect.centerX() + INNER_RECT_PADDING),
            (outerCircleRect.centerY() + INNER_RECT_PADDING)
        )

        // min(w, h)/2 is integer division; for a height of 400, mRadius is 120 and mInnerRadius is
        // 72.
        mRadius = ((Math.min(w, h) / 2) * 0.6).toFloat()

        mInnerRadius = (mRadius * 0.6).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                val position = getPosition(event)
                // Tapping the selected slice again clears the selection, and tapping outside any
                // slice also yields -1.
                mCurrentPressedPosition = if (position == mCurrentPressedPosition) -1 else position
                // The animator exists to trigger repeated invalidate calls so the new selection is
                // redrawn.
                startTouchDownAnim()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
            }


            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {
                getPosition(event)
            }
            else -> return super.onTouchEvent(event)
        }

        // Returning true for the handled actions keeps this view receiving the rest of the
        // gesture.
        return true
    }

    fun setAnimEnable(enable: Boolean) {
        mIsAnimEnable = enable
    }

    /**
     * Clears all cached arrays and the selection before deriving new angles, because
     * setValuesAndColors only appends. The old bounds are removed so touches cannot hit stale
     * slices before the next draw.
     */
    fun setData(_sliceList: List<Slice>) {
        mAngles.clear()
        mColors.clear()
        mPercents.clear()
        angles.clear()
        mCurrentPressedPosition = -1
        sliceList = _sliceList
        setValuesAndColors()
        invalidate()
    }
}
