/*
 * Handles a text field's keyboard action by launching a coroutine that asks the FocusRequester to
 * free focus. The KeyboardActionScope argument is not read.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress(
    "UNUSED_VARIABLE", "LocalVariableName",
    "RemoveExplicitTypeArguments", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER"
)
internal class ShowOthersDialogImeAction(
    @JvmField
    val `$coroutineScope`: CoroutineScope,
    @JvmField
    val `$focusRequester`: FocusRequester
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        val coroutineScope: CoroutineScope = `$coroutineScope`
        val focusRequester = `$focusRequester`

        // freeFocus runs when the coroutine is dispatched, not directly inside the keyboard
        // callback, and its Boolean result is ignored.
        coroutineScope.launch {
            focusRequester.freeFocus()
        }
    }

}
