/*
 * The three outcomes a DigiLocker KYC step can report: a loading flag, a mutual-fund network
 * error, or a PAN KYC status.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.response.PanKycStatus

sealed class DigiLockerAction {

    data class ShowLoader(val isLoading: Boolean) : DigiLockerAction()
    data class Error(val error: MFNetworkError) : DigiLockerAction()
    data class Success(val panKYCStatus: PanKycStatus) : DigiLockerAction()
}
