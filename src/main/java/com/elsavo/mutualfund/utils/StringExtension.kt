/*
 * Uppercases only the first character and leaves the rest unchanged, so "mutual fund" becomes
 * "Mutual fund"; an empty string is returned as is.
 */
package com.elsavo.mutualfund.utils

fun String.capitalizeFirstLetter(): String {
    return if (this.isNotEmpty()) {
        this.substring(0, 1).uppercase() + this.substring(1)
    } else {
        this
    }
}
