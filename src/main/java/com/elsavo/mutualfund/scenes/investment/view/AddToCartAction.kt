/*
 * Calls the basket fragment view model's addToCart each time it is invoked.
 */
package com.elsavo.mutualfund.scenes.investment.view

class AddToCartAction(
    private val fragment: MFInvestmentBasketFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.addToCart()
    }
}
