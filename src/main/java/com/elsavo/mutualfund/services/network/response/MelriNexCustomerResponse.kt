/*
 * Extends MFNetworkResponse with a customer payload that stays null when the key is absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MelriNexCustomerResponse : MFNetworkResponse() {
  val data: MelriNexCustomerData? = null
}
