/*
 * Serializable customer record of six required strings; decoding fails when any key is missing or
 * null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MelriNexCustomerData(
  val investorId: String,
  val customerCode: String,
  val customerToken: String,
  val authToken: String,
  val platformCode: String,
  val partnerCode: String,
)
