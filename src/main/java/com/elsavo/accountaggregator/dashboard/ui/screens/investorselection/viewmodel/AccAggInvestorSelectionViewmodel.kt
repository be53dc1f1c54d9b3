/*
 * Exposes investor-selection operations to the UI by passing each call straight to the use case,
 * so this view model keeps no state of its own.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel

import androidx.lifecycle.ViewModel

import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase
import com.elsavo.mutualfund.services.model.MFHoldingProfile

class AccAggInvestorSelectionViewmodel(
    private val repo: AccountAggregatorRepository,
    private val useCase: AccountAggregatorUseCase
) : ViewModel() {

    fun checkIsSingleInvestor(): Boolean = useCase.checkIsSingleInvestor()
    /**
     * Returns the use case's result as given, which may be null.
     */
    fun getFilteredInvestorsList(): List<MFHoldingProfile>? = useCase.getFilteredInvestorsList()
    /**
     * A null ID is passed on unchanged.
     */
    fun updateSelectedInvestorID(investorId: String?) = useCase.updateSelectedInvestorID(investorId)
}
