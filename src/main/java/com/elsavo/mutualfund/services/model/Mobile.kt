/*
 * Holds a value, a validity flag and a message, and can be both serialized and passed as a
 * Parcelable.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * valid has no default, so decoded input must supply it, while the var fields can change after
 * creation.
 */
@Serializable
@Parcelize
data class Mobile(
    val value: String? = null,
    val valid: Boolean,
    val message: String? = null,
    var selectedValue: String? = null,
    var self: Boolean = false,
    var error: Boolean = false,
) : Parcelable
