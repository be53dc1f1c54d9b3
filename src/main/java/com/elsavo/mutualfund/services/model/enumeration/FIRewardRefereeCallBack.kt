/*
 * Pairs a chosen FIRewardReferee with two click flags so it can be parcelled or encoded with
 * kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FIRewardRefereeCallBack(
    val selectedItem: FIRewardReferee,
    val didUnLockClicked: Boolean,
    val didViewCouponClicked: Boolean
) : Parcelable
