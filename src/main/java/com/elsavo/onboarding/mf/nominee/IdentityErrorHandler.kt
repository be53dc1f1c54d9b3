/*
 * Clears the view model's loading flag whenever identity-list collection reports an error.
 */
package com.elsavo.onboarding.mf.nominee

/**Error
 * stop loading
 * */

class IdentityErrorHandler(private val viewModel: NomineeViewModelNew) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.updateLoading(false)
    }
}
