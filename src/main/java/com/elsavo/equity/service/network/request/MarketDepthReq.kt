/*
 * Immutable value of three strings, with generated equality, hashing and copying.
 */
package com.elsavo.equity.service.network.request

data class MarketDepthReq(val scripCode: String,
                          val segment: String,
                          val exchange: String)
