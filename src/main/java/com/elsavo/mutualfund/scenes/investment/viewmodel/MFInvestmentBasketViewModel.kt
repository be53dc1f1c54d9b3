package com.elsavo.mutualfund.scenes.investment.viewmodel

import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration

/**
 * Puts the new-nominee declaration row first, then existing nominees in order. Null inputs add
 * nothing, so the result may be empty.
 */
internal fun constructNomineeStatusModels(
    newNominee: FINomineeDeclaration?,
    existingNominees: List<ExistingNominee>?
): List<NomineeStatusModel> {
    val statusModels = mutableListOf<NomineeStatusModel>()

    // This row has no folio or AMC, so it gets "-" and an empty name.
    newNominee?.let {
        statusModels.add(
            NomineeStatusModel(
                folio = "-",
                amcName = "",
                actionRequired = it.actionRequired,
                nudgeStatus = it.nudgeStatus,
                remarks = it.remarks
            )
        )
    }
    // Entries with a null mf are skipped, so there may be fewer rows than existingNominees.
    existingNominees?.forEach { existingNominee ->
        existingNominee.mf?.let { mf ->
            statusModels.add(
                NomineeStatusModel(
                    folio = mf.folio,
                    amcName = mf.amc,
                    actionRequired = existingNominee.actionRequired,
                    nudgeStatus = existingNominee.nudgeStatus,
                    remarks = existingNominee.remarks
                )
            )
        }
    }

    return statusModels
}
