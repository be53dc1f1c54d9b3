/*
 * Holds one profile status entry decoded with kotlinx.serialization, where each enum field goes
 * through its own serializer and a missing field decodes as null.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.model.enumeration.FIProductKotlinXSerializer
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBBlockNameKotlinXSerializer
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.enumeration.OBStatusTypeKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OBProfileStatus(
    val sequenceId: Int? = null,
    @Serializable(with = OBStatusTypeKotlinXSerializer::class)
    val status: OBStatusType? = null,
    @Serializable(with = OBBlockNameKotlinXSerializer::class)
    val blockName: OBBlockName? = null,
    @Serializable(with = FIProductKotlinXSerializer::class)
    val product: FIProduct? = null,
    val lastUpdatedOn: String? = null,
    val data: StatusData? = null,
    @Transient
    val isFromApi: Boolean? = null
)
