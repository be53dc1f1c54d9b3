/*
 * Serializable holder of a name, vpa, valid flag and provider; every field defaults to null, so a
 * key missing from the input decodes as null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ValidateVpa(
    val name: String?=null,
    val vpa: String?=null,
    val valid:Boolean?=null,
    val provider:FIPaymentProvider?=null,
)
