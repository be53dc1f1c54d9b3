/*
 * Holds one scheme line of a mutual fund redemption as a kotlinx.serialization data class, with
 * enum fields encoded through their own custom serializers.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionMode
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionModeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionType
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFTransactionAuthorizationAction
import com.elsavo.mutualfund.services.model.enumeration.MFTransactionAuthorizationActionKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only holdingProfileId has a default, so it alone may be missing from input and decode as null;
 * every other key must be present under default Json settings, even when its type is nullable. The
 * serializer on actions is applied to each element of the list, not to the list itself. Amount and
 * units are raw numbers carried beside their preformatted strings, and nothing here keeps the two
 * in step.
 */
@Serializable
data class MFRedemptionScheme(
    val id: String,
    val holdingProfileId: String? = null,
    val folio: String,
    val goalId: String?,
    val goalName: String?,
    val amcCode: String?,
    val schemeCode: String,
    val schemeName: String,
    val date: String?,
    val amount: Double,
    val units: Double?,
    val amountFormatted: String,
    val unitsFormatted: String?,
    @Serializable(with = MFRedemptionModeKotlinXSerializer::class)
    val redemptionMode: MFRedemptionMode?,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption?,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class)
    val option: MFSchemeOption?,
    val bankId: String?,
    @Serializable(with = MFRedemptionTypeKotlinXSerializer::class)
    val redemptionType: MFRedemptionType?,
    val actions: List<@Serializable(with = MFTransactionAuthorizationActionKotlinXSerializer::class) MFTransactionAuthorizationAction>?
)
