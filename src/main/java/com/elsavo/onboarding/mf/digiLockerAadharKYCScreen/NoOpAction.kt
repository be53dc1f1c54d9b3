/*
 * Returns a lambda that does nothing, for slots that require an action.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

@Suppress("FunctionName")
internal fun NoOpAction() =
    { Unit }
