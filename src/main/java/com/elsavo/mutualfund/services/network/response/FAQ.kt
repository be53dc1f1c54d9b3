/*
 * Holds one FAQ entry decoded from JSON that can also be passed in a Parcel; format and category
 * use custom serializers.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Because isExpanded defaults to false, JSON without that key still decodes.
 */
@Parcelize
@Serializable
data class FAQ(

    var id: Int,

    val title: String,

    val question: String,

    @Serializable(with = FormatKotlinXSerializer::class)
    val format: Format,

    val answer: String,

    @Serializable(with = FAQCategoryKotlinXSerializer::class)
    val category: FAQCategory,

    val code: Int,

    var isExpanded: Boolean = false
):Parcelable
