/*
 * Pairs a field name with the validators that apply to it.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.formvalidation.Validators

data class FieldConfig(val name: String, val validators: List<Validators>)
