/*
 * Bundles one call's headers, body and failure; each is mutable and starts null.
 */
package com.elsavo.equity.scenes.model

data class HeaderBodyResponse<Headers, T, U>(var headers: Headers? = null, var body: T? = null, var failure: U? = null)
