/*
 * Base for one form field's state: holds a value with its initial copy, a name, an optional
 * transform and validators, plus an error message and flag as Compose state so the UI redraws when
 * they change.
 */
package com.elsavo.formvalidation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

open abstract class BaseState<T>(
    val initial: T,
    val name: String,
    val transform: Transform<T>?,
    var validators: List<Validators>
) {
    abstract var value: T
        internal set
    var errorMessage by mutableStateOf("")
    var hasError by mutableStateOf(false)

    /**
     * Returns the value as is when there is no transform, otherwise the transformed value.
     */
    open fun getData(): Any? {
        return if (transform == null) value else transform.transform(value)
    }


    fun reset() {
        value = initial
        hideError()
    }

    /**
     * Returns false, and hideError returns true, so a validator can return either call directly as
     * its result.
     */
    fun showError(error: String): Boolean {
        hasError = true
        errorMessage = error
        return false
    }

    fun hideError(): Boolean {
        errorMessage = ""
        hasError = false
        return true
    }

    abstract fun validate(text: String = ""): Boolean
}
