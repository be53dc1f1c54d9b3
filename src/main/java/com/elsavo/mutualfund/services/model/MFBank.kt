package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFBankType
import com.elsavo.mutualfund.services.model.enumeration.MFBankTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represent a bank account linked to Mutual fund
 *
 * @param investorId Investor Id associated with this bank account
 * @param accountHolderName Name of the account holder on the bank account
 * @param bankId Bank id of the bank
 * @param bankName Name of the bank
 * @param type Type of bank : Link [MFBankType]
 * @param ifsc IFSC code for the bank account
 * @param accountNo Account no of the bank
 * @param accountType Type of the bank account : Link [MFAccountType]
 * @param activated Whether bank account is activated
 * @param mandateType Type of mandate available for use : Link [MFMandateType]
 */
@Serializable
@Parcelize
data class MFBank(
    val investorId: String,
    val accountHolderName: String,
    val bankId: String,
    val bankName: String,
    @Serializable(with = MFBankTypeKotlinXSerializer::class)
    val type: MFBankType,
    val ifsc: String,
    val accountNo: String,
    @Serializable(with = MFAccountTypeKotlinXSerializer::class)
    val accountType: MFAccountType? = null,
    @Serializable(with = MFBankAccountTypeKotlinXSerializer::class)
    val bankAccountType: MFBankAccountType? = null,
    val activated: Boolean,
    val mandateType: List<@Serializable(with = MFMandateTypeKotlinXSerializer::class) MFMandateType>,
    val bankLookUpId: String? = null,
    val upi: MFUpiMandate? = null
) : Parcelable
