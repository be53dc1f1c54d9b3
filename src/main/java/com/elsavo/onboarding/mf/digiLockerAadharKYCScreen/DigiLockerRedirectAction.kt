package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import com.elsavo.network.model.response.TorvenorInitate

/**
 * Events from the DigiLocker KYC screen. Only LaunchDigiLocker carries data, its TorvenorInitate
 * payload.
 */
sealed class DigiLockerRedirectAction {
    data class LaunchDigiLocker(val torvenorInitiate: TorvenorInitate) : DigiLockerRedirectAction()
    data object OnBackPressed:DigiLockerRedirectAction()
    data object OnNextPressed:DigiLockerRedirectAction()
    data object AddressRedirection:DigiLockerRedirectAction()
}
