/*
 * Forwards clicks only if isLoading was false when this instance was built.
 */
package com.elsavo.onboarding.signin

internal class ShimmerGoogleButtonClick(
    private val isLoading: Boolean,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!isLoading) onClick()
    }
}
