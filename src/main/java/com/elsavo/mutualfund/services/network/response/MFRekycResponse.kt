/*
 * Serializable response holding a list of MFReKycStatus entries; data defaults to empty.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFRekycResponse : MFNetworkResponse() {
    val data: List<MFReKycStatus> = emptyList()
}
