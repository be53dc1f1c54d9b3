/*
 * One entry of a numbered list: id, order, title and description.
 */
package com.elsavo.network.model.data

data class EqReKycONSuccessExpandData(
    val id : Int,
    val serialNumber : Int,
    val title : String,
    val description : String
)
