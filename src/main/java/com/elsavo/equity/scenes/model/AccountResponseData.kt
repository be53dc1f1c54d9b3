/*
 * Serializable account response with a code, a result flag, an optional description and three
 * AdditionalProp1 properties.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountResponseData(
    val additionalProp1: AdditionalProp1,
    val additionalProp2: AdditionalProp1,
    val additionalProp3: AdditionalProp1,
    val code: Int,
    val description: String? = null,
    val result: Boolean
)
