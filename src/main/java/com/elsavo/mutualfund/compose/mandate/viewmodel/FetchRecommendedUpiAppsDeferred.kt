/*
 * Suspending view-model shortcut that returns the repo's recommended UPI apps result.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

internal suspend inline fun MFCreateMandateViewModel.fetchRecommendedUpiAppsDeferred() = repo.fetchRecommendedUPIAPPS()
