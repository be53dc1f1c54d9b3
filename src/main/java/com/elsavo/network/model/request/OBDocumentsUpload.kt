/*
 * Carries one document's content and file name with its reference id, investor ID type and
 * document type, as a kotlinx-serializable data class.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBInvestorDocumentType
import com.elsavo.network.model.enumeration.OBInvestorDocumentTypeKotlinXSerializer
import com.elsavo.network.model.enumeration.OBInvestorIDType
import com.elsavo.network.model.enumeration.OBInvestorIDTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Both enum fields encode through their named custom serializers, not the default enum form.
 */
@Serializable
data class OBDocumentsUpload(
    val content: String,
    val fileName: String,
    @Serializable(with = OBInvestorIDTypeKotlinXSerializer::class)
    val idType: OBInvestorIDType,
    val referenceId: String,
    @Serializable(with = OBInvestorDocumentTypeKotlinXSerializer::class)
    val type: OBInvestorDocumentType
)
