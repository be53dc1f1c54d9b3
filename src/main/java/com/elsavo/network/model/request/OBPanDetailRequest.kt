/*
 * Holds only a non-null investor ID and, unlike the other requests here, has no @Serializable
 * annotation.
 */
package com.elsavo.network.model.request

data class OBPanDetailRequest(
    val investorId: String
)
