/*
 * Serializable logout response that adds nothing to the fields of MFNetworkResponse.
 */
package com.elsavo.dashboard.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse

import kotlinx.serialization.Serializable

@Serializable
class UserLogoutResponse : MFNetworkResponse()
