/*
 * Exposes onboarding session values from the repository as read-only properties, plus calls that
 * mark a profile block completed and fetch the access token. Each getter queries the repository on
 * every access, so callers see its current state rather than a snapshot.
 */
package com.elsavo.onboarding.equity.viewModel.delegates

import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.repository.FIOnBoardingRepository

class DataStoreViewModelDelegationImpl(
    private val repository: FIOnBoardingRepository
)  {


    /**
     * A null resident type comes back as an empty string, never null.
     */
    val residentType: String
        get() = repository.getResidentType()?.value.orEmpty()

    val isOEFlow: Boolean
        get() = repository.isOEUser()

    val isEquityREKYCFlow: Boolean
        get() = repository.isEquityREKYCFLOW()

    val registrationType: String?
        get() = repository.getMFRegistrationType()

    val investorName: String?
        get() = repository.getInvestorName()


    val investorId: String?
        get() = repository.getInvestorID()

    val isDashBoardAvailable: Boolean
        get() = repository.isDashBoardAvailable()


    /**
     * The status is always Completed; callers choose only which block.
     */
    fun updateProfileBlockComplete(obBlockName: OBBlockName) {
        repository.updateProfileStatusComplete(obBlockName, OBStatusType.Completed)
    }

    val isMFREKYCFlow: Boolean
        get() = repository.isMFREKYCFLOW()


    fun fiAccessToken(): String = repository.getAccessToken()
}
