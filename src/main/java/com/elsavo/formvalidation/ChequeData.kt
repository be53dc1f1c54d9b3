/*
 * Value of a document field: content, name, and a size that defaults to empty.
 */
package com.elsavo.formvalidation

data class ChequeData(
    val content: String,
    val name: String,
    val size: String = ""
)
