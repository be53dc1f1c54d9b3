/*
 * Maps error entries by name to value; a repeated name keeps its last value.
 */
@file:JvmName("MFNetworkErrorKt")

package com.elsavo.mutualfund.services.network

fun List<ErrorDataValue>.additionalDataToMap(): HashMap<String, String> {
    val map = associate { it.name to it.value }
    return map as HashMap<String, String>
}
