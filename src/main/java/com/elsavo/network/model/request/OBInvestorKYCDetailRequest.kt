/*
 * Holds the investor id sent when asking for that investor's KYC details.
 */
package com.elsavo.network.model.request

data class OBInvestorKYCDetailRequest(
    val investorId: String
)
