/*
 * Serializable pair of required strings; decoding fails when either field is absent.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationWorkflow(
    val workflow:String,
    val type:String
)
