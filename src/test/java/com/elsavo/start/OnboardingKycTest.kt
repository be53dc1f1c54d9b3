package com.elsavo.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * An investor who stopped after the PAN comes back to the KYC details and picks occupation and
 * income in their bottom sheets with a finger (a press lands on an option only once its sheet has
 * slid up onto the screen); the step goes on and the server stand-in keeps the occupation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OnboardingKycTest {
    @Test
    fun theKycStepsOccupationAndIncomeArePickedFromTheirSheets() {
        StubServer().start().use { server ->
            val user = server.state.createUser("ravi@example.com", "9123456789").apply {
                pan = "ABCPR1234K"; name = "Ravi Kumar"; dateOfBirth = "1982-04-13"
                completedBlocks += listOf("email-verification", "mobile-verification", "pan-search")
            }
            // the parents' names as the KYC agency gave them at the PAN step
            server.state.registrationOf(user).basicInfo.apply { addProperty("fatherName", "Rajesh Kumar"); addProperty("motherName", "Lata Kumar") }
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "ravi@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 15_000) { "Onboarding verify" in run.texts() }
            run.type(run.fields() - 1, server.state.lastOtpSentTo("ravi@example.com")!!)
            run.tap("Onboarding verify")
            assertTrue("KYC step: ${run.screens}", run.settle(maxMs = 20_000) { "Onboarding father name" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            run.tap("Male")
            run.tap("Single")
            press(run.top!!.window.decorView, 2000f, 1000f) // scrolls the form up to its pickers
            for (text in listOf("Onboarding occupation", "Business", "Onboarding annual income", "5-10 Lacs")) {
                run.settle(quietMs = 1_000, maxMs = 2_000)
                pressOn(text)
            }
            run.settle(quietMs = 1_000, maxMs = 2_000)
            run.tap("Onboarding continue")
            assertTrue("after KYC: ${run.screens}", run.settle(maxMs = 15_000) { "kyc" in user.completedBlocks })
            run.finish()
            assertEquals("business", server.state.registrationOf(user).basicInfo.get("occupation")?.asString)
        }
    }
}
