/*
 * Holds one page of pledge records parsed by Gson: the "items" array fills PledgeList, alongside
 * the page size, page number, sort field, sort order and count.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.EQSortOrder
import com.google.gson.annotations.SerializedName

data class PledgeHistory(
    @SerializedName("size")
    val size: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("sortBy")
    val sortBy: String,
    @SerializedName("order")
    val order: EQSortOrder,
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val PledgeList: List<Pledge>,
)
