/*
 * A Boolean callback that ignores its argument and just calls setLogoutSheet.
 */
package com.elsavo.onboarding.equity

private class EqobLogoutSheetToggle(
    private val setLogoutSheet: () -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        setLogoutSheet()
    }

}
