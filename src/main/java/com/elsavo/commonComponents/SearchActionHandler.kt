package com.elsavo.commonComponents

/** Runs the search action, then hides the keyboard and clears focus. */
internal class SearchActionHandler(
    private val onSearchAction: () -> Unit,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val focusManager: androidx.compose.ui.focus.FocusManager
) : () -> Unit {
    override fun invoke() {
        // Search runs first, then the keyboard hides and focus clears. A null controller skips
        // only the hide.
        onSearchAction()
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
