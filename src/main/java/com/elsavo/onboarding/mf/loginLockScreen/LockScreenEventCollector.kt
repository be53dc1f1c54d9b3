/*
 * Collects lock screen events and reacts only to RedirectToAppUpdate by navigating to the
 * "ForceUpdate" route; all other events are ignored.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import androidx.navigation.NavController

import kotlinx.coroutines.flow.FlowCollector

class LockScreenEventCollector(
    private val navController: NavController,
) : FlowCollector<LockScreenState.LockScreenEvent> {
    override suspend fun emit(value: LockScreenState.LockScreenEvent) {
        when (value) {
            is LockScreenState.LockScreenEvent.RedirectToAppUpdate -> {
                navController.navigate("ForceUpdate")
            }

            else -> {}
        }
    }
}
