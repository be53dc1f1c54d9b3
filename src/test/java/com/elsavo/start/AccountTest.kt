package com.elsavo.start

import android.app.Activity
import android.app.KeyguardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elsavo.OnboardActivity
import com.elsavo.bankdetails.presentation.fragment.BankDetailsActivity
import com.elsavo.dashboard.nominee.NomineeWebViewActivity
import com.elsavo.dashboard.nominee.view.NomineeActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.http.URLS
import com.elsavo.login.view.ChangePasswordActivity
import com.elsavo.utils.Preferences
import com.fiadvisor.R
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.AccountRoutes
import stubserver.MFPortfolioRoutes
import stubserver.StubServer
import stubserver.StubState
import java.io.File

/**
 * The signed-in user's account from the dashboard's drawer, one run through both jobs (a second app
 * start in one JVM does not reach the password step): bank details -> add a bank (a malformed IFSC
 * finds nothing, then the lookup, account number and holding type), listed afterwards and made the
 * primary bank from its menu; a joint account with a cheque leaf picked from the gallery, listed under verification; a single
 * account whose holder's name the bank check can't find, sent with the name typed as per bank and a cheque leaf; settings -> the notification switches (WhatsApp on), change password
 * (confirm differs once), then logout and sign-in with the new password; settings -> the screen lock
 * on (the device's credential check), and after logout the start offers the device's screen lock.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountTest {
    @Test
    fun addBankThenChangePasswordAndSignInWithIt() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.drawer(R.id.nav_bank_details)
            assertTrue(run.settle(maxMs = 30_000) { run.top is BankDetailsActivity && "Stand-in Bank" in shown() })
            tapOn("Add new bank")
            run.settle(maxMs = 10_000) { "Add bank manual" in shown() }
            tapOn("Add bank manual")
            run.settle(maxMs = 10_000) { "Ifsc shift code" in shown() }
            tapOn("Ifsc shift code")
            run.settle(maxMs = 10_000) { fieldsOnTop().isNotEmpty() }
            typeOn(0, "HDFC000123")
            assertTrue(run.settle(maxMs = 10_000) { "No search results found" in shown() })
            typeOn(0, "HDFC0001234")
            val branch = "HDFC Bank Branch 001234( HDFC0001234 )"
            assertTrue(run.settle(maxMs = 10_000) { branch in shown() })
            tapOn(branch)
            run.settle(quietMs = 1_000, maxMs = 5_000)
            typeOn(0, "12345678901234")
            tapOn("Holding type")
            run.settle(maxMs = 5_000) { "Single Account" in shown() }
            tapOn("Single Account")
            tapOn("Confirm")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            tapOn("Action continue")
            assertTrue(run.settle(maxMs = 20_000) { "Action done" in shown() })
            tapOn("Action done")
            assertTrue(run.settle(maxMs = 20_000) { "XXXXXXXXXX1234" in shown() })
            // the new (secondary) bank's menu: make it the primary bank
            tapOn("Overflow Menu")
            run.settle(maxMs = 5_000) { "Make primary" in shown() }
            tapOn("Make primary")
            assertTrue(run.settle(maxMs = 20_000) { "Primary bank account changed successfully" in shown() })
            assertEquals(listOf("secondary", "primary"), user.banks.map { it.get("type").asString })
            // a joint account: both holders' names and a cheque leaf, an image picked from the gallery (the
            // run's own, shared through the app's file provider); listed under verification afterwards
            // the message sheet goes with the back key
            topWindow().let { w -> for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK)) }
            assertTrue(run.settle(maxMs = 15_000) { "Add new bank" in shown() })
            tapOn("Add new bank")
            run.settle(maxMs = 10_000) { "Add bank manual" in shown() }
            tapOn("Add bank manual")
            run.settle(maxMs = 10_000) { "Ifsc shift code" in shown() }
            tapOn("Ifsc shift code")
            run.settle(maxMs = 10_000) { fieldsOnTop().isNotEmpty() }
            typeOn(0, "ICIC0004321") // the right code at once: its branch shows
            val icici = "ICICI Bank Branch 004321( ICIC0004321 )"
            assertTrue(run.settle(maxMs = 10_000) { icici in shown() })
            tapOn(icici)
            run.settle(quietMs = 1_000, maxMs = 5_000)
            typeOn(0, "987654321012")
            tapOn("Holding type")
            run.settle(maxMs = 5_000) { "Joint Account" in shown() }
            tapOn("Joint Account")
            tapOn("Confirm")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            typeOn(1, "Asha Rao")
            typeOn(2, "Ravi Rao")
            tapOn("Upload cheque")
            run.settle(maxMs = 5_000) { "Gallery" in shown() }
            tapOn("Gallery")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            val screen = run.top!!
            val pick = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
            val leaf = File(screen.cacheDir, "cheque-leaf.jpg")
            leaf.outputStream().use { Bitmap.createBitmap(600, 280, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", leaf)))
            assertTrue(run.settle(maxMs = 5_000) { "cheque-leaf.jpg" in shown() })
            tapOn("Action continue")
            assertTrue(run.settle(maxMs = 20_000) { "Joint account confirm title" in shown() })
            tapOn("Action submit")
            assertTrue(run.settle(maxMs = 20_000) { "XXXXXXXX1012" in shown() && "Status under verification" in shown() })
            val joint = user.banks.last()
            assertEquals("Asha Rao/Ravi Rao", joint.get("accountHolderName").asString)
            assertEquals(leaf.length().toInt(), joint.getAsJsonObject("cheque").get("size").asInt)
            // a single account whose holder's name the bank check can't find: the name as per bank typed, with a cheque leaf
            AccountRoutes.namesNotFound(server.state) += "456789012345"
            assertTrue(run.settle(maxMs = 15_000) { "Add new bank" in shown() })
            tapOn("Add new bank")
            run.settle(maxMs = 10_000) { "Add bank manual" in shown() }
            tapOn("Add bank manual")
            run.settle(maxMs = 10_000) { "Ifsc shift code" in shown() }
            tapOn("Ifsc shift code")
            run.settle(maxMs = 10_000) { fieldsOnTop().isNotEmpty() }
            typeOn(0, "SBIN0007654")
            val sbi = "State Bank of India Branch 007654( SBIN0007654 )"
            assertTrue(run.settle(maxMs = 10_000) { sbi in shown() })
            tapOn(sbi)
            run.settle(quietMs = 1_000, maxMs = 5_000)
            typeOn(0, "456789012345")
            tapOn("Holding type")
            run.settle(maxMs = 5_000) { "Single Account" in shown() }
            tapOn("Single Account")
            tapOn("Confirm")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            tapOn("Action continue")
            // the manual entry screen gone (its fields stay while the screens change over): the name field alone
            assertTrue(run.settle(maxMs = 20_000) { "Unable verify hint" in shown() && fieldsOnTop().size == 1 })
            typeOn(0, "Asha Rao")
            tapOn("Upload cheque")
            run.settle(maxMs = 5_000) { "Gallery" in shown() }
            tapOn("Gallery")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            val pick2 = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
            shadowOf(screen).receiveResult(pick2.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", leaf)))
            assertTrue(run.settle(maxMs = 5_000) { "cheque-leaf.jpg" in shown() })
            tapOn("Action submit")
            assertTrue(run.settle(maxMs = 20_000) { user.banks.size == 4 })
            assertEquals("Asha Rao", user.banks.last().get("accountHolderName").asString)
            // back (through the bank screens' own back stack) to the dashboard
            repeat(6) {
                if (run.top is BankDetailsActivity) (run.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                run.settle(quietMs = 1_000, maxMs = 5_000) { run.top !is BankDetailsActivity }
            }
            run.drawer(R.id.nav_settings)
            // settings: the notification switches show the stand-in's channels (SMS on); WhatsApp on
            val settings = run.top!!
            fun switch(id: Int) = settings.findViewById<CompoundButton>(id)!!
            assertTrue(run.settle(maxMs = 10_000) { switch(R.id.sms_lock).isChecked && !switch(R.id.whatsapp_lock).isChecked })
            switch(R.id.whatsapp_lock).performClick()
            assertTrue(run.settle(maxMs = 10_000) { ShadowToast.getTextOfLatestToast() == "Whats app notification enabled" })
            assertTrue(server.log.contains("POST /communication/notification/channels -> 200"))
            run.touchId("change_pass_layout")
            assertTrue(run.settle(maxMs = 20_000) { run.top is ChangePasswordActivity })
            val form = run.top!!
            fun fill(old: String, new: String, confirm: String) {
                form.findViewById<EditText>(R.id.etOldPassword)!!.setText(old)
                form.findViewById<EditText>(R.id.etNewPassword)!!.setText(new)
                form.findViewById<EditText>(R.id.etConfirmPassword)!!.setText(confirm)
                form.findViewById<View>(R.id.btn_proceed)!!.performClick()
                run.settle(maxMs = 10_000) // the button takes one tap in a while (debounce)
            }
            fill("Asha@2024", "Asha@2025", "Asha@2026")
            assertTrue(run.texts().toString(), "Not matching password" in run.texts())
            fill("Asha@2024", "Asha@2025", "Asha@2025")
            assertTrue(run.settle(maxMs = 30_000) { run.top !is ChangePasswordActivity })
            assertEquals("Asha@2025", user.password)
            // logout from the drawer: the confirm dialog, then the e-mail step again (no screen lock yet)
            fun logout() {
                run.drawer(R.id.nav_logout)
                (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            logout()
            assertTrue(run.settle(maxMs = 30_000) { run.top is OnboardActivity && run.fields() == 1 })
            run.signIn("asha@example.com", "Asha@2025")
            assertTrue(run.settle(maxMs = 30_000) { run.top is FIDashboardActivity })
            // settings again: the screen lock on, through the device's own credential check (the device has
            // a lock set); after logout the app's start offers the device's screen lock
            run.drawer(R.id.nav_settings)
            val again = run.top!!
            val lock = again.findViewById<CompoundButton>(R.id.switch_phone_lock)!!
            shadowOf(again.getSystemService(KeyguardManager::class.java)).apply { setIsDeviceSecure(true); setIsKeyguardSecure(true) }
            lock.performClick()
            val check = shadowOf(again).peekNextStartedActivityForResult()!!
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, check.intent.action)
            shadowOf(again).receiveResult(check.intent, Activity.RESULT_OK, null)
            assertTrue(Preferences.getInstance(again).isPhoneLockEnabled() && lock.isChecked)
            logout()
            assertTrue(run.settle(maxMs = 30_000) { run.top is OnboardActivity && "Login with Device Screen Lock" in run.texts() })
            run.finish()
            assertEquals(listOf("Stand-in Bank", "HDFC Bank", "ICICI Bank", "State Bank of India"), user.banks.map { it.get("bankName").asString })
            assertTrue(server.log.toString(), server.log.count { it == "POST /core/auth/sign-in -> 200" } >= 3)
            assertTrue(server.log.contains("GET /core/user/logout -> 200"))
        }
    }
}

/**
 * The signed-in user's MF nominees from the drawer (a class of its own: a second app start in one JVM
 * does not reach the password step): opt out, then add two nominees (60% + 30% refused once, then 60% + 40%),
 * each authorised with the OTP sent to the holder's mobile; the New Folio tab shows what the stand-in keeps;
 * then an existing folio (All Folio) given a nominee whose name is typed on the name sheet, then opted out, each authorised the same way.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NomineeTest {
    @Test
    fun optOutThenAddNominee() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // a fund held before: its folio with the fund house is listed under All Folio
            server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0)
            val folio = MFPortfolioRoutes.folio(user, "Aravali Flexi Cap Fund")
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.drawer(R.id.nav_nominee)
            assertTrue(run.settle(maxMs = 30_000) { run.top is NomineeActivity && "Nominee not declared guidelines" in run.texts() })
            fun authorise() {
                assertTrue(run.settle(maxMs = 20_000) { topWindow().findViewById<View>(R.id.otpView) != null })
                val sheet = topWindow()
                sheet.findViewById<EditText>(R.id.otpView)!!.setText(server.state.lastOtpSentTo(user.mobile!!))
                run.settle(quietMs = 1_500, maxMs = 5_000)
                sheet.findViewById<View>(R.id.verify_btn)!!.performClick()
            }
            // opt out: the confirm sheet's "Yes", then the OTP; the declaration is read again as the "updated" note closes (~3 s)
            run.top!!.findViewById<View>(R.id.btn_opt_out)!!.performClick()
            run.settle(quietMs = 1_000, maxMs = 10_000)
            topWindow().findViewById<View>(R.id.btn_negative_action)!!.performClick()
            authorise()
            assertTrue(run.settle(quietMs = 10_000, maxMs = 30_000) { "Opted out nomination" in run.texts() })
            assertTrue(user.nomineeOptedOut)
            // add two nominees: each a name, a relation (its sheet opens on one touch of the field), a date of birth (the date sheet, Select touched at its place)
            run.top!!.findViewById<View>(R.id.btn_add_nominee)!!.performClick()
            val form = run.top!!
            val list = { form.findViewById<RecyclerView>(R.id.nominee_recyclerview)!! }
            val row = { n: Int -> list().findViewHolderForAdapterPosition(n)!!.itemView }
            assertTrue(run.settle(maxMs = 20_000) { list().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.et_name) != null })
            fun nominee(n: Int, name: String?, relation: String, year: Int) {
                name?.let { row(n).findViewById<EditText>(R.id.et_name)!!.setText(it) }
                run.touch(row(n).findViewById(R.id.et_relationship)!!)
                assertTrue(run.settle(maxMs = 10_000) { relation in shown() })
                tapOn(relation)
                run.settle(quietMs = 1_000, maxMs = 5_000)
                row(n).findViewById<View>(R.id.et_nominee_dob)!!.performClick()
                run.settle(quietMs = 1_000, maxMs = 10_000)
                topWindow().findViewById<DatePicker>(R.id.datePicker)!!.updateDate(year, 0, 15)
                run.touch(topWindow().findViewById(R.id.btn_select)!!)
                run.settle(quietMs = 1_000, maxMs = 5_000)
            }
            nominee(0, "Ravi Rao", "Spouse", 1990)
            // a second row, removed by the delete sheet's Delete (its close icon and Delete touched at their place), then added again
            run.touch(form.findViewById(R.id.add_container)!!)
            assertTrue(run.settle(maxMs = 5_000) { list().adapter!!.itemCount == 3 })
            run.touch(row(1).findViewById(R.id.iv_close)!!)
            assertTrue(run.settle(maxMs = 5_000) { viewsWithId("delete_btn").isNotEmpty() })
            run.touch(AppRun.shownViews().last { it is TextView && it.text.toString() == run.app.getString(R.string.mf_delete) })
            assertTrue("rows: ${list().adapter!!.itemCount}", run.settle(maxMs = 5_000) { list().adapter!!.itemCount == 2 })
            run.touch(form.findViewById(R.id.add_container)!!)
            assertTrue(run.settle(maxMs = 5_000) { list().findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.et_name) != null })
            nominee(1, "Lata Rao", "Mother", 1960)
            // the shares, then Update, which stays within the window under the two rows
            fun share(vararg percent: Int) {
                percent.forEachIndexed { n, p -> row(n).findViewById<View>(R.id.tv_nominee_allocation_value)!!.findViewById<EditText>(R.id.et_amount)!!.setText("$p%") }
                run.settle(quietMs = 1_000, maxMs = 5_000)
                val update = form.findViewById<View>(R.id.btn_confirm)!!
                val at = IntArray(2).also { update.getLocationInWindow(it) }
                assertTrue("Update at ${at[1]}, ${update.height} px", update.isShown && update.height > 0 && at[1] + update.height <= form.window.decorView.height)
                run.touch(update)
            }
            share(60, 30)
            assertTrue(run.texts().toString(), run.settle(maxMs = 5_000) { "Total nominee" in run.texts() })
            share(60, 40)
            authorise()
            // back on the New Folio tab, its list of nominees on record
            assertTrue(run.settle(maxMs = 30_000) {
                run.top?.findViewById<View>(R.id.view_view_pager) != null &&
                    listOf("Nominee 1", "Ravi Rao", "Spouse", "15 Jan 1990", "60%", "Lata Rao", "40%").all { it in run.texts() }
            })
            // the All Folio tab: the existing folio, not declared; its edit form gives it a nominee whose name is typed
            // under Others on the name sheet (Select at its foot), with her relation, date of birth and the whole share,
            // authorised with the OTP; listed afterwards with the declaration kept for it
            run.top!!.findViewById<ViewPager2>(R.id.view_view_pager)!!.currentItem = 1
            assertTrue(run.settle(maxMs = 20_000) { folio in run.texts() && "Not declared" in run.texts() })
            viewTree(run.top!!.window.decorView).first { it.id == R.id.tv_nominee_edit && it.isShown }.performClick()
            run.settle(quietMs = 1_000, maxMs = 5_000)
            topWindow().findViewById<View>(R.id.tv_edit)!!.performClick()
            assertTrue(run.settle(maxMs = 20_000) { listOf(folio, "Nominee 1").all { it in run.texts() } && list().findViewHolderForAdapterPosition(1) != null })
            run.touch(row(1).findViewById(R.id.et_name)!!)
            assertTrue(run.settle(maxMs = 5_000) { viewsWithId("rv_nominee").isNotEmpty() })
            topWindow().findViewById<EditText>(R.id.nominee)!!.setText("Sunita Kulkarni")
            run.touch(topWindow().findViewById(R.id.btn_select)!!)
            assertTrue(run.settle(quietMs = 1_000, maxMs = 5_000) { row(1).findViewById<EditText>(R.id.et_name)!!.text.toString() == "Sunita Kulkarni" })
            nominee(1, null, "Mother", 1962)
            row(1).findViewById<View>(R.id.tv_nominee_allocation_value)!!.findViewById<EditText>(R.id.et_amount)!!.setText("100%")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            run.touch(form.findViewById(R.id.btn_confirm)!!)
            authorise()
            assertTrue(run.settle(maxMs = 30_000) { listOf(folio, "Active").all { it in run.texts() } })
            assertEquals(listOf("Sunita Kulkarni"), AccountRoutes.folioDeclarations(server.state, user)[folio]?.nominees?.map { it.get("firstName").asString })
            // its edit form again opts it out ("Yes" on the sheet keeps the choice), authorised the same way
            viewTree(run.top!!.window.decorView).first { it.id == R.id.tv_nominee_edit && it.isShown }.performClick()
            run.settle(quietMs = 1_000, maxMs = 5_000)
            topWindow().findViewById<View>(R.id.tv_edit)!!.performClick()
            // the folio and its nominee form drawn: a tap on the opt-out before the form is bound is undone
            assertTrue(run.settle(maxMs = 20_000) { run.top!!.findViewById<View>(R.id.cb_investment_type)?.isShown == true && listOf(folio, "Nominee 1").all { it in run.texts() } })
            run.top!!.findViewById<CompoundButton>(R.id.cb_investment_type)!!.performClick()
            run.settle(quietMs = 1_000, maxMs = 5_000)
            topWindow().findViewById<TextView>(R.id.btn_negative_action)!!.let { assertEquals("Yes", it.text.toString()); it.performClick() }
            run.settle(quietMs = 1_500, maxMs = 5_000)
            run.top!!.findViewById<View>(R.id.btn_confirm)!!.performClick()
            authorise()
            assertTrue(run.settle(maxMs = 30_000) { listOf(folio, "Otp out", "Active").all { it in run.texts() } })
            run.finish()
            assertEquals(true, AccountRoutes.folioDeclarations(server.state, user)[folio]?.optedOut)
            assertEquals(listOf("Ravi Rao", "Lata Rao"), user.nominees.map { it.get("firstName").asString })
            assertTrue(!user.nomineeOptedOut)
            // the opt-out and the 60% + 40% declaration reached the stand-in; the 60% + 30% one stayed on the screen;
            // the existing folio's nominee, then its opt-out
            assertEquals(2, server.log.count { it == "POST /core/investor/nominees -> 200" })
            assertEquals(2, server.log.count { it == "PUT /core/investor/nominees -> 200" })
        }
    }
}

/**
 * The dashboard's nominee form with identity documents, which the server turns on (workflow
 * MF_NOMINEE_V3_ENABLE): a nominee's name, relation, date of birth, a PAN from the server's documents (a
 * malformed one refused first by the server's pattern), the nominee's e-mail, mobile and address (the
 * pin code's lookup fills city and state), sent and authorised with the OTP: the nominee joins the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NomineeIdentityTest {
    @Test
    fun addNomineeWithIdentityDocument() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            server.state.featureWorkflows["MFNomineeV3Enable"] = listOf("MF_NOMINEE_V3_ENABLE")
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.drawer(R.id.nav_nominee)
            assertTrue(run.settle(maxMs = 30_000) { run.top is NomineeActivity && "Nominee not declared guidelines" in run.texts() })
            run.top!!.findViewById<View>(R.id.btn_add_nominee)!!.performClick()
            val form = run.top!!
            val row = { form.findViewById<RecyclerView>(R.id.nominee_recyclerview)!!.getChildAt(0) }
            assertTrue(run.settle(maxMs = 20_000) { form.findViewById<RecyclerView>(R.id.nominee_recyclerview)?.getChildAt(0)?.findViewById<View>(R.id.et_nominee_identification_name) != null })
            // the form's last answers in and its rows laid out again: a row rebound after a tap has no position for the tap's answer
            run.settle(quietMs = 1_000, maxMs = 10_000)
            row().findViewById<EditText>(R.id.et_name)!!.setText("Ravi Rao")
            row().findViewById<View>(R.id.et_relationship)!!.performClick()
            run.settle(maxMs = 10_000) { "Spouse" in shown() }
            tapOn("Spouse")
            assertTrue(run.settle(maxMs = 5_000) { row().findViewById<TextView>(R.id.et_relationship).text.toString() == "Spouse" })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            row().findViewById<View>(R.id.et_nominee_dob)!!.performClick()
            run.settle(quietMs = 1_000, maxMs = 10_000)
            topWindow().findViewById<DatePicker>(R.id.datePicker)!!.updateDate(1990, 0, 15)
            topWindow().findViewById<View>(R.id.btn_select)!!.performClick()
            run.settle(quietMs = 1_000, maxMs = 5_000)
            // the identity sheet lists the server's documents and checks the number by its pattern
            row().findViewById<View>(R.id.et_nominee_identification_name)!!.performClick()
            assertTrue(run.settle(maxMs = 10_000) { AppRun.windows().any { it.findViewById<View>(R.id.identityRadioGroup) != null } })
            val sheet = AppRun.windows().last { it.findViewById<View>(R.id.identityRadioGroup) != null }
            viewTree(sheet).filterIsInstance<RadioButton>().first { it.text == "PAN" }.performClick()
            for ((number, error) in listOf("ABCDE12" to "Enter a valid PAN, e.g. ABCDE1234F", "ABCPK4321M" to "")) {
                sheet.findViewById<EditText>(R.id.et_value).setText(number)
                sheet.findViewById<View>(R.id.proceedButton).performClick()
                run.settle(quietMs = 500, maxMs = 3_000)
                assertEquals(error, sheet.findViewById<TextView>(R.id.tvIdentityError).text.toString())
            }
            assertTrue(run.settle(maxMs = 5_000) { row().findViewById<TextView>(R.id.et_nominee_identification_name).text.isNotBlank() })
            // the nominee's e-mail and mobile
            row().findViewById<View>(R.id.iv_add_nominee)!!.performClick()
            assertTrue(run.settle(maxMs = 10_000) { topWindow().findViewById<View>(R.id.etEmail) != null })
            topWindow().findViewById<EditText>(R.id.etEmail)!!.setText("ravi@example.com")
            topWindow().findViewById<EditText>(R.id.etMobile)!!.setText("9876543210")
            topWindow().findViewById<View>(R.id.btn_save)!!.performClick()
            assertTrue(run.settle(maxMs = 10_000) { listOf("ABCPK4321M", "ravi@example.com", "9876543210").all { it in run.texts() } })
            // the address sheet (a window of its own): the country picked, the pin code's lookup fills city and state
            val address = topWindow()
            address.findViewById<View>(R.id.etCountry)!!.performClick()
            run.settle(quietMs = 1_000, maxMs = 10_000) { "Select country" in shown() }
            tapOn("India")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            address.findViewById<EditText>(R.id.etPinCode)!!.setText("411001")
            address.findViewById<View>(R.id.tvSearchPincode)!!.performClick()
            assertTrue(run.settle(maxMs = 10_000) { address.findViewById<TextInputLayout>(R.id.cityInputLayout)!!.editText!!.text.toString() == "Pune" })
            address.findViewById<TextInputLayout>(R.id.addressInputLayout)!!.editText!!.setText("12 MG Road")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            address.findViewById<View>(R.id.btnSave)!!.performClick()
            assertTrue(run.settle(maxMs = 10_000) { run.texts().any { "12 MG Road" in it } })
            // all of it to the nominee, sent and authorised with the OTP: the nominee joins the list
            row().findViewById<View>(R.id.tv_nominee_allocation_value)!!.findViewById<EditText>(R.id.et_amount)!!.setText("100%")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            form.findViewById<View>(R.id.btn_confirm)!!.performClick()
            assertTrue(run.settle(maxMs = 20_000) { topWindow().findViewById<View>(R.id.otpView) != null })
            topWindow().findViewById<EditText>(R.id.otpView)!!.setText(server.state.lastOtpSentTo(user.mobile!!))
            run.settle(quietMs = 1_500, maxMs = 5_000)
            topWindow().findViewById<View>(R.id.verify_btn)!!.performClick()
            assertTrue(run.settle(maxMs = 20_000) { listOf("Nominee 1", "Ravi Rao", "Spouse").all { it in shown() } })
            run.finish()
            assertEquals("ABCPK4321M Pune 411001", user.nominees.single().let { n ->
                "${n.get("identityNumber").asString} ${n.getAsJsonObject("address").get("city").asString} ${n.getAsJsonObject("address").get("pincode").asString}" })
        }
    }
}

/**
 * The nominee web page from the drawer, for a user who signs in with a second factor (the OTP after the
 * password, which the server's features ask of this user): that sign-in reads the user's profile, whose user
 * code the page's address carries (a class of its own: one app start a JVM).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NomineeWebTest {
    @Test
    fun theNomineePageOpensWithTheUsersCode() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            AccountRoutes.secondFactorUsers(server.state) += user.uuid
            val run = AppRun(server) { println(it) }
            run.start()
            assertTrue(run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "asha@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 30_000)
            run.type(run.fields() - 1, "Asha@2024")
            run.tap("Onboarding login")
            assertTrue(run.settle(maxMs = 30_000) { "2-Factor Authentication" in run.texts() })
            run.type(run.fields() - 1, server.state.lastOtpSentTo(user.mobile!!)!!)
            run.tap("Onboarding verify")
            assertTrue(run.settle(maxMs = 60_000) { FIDashboardActivity::class.java in run.launched })
            run.settle(quietMs = 1_000, maxMs = 20_000)
            run.drawer(R.id.nav_nominee_web)
            val page = run.top!!
            val url = (page as? NomineeWebViewActivity)?.let { shadowOf(it.findViewById<WebView>(R.id.nominee_web_view)).lastLoadedUrl }
            run.finish()
            assertEquals(URLS.getServerUrl() + "content/jsp/investor/NomineeChange.do?method=newScreen&ucode=" + user.userId, url)
            assertTrue(server.log.contains("GET /core/user-profile -> 200"))
        }
    }
}

/**
 * Bank details from the drawer (a class of its own: one app start a JVM): a bank added through a UPI app
 * (Add new bank, other UPI apps: the rupee's request goes to the device's UPI app, a stand-in that first is
 * cancelled, then pays from the account to add; the account it came from is shown and confirmed), listed
 * afterwards; one added by its QR (the sheet shows the drawn QR until another phone pays it); a secondary
 * bank with a mandate is refused deletion, its mandate deleted, then the bank.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BankCheckTest {
    @Test
    fun addBankThroughUpiAppThenDeleteMandateAndBank() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // a secondary bank whose mandate no SIP uses
            user.banks += com.google.gson.JsonObject().apply {
                addProperty("bankId", "B2"); addProperty("bankName", "HDFC Bank"); addProperty("type", "secondary"); addProperty("status", "active")
                addProperty("accountNo", "30200045678901"); addProperty("ifsc", "HDFC0001234"); addProperty("userBankId", "${user.investorId}-2")
            }
            server.state.mfMandates += StubState.MFMandateRecord("MND1", user.uuid, "B2", 25_000.0, "eMandate", "2040-08-25", "active")
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.drawer(R.id.nav_bank_details)
            assertTrue(run.settle(maxMs = 30_000) { run.top is BankDetailsActivity && "HDFC Bank" in shown() })
            tapOn("Add new bank")
            run.settle(maxMs = 10_000) { "Other upi apps" in shown() }
            // the UPI app (a stand-in) is asked to pay a rupee: cancelled once, then paid from the account to add
            fun upiApp(pay: Boolean) {
                tapOn("Other upi apps")
                run.settle(quietMs = 1_000, maxMs = 10_000)
                val screen = run.top!!
                val asked = shadowOf(screen).nextStartedActivityForResult!!.intent
                val request = asked.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals("upi", request.data!!.scheme)
                if (pay) assertTrue(AccountRoutes.upiPay(server.state, request.dataString!!, "20212223242526", "SBIN0004567"))
                shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("Status", if (pay) "SUCCESS" else "USER_CANCELLED"))
            }
            upiApp(pay = false)
            assertTrue(run.settle(maxMs = 5_000) { "Other upi apps" in shown() })
            upiApp(pay = true)
            assertTrue(run.settle(maxMs = 30_000) { listOf("20212223242526", "State Bank of India", "SBIN0004567", "Asha Rao").all { it in shown() } })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            tapOn("Action done")
            assertTrue(run.settle(maxMs = 20_000) { "XXXXXXXXXX2526" in shown() })
            // by QR, paid from another phone: the sheet shows the drawn QR of the rupee's request until the payment
            fun back() = topWindow().let { w -> for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) w.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK)) }
            back() // the captured account's sheet
            assertTrue(run.settle(maxMs = 10_000) { "Add new bank" in shown() })
            tapOn("Add new bank")
            run.settle(maxMs = 10_000) { "Qr title" in shown() }
            tapOn("Qr title")
            assertTrue(run.settle(maxMs = 10_000) { drawnQr() != null })
            run.settle(quietMs = 10_000, maxMs = 6_000) // the polls of the 5 s ticks: not paid yet
            val link = drawnQr()!!
            assertTrue(link, AccountRoutes.upiPay(server.state, link, "91702003004567", "UTIB0000456"))
            assertTrue(run.settle(quietMs = 10_000, maxMs = 20_000) { listOf("91702003004567", "Axis Bank").all { it in shown() } })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            tapOn("Action done")
            assertTrue(run.settle(maxMs = 20_000) { "XXXXXXXXXX4567" in shown() })
            // the secondary bank's menu: delete, refused while its mandate stands
            fun deleteHdfc() {
                tapOn("Overflow Menu")
                run.settle(maxMs = 5_000) { "Delete bank" in shown() }
                tapOn("Delete bank")
                run.settle(quietMs = 1_000, maxMs = 5_000) // the menu's hide ends before the confirmation is answered
                tapOn("Delete")
                run.settle(quietMs = 2_000, maxMs = 10_000)
            }
            deleteHdfc()
            assertTrue("Delete the mandates of this bank account first" in shown())
            back()
            // its mandates (the second card's arrow), the mandate deleted; the menu sheet, if the back
            // went to the refusal's window (under load), closed too
            run.settle(quietMs = 1_000, maxMs = 5_000)
            if ("Delete bank" in shown()) back().also { run.settle(quietMs = 1_000, maxMs = 5_000) }
            tapOn("Down Arrow", nth = 1)
            assertTrue(run.settle(maxMs = 5_000) { "MND1" in shown() })
            // its type and the day it was registered
            assertTrue(shown().toString(), listOf("Mandate type", "eMandate", "Mandate start date", java.time.LocalDate.now().toString()).all { it in shown() })
            tapOn("Delete mandate")
            run.settle(maxMs = 5_000) { "Delete mandate title" in shown() }
            tapOn("Delete mandate")
            assertTrue(run.settle(maxMs = 10_000) { "Mandate deleted successfully" in shown() })
            back()
            run.settle(quietMs = 1_000, maxMs = 5_000)
            deleteHdfc()
            assertTrue("Bank account deleted successfully" in shown())
            back()
            run.settle(quietMs = 1_000, maxMs = 5_000)
            // the list (the activity's window: the deleted bank's menu sheet, whose hide gets no frames here, may stay above it)
            val list = AppRun.nodes(true, listOf(run.top!!.window.decorView)).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            assertTrue(list.toString(), "XXXXXXXXXX2526" in list && "HDFC Bank" !in list)
            run.finish()
            assertEquals(listOf("Stand-in Bank", "State Bank of India", "Axis Bank"), user.banks.map { it.get("bankName").asString })
            assertEquals("active", user.banks.last().get("status").asString)
            assertTrue(server.state.mfMandates.isEmpty())
        }
    }
}

// What the account tests read and tap on screen.

/** Opens a drawer item of the dashboard, as a tap on it does. */
internal fun AppRun.drawer(item: Int) {
    top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(item, 0)
    settle(quietMs = 1_000, maxMs = 20_000)
}

