/*
 * Suspends on the repository's folio-bank fetch for the given request and returns its result
 * unchanged.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.repository.MFRepository

internal suspend fun loadFolioBanks(repository: MFRepository, request: MFFolioBankRequest) = repository.fetchFolioBanks(request)
