/*
 * Holds one instrument's pledge details, read by Gson from the JSON keys named in each annotation.
 * Every constructor parameter has a default, so the class has a no-argument constructor and a
 * missing key keeps its default.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Pledge
import com.google.gson.annotations.SerializedName

data class PledgeInfoData(@SerializedName("pledgeable")
                     var pledgeable: Boolean = false,
                     @SerializedName("pledgedQuantity")
                     var pledgedQuantity: Int = 0,
                     @SerializedName("unpledgedQuantity")
                     var unpledgedQuantity: Int = 0,
                     @SerializedName("haircut")
                     var haircut:String = "",
                     @SerializedName("lastDayClosePrice")
                     var lastDayClosePrice: Double = 0.0,
                     @SerializedName("isin")
                     var isin: String = "",
                     @SerializedName("pledge")
                     var pledge: List<Pledge>? = null)
