/*
 * Extension and top-level helpers that toggle view visibility, wrap text in an HTML font tag,
 * check a fragment's attached state, set drawables and hide the soft keyboard. Each Kotlin
 * extension has a plain-function twin that takes the view as an argument.
 */
package com.elsavo.scenes

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * The JVM name keeps this from clashing with the extension, which compiles to the same static
 * signature.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

/**
 * For example text Hi and color #FF0000 give <font color=#FF0000>Hi</font>.
 */
fun colorSpan(text: String, color: String): String {
    return "<font color=$color>$text</font>"
}

@JvmName("colorSpanExt")
fun String.colorSpan(color: String): String = colorSpan(this, color)

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

fun View.setVisible(isVisible: Boolean) {
    // False means GONE, so the view also gives up its layout space.
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}
fun View.isGone(): Boolean {
    return visibility == View.GONE
}
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}
fun View.visible() {
    this.visibility = View.VISIBLE
}

@JvmName("visibleView")
fun visible(view: View) = view.visible()

fun Fragment.isSafeToPerformTransaction(): Boolean {
    return isAdded && !isRemoving && !isDetached
}

fun AppCompatImageView.setDrawable(context: Context, @DrawableRes drawableResId: Int) {
    val drawable = ContextCompat.getDrawable(context, drawableResId)
    setImageDrawable(drawable)
}
/**
 * Only clickability and focusability change; the enabled flag stays as it is.
 */
fun RelativeLayout.isEnable(enabled: Boolean) {
    this.isClickable = enabled
    this.isFocusable = enabled
}
fun View?.hideKeyboard(context: Activity) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this?.windowToken, 0)
}
fun hideKeyboardWithView(view: View) {
    // The nullable cast skips the call when no input service is returned, while hideKeyboard casts
    // without that check.
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardWithViewExt")
fun View.hideKeyboardWithView() = hideKeyboardWithView(this)
