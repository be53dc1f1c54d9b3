/*
 * Kotlin extension helpers for Android screens: they put icons into or beside TextView text, load
 * fonts and colours, case-convert names, resize and tint drawables, guard navigation calls, and
 * run code only when several values are non-null. The functions stand alone, with a few links
 * between them. The name and address casers share the private capitalizeWords. The
 * Array<Drawable?> helpers measure through the null-tolerant width and height properties. The
 * receiver form of ifNotNull delegates to the two-argument top-level one. Font loaders catch
 * failures and report them through CrashlyticsUtils, leaving the previous typeface in place.
 */
package com.elsavo.equity.scenes.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.fiadvisor.R
import com.elsavo.equity.scenes.model.Exchange
import com.elsavo.equity.scenes.model.Market
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

import java.math.BigDecimal
import java.util.Locale

fun TextView.setIconifiedText(text: String, @DrawableRes iconResId: Int) {
    val spannableString = SpannableStringBuilder("$text#") // added # element to show vector icon
    // The span covers exactly the appended placeholder, so for "Buy" it is index 3 to 4.
    // ALIGN_BASELINE sits the icon's bottom on the text baseline.
    spannableString.setSpan(
        ImageSpan(context, iconResId, DynamicDrawableSpan.ALIGN_BASELINE),
        text.length,
        text.length + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannableString
}

/**
 * If the drawable cannot be loaded, the TextView is left untouched. The icon is a square 90% of
 * the text size, so a 40px text size gives 36px.
 */
fun TextView.setIconifiedTextNew(text: String, @DrawableRes iconResId: Int) {
    val drawable = ContextCompat.getDrawable(context, iconResId)
    if (drawable != null) {
        val iconSize = (this.textSize * 0.9).toInt()
        drawable.setBounds(0, 0, iconSize, iconSize)

        val imageSpan = object : ImageSpan(drawable) {
            override fun draw(
                canvas: Canvas, text: CharSequence, start: Int, end: Int,
                x: Float, top: Int, y: Int, bottom: Int, paint: Paint
            ) {
                // Save and restore keep the translation from leaking into later drawing on the
                // same canvas.
                canvas.save()
                val fm = paint.fontMetricsInt
                // y is the baseline and ascent is negative, so this centres the icon in the
                // ascent-to-descent box. With ascent -30, descent 10 and a 36px icon: (10+30-36)/2
                // = 2, so the top is at y-28 and the centre at y-10, matching the box centre.
                val transy = y + (fm.descent - fm.ascent - drawable.bounds.bottom) / 2 + fm.ascent

                canvas.translate(x, transy.toFloat())
                drawable.draw(canvas)
                canvas.restore()
            }

            override fun getSize(
                paint: Paint, text: CharSequence, start: Int, end: Int,
                fm: Paint.FontMetricsInt?
            ): Int {
                // When line metrics are requested, they are rewritten so the line is tall enough
                // for the icon, centred on the font's middle. With top -40, bottom 12 and a 36px
                // icon, middle is -14, giving ascent -32 and descent 4 (integer division).
                val bounds = drawable.bounds
                if (fm != null) {
                    val fontMetrics = paint.fontMetricsInt
                    val middle = (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.top
                    fm.ascent = middle - bounds.height() / 2
                    fm.top = fm.ascent
                    fm.descent = middle + bounds.height() / 2
                    fm.bottom = fm.descent
                }
                // The bounds start at 0, so right equals the icon width used as the span's
                // advance.
                return bounds.right
            }
        }

        // The plain space separates the word from the icon, and the zero-width space at index
        // text.length+1 is what the span replaces. For "Buy" that is index 4.
        val spannableString = SpannableStringBuilder("$text \u200B")

        spannableString.setSpan(
            imageSpan,
            text.length + 1,
            text.length + 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        this.text = spannableString

        // Text wraps to at most three lines and ellipsizing is switched off, overriding any layout
        // setting.
        maxLines = 3
        ellipsize = null
    }
}

/**
 * The drawable goes in the third (right) slot at its intrinsic size, and top, bottom and left are
 * cleared. A null from AppCompatResources leaves that slot empty too.
 */
fun TextView.setCompoundDrawableRight(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, resId), null)
}

/**
 * Uses the absolute left and right slots, not the relative start and end ones, and clears top and
 * bottom.
 */
fun AppCompatTextView.setCompoundDrawableStarEnd(@DrawableRes resIdLeft: Int, @DrawableRes resIdRight: Int) {
    setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, resIdLeft), null, AppCompatResources.getDrawable(context, resIdRight), null)
}

fun AppCompatTextView.setCompoundDrawableStart(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, resId), null, null, null)
}

fun AppCompatTextView.setCompoundDrawableEnd(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, resId), null)
}

fun AppCompatTextView.setDropDownDrawableRight() {
    this.setCompoundDrawableRight(R.drawable.ic_drop_down_blue)
}

