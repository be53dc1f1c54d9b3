package com.elsavo.start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.elsavo.OBEsignActivity
import com.elsavo.WebAppInterface
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * An investor whose registration is half done (every step up to the confirmed review given
 * earlier) comes back: signed in with the e-mail's OTP, the app takes them to the step the profile
 * status names (e-sign), not to the start. The e-sign page (the e-sign service's stand-in signs;
 * the test does what the phone's web engine does with the page) returns its result to the journey,
 * and the success screen says the account is active (the server stand-in has the registration
 * complete).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OnboardingTest {
    @Test
    fun aHalfDoneRegistrationResumesAtItsStepAndIsSigned() {
        StubServer().start().use { server ->
            val user = server.state.createUser("ravi@example.com", "9123456789").apply {
                pan = "ABCPR1234K"; name = "Ravi Kumar"; dateOfBirth = "1982-04-13"; gender = "male"
                completedBlocks += listOf("email-verification", "mobile-verification", "pan-search", "kyc", "address", "bank", "fatca", "nominee", "set-credential", "review")
            }
            val registration = server.state.registrationOf(user)

            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "ravi@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 15_000) { "Onboarding verify" in run.texts() }
            run.type(run.fields() - 1, server.state.lastOtpSentTo("ravi@example.com")!!)
            run.tap("Onboarding verify")

            // e-sign, the step where the profile status says the journey stands
            assertTrue("e-sign step: ${run.screens}", run.settle(maxMs = 20_000) { "Esign cta" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 3_000)

            // e-sign: the app opens the e-sign service's page, which signs and answers the app's script interface
            run.tap("Esign cta")
            assertTrue("e-sign page: ${run.screens}", run.settle(maxMs = 10_000) { run.top is OBEsignActivity })
            run.settle(quietMs = 1_000, maxMs = 4_000)
            signAtEsignPage(run)
            assertTrue("success: ${run.screens}", run.settle(maxMs = 15_000) { "Invest now" in run.texts() && "Esign cta" !in run.texts() })
            assertTrue(registration.esigned)

            run.finish()
            assertTrue("registration-completion" in user.completedBlocks)
        }
    }
}

/**
 * Robolectric's WebView loads no page and runs no script, so the test does what the phone's web
 * engine does: it loads the page the app opened from the e-sign service's stand-in, hands what
 * the page's script passes to the app's interface (HTMLOUT.eSignResponse), and, as Android
 * does, returns the finished page's result to the screen that started it for a result, once the
 * page is gone.
 */
internal fun signAtEsignPage(run: AppRun) {
    val page = run.top!!
    val web = viewTree(page.window.decorView).filterIsInstance<WebView>().first()
    val signing = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpsURLConnection
    val answer = signing.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)) }
    (shadowOf(web).getJavascriptInterface("HTMLOUT") as WebAppInterface)
        .eSignResponse(answer.asJsonObject.getAsJsonObject("data").get("eSignResponse").asString)
    assertTrue(page.isFinishing)
    run.settle(maxMs = 5_000) { page.isDestroyed }
    run.returnResult(page)
}

/** The view and every view under it. */
internal fun viewTree(v: View): List<View> = listOf(v) + (if (v is ViewGroup) (0 until v.childCount).flatMap { viewTree(v.getChildAt(it)) } else emptyList())
