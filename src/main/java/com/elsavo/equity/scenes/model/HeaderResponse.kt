/*
 * Carries only headers and a failure, each mutable and null unless set.
 */
package com.elsavo.equity.scenes.model

data class HeaderResponse<Headers, U>(var headers: Headers? = null, var failure: U? = null)
