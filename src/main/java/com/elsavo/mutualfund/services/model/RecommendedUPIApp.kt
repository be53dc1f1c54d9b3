/*
 * Describes a suggested UPI app; when order is absent in the input, it becomes null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedUPIApp(
    val appName: String,
    val packageName: String,
    val image: String,
    val order: Int? = null
)
