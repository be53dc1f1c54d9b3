/*
 * Holds four optional timeline date strings, each defaulting to null, that kotlinx can serialize
 * and Android can pass as a Parcelable.
 */
package com.elsavo.equity.service.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TimeLineData(
    val allotmentBeginsOn: String? = null,
    val allotmentsOn: String? = null,
    val refundInitiationOn: String? = null,
    val listingOn: String? = null
) : Parcelable
