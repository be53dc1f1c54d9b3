/*
 * Gson maps the JSON keys ak, task and msg onto these fields; absent keys leave empty strings.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class WebSocketAcknowledge(
    @field:SerializedName("ak") var acknowledge: String = "",
    @field:SerializedName("task") var task: String = "",
    @field:SerializedName("msg") var message: String = "",
)
