/*
 * Two singleton callback cases, each carrying a fixed string value, which can travel inside
 * Android parcels because every case is a parcelable object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FINomineeCallBacks(val value: String) : Parcelable {

    companion object {
        const val IS_SEBI_LINK_CLICKED = "IS SEBI LINK CLICKED"
        const val IS_PROCEED_CLICKED = "IS PROCEED CLICKED"
    }

    @Parcelize
    object IsSEBILinkClicked: FINomineeCallBacks(IS_SEBI_LINK_CLICKED), Parcelable
    @Parcelize
    object IsProceedClicked: FINomineeCallBacks(IS_PROCEED_CLICKED),Parcelable

}
