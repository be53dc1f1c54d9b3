/*
 * Hides the dialog by setting showDialog to false, then passes the current text in others to
 * onClose.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState

@Suppress(
    "UNUSED_VARIABLE", "UNUSED_EXPRESSION", "LocalVariableName",
    "RemoveExplicitTypeArguments", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER"
)
internal class ShowOthersDialogCloseAction(
    @JvmField
    val `$showDialog`: MutableState<Boolean>,
    @JvmField
    val `$onClose`: (String) -> Unit,
    @JvmField
    val `$others`: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {

        var showDialog = `$showDialog`
        // The dialog state is cleared before onClose runs, so the callback observes it as already
        // hidden.
        showDialog.value = false
        val onClose: (String) -> Unit = `$onClose`
        onClose(`$others`.value)
    }

}
