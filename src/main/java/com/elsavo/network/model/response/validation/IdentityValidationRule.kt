/*
 * One identity type's validation rule, with its pattern and error text, as read by
 * validateIdentityInput.
 */
package com.elsavo.network.model.response.validation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentityValidationRule(
    val identityType: String,
    val numeric: Boolean,
    @SerialName("regex_android") val regexAndroid: String,
    val order: Int,
    val isApplicableForMinor: Boolean,
    val error: String = ""
)
