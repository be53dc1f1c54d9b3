/*
 * Holds the state and one-off events for the re-KYC screen under one sealed type. A data class
 * carries the loading flag, re-KYC response and FAQ list, and a nested sealed class lists the page
 * events.
 */
package com.elsavo.mutualfund.scenes.rekyc.viewmodel

import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFReKycStatus
import com.elsavo.mutualfund.services.network.response.MFRekycResponse

sealed class ReKYCPersistentClass {
    /**
     * The defaults mean not loading, no response and no FAQs. Loading is a var, so it can change
     * without making a copy.
     */
    data class ReKYCPersistentDataClass(
        var loading: Boolean = false,
        val reKYCResponse: MFRekycResponse? = null,
        val faqResponse: List<MFFAQ> = emptyList(),
    ) : ReKYCPersistentClass()

    /**
     * Because the class is sealed, a when over these events can cover every case without an else
     * branch.
     */
    sealed class ReKYCPageEvent : ReKYCPersistentClass() {
        data class ShowSnackBar(val message: String) : ReKYCPageEvent()
        /**
         * Each navigation event carries the MFReKycStatus along to its target page.
         */
        data class NavigateToOnboardingPage(val mfReKycStatus: MFReKycStatus) : ReKYCPageEvent()
        data class ShowTermsAndConditionPage(val mfReKycStatus: MFReKycStatus) : ReKYCPageEvent()
    }
}
