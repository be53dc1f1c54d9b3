/*
 * Drives the app against a stub server: a registered user signs in, opens Settings from the
 * drawer, turns on the phone lock by answering the device-credential check with RESULT_OK, and
 * logs out; the login lock's button then starts a credential check whose passed result must lead
 * to a dashboard and exactly one more successful sign-in request in the server log.
 */
package com.elsavo.start

import android.app.Activity
import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.DialogInterface
import android.widget.CompoundButton
import com.elsavo.OnboardActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.utils.Preferences
import com.fiadvisor.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The login lock: an investor who turned the screen lock on in Settings (through the device's own
 * credential check) and logged out finds the app starting at its login lock; the device's credential
 * (Robolectric's keyguard, the phone's stand-in) signs them in with what the app kept, and the
 * dashboard opens without the e-mail or password steps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginLockTest {
    @Test
    fun theDeviceCredentialGetsTheInvestorInFromTheLoginLock() {
        StubServer().start().use { server ->
            registeredUser(server)
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            assertTrue("dashboard: ${run.screens}", run.settle(maxMs = 30_000) { run.top is FIDashboardActivity })
            // Taps a drawer item of whatever activity is on top, then waits up to 20 s for 1 s
            // without activity.
            fun drawer(item: Int) {
                run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(item, 0)
                run.settle(quietMs = 1_000, maxMs = 20_000)
            }
            drawer(R.id.nav_settings)
            val settings = run.top!!
            // The shadow keyguard is marked secure before the switch is clicked, so the switch can
            // ask for the device's credential.
            shadowOf(settings.getSystemService(KeyguardManager::class.java)).apply { setIsDeviceSecure(true); setIsKeyguardSecure(true) }
            settings.findViewById<CompoundButton>(R.id.switch_phone_lock)!!.performClick()
            // Peeked, not taken: the started credential check stays queued while it is answered as
            // passed.
            val check = shadowOf(settings).peekNextStartedActivityForResult()!!
            shadowOf(settings).receiveResult(check.intent, Activity.RESULT_OK, null)
            assertTrue(Preferences.getInstance(settings).isPhoneLockEnabled())
            drawer(R.id.nav_logout)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            assertTrue("login lock: ${run.screens}", run.settle(maxMs = 30_000) { run.top is OnboardActivity && "Login with Device Screen Lock" in run.texts() })
            val lock = run.top!!
            // Counted before the tap so the last assertion sees only the lock's sign-in, e.g. 1
            // here and 2 at the end.
            val signIns = server.log.count { it == "POST /core/auth/sign-in -> 200" }
            run.tap("Login with Device Screen Lock")
            run.settle(quietMs = 500, maxMs = 1_000)
            // Taken from the queue, so the check started by the lock is the one answered.
            val ask = shadowOf(lock).nextStartedActivityForResult!!
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, ask.intent.action)
            shadowOf(lock).receiveResult(ask.intent, Activity.RESULT_OK, null)
            // Excludes the instance that hosted Settings, so only a dashboard opened after the
            // lock passes.
            assertTrue("signed in again: ${run.screens}", run.settle(maxMs = 30_000) { run.top is FIDashboardActivity && run.top !== settings })
            run.finish()
            assertEquals(signIns + 1, server.log.count { it == "POST /core/auth/sign-in -> 200" })
        }
    }
}
