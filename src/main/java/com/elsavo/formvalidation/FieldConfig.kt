/*
 * Configures one field for the factory: its name, validators and kind, which is text by default.
 */
package com.elsavo.formvalidation

data class FieldConfig(
    val name: String,
    val validators: List<Validators>,
    val isStateValidation: Boolean = false,
    val type: FieldConfigType = FieldConfigType.Text
)
