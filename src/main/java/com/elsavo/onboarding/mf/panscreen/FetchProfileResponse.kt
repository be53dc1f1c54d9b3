/*
 * Requests profile status through the view model's repository, passing token, investor id and
 * product type straight through and returning its FIDataState.
 */
package com.elsavo.onboarding.mf.panscreen

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.ProfileStatusData

internal suspend fun PanEntryViewmodel.fetchProfileResponse(
    xFIAccessToken: String,
    investorId: String,
    productType: String,
): FIDataState<ProfileStatusData> = repo.fetchProfileStatus(
    xFIAccessToken,
    investorId,
    productType,
)
