package com.elsavo.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * An NRI investor (an address abroad) reaches the registration's document step: a file too big is
 * refused, the account opening form picked from the gallery is uploaded and shows on its card, and
 * its delete takes it off the card and the server.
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
                addProperty("city", "Dubai"); addProperty("country", "United Arab Emirates"); addProperty("pinCode", "00000")
            })
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "farah@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 15_000) { "Onboarding verify" in run.texts() }
            run.type(run.fields() - 1, server.state.lastOtpSentTo("farah@example.com")!!)
            run.tap("Onboarding verify")
            assertTrue("document step: ${run.screens}", run.settle(maxMs = 20_000) { "Account open" in shownOnTop() })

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
            pick(form)
            assertTrue(run.settle(maxMs = 15_000) { "File uploaded" in shownOnTop() })
            // the status sheet closes itself: the card shows the file and its delete
            assertTrue(run.settle(maxMs = 10_000) { "File uploaded" !in shownOnTop() && "account-form.jpg" in shownOnTop() })
            val kept = server.state.documents.single()
            assertEquals(listOf("mf_account_opening_form_customer_signed", "account-form.jpg"), listOf(kept.type, kept.fileName))

            tapOn("Delete")
            assertTrue(run.settle(maxMs = 10_000) { server.state.documents.isEmpty() && "account-form.jpg" !in shownOnTop() })
            run.finish()
        }
    }
}
