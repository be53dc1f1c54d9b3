/*
 * Pairs a notification channel type with two flags, status and available; unlike the other two
 * models, it carries no serialization or parcel annotation.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFNotificationChannelType

data class MFNotificationChannel(
  val channel: MFNotificationChannelType,
  val status: Boolean,
  val available: Boolean,
)
