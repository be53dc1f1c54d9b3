/*
 * Network response model that adds an optional data payload to the shared response base.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

/**
 * Decoding uses the named custom serializer instead of the generated one.
 */
@Serializable(with = OBQRCallbackBankDataKSerializer::class)
data class OBQRCallbackBankResponse(val data: OBQRCallbackBankData? = null) : MFNetworkResponse()
