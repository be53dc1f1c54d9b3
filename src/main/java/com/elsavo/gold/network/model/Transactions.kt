/*
 * Serializable record whose every field is optional, so a payload missing any key still decodes.
 */
package com.elsavo.gold.network.model

import kotlinx.serialization.Serializable

/**
 * An absent number decodes as 0.0 but absent text as null, so zero and missing amounts look alike.
 */
@Serializable
data class Transactions(
    val date: String?=null,
    val type: String?=null,
    val amount: Double?=0.0,
    val stt: Double?=0.0,
    val tds: Double?=0.0,
    val price: Double?=0.0,
    val units: Double?=0.0,
    val balanceUnits: Double?=0.0,
    val folio: String?=null,
    val scheme: String?=null,
)
