/*
 * Models a nominee declaration response decoded with kotlinx.serialization, holding the nominee
 * list, the declaration form type, and optional status, remarks and nudge information. The three
 * enum-typed fields are decoded through their own named serializers rather than the default enum
 * handling.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatusKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeType
import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only nominees and declarationType have no defaults, so they must be present when decoding. Every
 * other field falls back to null, or to false for actionRequired, when it is absent.
 */
@Serializable
data class FINomineeDeclaration(
    val nominees: List<Nominee>,
    @Serializable(with = FINomineeDeclarationStatusKotlinXSerializer::class) val status: FINomineeDeclarationStatus? = null,
    val nomineeId: String? = null,
    @Serializable(with = FINomineeDeclarationFormTypeKotlinXSerializer::class) val declarationType: FINomineeDeclarationFormType,
    val remarks: String? = null,
    @Serializable(with = NomineeNudgeTypeKotlinXSerializer::class) val nudgeStatus: NomineeNudgeType? = null,
    val actionRequired: Boolean = false
)
