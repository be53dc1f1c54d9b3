/*
 * Carries an existing nominee declaration from a network response, serializable via
 * kotlinx.serialization and parcelable between Android components, pairing the nominee list with
 * its declaration status and form type.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.model.enumeration.NomineeNudgeType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only status, declarationType and hasActiveNomination lack defaults, so they must always be
 * given; hasActiveNomination may be null but not omitted.
 */
@Serializable
@Parcelize
data class ExistingNominee(
    var nominees: List<Nominee>? = null,
    val status: FINomineeDeclarationStatus,
    val declarationType: FINomineeDeclarationFormType,
    val remarks: String? = null,
    val nudgeStatus: NomineeNudgeType? = null,
    val mf: MF? = null,
    val contacts: List<NomineeContact>? = null,
    val hasActiveNomination: Boolean?,
    val actionRequired: Boolean? = false,
) : Parcelable{
    /**
     * Read afresh on each access because nominees is mutable; a null list gives 0, two nominees
     * give 2.
     */
    val totalNomineeCount: Int
        get() = nominees?.size ?: 0
}