/** The window on top (the activity's, or a sheet or dialog above it), laid out as a frame would. */
private fun topWindow(): View = AppRun.windows().last { it.isAttachedToWindow && it.visibility == View.VISIBLE }

/** The text of the QR drawn on the top window, if one is. */
private fun drawnQr(): String? = runCatching {
    val w = topWindow()
    val b = Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888).also { w.draw(Canvas(it)) }
    val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
    QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))).text
}.getOrNull()

private fun nodes(merged: Boolean): List<SemanticsNode> {
    // a frame lays the window's Compose content out (a sheet's window gets none from the looper here)
    val top = topWindow().apply { draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))) }
    return AppRun.nodes(merged, listOf(top))
}

private fun shown(): List<String> = nodes(true).flatMap { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
} + texts(topWindow())

/** What the top window shows (its Compose texts and views), for the tests of other areas. */
internal fun shownOnTop(): List<String> = shown()

private fun texts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

internal fun fieldsOnTop() = nodes(false).filter { SemanticsActions.SetText in it.config }

internal fun typeOn(field: Int, text: String) {
    val node = fieldsOnTop()[field]
    node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
    node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
}

/** Taps what shows text (the one with the fewest texts; the nth such, from the top). */
internal fun tapOn(text: String, nth: Int = 0) {
    val node = nodes(true).filter { n ->
        SemanticsActions.OnClick in n.config && (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true)
    }.sortedBy { it.config.getOrNull(SemanticsProperties.Text).orEmpty().size }.getOrNull(nth) ?: error("nothing to tap shows \"$text\": ${shown()}")
    println("tap: $text")
    node.config[SemanticsActions.OnClick].action?.invoke()
}
