/*
 * Callback that hides the info popup by calling it with false and null.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

internal class DismissInfoPopup2(
    private val errorMessagePopup: (Boolean, InfoData?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        errorMessagePopup(false, null)
    }
}
