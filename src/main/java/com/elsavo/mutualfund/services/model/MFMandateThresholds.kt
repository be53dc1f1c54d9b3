/*
 * Holds two optional integer thresholds, each null unless set, and is serializable and parcelable
 * so it can be decoded and passed between Android components.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFMandateThresholds(
  val pinless: Int? = null,
  val possibleFailure: Int? = null,
) : Parcelable
