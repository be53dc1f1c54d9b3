/*
 * Holds the string fields of a socket request, each defaulting to empty.
 */
package com.elsavo.equity.scenes.model

data class WebSocketRequestData(
    var channel: String = "",
    var task: String = "",
    var accid: String = "",
    var user: String = "",
    var token: String = ""
)
