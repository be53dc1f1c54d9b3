package com.elsavo.customviews.spinner

import android.view.MotionEvent
import android.view.View

/** Told of a new pick: the previous index and item (-1 and null when there was none) and the new ones. */
fun interface OnSpinnerItemSelectedListener<T> {
    fun onItemSelected(oldIndex: Int, oldItem: T?, newIndex: Int, newItem: T)
}

/** Told when the spinner's list closes. */
fun interface OnSpinnerDismissListener {
    fun onDismiss()
}

/** Told of a touch outside the open list. */
fun interface OnSpinnerOutsideTouchListener {
    fun onSpinnerOutsideTouch(view: View, event: MotionEvent)
}

/**
 * The list behind a CustomSpinnerView (a RecyclerView adapter): it keeps the items and the
 * selected index, and reports a pick to the view and to its listener.
 */
interface CustomSpinnerInterface<T> {
    var index: Int
    fun notifyData()
    fun notifyItem(index: Int)
    fun notifyItemSelected(index: Int)
    fun setItems(itemList: List<*>)
    fun setOnSpinnerItemSelectedListener(onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<T>?)
}
