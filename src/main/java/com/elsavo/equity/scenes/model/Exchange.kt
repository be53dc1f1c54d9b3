/*
 * Mutable holder for one index quote, whose numeric fields start at zero rather than null.
 */
package com.elsavo.equity.scenes.model

data class Exchange(
    var indexValue: Double? = 0.0,
    var change: Double? = 0.0,
    var percentChange: Double? = 0.0,
    var isNifty: Boolean = true,
    var exchange: String? =  null,
    var scripToken: String? = null,
)
