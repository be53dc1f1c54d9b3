package com.elsavo.start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsavo.OnboardActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.mutualfund.common.AppInfo
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.fiadvisor.R
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The ways in and out of a session besides the plain sign-in, one after the other in one run of the
 * app (its static state doesn't start afresh for a second test in the same JVM): a wrong password is
 * refused with the server's message and the right one then gets in; the idle session times out back
 * to the sign-in step; a forgotten password is reset through the link the server mailed, and the new
 * one signs in, where the server enforces a change of password that the next sign-in takes; an
 * access token that ran out is renewed with the refresh token and the next screen's requests go through;
 * a session the server ended is refused by its next legacy call and the app signs out; an app older
 * than the server takes is sent from the e-mail step to the update screen.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun wrongThenRightPasswordTimeoutForgottenPasswordEnforcedChangeTokenRefreshAndForcedSignOut() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            server.state.buy(user, "mf", "Stand-in Flexi Cap Fund", 10_000.0, 20.0).price = 22.0
            val run = AppRun(server) { println(it) }
            run.start()
            // the inactivity the app allows is the remote "session_lock_timeout": a short one, as the console would set it
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("session_lock_timeout" to 5_000L))

            // wrong password, then the right one
            run.toPasswordStep("asha@example.com")
            run.type(run.fields() - 1, "Asha@2023")
            run.tap("Onboarding login")
            run.settle(maxMs = 30_000) { "The e-mail address or password is not correct" in run.texts() }
            assertTrue("refused: ${run.texts()} ${server.log}", "The e-mail address or password is not correct" in run.texts())
            assertFalse(FIDashboardActivity::class.java in run.launched)
            run.type(run.fields() - 1, "Asha@2024")
            run.settle(quietMs = 3_500) // the button takes a tap again 3 s after the last one
            run.tap("Onboarding login")
            assertTrue("dashboard: ${run.screens} ${server.log}", run.settle(maxMs = 60_000) { run.top is FIDashboardActivity })

            // left idle, the session times out; the alert's OK signs out to the sign-in step
            val timeout = run.app.getString(R.string.session_timeout)
            assertTrue("timeout alert", run.settle(quietMs = 20_000, maxMs = 20_000) { timeout in dialogTexts() })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk)!!.performClick()
            run.settle(maxMs = 30_000) { run.top is OnboardActivity }

            // forgot password: the mailed link opens the reset screen, and the new password signs in
            run.toPasswordStep("asha@example.com")
            run.tap("Onboarding forgot password")
            run.settle(maxMs = 30_000) { server.state.lastResetLinkSentTo("asha@example.com") != null }
            val link = server.state.lastResetLinkSentTo("asha@example.com")
            assertNotNull("reset mail: ${server.log}", link)
            // the user opens the link in the mail; the app's /applink/password filter takes it
            run.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            assertTrue("reset screen: ${run.screens}", run.settle(maxMs = 30_000) { "Reset Password" in run.texts() && run.fields() == 2 })
            run.type(0, "Kavya@2025")
            run.type(1, "Kavya@2025")
            run.tap("Onboarding continue")
            run.settle(maxMs = 30_000) { "Reset Password" !in run.texts() }
            assertEquals("Kavya@2025", user.password)

            // the new password signs in; the server now tells this user to change it first
            server.state.mustChangePassword += user.uuid
            run.toPasswordStep("asha@example.com")
            run.type(run.fields() - 1, "Kavya@2025")
            run.tap("Onboarding login")
            assertTrue("change credentials: ${run.screens}", run.settle(maxMs = 30_000) { "Change Credentials" in run.texts() && run.fields() == 3 })
            run.type(0, "Kavya@2025")
            run.type(1, "Meera@2026")
            run.type(2, "Meera@2026")
            run.tap("Onboarding continue")
            // changed: back to the sign-in screen, where the user goes on with e-mail and the newest password
            assertTrue("sign-in screen: ${run.screens}", run.settle(maxMs = 30_000) { "Google sso skip google sign in text" in run.texts() })
            assertEquals("Meera@2026", user.password)
            run.tap("Google sso skip google sign in text")
            run.settle(maxMs = 30_000)
            // from now on an access token is in force for 3 s only (the server's JWT exp)
            server.state.accessTokenSeconds = 3
            run.toPasswordStep("asha@example.com")
            run.type(run.fields() - 1, "Meera@2026")
            run.tap("Onboarding login")
            assertTrue("dashboard again: ${run.screens} ${server.log}", run.settle(maxMs = 60_000) { run.top is FIDashboardActivity })

            // the token runs out; the mutual fund screens get a new one with the refresh token, and their requests go through
            run.settle(quietMs = 4_000, maxMs = 4_000)
            val before = server.log.size
            run.top!!.findViewById<View>(R.id.iv_product_entry)!!.performClick()
            val shown = run.settle(maxMs = 30_000) { run.top is MutualFundMainActivity && run.texts().any { "11,000" in it } }
            assertTrue("mutual funds: ${run.screens} ${server.log}", shown)
            assertTrue("refreshed: ${server.log}", server.log.drop(before).contains("POST /core/auth/sign-in -> 200"))

            // the server ends the user's sessions; the advisor's legacy call is refused (666) and the app signs out to the e-mail step
            run.top!!.finish()
            assertTrue("back: ${run.screens}", run.settle(maxMs = 10_000) { run.top is FIDashboardActivity })
            server.state.revokeSessions(user)
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_talk_to_advisor, 0)
            val out = run.settle(maxMs = 30_000) { run.top is OnboardActivity && run.fields() == 1 }
            assertTrue("refused: ${server.log}", "GET /rest/fi/advisor/newcontent -> 666" in server.log)
            assertTrue("signed out: ${run.screens}", out)

            // the server no longer takes this version of the app: the e-mail step leads to the update screen, whose button reads its label
            server.state.minAppVersionCode = AppInfo.appVersionCode() + 1
            run.type(0, "asha@example.com")
            run.tap("Onboarding continue")
            assertTrue("update screen: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) { "New version available" in run.texts() })
            assertTrue("update button: ${run.texts()}", "App updates" in run.texts())
            run.finish()
        }
    }

    private fun dialogTexts(): List<String> {
        val d = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        fun walk(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(d.window!!.decorView)
    }

    /** From the app's start: the e-mail step, then on to the password step. */
    private fun AppRun.toPasswordStep(email: String) {
        assertTrue("e-mail step: $screens", settle(maxMs = 60_000) { fields() == 1 })
        type(0, email)
        tap("Onboarding continue")
        settle(maxMs = 30_000)
        assertTrue("password step: $screens ${server.log}", "Onboarding login" in texts())
    }
}
