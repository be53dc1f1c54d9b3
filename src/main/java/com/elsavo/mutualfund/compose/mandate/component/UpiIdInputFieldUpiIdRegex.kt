/*
 * Builds a new Regex: 2–256 of [a-zA-Z0-9.-], then @, then 2–64 letters.
 */
package com.elsavo.mutualfund.compose.mandate.component

import kotlin.text.Regex

fun upiIdRegexFactory(): Regex = Regex("^[a-zA-Z0-9.-]{2,256}@[a-zA-Z]{2,64}$")
