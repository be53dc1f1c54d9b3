/*
 * Carries the holding profile id for an authorization call, as a HeaderRequest subclass.
 */
package com.elsavo.mutualfund.services.network.request

data class MFAuthorizationRequest(
    val holdingProfileId: String
) : HeaderRequest()
