/*
 * Pairs one client id with the Symbols list sent for authorization.
 */
package com.elsavo.equity.service.network.request

data class EQTPINAuthorizeRequest(
    val clientId: String,
    val symbols: List<Symbols>,
)
