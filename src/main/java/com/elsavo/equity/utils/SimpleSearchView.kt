/*
 * Wraps the inflated search layout in a FrameLayout. One open/closed flag, isSearchOpen, gates the
 * rest of its behaviour. showSearch and closeSearch flip that flag, show or hide the whole view,
 * empty the field, and move focus and the soft keyboard. Query text reaches the listener only
 * while the flag is set. The editor-action and focus handlers live in the companion and are given
 * the view they act on. onBackPressed lets a host close the bar before it handles Back itself.
 */
package com.elsavo.equity.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import com.elsavo.databinding.SearchViewBinding

/**
 * The equity search bar (search_view layout): a back button, the query field and a clear button.
 * It stays hidden until [showSearch]; text changes, the search key and clearing go to the
 * [OnQueryTextListener].
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnQueryTextListener {
        fun onQueryTextChange(newText: String): Boolean
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextCleared(): Boolean
    }

    /**
     * Inflated with this view as parent and attached at once, so the layout's children are direct
     * content of this FrameLayout.
     */
    private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnQueryTextListener? = null

    /** On the watchlist the back button does what the phone's Back does; elsewhere it is hidden. */
    private var isWatchList = false

    var isSearchOpen: Boolean = false
        private set

    init {
        // Starts hidden; only showSearch makes it visible.
        visibility = View.GONE
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // The clear button follows the text: hidden when the field is empty, shown
                // otherwise.
                binding.clearButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                // Text changes made while the bar is closed are not reported, such as the field
                // being emptied in closeSearch.
                if (isSearchOpen) listener?.onQueryTextChange(text)
            }
        })
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(this, v, actionId, event)
        }
        binding.searchEditText.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(this, binding, v, hasFocus)
        }
        // The field is emptied first. While the bar is open, the listener therefore gets
        // onQueryTextChange with an empty string before onQueryTextCleared.
        binding.clearButton.setOnClickListener {
            binding.searchEditText.setText("")
            listener?.onQueryTextCleared()
        }
        // This works only when the view's context is an Activity; with any other context the tap
        // does nothing.
        binding.buttonBack.setOnClickListener { (context as? Activity)?.onBackPressed() }
        binding.clearButton.visibility = View.GONE
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        this.listener = listener
    }

    fun setHint(hint: CharSequence) {
        binding.searchEditText.hint = hint
    }

    fun setWatchList(isWatchList: Boolean) {
        this.isWatchList = isWatchList
        binding.buttonBack.visibility = if (isWatchList) View.VISIBLE else View.GONE
    }

    fun showSearch() {
        if (isSearchOpen) return
        // The flag is set before the field is emptied, so the listener receives
        // onQueryTextChange("") on every opening.
        isSearchOpen = true
        visibility = View.VISIBLE
        binding.searchEditText.setText("")
        // Focusing the field also fires onSearchFocusChanged, which shows the bottom line and asks
        // for the keyboard as well.
        binding.searchEditText.requestFocus()
        showKeyboard()
    }

    fun closeSearch() {
        if (!isSearchOpen) return
        // The flag is cleared before the field is emptied, so closing sends no text change to the
        // listener.
        isSearchOpen = false
        binding.searchEditText.setText("")
        binding.searchEditText.clearFocus()
        hideKeyboard()
        visibility = View.GONE
    }

    /** Closes the bar when it is open; returns whether it did. */
    fun onBackPressed(): Boolean {
        if (!isSearchOpen) return false
        closeSearch()
        return true
    }

    private fun showKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
    }

    companion object {
        /** The search key submits the query and hides the keyboard. */
        @JvmStatic
        fun onSearchEditorAction(view: SimpleSearchView, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Search and Done actions count, and so does a hardware Enter on key down. The
            // matching key-up does not match, so it returns false and is not consumed.
            val isSearchKey = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (!isSearchKey) return false
            // Submits whatever the field holds, or an empty string if its text is null. The
            // keyboard is hidden afterwards.
            view.listener?.onQueryTextSubmit(textView?.text?.toString().orEmpty())
            view.hideKeyboard()
            return true
        }

        /** The bottom line is drawn only while the query field has focus. */
        @JvmStatic
        fun onSearchFocusChanged(view: SimpleSearchView, binding: SearchViewBinding, v: View?, hasFocus: Boolean) {
            // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
            // focus moves.
            binding.bottomLine.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            if (hasFocus) view.showKeyboard()
        }
    }
}
