/*
 * Closed set of error and status states for the capital-gains screen, so a `when` over it can be
 * exhaustive without an else branch; only the joint and minor holder states carry data, a holder
 * name string.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.model

sealed class MFCapitalGainErrorViewState {
    object UnRealizedErrorState : MFCapitalGainErrorViewState()
    data class OnJointHolderState(val holderName: String) : MFCapitalGainErrorViewState()
    data class OnMinorHolderState(val holderName: String) : MFCapitalGainErrorViewState()
    object OnClientError : MFCapitalGainErrorViewState()
    object OnAllSelected : MFCapitalGainErrorViewState()
    object OnNoRedemptionError : MFCapitalGainErrorViewState()
    object OnZeroStateLandingPageError : MFCapitalGainErrorViewState()
    object OnDataProcessing : MFCapitalGainErrorViewState()
}
