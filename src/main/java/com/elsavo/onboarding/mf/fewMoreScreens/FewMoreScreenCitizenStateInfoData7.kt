/*
 * Callable action whose sole effect is hiding the popup with null info data.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

internal class FewMoreScreenCitizenStateInfoData7(
    private val errorMessagePopup: (Boolean, InfoData?) -> Unit
) : () -> Unit {
    override fun invoke() {
        errorMessagePopup(false, null)
    }
}
