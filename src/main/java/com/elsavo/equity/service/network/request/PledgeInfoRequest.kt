/*
 * Pairs a client id with the symbols whose pledge information is requested.
 */
package com.elsavo.equity.service.network.request

class PledgeInfoRequest(val clientId: String, val symbols: List<Symbols>)
