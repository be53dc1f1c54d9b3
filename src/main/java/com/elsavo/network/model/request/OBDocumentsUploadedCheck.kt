/*
 * Pairs a reference id and workflow string with an investor ID type, serializable through kotlinx.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBInvestorIDType
import com.elsavo.network.model.enumeration.OBInvestorIDTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * idType uses the same custom serializer as in OBDocumentsUpload.
 */
@Serializable
data class OBDocumentsUploadedCheck(
    val referenceId: String,
    @Serializable(with = OBInvestorIDTypeKotlinXSerializer::class)
    val idType: OBInvestorIDType,
    val workflow: String
)
