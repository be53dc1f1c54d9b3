/*
 * Models one document record decoded by kotlinx.serialization, with its type field read through a
 * custom enum serializer.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.enumeration.FIDocDownloadTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the payload decode without error.
 */
@Serializable
data class EquitySegmentDocumentBo(
    val id: String? = null,
    val name: String? = null,
    @Serializable(with = FIDocDownloadTypeKotlinXSerializer::class)
    val type: FIDocDownloadType? = null,
    val content: String? = null,
)