fun AppCompatTextView.setDrawableRightWithInfoIcon() {
    this.setCompoundDrawableRight(R.drawable.ic_mf_info_active)
}

fun AppCompatEditText.setCompoundDrawableRight(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, resId), null)
}

/**
 * If the font fails to load, the exception is logged and the current typeface is kept. The same
 * pattern repeats in the other font setters below.
 */
fun AppCompatTextView.setBold() {
    val context = this.context
    context?.let {
        try {
            this.typeface = ResourcesCompat.getFont(it, R.font.open_sans_bold)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}

fun AppCompatTextView.setFontSemiBold() {
    val context = this.context
    context?.let {
        try {
            this.typeface = ResourcesCompat.getFont(it, R.font.open_sans_semibold)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}

fun AppCompatTextView.setFontRegular() {
    val context = this.context
    context?.let {
        try {
            this.typeface = ResourcesCompat.getFont(it, R.font.open_sans)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}

fun CompoundButton.setFontRegular() {
    val context = this.context
    context?.let {
        try {
            this.typeface = ResourcesCompat.getFont(it, R.font.open_sans)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}

fun CompoundButton.setFontSemiBold() {
    val context = this.context
    context?.let {
        try {
            this.typeface = ResourcesCompat.getFont(it, R.font.open_sans_semibold)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}

fun CompoundButton.setFontBold() {
    val context = this.context
    context?.let {
        try {
            this.typeface = ResourcesCompat.getFont(it, R.font.open_sans_bold)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}

/**
 * The colour comes from a selector resource, so the text colour follows the button's state, such
 * as checked.
 */
fun AppCompatRadioButton.setBuyColorStateList() {
    this.setTextColor(ContextCompat.getColorStateList(context, R.color.text_selector_buy))
}

fun AppCompatRadioButton.setSellColorStateList() {
    this.setTextColor(ContextCompat.getColorStateList(context,R.color.text_selector_sell))
}

fun Drawable.setColorFilters(color: Int) {
    // API 29 and above use BlendModeColorFilter, and older levels the deprecated PorterDuff call.
    // Both use SRC_ATOP, which paints the colour only over the drawable's non-transparent pixels.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(
            color,
            BlendMode.SRC_ATOP
        )
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
    }
}

fun View.setVisible(isVisible: Boolean) {
    if (isVisible) {
        visible()
    } else {
        gone()
    }
}

/**
 * Always inserts one space, so an empty argument gives "A " for "A".
 */
fun String.concatenateString(text: String): String {
    return "$this $text"
}

/**
 * The default interval is 1200 ms. The listener replaces any click listener already set on the
 * view.
 */
fun View.setOnClickWithDebounce(intervalMillis: Long = 1200L, doClick: (View) -> Unit) {
    setOnClickListener(DebouncingOnClickListener(intervalMillis, doClick))
}

/**
 * Whole-word "ltd" in any case becomes "Ltd." before each word is recased. \b keeps "Ltds" from
 * matching. "ACME LTD" becomes "Acme Ltd.".
 */
fun String.capitalizeName(): String {
    return Regex("\\bLtd\\b",
        RegexOption.IGNORE_CASE
    ).replace(this) { matchResult ->
        matchResult.value.lowercase().replaceFirstChar { it.titlecase() } + "."
    }.capitalizeWords()
}

fun String.capitalizeAddress(): String {
    return capitalizeWords()
}

/**
 * Splits on single spaces, so repeated spaces survive as empty words. Each word is fully
 * lowercased before its first character is titlecased, so "McDONALD" becomes "Mcdonald".
 */
private fun String.capitalizeWords(): String {
    return split(" ").joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { it.titlecase() }
    }
}

/**
 * Same recasing as capitalizeWords, applied to every word whatever its current case, but
 * titlecases with the device's default locale.
 */
fun String.titleCaseFirstCharIfItIsUppercase(): String {
    return split(" ").joinToString(" ") { word ->
        word.lowercase().replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}

fun View.disable() {
    this.isEnabled = false
}

fun View.enable() {
    this.isEnabled = true
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.backgroundDrawable(drawableRes: Int) {
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    this.background = drawable
}

/**
 * Half-up rounding before the conversion to float, so 2.345 at scale 2 gives 2.35. The float may
 * not hold that value exactly.
 */
fun BigDecimal.roundOff(scale: Int) =
    setScale(scale, BigDecimal.ROUND_HALF_UP).toFloat()

fun AppCompatTextView.setColor(colorRes: Int) {
    this.setTextColor(ContextCompat.getColor(context, colorRes))
}

fun TextView.setColor(colorRes: Int) {
    this.setTextColor(ContextCompat.getColor(context, colorRes))
}

fun AppCompatTextView.setViewText(resId: Int) {
    this.text = context.getString(resId)
}

/**
 * Null, empty or whitespace-only input gives "". Any other string is returned as is, without
 * trimming.
 */
fun String?.valueNullCheck() = this?.takeIf { !it.isBlank() } ?: ""

fun Context.getColorCode(resId: Int) =
    ContextCompat.getColor(this, resId)

fun Context.contextColor(resource: Int): Int =
    ContextCompat.getColor(this, resource)

/**
 * A null drawable measures 0. A drawable without an intrinsic size reports -1 here.
 */
val Drawable?.height: Int
    get() = this?.intrinsicHeight ?: 0

val Drawable?.width: Int
    get() = this?.intrinsicWidth ?: 0

// Index 0 is the left/start drawable, index 2 the right/end drawable
fun Array<Drawable?>.getSumOfIntrinsicWidth(): Int {
    // Expects the array from getCompoundDrawables, with at least three entries, and ignores the
    // top and bottom slots. A shorter array throws.
    return this[0].width + this[2].width
}

fun Array<Drawable?>.getIntrinsicHeight(): Int {
    // Uses the taller of the left and right drawables, and 0 when both are null.
    return maxOf(this[0].height, this[2].height)
}

fun Array<Drawable?>.isExistHorizontalDrawable(): Boolean {
    return this[0] != null || this[2] != null
}


fun AppCompatEditText.getPriceString(): String {
    return try {
        this.text.toString()
    } catch (e: Exception) {
        // On failure the exception is logged and an empty string is returned instead.
        EquityLogger.logHandledException(e)
        ""
    }
}

/**
 * A null colour leaves the drawable untouched. Either way the receiver is returned, so calls can
 * be chained.
 */
fun Drawable.tint(@ColorInt tintColor: Int?): Drawable {
    tintColor?.let {
        DrawableCompat.setTintList(DrawableCompat.wrap(this), ColorStateList.valueOf(it))
    }

    return this
}

fun NavController.safeNavigate(direction: NavDirections) {
    try {
        // Navigates only when the current destination has an action with this id. With no such
        // action, or no current destination, the call does nothing. Exceptions are logged and
        // swallowed.
        val action = currentDestination?.getAction(direction.actionId)
        if (action != null) {
            navigate(direction)
        }
    } catch (e: Exception) {
        CrashlyticsUtils.logHandledException(e)
        e.message
    }
}

/**
 * Copies Market fields into an Exchange, mapping changePercentage to percentChange.
 */
fun Market.toExchange() = Exchange(
    indexValue = indexValue,
    change = change,
    percentChange = changePercentage,
    scripToken = scripToken
)

/**
 * Only when both sizes are given, it draws this drawable into a new ARGB_8888 bitmap of that pixel
 * size. Doing so also changes this drawable's own bounds. Otherwise the original is returned.
 */
fun Drawable.resize(context: Context, @Px width: Int?, @Px height: Int?): Drawable {
    return if (width != null && height != null) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, width, height)
        draw(canvas)
        BitmapDrawable(context.resources, bitmap)
    } else {
        this
    }
}

/**
 * Builds a ViewPropertyDelegate with the given default and a callback that invalidates this view.
 */
fun View.viewProperty(defaultValue: Any?) = ViewPropertyDelegate(defaultValue) { invalidate() }

fun NavController.isFragmentInBackStack(destinationId: Int) =
    try {
        // getBackStackEntry throws when no entry matches, so any exception means "not in the back
        // stack".
        getBackStackEntry(destinationId)
        true
    } catch (e: Exception) {
        false
    }

fun AppCompatTextView.removeCompoundDrawable(){
    // Zero resource ids clear all four compound drawable slots.
    this.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
}

/**
 * Despite the name, returns true at API 23 (M) too. The annotation tells lint this call checks the
 * SDK level.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
fun isAPILevelHigherThan23(): Boolean  = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

/**
 * Returns Unit when the block runs and null when any argument is null. A caller can therefore
 * chain ?: for the fallback, as in ifNotNull(a, b, c, d) { ... } ?: handleMissing().
 */
inline fun <A, B, C, D> ifNotNull(p1: A?, p2: B?, p3: C?, p4: D?, block: (A, B, C, D) -> Unit): Unit? =
    if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null

inline fun <A, B, C> ifNotNull(p1: A?, p2: B?, p3: C?, block: (A, B, C) -> Unit): Unit? =
    if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

inline fun <A, B> ifNotNull(p1: A?, p2: B?, block: (A, B) -> Unit): Unit? =
    if (p1 != null && p2 != null) block(p1, p2) else null

/**
 * The JvmName gives this receiver form a distinct JVM name. Without it, it would have the same JVM
 * signature as the top-level two-argument ifNotNull it calls.
 */
@JvmName("ifNotNullExt")
inline fun <A, B> A?.ifNotNull(p2: B?, block: (A, B) -> Unit): Unit? = ifNotNull(this, p2, block)
