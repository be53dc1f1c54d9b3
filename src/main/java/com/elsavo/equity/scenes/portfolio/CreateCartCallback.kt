/*
 * A no-argument callback that asks the given profile view model to create a cart.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.profile.ProfileViewModel

internal class CreateCartCallback(private val model: ProfileViewModel) : Function0<Unit> {
    override fun invoke() {
        model.createCart()
    }

}
