/*
 * Serializable MFNetworkResponse subtype carrying one nullable data string, which decodes to null
 * when the key is absent.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

@Serializable
data class FIDownloadDocResponse(
    val data: String? = null
) : MFNetworkResponse()
