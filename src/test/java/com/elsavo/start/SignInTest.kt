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
            registeredUser(server)
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.finish()
            assertTrue("dashboard: ${run.screens} ${server.log}", FIDashboardActivity::class.java in run.launched)
            assertTrue(server.log.contains("POST /core/auth/sign-in -> 200"))
        }
    }
}

/** A user who finished onboarding (with a bank account), set a password and confirmed her e-mail and mobile as her own. */
fun registeredUser(server: StubServer) = server.state.createUser("asha@example.com", "9876543210").apply {
    server.state.contactRelations[investorId.toString()] = com.google.gson.JsonObject().apply { addProperty("email", "SE"); addProperty("mobile", "SE") }
    password = "Asha@2024"
    pan = "ABCPA1234K"
    name = "Asha Rao"
    completedBlocks += listOf("email-verification", "mobile-verification", "pan-search", "kyc", "address",
        "bank", "fatca", "nominee", "set-credential", "review", "registration-completion")
    banks += com.google.gson.JsonObject().apply {
        addProperty("bankId", "B1"); addProperty("bankName", "Stand-in Bank"); addProperty("type", "primary")
        addProperty("accountNo", "50100012345678"); addProperty("ifsc", "SBIN0000001")
    }
}

/** From the app's start: the e-mail step, then the password step, until the dashboard starts. */
fun AppRun.signIn(email: String, password: String) {
    assertTrue("e-mail step: $screens", settle(maxMs = 60_000) { fields() == 1 })
    type(0, email)
    tap("Onboarding continue")
    settle(maxMs = 30_000)
    assertTrue("password step: $screens ${server.log}", "Onboarding login" in texts())
    type(fields() - 1, password)
    tap("Onboarding login")
    settle(maxMs = 60_000) { FIDashboardActivity::class.java in launched }
}
