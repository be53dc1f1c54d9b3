/*
 * Serializable holder of one optional string, which stays null when the field is absent.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class StatusData(
    val selected:String?=null
)
