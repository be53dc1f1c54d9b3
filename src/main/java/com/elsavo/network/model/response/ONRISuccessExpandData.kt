/*
 * Immutable holder for one document entry; equality covers all four fields.
 */
package com.elsavo.network.model.response

data class ONRISuccessExpandData(
    val id: Int,
    val serialNumber: Int,
    val title: String,
    val description: String
)
