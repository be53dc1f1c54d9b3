/*
 * Request body for one segment document; every field is nullable and has a default, so any of them
 * may be omitted.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FIOBSegmentDocType
import com.elsavo.network.model.enumeration.FIOBSegmentDocTypeKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class EqSegmentDocumentBody(
    val name: String? = null,
    val id: String? = null,
    @Serializable(with = FIOBSegmentDocTypeKotlinXSerializer::class)
    val type: FIOBSegmentDocType? = FIOBSegmentDocType.BankStatement,
    val content: String? = null
)
