/*
 * Gathers the fields of an STP request from one scheme code to another into one data class, which
 * kotlinx.serialization can encode and Android can pass as a Parcelable.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable

import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only stpType and accountClosure must be given non-null; stpDate defaults to 0 rather than null,
 * and the var fields can be set after construction.
 */
@Parcelize
@Serializable
data class CurrentSTPRequest(
    var holdingProfileId: String?,
    var initialAmount: Int?,
    var folio: String?,
    val goalId: String?,
    val fromSchemeCode: String?,
    val toSchemeCode: String?,
    val monthlyAmount: Int?,
    val toDividendOption: MFDividendOption? = null,
    val toOption: MFSchemeOption? = null,
    var stpDate: Int? = 0,
    var stpDay: String? = null,
    val stpType: MFSTPType,
    val accountClosure: Boolean,
    var bankId: String?,
    val regular: Regular? = null,
    var otpReferenceId: String? = null,
    var startDate :String? = null,
    var endDate : String? = null
) : Parcelable
