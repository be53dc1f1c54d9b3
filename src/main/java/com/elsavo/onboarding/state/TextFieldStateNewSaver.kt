/*
 * Saves text and isFocusedDirty as a two-item list. Restore writes them back into the given state
 * instance, so the list indices must follow the save order.
 */
@file:JvmName("TextFieldStateNewKt")

package com.elsavo.onboarding.state

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

fun textFieldStateSaverNew(state: TextFieldStateNew): Saver<TextFieldStateNew, Any> {
    return listSaver(save = { listOf(it.text, it.isFocusedDirty) },
        restore = {
            state.apply {
                text = it[0] as String
                isFocusedDirty = it[1] as Boolean
            }
        })
}
