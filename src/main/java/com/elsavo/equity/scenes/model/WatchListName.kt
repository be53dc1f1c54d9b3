/*
 * Pairs a watch list name with an id that stays null when the JSON omits it.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WatchListName(
    @field:SerializedName("id")val id: Int?= null,
    @field:SerializedName("name")val name: String)
