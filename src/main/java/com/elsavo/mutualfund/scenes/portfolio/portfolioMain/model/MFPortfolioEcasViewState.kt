/*
 * Models each view state of the ECAS portfolio section as one sealed subtype, so a `when` over a
 * state must handle every case. Data classes carry a holder name or a call-to-action label with a
 * default text, while data objects carry no data.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

sealed class MFPortfolioEcasViewState {
    data class OnYetToProcess(
        val ctaName: String = "Fetch External Portfolio",
    ) : MFPortfolioEcasViewState()

    data object OnDataProcessing : MFPortfolioEcasViewState()

    data object OnIntermediateDataProcessingScreen : MFPortfolioEcasViewState()

    data object OnAllSelected : MFPortfolioEcasViewState()

    data class OnJointHolderState(
        val holderName: String,
    ) : MFPortfolioEcasViewState()

    data class OnMinorHolderState(
        val holderName: String,
    ) : MFPortfolioEcasViewState()

    data class OnClientError(
        val ctaName: String = "Retry",
    ) : MFPortfolioEcasViewState()

    /**
     * Both fields have defaults, so this state can be built with no arguments.
     */
    data class OnNoDataFoundState(
        val ctaName: String = "Invest Now",
        val generatedOn : String=""
    ) : MFPortfolioEcasViewState()
}
