/*
 * Routes text edits, clears and submits from one edit field to a single OnQueryTextListener set
 * through setOnQueryTextListener. Typing toggles the clear button and reports each change. Clear
 * empties the field and reports it. When the listener does not handle a tick submit, an
 * EditWatchListActivity host does the rename instead. showSearch and closeSearch keep the
 * searchOpen flag that isSearchOpen reads, and they move focus and the soft keyboard along with
 * visibility.
 */
package com.elsavo.equity.scenes

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.elsavo.databinding.EditWatchlistViewBinding

/**
 * The rename bar of the edit-watchlist screen (edit_watchlist_view layout): back, the name field,
 * a clear button and a tick that submits. It stays hidden until [showSearch].
 */
class EditWatchListView @JvmOverloads constructor(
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
     * Inflating with this as parent and attach set to true places the layout's views inside this
     * FrameLayout. binding is ready before the init block below runs.
     */
    private val binding = EditWatchlistViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnQueryTextListener? = null
    private var searchOpen = false

    init {
        visibility = View.GONE
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // The clear button shows only while the field holds text, so an empty field hides
                // it.
                binding.close.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                listener?.onQueryTextChange(text)
            }
        })
        binding.searchEditText.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChange(this, binding, v, hasFocus) }
        binding.close.setOnClickListener {
            // setText runs the watcher first, so the listener receives onQueryTextChange with an
            // empty string and only then onQueryTextCleared.
            binding.searchEditText.setText("")
            listener?.onQueryTextCleared()
        }
        // A submit the listener leaves unhandled renames the watchlist to the typed text.
        binding.tick.setOnClickListener {
            // A null listener also counts as unhandled, because null != true. The fallback runs
            // only when the view's context is an EditWatchListActivity.
            if (listener?.onQueryTextSubmit(binding.searchEditText.text?.toString().orEmpty()) != true)
                (context as? EditWatchListActivity)?.updateWatchListRename()
        }
        binding.buttonBack.setOnClickListener { closeSearch() }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener) {
        this.listener = listener
    }

    fun isSearchOpen(): Boolean = searchOpen

    /** Puts text in the field; with submit, the listener is told at once. */
    fun setQuery(query: CharSequence?, submit: Boolean) {
        binding.searchEditText.setText(query)
        // Puts the cursor after the new text. A null query leaves the field empty and the cursor
        // at 0.
        binding.searchEditText.setSelection(binding.searchEditText.text?.length ?: 0)
        // setText above has already sent onQueryTextChange, so with submit the listener sees a
        // change and then a submit. A null query is submitted as an empty string.
        if (submit) listener?.onQueryTextSubmit(query?.toString().orEmpty())
    }

    fun showSearch(requestFocus: Boolean) {
        searchOpen = true
        // The view is made visible before requestFocus, because a GONE view cannot take focus.
        visibility = View.VISIBLE
        if (requestFocus) {
            binding.searchEditText.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun closeSearch() {
        // Makes a second call, or the back button while already closed, a no-op.
        if (!searchOpen) return
        searchOpen = false
        // Losing focus runs onSearchFocusChange, which hides the bottom line.
        binding.searchEditText.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
        visibility = View.GONE
    }

    companion object {
        /** The bottom line shows only while the name field has focus. */
        @JvmStatic
        fun onSearchFocusChange(view: EditWatchListView, binding: EditWatchlistViewBinding, v: View?, hasFocus: Boolean) {
            // INVISIBLE keeps the line's space in the layout, unlike GONE, so hiding it does not
            // shift the other views.
            binding.bottomLine.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
    }
}
