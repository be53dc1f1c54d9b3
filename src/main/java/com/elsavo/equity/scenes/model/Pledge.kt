/*
 * Holds one pledge record of a security. Gson reads it from JSON through the @SerializedName keys,
 * and @Parcelize generates the Parcelable code that lets it pass between Android components. The
 * two quantities, the two view flags and the unpledge detail list are var, so holders can change
 * them in place after parsing.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.PledgeRequestType
import com.elsavo.equity.service.model.enumeration.PledgeStatus
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The defaults on the last three properties apply only when Kotlin code calls the constructor
 * without them. expiryDate is the only property declared nullable.
 */
@Parcelize
data class Pledge(
    @SerializedName("clientId")
    val clientId: String,

    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("isin")
    val isin: String,

    @SerializedName("quantity")
    var quantity: Int,

    @SerializedName("unpledgequantity")
    var unpledgequantity: Int,


    @SerializedName("segment")
    val segment: EQSegment,

    @SerializedName("exchange")
    val exchange: String,

    @SerializedName("pledgeNo")
    val pledgeNo: String,

    @SerializedName("referenceNo")
    val referenceNo: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("expiryDate")
    val expiryDate: String?,

    @SerializedName("message")
    val message: String,

    @SerializedName("status")
    val status: PledgeStatus,

    @SerializedName("pledgeType")
    val pledgeType: PledgeRequestType,

    @SerializedName("showUnPledgeView")
    var showUnPledgeView: Boolean = false,

    @SerializedName("showQuantityView")
    var showQuantityView: Boolean = false,

    @SerializedName("unpledgeDetails")
    var unpledgeDetails: MutableList<EQUnPledgeDetails> = mutableListOf()
) : Parcelable
