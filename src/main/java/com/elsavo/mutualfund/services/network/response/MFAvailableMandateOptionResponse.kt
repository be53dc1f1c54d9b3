/*
 * Carries a mandate-option list payload on top of MFNetworkResponse, decoded via
 * kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import kotlinx.serialization.Serializable

@Serializable
class MFAvailableMandateOptionResponse : MFNetworkResponse() {
	/**
	 * Stays null when absent from the input; the private setter leaves it read-only to callers.
	 */
	var data: MFAvailableMandateOptionList? = null
		private set
}
