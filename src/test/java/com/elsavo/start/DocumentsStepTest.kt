package com.elsavo.start

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.StubState
import java.io.File

/**
 * An NRI investor (an address abroad) reaches the registration's document step: a file too big is
 * refused, the account opening form picked from the gallery is uploaded and shows on its card (the
 * other five, uploaded before, show theirs), its delete takes it off the card and the server, a
 * submit then says a file is missing and stays; a file that is no image is refused with the
 * server's message, then with the form uploaded again, submit moves on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DocumentsStepTest {
    @Test
    fun anNriUploadsADocumentThenDeletesIt() {
        StubServer().start().use { server ->
            val user = server.state.createUser("farah@example.com", "9123456781").apply {
                pan = "ABCPF1234K"; name = "Farah Khan"; dateOfBirth = "1988-04-12"; gender = "female"
                completedBlocks += listOf("email-verification", "mobile-verification", "pan-search", "kyc", "address", "bank", "fatca", "nominee")
            }
            server.state.registrationOf(user).addresses.add(JsonObject().apply {
                addProperty("addressType", "permanent"); addProperty("addressLine1", "Villa 12, Al Wasl Road")
                addProperty("city", "Dubai"); addProperty("country", "other"); addProperty("pinCode", "00000")
            })
            // the other five NRI documents were uploaded before
            for (type in listOf("mf_kyc_form_customer_signed", "pan_card", "mf_address_proof", "passport", "passport_size_photo"))
                server.state.documents += StubState.Document(user.investorId.toString(), type, "$type.pdf", "application/pdf", "%PDF-1.4".toByteArray(), null)
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "farah@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 15_000) { "Onboarding verify" in run.texts() }
            run.type(run.fields() - 1, server.state.lastOtpSentTo("farah@example.com")!!)
            run.tap("Onboarding verify")
            assertTrue("document step: ${run.screens}", run.settle(maxMs = 20_000) { "Account open" in shownOnTop() && "passport.pdf" in shownOnTop() })

            fun pick(file: File) {
                tapOn("Account open")
                run.settle(maxMs = 5_000) { "Gallery" in shownOnTop() }
                tapOn("Gallery")
                run.settle(quietMs = 1_000, maxMs = 5_000)
                val screen = run.top!!
                val pick = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
                shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                    Intent().setData(FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", file)))
            }
            // a file of 6 MB or more is refused before it is sent
            pick(File(run.app.cacheDir, "form-scan.jpg").apply { writeBytes(ByteArray(7 shl 20)) })
            assertTrue(run.settle(maxMs = 10_000) { "File is too big" in shownOnTop() })
            tapOn("Close")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            val form = File(run.app.cacheDir, "account-form.jpg")
            form.outputStream().use { Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            fun upload() {
                pick(form)
                assertTrue(run.settle(maxMs = 15_000) { "File uploaded" in shownOnTop() })
                // the status sheet closes itself 3 s on (not at an earlier sheet's time): the card shows the file and its delete
                assertFalse(run.settle(quietMs = 1_500, maxMs = 1_500) { "File uploaded" !in shownOnTop() })
                assertTrue(run.settle(quietMs = 5_000, maxMs = 10_000) { "File uploaded" !in shownOnTop() && "account-form.jpg" in shownOnTop() })
            }
            upload()
            val kept = server.state.documents.last()
            assertEquals(listOf("mf_account_opening_form_customer_signed", "account-form.jpg"), listOf(kept.type, kept.fileName))

            tapOn("Delete")
            assertTrue(run.settle(maxMs = 10_000) { server.state.documents.size == 5 && "account-form.jpg" !in shownOnTop() })
            // submitted with the form missing: the screen says so and stays
            tapOn("Submit")
            assertTrue(run.settle(maxMs = 10_000) { "File missing" in shownOnTop() })
            val sheet = AppRun.windows().last { it.isAttachedToWindow && it.visibility == View.VISIBLE }
            for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) sheet.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK))
            run.settle(quietMs = 1_000, maxMs = 5_000) { "File missing" !in shownOnTop() }
            // a file that is no image: the server refuses it, the status sheet gives way to its message
            pick(File(run.app.cacheDir, "form-notes.jpg").apply { writeText("not a scan") })
            assertTrue(run.settle(maxMs = 15_000) { "Upload the document as an image or a PDF" in shownOnTop() })
            val error = AppRun.windows().last { it.isAttachedToWindow && it.visibility == View.VISIBLE }
            AppRun.nodes(true, listOf(error)).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action?.invoke()
            assertTrue(run.settle(maxMs = 5_000) { "form-notes.jpg" !in shownOnTop() && "Account open" in shownOnTop() })
            // all six there: submit moves on to the next step
            upload()
            run.settle(quietMs = 3_000, maxMs = 4_000) // the button takes a tap again 3 s after the last
            tapOn("Submit")
            assertTrue(run.settle(maxMs = 15_000) { "Set credential" in shownOnTop() && "Account open" !in shownOnTop() })
            run.finish()
        }
    }
}
