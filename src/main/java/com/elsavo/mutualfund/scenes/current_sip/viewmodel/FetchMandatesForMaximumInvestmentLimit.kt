package com.elsavo.mutualfund.scenes.current_sip.viewmodel

import com.elsavo.mutualfund.services.network.request.MFMandateRequest

/**
 * Sends a mandate request for the given holding profile and stores the response in _mandate.
 */
internal suspend fun MFCurrentSIPViewModel.fetchMandatesForMaximumInvestmentLimit(
    holdingProfileId: String, ecsDate: String?
) {
    val orderDetailRequest = MFMandateRequest(

        investorHoldingProfileId = holdingProfileId,
        ecsMandateDate = ecsDate,
        consumerCode = consumerCode,
        sipType = sipType?.value ?: "regular"

    )


    // Replaces _mandate's value; if the fetch throws, the previous value stays.
    repository.fetchMandates(orderDetailRequest).also { fetchMandatesResponse ->

        _mandate.value = fetchMandatesResponse

    }
}
