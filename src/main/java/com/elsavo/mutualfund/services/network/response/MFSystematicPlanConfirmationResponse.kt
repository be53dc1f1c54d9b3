/*
 * Network response model whose optional data field holds a systematic plan confirmation, null
 * until set.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFSystematicPlanConfirmationResponse : MFNetworkResponse() {
	/**
	 * Gson reads this field from the JSON key data, the same name kotlinx serialization takes from
	 * the property.
	 */
	@SerializedName("data")
	var data: MFSystematicPlanConfirmation? = null
}
