package com.elsavo.start

import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elsavo.OBEsignActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import kotlin.math.abs

/**
 * An investor back at the e-sign step downloads the KYC form the server made from the application
 * (the e-sign screen's open link); after signing at the e-sign stand-in, the success screen's
 * download link fetches the signed account opening form. Each lands in the app's downloads as the
 * file the server named, handed to the download manager.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DocumentsTest {
    @Test
    fun theApplicationIsDownloadedBeforeAndAfterItIsSigned() {
        StubServer().start().use { server ->
            val user = server.state.createUser("meena@example.com", "9123456780").apply {
                pan = "ABCPM4321K"; name = "Meena Iyer"; dateOfBirth = "1985-09-02"; gender = "female"
                completedBlocks += listOf("email-verification", "mobile-verification", "pan-search", "torvenor", "kyc", "address", "bank", "fatca", "nominee", "set-credential", "review")
            }
            // a PAN the KYC agency didn't know: the Aadhaar was verified, so the journey ends at the success screen with the forms
            server.state.pansWithoutKyc += user.pan!!
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "meena@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 15_000) { "Onboarding verify" in run.texts() }
            run.type(run.fields() - 1, server.state.lastOtpSentTo("meena@example.com")!!)
            run.tap("Onboarding verify")
            assertTrue("e-sign step: ${run.screens}", run.settle(maxMs = 20_000) { "Esign cta" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 3_000)

            // the KYC form to sign, from the e-sign screen's link
            val downloads = run.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val kycForm = File(downloads, "mf_kyc_form_${user.investorId}.pdf")
            run.tap("Esign open cta")
            assertTrue(run.settle(maxMs = 10_000) { kycForm.exists() })
            val kycText = kycForm.readText(Charsets.ISO_8859_1)
            assertTrue(kycText, kycText.startsWith("%PDF") && "(PAN: ABCPM4321K)" in kycText && "(To be signed with Aadhaar e-sign)" in kycText)

            run.tap("Esign cta")
            assertTrue("e-sign page: ${run.screens}", run.settle(maxMs = 10_000) { run.top is OBEsignActivity })
            run.settle(quietMs = 1_000, maxMs = 4_000)
            signAtEsignPage(run)
            assertTrue("success: ${run.screens}", run.settle(maxMs = 15_000) { "Account kyc opening form" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 3_000)

            // the signed application, from the success screen's download icon (on the form's row)
            val signed = File(downloads, "mf_account_opening_form_${user.investorId}.pdf")
            tapIconBeside("Account kyc opening form")
            assertTrue(run.settle(maxMs = 10_000) { signed.exists() })
            val signedText = signed.readText(Charsets.ISO_8859_1)
            assertTrue(signedText, "(Name: Meena Iyer)" in signedText && "(Signed with Aadhaar e-sign)" in signedText)
            run.finish()
        }
    }

    /** Taps the clickable icon (no text of its own) on the row that shows this text. */
    private fun tapIconBeside(text: String) {
        val all = AppRun.nodes(true)
        val label = all.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val y = label.boundsInRoot.center.y
        all.filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null && abs(it.boundsInRoot.center.y - y) < 60 }
            .first().config[SemanticsActions.OnClick].action?.invoke()
    }
}
