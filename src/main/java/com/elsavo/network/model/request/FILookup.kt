package com.elsavo.network.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * FILookup is a data class that represents a lookup operation with a key and a list of [FICommonLookupValue] objects.
 * This class is annotated with [Serializable] to enable serialization and deserialization.
 * It also implements the [Parcelable] interface to facilitate easy data transfer between Android components.
 * The parcel form holds the key, the number of values and then each value in order.
 *
 * @param key A string representing the lookup key.
 * @param values A list of [FICommonLookupValue] objects associated with the key.
 */
@Parcelize
@Serializable
data class FILookup(
    val key: String,
    val values: List<FICommonLookupValue>
) : Parcelable

/**
 * Lookups with no values are dropped; a repeated key keeps its last entry.
 */
fun List<FILookup>.toKeyValueMap(): Map<String, List<FICommonLookupValue>> {
    return this.filter { it.values.isNotEmpty() }
        .associate { it.key to it.values }
}
