/*
 * Holds one user data record decoded by kotlinx.serialization; each string field is optional, so a
 * missing key decodes as null.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.Serializable

@Serializable
data class EQUserData(
    val id: String? = null,
    val desc: String? = null,
    val value: String? = null,
    val v2: String? = null,
    val v3: String? = null,
    val v4: String? = null
)
