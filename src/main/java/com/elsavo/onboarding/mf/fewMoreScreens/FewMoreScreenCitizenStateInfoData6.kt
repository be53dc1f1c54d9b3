/*
 * Callable action that only closes the popup, passing false and no InfoData.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

internal class FewMoreScreenCitizenStateInfoData6(
    private val errorMessagePopup: (Boolean, InfoData?) -> Unit
) : () -> Unit {
    override fun invoke() {
        errorMessagePopup(false, null)
    }
}
