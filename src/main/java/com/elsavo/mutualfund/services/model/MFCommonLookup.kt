/*
 * Serializable lookup entry that pairs a string key with a list of MFCommonLookupValue items.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFCommonLookup(
    val key: String,
    val values: List<MFCommonLookupValue>
)
