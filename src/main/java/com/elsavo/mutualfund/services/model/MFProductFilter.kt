/*
 * Describes one product filter as serializable data, with its product code read and written
 * through MFProductCodeKotlinXSerializer.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFProductCode
import com.elsavo.mutualfund.services.model.enumeration.MFProductCodeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only sort has no default, so decoding fails when it is absent.
 */
@Serializable
data class MFProductFilter(
    val name: String? = "",
    @Serializable(with = MFProductCodeKotlinXSerializer::class)
    val value: MFProductCode? = null,
    val sort: Boolean
)
