/*
 * Holds a document field's ChequeData as Compose state, tracks focus, and checks that the content
 * is not empty. change clears any shown error before storing the new value. validate acts only on
 * Required validators and treats all others as passing. Focusing the field marks it dirty, which
 * enableShowErrors uses to decide whether an error may stay visible.
 */
package com.elsavo.formvalidation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

open class FormDocValidators(
    name: String,
    initial: ChequeData = ChequeData("", ""),
    transform: Transform<ChequeData>? = null,
    validators: List<Validators> = emptyList()
) : BaseState<ChequeData>(initial, name, transform, validators) {

    override var value: ChequeData by mutableStateOf(initial)
        internal set

    var isFocusedDirty by mutableStateOf(false)
    var isFocused by mutableStateOf(false)

    fun change(update: ChequeData) {
        hideError()
        value = update
    }

    override fun validate(text: String): Boolean {
        // Mapping before all runs every Required validator, so each one can show its message
        // instead of stopping at the first failure.
        return validators.map { validator ->
            if (validator is Validators.Required) {
                validateRequired(validator.message)
            } else true
        }.all { it }
    }

    fun enableShowErrors() {
        hasError.toString()
        errorMessage
        // Keeps an existing error only once the field has been focused; for example, hasError true
        // on a never-focused field becomes false.
        hasError = hasError.takeIf { isFocusedDirty } ?: false
    }

    private fun validateRequired(required: String): Boolean {
        return when (value.content.isNotEmpty()) {
            true -> true
            false -> {
                showError(required)
                false
            }
        }
    }

    fun onFocusChange(focused: Boolean) {
        this.isFocused = focused
        // Only focusing sets dirty, so it stays true after the field loses focus.
        if (focused) this.isFocusedDirty = true
    }

}
