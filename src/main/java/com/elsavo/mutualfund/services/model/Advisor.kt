/*
 * Serializable advisor contact record; every field is nullable and has no default.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class Advisor(
  val advisorName: String?,
  val product: String?,
  val email: String?,
  val mobile: String?,
  val callback: Boolean?
)
