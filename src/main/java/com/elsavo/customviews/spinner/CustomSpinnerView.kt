package com.elsavo.customviews.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.CustomspinnerLayoutBodyBinding

/**
 * A text view that opens a drop-down list under itself when tapped (the list is the
 * CustomSpinnerInterface adapter set with setSpinnerAdapter). Picking a row shows the row's text
 * here, closes the list and calls the item-selected listener. A touch outside the open list goes to
 * the outside-touch listener; closing the list to the dismiss listener. A disabled view does not
 * open.
 */
class CustomSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val binding = CustomspinnerLayoutBodyBinding.inflate(LayoutInflater.from(context), null, false)
    private val popup = PopupWindow(binding.body, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private var onSpinnerDismissListener: OnSpinnerDismissListener? = null
    private var onSpinnerOutsideTouchListener: OnSpinnerOutsideTouchListener? = null

    /** The picked row, -1 while nothing is picked. */
    var selectedIndex: Int = -1
        private set

    /** Height of one row in pixels; Int.MIN_VALUE keeps the row's own height. */
    private var spinnerItemHeight: Int = Int.MIN_VALUE

    lateinit var spinnerAdapter: CustomSpinnerInterface<*>
        private set

    /** Whether the list is open. */
    val isShowing: Boolean
        get() = popup.isShowing

    init {
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.setOnDismissListener { onSpinnerDismissListener?.onDismiss() }
        popup.setTouchInterceptor { view, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                onSpinnerOutsideTouchListener?.onSpinnerOutsideTouch(view, event)
                true
            } else {
                false
            }
        }
        setOnClickListener { if (isShowing) dismiss() else show() }
    }

    fun <T> setSpinnerAdapter(adapter: CustomSpinnerInterface<T>) {
        spinnerAdapter = adapter
        if (adapter is RecyclerView.Adapter<*>) {
            binding.recyclerView.adapter = adapter
        }
    }

    fun setItems(itemList: List<*>) = spinnerAdapter.setItems(itemList)

    fun <T> setOnSpinnerItemSelectedListener(block: (oldIndex: Int, oldItem: T?, newIndex: Int, newItem: T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (spinnerAdapter as CustomSpinnerInterface<T>).setOnSpinnerItemSelectedListener(
            OnSpinnerItemSelectedListener { oldIndex, oldItem, newIndex, newItem -> block(oldIndex, oldItem, newIndex, newItem) }
        )
    }

    fun setOnSpinnerOutsideTouchListener(block: (view: android.view.View, event: MotionEvent) -> Unit) {
        onSpinnerOutsideTouchListener = OnSpinnerOutsideTouchListener { view, event -> block(view, event) }
    }

    fun setOnSpinnerDismissListener(block: () -> Unit) {
        onSpinnerDismissListener = OnSpinnerDismissListener { block() }
    }

    fun getSpinnerItemHeight(): Int = spinnerItemHeight

    fun setSpinnerItemHeight(height: Int) {
        spinnerItemHeight = height
    }

    /** Opens the list under this view, as wide as it; a disabled view stays closed. */
    fun show() {
        if (!isEnabled || isShowing || !::spinnerAdapter.isInitialized) return
        popup.width = width
        popup.showAsDropDown(this)
    }

    fun dismiss() {
        if (isShowing) popup.dismiss()
    }

    /** Shows the picked row's text and closes the list. */
    fun notifyItemSelected(index: Int, changedText: CharSequence) {
        selectedIndex = index
        text = changedText
        dismiss()
    }

    /** Forgets the pick: no row selected and no text. */
    fun clearSelectedItem() {
        selectedIndex = -1
        text = ""
        if (::spinnerAdapter.isInitialized) spinnerAdapter.index = -1
    }

    override fun onDetachedFromWindow() {
        dismiss()
        super.onDetachedFromWindow()
    }
}
