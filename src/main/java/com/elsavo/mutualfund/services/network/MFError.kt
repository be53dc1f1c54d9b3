/*
 * Holds one error entry from a network response; Gson maps each field by its SerializedName key,
 * and Serializable enables kotlinx serialization.
 */
package com.elsavo.mutualfund.services.network

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only code, field, desc and info are public; id, productId and type are private, so other classes
 * cannot read them.
 */
@Serializable
class MFError(
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("productId")
    private var productId: Int? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("field")
    var field: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("type")
    private var type: String? = null,
    var info: List<ErrorDataValue> = emptyList()
)
