package com.elsavo.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * A new user signs up through the app's own screens: the e-mail that no account has yet gets an OTP
 * from the server stand-in, the user types the code from the message, and the server knows the
 * user from then on while the app moves on to the next step of the registration.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Test
    fun aNewEmailIsVerifiedWithTheOtpTheServerSentAndTheUserExistsAfterwards() {
        StubServer().start().use { server ->
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "ravi@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 30_000)
            val otp = server.state.lastOtpSentTo("ravi@example.com")
            assertTrue("OTP step: ${run.screens} ${server.log}", otp != null && "Onboarding verify" in run.texts())
            run.type(run.fields() - 1, otp!!)
            run.tap("Onboarding verify")
            run.settle(maxMs = 30_000)
            val shown = run.texts()
            run.finish()
            assertEquals("ravi@example.com", server.state.userByEmail("ravi@example.com")?.email)
            assertTrue("after the OTP: ${run.screens} ${server.log}", "Onboarding verify" !in shown)
        }
    }
}
