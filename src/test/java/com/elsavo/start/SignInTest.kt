package com.elsavo.start

import com.elsavo.dashboard.view.FIDashboardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The app's start and sign-in as a user goes through them: the launcher leads to the e-mail step,
 * the server stand-in says the account has a password, the password step signs in, and the app
 * starts the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun aRegisteredUserSignsInWithPasswordAndReachesTheDashboard() {
        StubServer().start().use { server ->
            server.state.createUser("asha@example.com", "9876543210").apply {
                password = "Asha@2024"
                completedBlocks += listOf("email-verification", "mobile-verification", "pan-search", "kyc", "address",
                    "bank", "fatca", "nominee", "set-credential", "review", "registration-completion")
            }
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "asha@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 30_000)
            assertTrue("password step: ${run.screens} ${server.log}", "Onboarding login" in run.texts())
            run.type(run.fields() - 1, "Asha@2024")
            run.tap("Onboarding login")
            run.settle(maxMs = 60_000) { FIDashboardActivity::class.java in run.launched }
            run.finish()
            assertTrue("dashboard: ${run.screens} ${server.log}", FIDashboardActivity::class.java in run.launched)
            assertTrue(server.log.contains("POST /core/auth/sign-in -> 200"))
        }
    }
}
