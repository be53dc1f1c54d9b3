package com.elsavo.equity.scenes.order

/**
 * Creates a cart through the fragment's profile view model.
 */
internal class CreateCartAction(private val fragment: OrderFragment) : Function0<Unit> {
    /**
     * Reads profileViewModel when invoked, not when this action is built.
     */
    override fun invoke() {
        fragment.profileViewModel.createCart()
    }
}
