/*
 * Acts on the stop-STP confirmation dialog's result for the edit fragment.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import com.elsavo.mutualfund.utils.DialogConfirmationStatus

internal class StopPowerStpDialogCallback(private val fragment: MFPowerSTPEditFragment) :
    Function1<DialogConfirmationStatus, Unit> {

    /**
     * AGREE asks the view model to stop the STP. DISAGREE navigates to the current-STP or
     * existing-investment screen, based on isFromCurrentSTP. Any other status does nothing.
     */
    override fun invoke(status: DialogConfirmationStatus) {
        if (status == DialogConfirmationStatus.AGREE) {
            fragment.viewModel.stopSTP()
        }
        if (status == DialogConfirmationStatus.DISAGREE) {
            if (fragment.isFromCurrentSTP) {
                fragment.navigateToCurrentSTP()
            } else {
                fragment.navigateToExistingInvestment()
            }
        }
    }
}
