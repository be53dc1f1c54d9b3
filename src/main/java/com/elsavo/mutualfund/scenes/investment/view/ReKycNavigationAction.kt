/*
 * Navigates the basket fragment to the re-KYC container destination through the safeNavigate
 * extension on its NavController.
 */
package com.elsavo.mutualfund.scenes.investment.view

import androidx.navigation.fragment.findNavController

import com.elsavo.equity.scenes.common.safeNavigate

class ReKycNavigationAction(private val fragment: MFInvestmentBasketFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().safeNavigate(MFInvestmentBasketFragmentDirections.actionToMfReKycContainerFragment())
    }
}
