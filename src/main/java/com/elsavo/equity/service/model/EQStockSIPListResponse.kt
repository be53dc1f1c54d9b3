/*
 * Extends CommonResponse with a list of EQStockSIP entries under the key data, which starts as an
 * empty list.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class EQStockSIPListResponse : CommonResponse() {

    @SerializedName("data")
    val data: List<EQStockSIP> = listOf()
}
