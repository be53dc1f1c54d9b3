/*
 * Plain data holder pairing an optional bank id and investor id, both null unless given.
 */
package com.elsavo.mutualfund.services.network.request

data class MFMandateOptionsRequest(
    val bankId : String? = null,
    val investorId : String? = null
)
