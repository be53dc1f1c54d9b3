/*
 * Runs the app under Robolectric against the stub server: the registered investor signs in, opens
 * bank details from the drawer and adds a bank by IFSC and account number, then uploads a cheque
 * for it. The stub state is primed before start so that the bank check names another holder for
 * this account. The local pick helper stands in for the gallery by answering the app's content
 * request with a FileProvider uri. Each tap waits on settle for the next screen's text, so the
 * steps must run in this order.
 */
package com.elsavo.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.FileProvider
import com.elsavo.bankdetails.presentation.fragment.BankDetailsActivity
import com.fiadvisor.R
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
 * A bank account the bank check finds in another holder's name (the bank's records) asks for a
 * cancelled cheque: the cheque picked from the gallery is uploaded as the investor's document (a
 * file that is no image refused first), and the bank is listed under verification.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DocumentsUploadTest {
    @Test
    fun aBankInAnotherNameIsAddedWithItsCancelledCheque() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // This account number keys the holder name the stub's bank check returns, a name other
            // than the investor's, which is what leads the flow to the cheque upload.
            server.state.bankAccountHolders["987650001234"] = "Asha R Enterprises"
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.drawer(R.id.nav_bank_details)
            assertTrue(run.settle(maxMs = 30_000) { run.top is BankDetailsActivity && "Stand-in Bank" in shownOnTop() })
            tapOn("Add new bank")
            run.settle(maxMs = 10_000) { "Add bank manual" in shownOnTop() }
            tapOn("Add bank manual")
            run.settle(maxMs = 10_000) { "Ifsc shift code" in shownOnTop() }
            tapOn("Ifsc shift code")
            run.settle(maxMs = 10_000) { fieldsOnTop().isNotEmpty() }
            // The ten-character partial code is typed and left to settle first; the branch line is
            // awaited only after the full eleven-character IFSC replaces it.
            typeOn(0, "ICIC000432")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            typeOn(0, "ICIC0004321")
            val icici = "ICICI Bank Branch 004321( ICIC0004321 )"
            assertTrue(run.settle(maxMs = 10_000) { icici in shownOnTop() })
            tapOn(icici)
            run.settle(quietMs = 1_000, maxMs = 5_000)
            typeOn(0, "987650001234")
            tapOn("Holding type")
            run.settle(maxMs = 5_000) { "Single Account" in shownOnTop() }
            tapOn("Single Account")
            tapOn("Confirm")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            tapOn("Action continue")
            // the bank's records name another holder: the check asks for the account's cancelled cheque
            assertTrue(run.settle(maxMs = 20_000) { "Asha R Enterprises" in shownOnTop() && "Upload cheque" in shownOnTop() })

            fun pick(file: File) {
                tapOn("Upload cheque")
                run.settle(maxMs = 5_000) { "Gallery" in shownOnTop() }
                tapOn("Gallery")
                run.settle(quietMs = 1_000, maxMs = 5_000)
                val screen = run.top!!
                // generateSequence drains the started-for-result queue until the gallery request
                // appears; first throws if the queue runs out before one does.
                val pick = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
                // Answering that same intent with RESULT_OK hands the file back as if it had been
                // picked; the uri authority must be the package name plus ".fileprovider".
                shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                    Intent().setData(FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", file)))
                // Submit is tapped only once the file's name shows, so the picked file is the one
                // sent.
                assertTrue(run.settle(maxMs = 5_000) { file.name in shownOnTop() })
                tapOn("Action submit")
            }
            // a file that is no image nor PDF is refused under the cheque
            pick(File(run.app.cacheDir, "cheque-note.jpg").apply { writeText("not a cheque") })
            // The refused text file leaves no document on the server, which is why single() below
            // expects exactly one.
            assertTrue(run.settle(maxMs = 15_000) { "Upload the document as an image or a PDF" in shownOnTop() })
            val leaf = File(run.app.cacheDir, "cheque-leaf.jpg")
            // A real 600x280 JPEG, so the server accepts it as an image.
            leaf.outputStream().use { Bitmap.createBitmap(600, 280, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            pick(leaf)
            // 987650001234 shows masked down to its last four digits, 1234.
            assertTrue(run.settle(maxMs = 20_000) { "XXXXXXXX1234" in shownOnTop() && "Status under verification" in shownOnTop() })
            val cheque = server.state.documents.single()
            // The cheque must be stored against the newest bank in the user's list, matched by its
            // userBankId.
            assertEquals(listOf("investor_cancelled_cheque", "cheque-leaf.jpg", user.banks.last().get("userBankId").asString),
                listOf(cheque.type, cheque.fileName, cheque.userBankId))
            // The stored bytes must equal the file picked, byte for byte.
            assertTrue(cheque.bytes.contentEquals(leaf.readBytes()))
            run.finish()
        }
    }
}
