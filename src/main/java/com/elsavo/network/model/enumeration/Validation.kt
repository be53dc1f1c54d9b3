/*
 * Result of a check: a validity flag and an optional error message, which defaults to null.
 */
package com.elsavo.network.model.enumeration

data class Validation(val isValid:Boolean,val error:String? = null)
