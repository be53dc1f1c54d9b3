/*
 * Fetches the feature list through the view model's repository, returning its FIDataState
 * unchanged.
 */
package com.elsavo.onboarding.mf.panscreen

import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState

internal suspend fun PanEntryViewmodel.fetchFeatureResponse(): FIDataState<Features> = repo.fetchFeature()
