/*
 * Holds one bank account's display details for a mandate; bankAccountType is optional and defaults
 * to null.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.annotation.Keep
import com.elsavo.mutualfund.services.model.MFAccountType
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType

@Keep
data class MandateInfoDataModel(
    val accountType: MFAccountType,
    val bankName: String,
    val bankAccountNumber: String,
    val bankImageUrl: String,
    val bankAccountType: MFBankAccountType? = null
)
