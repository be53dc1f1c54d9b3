/*
 * Wraps one required name string as an immutable value with data-class equality.
 */
package com.elsavo.equity.scenes.model

data class SelectedItem(
    val name: String
)
