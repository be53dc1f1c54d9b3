/*
 * Plain data class pairing a client ID with a transaction ID, carrying no serialization
 * annotation.
 */
package com.elsavo.mutualfund.services.network.request

data class IPOCancelRequest(
    val clientID: String,
    val transactionID: String
)
