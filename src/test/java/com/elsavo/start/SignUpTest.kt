package com.elsavo.start

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.fiadvisor.R
import com.google.android.material.textfield.TextInputLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.elsavo.OBEsignActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/**
 * A new user signs up and goes through the whole registration journey from the launcher to the
 * dashboard, each step's answer kept by the server stand-in: e-mail (empty first, which the step
 * refuses; the address completed from the domains the server suggests) and its OTP, the mobile and
 * its OTP, the PAN (a malformed one first), the KYC details the KYC agency's stand-in filled in (the
 * step's help FAQ opened; occupation and income picked in their sheets), a typed address (the PIN
 * code names city and state), a bank linked by hand (an IFSC that finds no branch first; the sheet opened
 * again ticks the branch picked), FATCA, a
 * minor nominee with his guardian and an identity document (a malformed number refused first), a password, the review
 * showing what was given, the e-sign page, and the success screen's "Invest now".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SignUpTest {
    @Test
    fun aNewInvestorGoesFromSignUpToTheDashboard() {
        StubServer().start().use { server ->
            registeredUser(server)
            val run = AppRun(server) { println(it) }
            fun step(name: String, maxMs: Long = 15_000, until: () -> Boolean) =
                assertTrue("$name: ${run.screens.takeLast(3)} ${server.log.takeLast(5)}", run.settle(maxMs = maxMs, until = until))
            // a button takes taps again 3 s after its last one
            fun pause(ms: Long = 1_000) = run.settle(quietMs = ms, maxMs = ms)
            run.start()
            step("e-mail step", 60_000) { run.fields() == 1 }
            run.tap("Onboarding continue")
            step("empty e-mail refused") { "Please enter your email ID to continue" in run.texts() }
            pause(3_000)
            // the domains the server suggests: those of the addresses it knows (an investor's here) first
            run.type(0, "ravi@exa")
            step("domain suggested", 5_000) { "ravi@example.com" in texts() }
            tapAnywhere("ravi@example.com")
            pause(3_000)
            run.tap("Onboarding continue")
            step("e-mail OTP") { server.state.lastOtpSentTo("ravi@example.com") != null && "Onboarding verify" in run.texts() }
            // whose the address is: the investor's own, picked from the server's relations (a guardian is not offered)
            step("e-mail belongs to", 5_000) { "Onboarding email belongs to" in run.texts() && "Self" in run.texts() }
            tapAnywhere("Onboarding email belongs to")
            step("relations sheet", 5_000) { "Son / Daughter" in texts() }
            assertTrue(texts().toString(), "Parent" in texts() && "Guardian" !in texts())
            pressOn("Self")
            pause()
            run.type(run.fields() - 1, server.state.lastOtpSentTo("ravi@example.com")!!)
            run.tap("Onboarding verify")
            step("mobile step") { "Onboarding verify contact details" in run.texts() }
            run.type(run.fields() - 1, "9123456789")
            pause(500)
            run.tap("Onboarding continue")
            step("mobile OTP") { server.state.lastOtpSentTo("9123456789") != null && "Mobile Verification" in run.texts() }
            step("mobile belongs to", 5_000) { "Onboarding mobile belongs to" in run.texts() && "Self" in run.texts() }
            pause()
            run.type(run.fields() - 1, server.state.lastOtpSentTo("9123456789")!!)
            run.tap("Onboarding verify")
            step("PAN step") { "Onboarding pan number" in run.texts() }
            pause()
            val user = server.state.userByEmail("ravi@example.com")!!

            run.type(0, "ABCDE12")
            run.tap("Onboarding verify")
            step("malformed PAN refused", 5_000) { "Invalid pan" in run.texts() }
            run.type(0, "ABCPR1234K")
            run.tap("Onboarding verify")
            step("PAN verified") { "Resident type resident" in run.texts() }
            run.tap("Resident type resident")
            run.tap("Onboarding continue")
            step("KYC details") { "13 Apr 1982" in run.texts() }
            pause()
            // the step's help: its questions in the FAQ sheet
            tapAnywhere("Onboarding tail help text")
            step("help sheet", 5_000) { "Frequently asked questions" in texts() }
            tapAnywhere("Frequently asked questions")
            step("FAQ sheet", 10_000) { "What are KYC details?" in texts() }
            tapAnywhere("Close")
            pause()
            run.tap("Male")
            run.tap("Single")
            press(run.top!!.window.decorView, 2000f, 1000f) // scrolls the form up to its pickers
            for (text in listOf("Onboarding occupation", "Business", "Onboarding annual income", "5-10 Lacs")) {
                pause()
                pressOn(text)
            }
            pause()
            run.tap("Onboarding continue")
            step("address step") { "kyc" in user.completedBlocks && "Use my AadhaarAddress" in run.texts() }
            pause()

            // not the Aadhaar address: the form, where the PIN code names state and city
            run.tap("Use my AadhaarAddress")
            pause(500)
            run.tap("Onboarding continue")
            pause()
            tapAnywhere("No")
            step("address form") { "India" in run.texts() }
            pause()
            run.type(0, "400001")
            run.tap("Onboarding continue")
            step("PIN code looked up", 10_000) { "Mumbai" in run.texts() && run.fields() == 4 }
            run.type(3, "12 Marine Drive, Churchgate")
            pause(3_000)
            run.tap("Onboarding continue")
            step("bank step") { "Link bank manually" in run.texts() }

            run.tap("Link bank manually")
            step("bank form", 5_000) { "Bank details hint" in run.texts() }
            pause()
            pressOn("Bank details hint")
            step("IFSC sheet", 5_000) { fieldsAnywhere().size > run.fields() }
            pause()
            typeInSheet("SBIN000030")
            step("unknown IFSC", 5_000) { "No search results found" in texts() }
            typeInSheet("SBIN0000300")
            val branch = "State Bank of India Branch 000300( SBIN0000300 )"
            step("IFSC found", 5_000) { branch in texts() }
            tapAnywhere(branch)
            pause()
            // opened again, the sheet shows the tick beside the branch picked
            pressOn("Bank details hint")
            step("IFSC sheet again", 5_000) { fieldsAnywhere().size > run.fields() }
            typeInSheet("SBIN0000300")
            step("picked branch ticked", 5_000) {
                val nodes = topFirst(true)
                val row = nodes.firstOrNull { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == branch } == true }
                    ?: return@step false
                nodes.any { it.root === row.root && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") &&
                    it.boundsInWindow.width > 0f && it.boundsInWindow.center.y in row.boundsInWindow.top..row.boundsInWindow.bottom }
            }
            tapAnywhere(branch)
            pause()
            run.type(1, "50100012345678")
            run.tap("Onboarding bank type")
            run.tap("Onboarding continue")
            step("FATCA step") { "Politically exposed person" in run.texts() }
            pause()
            tapAnywhere("No", 0)
            tapAnywhere("No", 1)
            run.tap("Onboarding continue")
            step("nominee step") { "Add nominee" in run.texts() }
            pause()
            // a nominee: relation (its sheet), name, and an identity document in its sheet, which lists the
            // server's documents and checks the number by the server's pattern (a malformed PAN refused first)
            // a son may be a minor: a spouse's date of birth is not asked, his is; born 2016, his guardian is asked
            focusOn("Nominee relationship")
            step("relation sheet", 10_000) { "Spouse" in texts() }
            tapAnywhere("Spouse")
            step("no date of birth for a spouse", 5_000) { "Nominee Identity format: Spouse" in texts() && "Date of birth of your Spouse" !in texts() }
            pause()
            focusOn("Nominee relationship")
            step("relation sheet", 10_000) { "Son" in texts() }
            tapAnywhere("Son")
            step("son's date of birth asked", 5_000) { "Date of birth of your Son" in texts() }
            pause()
            run.type(run.fields() - 1, "Arjun Kumar")
            pause()
            focusOn("Date of birth of your Son")
            step("date sheet", 10_000) { AppRun.shownViews().any { it is DatePicker } }
            AppRun.shownViews().filterIsInstance<DatePicker>().last().updateDate(2016, 4, 14)
            tapAnywhere("Onboarding select cta")
            pause()
            focusOn("Nominee Identity format: Son")
            step("identity sheet", 10_000) { AppRun.windows().any { it.findViewById<View>(R.id.identityRadioGroup) != null } }
            val sheet = AppRun.windows().last { it.findViewById<View>(R.id.identityRadioGroup) != null }
            // turned with the sheet open, Android makes the sheet again from its class, with no argument to its constructor
            val open = fragments(run).first { it.javaClass.simpleName == "NomineeIdentityBottomSheet" }
            val remade = (run.top as FragmentActivity).supportFragmentManager.fragmentFactory.instantiate(open.javaClass.classLoader!!, open.javaClass.name)
            assertEquals("identity sheet re-created", open.javaClass, remade.javaClass)
            assertEquals(listOf("PAN", "Aadhaar", "Driving License", "Passport"), viewTree(sheet).filterIsInstance<RadioButton>().map { it.text.toString() })
            viewTree(sheet).filterIsInstance<RadioButton>().first { it.text == "PAN" }.performClick()
            for ((number, error) in listOf("ABCDE12" to "Enter a valid PAN, e.g. ABCDE1234F", "ABCPK4321M" to "")) {
                sheet.findViewById<EditText>(R.id.et_value).setText(number)
                sheet.findViewById<View>(R.id.proceedButton).performClick()
                pause(500)
                assertEquals(error, sheet.findViewById<TextView>(R.id.tvIdentityError).text.toString())
            }
            step("identity given", 5_000) { "ABCPK4321M" in run.texts() }
            // the son a minor, his guardian is asked (the nominee's details sheet) before the step is left
            run.tap("Onboarding continue")
            fun guardianName() = AppRun.shownViews().filterIsInstance<TextInputLayout>().firstOrNull { it.hint == "Guardian name mandatory" }
            step("guardian asked", 10_000) { guardianName() != null }
            guardianName()!!.editText!!.setText("Meera Kumar")
            tapId("btn_save")
            step("guardian given", 5_000) { guardianName() == null }
            pause(3_000)
            run.tap("Onboarding continue")
            step("password step") { "New password" in run.texts() }
            pause()
            run.type(0, "Ravi@2024")
            run.type(1, "Ravi@2024")
            run.tap("Onboarding continue")
            step("review") { "Title pan header" in run.texts() }
            pause()

            // the review shows what was given; its confirm button is at the end of the list
            repeat(6) { if ("Confirm" !in run.texts()) { press(run.top!!.window.decorView, 2200f, 600f); pause(300) } }
            val review = run.texts()
            for (given in listOf("ABCPR1234K", "business", "12 Marine Drive, Churchgate", "50100012345678", "Arjun Kumar", "Meera Kumar", "ABCPK4321M"))
                assertTrue("review shows $given: $review", review.any { given in it })
            run.tap("Confirm")
            step("e-sign step") { "Esign cta" in run.texts() }
            pause()
            run.tap("Esign cta")
            step("e-sign page", 10_000) { run.top is OBEsignActivity }
            pause()
            signAtEsignPage(run)
            step("success screen") { "Invest now" in run.texts() && "Esign cta" !in run.texts() }
            pause()
            pressOn("Invest now")
            step("dashboard", 10_000) { run.top is FIDashboardActivity }
            // after the next sign-in the dashboard asks the new investor to confirm whose e-mail and mobile they gave: its sheet lists them
            run.drawer(R.id.nav_logout)
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.signIn("ravi@example.com", "Ravi@2024")
            fun shown(id: Int) = AppRun.shownViews().filter { it.id == id }.map { (it as TextView).text.toString() }
            step("contacts sheet", 20_000) {
                shown(R.id.investor_name) == listOf(user.name) && shown(R.id.investor_email) == listOf("ravi@example.com") && shown(R.id.investor_mobile) == listOf("9123456789")
            }
            // both are the investor's own: picked in each row's relations list and confirmed, the server keeps them
            for (row in listOf("iv_email", "iv_mobile")) {
                run.touchId(row)
                step("$row relations", 5_000) { "Spouse" in allTexts() }
                tapText("Self")
            }
            run.touchId("verify_btn")
            step("contacts confirmed", 10_000) { server.state.contactRelations[user.investorId.toString()]?.toString() == """{"email":"SE","mobile":"SE"}""" }
            run.finish()

            assertEquals("ABCPR1234K", user.pan)
            assertEquals("Ravi@2024", user.password)
            assertEquals("Arjun Kumar:pan:ABCPK4321M:Meera Kumar", user.nominees.joinToString { n ->
                (listOf("firstName", "identityType", "identityNumber").map { n.get(it).asString } + n.getAsJsonObject("guardian")?.get("firstName")?.asString).joinToString(":") })
            assertEquals("SBIN0000300", user.banks.single().get("ifsc").asString)
            assertEquals("business", server.state.registrationOf(user).basicInfo.get("occupation")?.asString)
            assertTrue(server.state.registrationOf(user).esigned && "registration-completion" in user.completedBlocks)
        }
    }

    /** The Compose nodes of every window (a bottom sheet's too), the top window first. */
    private fun topFirst(merged: Boolean) = AppRun.nodes(merged, AppRun.windows().reversed())

    private fun texts() = topFirst(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun fieldsAnywhere() = topFirst(false).filter { SemanticsActions.SetText in it.config }

    /** Types in the top window's first text field (the bottom sheet's search field). */
    private fun typeInSheet(text: String) {
        val node = fieldsAnywhere().first()
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** Focuses the field labelled so (a picker field opens its sheet as it gains focus). */
    private fun focusOn(label: String) {
        val node = topFirst(true).first { n ->
            SemanticsActions.RequestFocus in n.config && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        println("focus: $label")
        node.config[SemanticsActions.RequestFocus].action?.invoke()
    }

    /** Taps the nth thing showing this text in the topmost window that shows it. */
    private fun tapAnywhere(text: String, nth: Int = 0) {
        val node = topFirst(true).filter { n ->
            SemanticsActions.OnClick in n.config && (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true)
        }[nth]
        println("tap: $text")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }
}

/** A finger on what shows this text (a field that opens its sheet on a press, a button). */
internal fun pressOn(text: String) {
    // the top window first
    val node = AppRun.nodes(true, AppRun.windows().reversed()).first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && !n.boundsInWindow.isEmpty
    }
    println("press: $text")
    val at = node.boundsInWindow.center
    press(node.root as View, at.y, at.y, at.x)
}

/** A finger pressed on the window at fromY, moved to toY and lifted (a tap when they are the same). */
internal fun press(v: View, fromY: Float, toY: Float, x: Float = v.width / 2f) {
    val t = SystemClock.uptimeMillis()
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0))
    for (i in 1..10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0))
    }
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, toY, 0))
}
