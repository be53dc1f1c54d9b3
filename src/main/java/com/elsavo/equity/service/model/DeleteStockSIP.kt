/*
 * Serializable status holder: numeric code, success flag, and a reassignable description.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteStockSIP (

  val code         : Int,
  val result      : Boolean,
  var description    : String
)
