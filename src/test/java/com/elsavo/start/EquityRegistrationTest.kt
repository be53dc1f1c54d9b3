package com.elsavo.start

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elsavo.OBEsignActivity
import com.elsavo.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The journeys a signed-in mutual fund investor starts from the dashboard. Re-KYC: the server
 * reports the investor's KYC due again, the dashboard takes the user to the re-KYC screen, the
 * user accepts its terms and goes through the onboarding screens it opens (the e-mail verified
 * anew, once with a wrong OTP, then the mobile, then the e-sign on the provider's page), and
 * afterwards no re-KYC is due; the completion screen goes on to the equity account opening, whose
 * first step offers the exchange segments.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EquityRegistrationTest {
    @Test
    fun aDueReKycIsDoneFromTheDashboard() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            server.state.reKyc[user.uuid] = "yet_to_start"
            server.state.reKycFaqs += "Why is my KYC due again?" to "KYC records are refreshed every few years."
            run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            assertTrue("re-KYC due: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) { "Initiate RE-KYC" in run.texts() })
            tapAnywhere("Initiate RE-KYC")
            // the terms sheet, then the onboarding screens of the re-KYC
            assertTrue("terms: ${run.screens}", run.settle(maxMs = 10_000) { "Upi proceed" in sheetTexts() })
            tapAnywhere("Upi proceed")
            assertTrue("e-mail: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
                run.top is OnboardActivity && "asha@example.com" in run.texts() && "Onboarding continue" in run.texts()
            })
            run.tap("Onboarding continue")
            assertTrue("e-mail OTP: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Onboarding verify" in run.texts() })
            run.type(run.fields() - 1, "000000")
            run.tap("Onboarding verify")
            assertTrue("wrong OTP: ${run.screens}", run.settle(maxMs = 10_000) { "The OTP you entered is not correct" in run.texts() })
            run.settle(maxMs = 10_000)
            run.type(run.fields() - 1, server.state.lastOtpSentTo("asha@example.com")!!)
            run.settle(maxMs = 10_000)
            run.tap("Onboarding verify")
            assertTrue("mobile: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "+91" in run.texts() })
            run.settle(maxMs = 10_000)
            run.type(run.fields() - 1, "9876543210")
            run.tap("Onboarding continue")
            assertTrue("mobile OTP: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) {
                server.state.lastOtpSentTo("9876543210") != null && "Onboarding verify" in run.texts()
            })
            run.settle(maxMs = 10_000)
            run.type(run.fields() - 1, server.state.lastOtpSentTo("9876543210")!!)
            run.tap("Onboarding verify")
            assertTrue("e-sign: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Esign cta" in run.texts() })
            run.tap("Esign cta")
            assertTrue("e-sign page: ${run.screens}", run.settle(maxMs = 20_000) { run.top is OBEsignActivity && viewTree(run.top!!.window.decorView).any { it is WebView } })
            signAtEsignPage(run)
            assertTrue("completed: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) {
                run.top is OnboardActivity && "Registration completion" in run.texts()
            })
            // no re-KYC is due any more; the completion screen goes on to the equity account opening
            assertEquals("complete", server.state.reKyc[user.uuid])
            run.settle(maxMs = 10_000)
            run.tap("Proceed")
            assertTrue("equity segments: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) {
                "BSE Cash" in run.texts() && "NSE Cash" in run.texts()
            })
            run.finish()
            assertTrue(server.log.contains("POST /onboarding/registration/investor -> 200"))
        }
    }

    private lateinit var run: AppRun

    /** The texts the bottom sheets show. */
    private fun sheetTexts(): List<String> = AppRun.nodes(true, AppRun.windows().drop(1)).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
    }
}

/** Taps what shows this text (or, for an icon, this description) in the topmost window that shows it (a bottom sheet's button). */
internal fun tapAnywhere(text: String) {
    val node = AppRun.nodes(true, AppRun.windows().reversed()).firstOrNull { n ->
        SemanticsActions.OnClick in n.config && (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true)
    } ?: error("nothing shows $text")
    node.config[SemanticsActions.OnClick].action?.invoke()
}
