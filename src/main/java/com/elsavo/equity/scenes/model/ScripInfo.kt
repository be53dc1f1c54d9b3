/*
 * kotlinx.serialization record of five required strings keyed by one-letter names.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

@Serializable
data class ScripInfo(
    val s: String,
    val t: String,
    val n: String,
    val i: String,
    val x: String
)
