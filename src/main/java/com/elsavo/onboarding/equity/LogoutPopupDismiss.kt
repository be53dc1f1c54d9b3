/*
 * Dismiss handler that closes the logout confirmation popup by passing false to the given setter.
 */
package com.elsavo.onboarding.equity

internal class LogoutPopupDismiss(private val setLogoutConfirmationPopup: Function1<Boolean, Unit>) : Function0<Unit> {
    override fun invoke() {
        setLogoutConfirmationPopup.invoke(false)
    }
}
