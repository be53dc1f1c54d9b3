/*
 * Serializable request body for a bank confirmation, carrying investor and record ids, an account
 * type and an optional cheque.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBBankAccountTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * The account type is encoded by its own custom serializer, and callers may omit the cheque.
 */
@Serializable
data class FIConfirmQRBankRequest(
    val investorId: String,
    val id: String,
    @Serializable(with = OBBankAccountTypeKotlinXSerializer::class)
    val bankAccountType: OBBankAccountType,
    val cheque: OBCheque? = null
)
