/*
 * Lookup entry that can be serialized and also passed as a Parcelable.
 */
package com.elsavo.network.model.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FICommonLookupValue(
    var value: String,
    val name: String,
    val order: Int,
    var showDivider: Boolean = false
) : Parcelable {
    /**
     * The no-argument form creates an entry with empty value and name, order 0 and no divider.
     */
    constructor() : this("", "", 0)
}
