/*
 * Holds one portfolio section so it can be passed in an Android parcel or read from kotlinx JSON;
 * its scheme list is optional.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewTypeKotlinXSerializer
import com.elsavo.mutualfund.services.network.response.MFPortfolioDashboardSchemes
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "contents" fills schemes, which stays null if absent and can be reassigned later;
 * id, name, type and orderId have no defaults, so the JSON must supply them.
 */
@Parcelize
@Serializable
data class MFPortfolioSchemeInfo(
    val id : String,
    val name : String,
    @Serializable(with = MFPortfolioViewTypeKotlinXSerializer::class)
    val type: MFPortfolioViewType,
    @SerialName("contents")
    var schemes: List<MFPortfolioDashboardSchemes>? = null,
    val orderId : Int,
) : Parcelable
