/*
 * Network response model whose optional data field holds a simple global response, null until set.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFSwitchSchemeResponse : MFNetworkResponse() {
	var data: MFSimpleGlobalResponse? = null
}
