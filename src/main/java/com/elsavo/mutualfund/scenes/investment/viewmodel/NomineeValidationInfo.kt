/*
 * Holds one nominee validation record that can move between Android components as a Parcelable and
 * be read from or written to serialized data through kotlinx.serialization, with the two enum
 * fields using their own serializers.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeType
import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeTypeKotlinXSerializer
import com.elsavo.mutualfund.services.network.response.Nominee
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional. The nominee
 * list starts empty but can still be set to null, and folioCount falls back to 0.
 */
@Parcelize
@Serializable
data class NomineeValidationInfo(
    val id: String? = null,
    val desc: String? = null,
    val folio: String? = null,
    val schemeName: String? = null,
    val amcCode: String? = null,
    @Serializable(with = FINomineeDeclarationFormTypeKotlinXSerializer::class)
    val declarationType: FINomineeDeclarationFormType? = null,
    @Serializable(with = NomineeNudgeTypeKotlinXSerializer::class)
    val nudgeType: NomineeNudgeType?=null,
    val nominee: List<Nominee>? = emptyList(),
    val folioCount: Int = 0,
) : Parcelable
