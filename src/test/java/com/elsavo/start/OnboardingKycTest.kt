package com.elsavo.start

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.AccountRoutes
import stubserver.StubServer

/**
 * An investor who stopped after the PAN comes back to the KYC details and picks occupation and
 * income in their bottom sheets with a finger (a press lands on an option only once its sheet has
 * slid up onto the screen); the step goes on and the server stand-in keeps the occupation. Then,
 * past a typed address, the bank is linked through a UPI app (a stand-in that pays the rupee from
 * the account): the bank confirmation page shows the account it came from, which is confirmed, and
 * the journey goes on to FATCA with that bank saved.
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
            assertEquals("business", server.state.registrationOf(user).basicInfo.get("occupation")?.asString)

            // a typed address, then the bank linked through a UPI app
            fun pause(ms: Long = 1_000) = run.settle(quietMs = ms, maxMs = ms)
            assertTrue("address step: ${run.screens}", run.settle(maxMs = 15_000) { "Use my AadhaarAddress" in run.texts() })
            pause()
            run.tap("Use my AadhaarAddress")
            pause(500)
            run.tap("Onboarding continue")
            pause()
            tapAnywhere("No")
            assertTrue("address form: ${run.screens}", run.settle(maxMs = 15_000) { "India" in run.texts() })
            pause()
            run.type(0, "040001") // no pincode begins with 0
            run.tap("Onboarding continue")
            assertTrue("pincode refused: ${run.texts()}", run.settle(maxMs = 5_000) { "Please enter a valid Pincode" in run.texts() })
            pause(3_500) // Continue takes no second tap within 3 s
            run.type(0, "400001")
            run.tap("Onboarding continue")
            run.settle(maxMs = 10_000) { "Mumbai" in run.texts() && run.fields() == 4 }
            run.type(3, "12 Marine Drive, Churchgate")
            pause(3_000)
            run.tap("Onboarding continue")
            assertTrue("bank step: ${run.screens}", run.settle(maxMs = 15_000) { "Link bank upi" in run.texts() })
            pause()
            run.tap("Link bank upi")
            run.settle(quietMs = 1_000, maxMs = 10_000)
            val screen = run.top!!
            val asked = shadowOf(screen).nextStartedActivityForResult!!.intent
            val request = asked.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(AccountRoutes.upiPay(server.state, request.dataString!!, "20212223242526", "SBIN0004567"))
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
            // the account the rupee came from, shown on the bank confirmation page and confirmed
            assertTrue("bank confirmation: ${run.screens}", run.settle(maxMs = 20_000) {
                listOf("Bank confirmation", "Bank account captured", "20212223242526", "SBIN0004567").all { it in run.texts() } })
            pause()
            run.tap("Confirm")
            assertTrue("FATCA step: ${run.screens}", run.settle(maxMs = 15_000) { "Politically exposed person" in run.texts() })
            run.finish()
            val bank = user.banks.single()
            assertEquals("20212223242526:SBIN0004567:verified", listOf("accountNo", "ifsc", "verificationStatus").joinToString(":") { bank.get(it).asString })
            assertTrue("bank" in user.completedBlocks)
        }
    }
}
