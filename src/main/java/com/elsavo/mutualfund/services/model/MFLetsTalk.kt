/*
 * Carries a set of optional text, flag and typed fields in a kotlinx-serialization data class;
 * every property defaults to null, so a missing key decodes to null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * The product and gender fields are read and written through the custom serializers named on their
 * types, not their default serializers.
 */
@Serializable
data class MFLetsTalk(
    val advisorName: String? = null,
    val product: @Serializable(with = LetsTalkProductKotlinXSerializer::class) MFLetsTalkProduct? = null,
    val email: String? = null,
    val mobile: String? = null,
    val description: String? = null,
    val designation: String? = null,
    val message: String? = null,
    val experience: String? = null,
    val areaOfExpertise: String? = null,
    val aum: String? = null,
    val profilePictureUrl: String? = null,
    val whatsappUrl: String? = null,
    val callback: Boolean? = null,
    val displayVersion: String? = null,
    val gender: @Serializable(with = LetsTalkGenderKotlinXSerializer::class) MFLetsTalkGender? = null,
    val enabled: Boolean? = null
)
