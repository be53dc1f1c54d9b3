/*
 * Zero-argument action that asks the given profile view model to create a cart.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.profile.ProfileViewModel

class CreateCartAction(private val model: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        model.createCart()
    }
}
