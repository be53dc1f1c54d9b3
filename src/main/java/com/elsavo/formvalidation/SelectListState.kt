/*
 * Holds a multi-selection of strings as a Compose list and checks that at least one entry is
 * chosen. Adding an entry clears any shown error, but removing one does not. getData hands out a
 * copy of the list unless a transform is set.
 */
package com.elsavo.formvalidation

import androidx.compose.runtime.toMutableStateList

class SelectListState(
    name: String,
    initial: MutableList<String> = mutableListOf(),
    transform: Transform<MutableList<String>>? = null,
    validators: List<Validators> = emptyList()
) : BaseState<MutableList<String>>(initial, name, transform, validators) {

    /**
     * Copies initial into a snapshot state list so adding and removing entries triggers
     * recomposition.
     */
    override var value: MutableList<String> = initial.toMutableStateList()
        internal set

    override fun validate(text: String): Boolean {
        return validators.map { validator ->
            when (validator) {
                is Validators.Required -> validateRequired(validator.message)
                else -> return false
            }
        }.all { it }
    }

    fun validateRequired(message: String): Boolean {
        return when (value.isNotEmpty()) {
            true -> true
            false -> {
                showError(message)
                false
            }
        }
    }


    fun addDataToList(selectValue: String) {
        value.add(selectValue)
        hideError()
    }

    fun removeDataFromList(selectValue: String): Boolean {
        // Returns whether the entry was present; only its first occurrence is removed.
        return value.remove(selectValue)
    }

    override fun getData(): Any? {
        // toList gives callers a copy that later edits do not change, while a transform receives
        // the live list.
        return if (transform == null) value.toList() else transform.transform(value)
    }

}
