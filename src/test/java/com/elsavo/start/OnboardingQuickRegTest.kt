package com.elsavo.start

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebView
import com.elsavo.http.URLS
import com.elsavo.registration.QuickRegActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * A new investor (who mistypes the e-mail's OTP once) whose PAN belongs to a Hindu undivided family (its fourth letter H, as the KYC
 * agency's stand-in reads it) is offered only that investor type at the PAN step, and the journey
 * hands them to the legacy web registration: QuickRegActivity loads its page from URLS (the
 * registration sign-in page with the session's sign-in values; WebView content is not rendered here),
 * and its page's camera request is granted to the registration's own site, refused to another's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OnboardingQuickRegTest {
    @Test
    fun aHufPanGoesToTheWebRegistration() {
        StubServer().start().use { server ->
            val user = server.state.createUser("ravi@example.com", "9123456789").apply {
                completedBlocks += listOf("email-verification", "mobile-verification")
            }
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "ravi@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 15_000) { "Onboarding verify" in run.texts() }
            val otp = server.state.lastOtpSentTo("ravi@example.com")!!
            run.type(run.fields() - 1, if (otp == "000000") "111111" else "000000")
            run.tap("Onboarding verify")
            // a wrong code is refused with the server's message; the right one goes on (the button takes taps again after 3 s)
            assertTrue("wrong OTP: ${run.texts()}", run.settle(maxMs = 5_000) { "The OTP you entered is not correct" in run.texts() })
            run.settle(quietMs = 3_000, maxMs = 3_000)
            run.type(run.fields() - 1, otp)
            run.tap("Onboarding verify")
            assertTrue("PAN step: ${run.screens}", run.settle(maxMs = 20_000) { "Onboarding pan number" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 3_000)
            run.type(0, "ABCHR1234K")
            run.tap("Onboarding verify")
            assertTrue("investor type: ${run.screens}", run.settle(maxMs = 15_000) { "Onboarding investor type" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 3_000)
            val types = run.texts()
            assertTrue(types.toString(), "Resident type huf" in types && "Resident type resident" !in types)
            run.tap("Onboarding continue")
            assertTrue("web registration: ${run.screens}", run.settle(maxMs = 15_000) { run.top is QuickRegActivity })
            val page = viewTree(run.top!!.window.decorView).filterIsInstance<WebView>().first()
            val url = shadowOf(page).lastLoadedUrl
            val granted = listOf("https://${Uri.parse(url).host}", "https://ads.example").map { cameraGranted(page, it) }
            run.finish()
            assertTrue(url, url.startsWith(URLS.QUICK_REG_SIGNIN) && url.length > URLS.QUICK_REG_SIGNIN.length)
            assertEquals("camera for the page's site, another site", listOf(true, false), granted)
            assertEquals("ABCHR1234K", user.pan)
        }
    }

    /** Whether the page's chrome client grants the camera to a request from this origin (null: no answer). */
    private fun cameraGranted(page: WebView, origin: String): Boolean? {
        var granted: Boolean? = null
        shadowOf(page).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(origin)
            override fun getResources(): Array<String> = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>?) { granted = true }
            override fun deny() { granted = false }
        })
        return granted
    }
}
