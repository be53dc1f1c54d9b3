/*
 * Serializable upload request that pairs a reference id, file content and file name with nested
 * data, while the id type and upload type each use their own custom serializer.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FIDocumentUploadType
import com.elsavo.network.model.enumeration.FIDocumentUploadTypeKotlinXSerializer
import com.elsavo.network.model.enumeration.OBIdType
import com.elsavo.network.model.enumeration.OBIdTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each must be supplied when constructing, and decoding fails if any
 * is missing.
 */
@Serializable
data class FIDocumentUploadRequest(
    val referenceId: String,
    @Serializable(with = OBIdTypeKotlinXSerializer::class)
    val idType: OBIdType,
    @Serializable(with = FIDocumentUploadTypeKotlinXSerializer::class)
    val type: FIDocumentUploadType,
    val content: String,
    val fileName: String,
    val data: DocUploadData
)
