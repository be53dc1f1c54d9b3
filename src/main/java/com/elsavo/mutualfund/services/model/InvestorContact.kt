/*
 * Pairs an investor ID with a relation code, serializable and parcelable between Android
 * components.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InvestorContact(
    val investorId : String,
    val relationshipCode : Relation
) : Parcelable
