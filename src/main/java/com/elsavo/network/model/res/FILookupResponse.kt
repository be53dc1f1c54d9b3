/*
 * Response body that adds a list of FILookup entries, read from the "data" key, to the
 * MFNetworkResponse fields.
 */
package com.elsavo.network.model.res

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.request.FILookup
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FILookupResponse : MFNetworkResponse() {
	/**
	 * Starts as an empty list, which stays when the parsed JSON has no "data" key.
	 */
	@SerializedName("data")
	var data: List<FILookup> = listOf()
}
