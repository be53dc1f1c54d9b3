package com.elsavo.start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.start.MFScreens.clickText
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.MFPortfolioRoutes
import stubserver.StubServer
import stubserver.StubState
import java.time.LocalDate

/**
 * The mutual fund systematic plans, reached as a user reaches them (sign-in, the dashboard's mutual
 * fund card, the Systematic Plans tab) with the start command's screen and graphics: the user's SIP
 * lists; its amount is changed (refused above what its mandate has free), and once stopped it is
 * gone from the server and the list; the user's SWP lists, its amount is changed on its edit screen
 * (refused above what is held) and through the OTP, and, cancelled, is gone too. A SIP the server
 * names a PowerSIP lists with its tag.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFSystematicPlansTest {
    @Test
    fun aSipListsAndIsStopped() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).price = 48.72
            // a SIP of 2,000 on the 10th, paid by an active mandate of 10,000, as a paid order registers it
            server.state.mfMandates += StubState.MFMandateRecord("MND1", user.uuid, user.banks.first().get("bankId").asString,
                10_000.0, "eMandate", "2040-08-25", "active")
            server.state.mfSips += StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode("Aravali Flexi Cap Fund"), 2_000.0, 10, "MND1")
            // two more SIPs on the same day, listed after it: the third row (one the server names a PowerSIP) lies past the window
            server.state.mfSips += listOf("Nilgiri Large Cap Fund" to "regular", "Kaveri Mid Cap Fund" to "powersip")
                .map { (name, type) -> StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode(name), 1_000.0, 10, null, type) }
            // and a withdrawal of 1,000 a month on the 5th, 12 times
            server.state.mfSwps += StubState.MFSwp("SWP1", user.uuid, "Aravali Flexi Cap Fund", 1_000.0, 5, 12, LocalDate.now().plusDays(3))
            val run = AppRun(server, java.io.File("target/mf-systematic-plans")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("12,180")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            run.touchId("include_in_current_sip") // the bar's tab, touched at its place
            // the bar stays on Systematic Plans; the third SIP's row, past the window, is brought up by a finger's drag
            fun bottom(v: android.view.View?) = v?.let { IntArray(2).apply { it.getLocationInWindow(this) }[1] + it.height } ?: Int.MAX_VALUE
            fun list() = viewsWithId("rv_systematic_tab_list").last() as RecyclerView
            fun row(position: Int) = list().layoutManager!!.findViewByPosition(position)
            fun lastRow() = bottom(row(3))
            step { allTexts().contains("Aravali Flexi Cap Fund") && viewsWithId("mutualfund_bottom_nav").isNotEmpty() }
            assertEquals(R.id.include_in_current_sip, (viewsWithId("mutualfund_bottom_nav").single() as BottomNavigationView).selectedItemId)
            assertTrue("${lastRow()}", lastRow() > run.top!!.window.decorView.height)
            press(run.top!!.window.decorView, 2_300f, 900f)
            step { lastRow() <= bottom(list()) }
            assertEquals(run.app.getString(R.string.power_sip), row(3)!!.findViewById<TextView>(R.id.tv_sip_type_tag).text.toString())
            press(run.top!!.window.decorView, 900f, 2_300f) // and back to the first
            step { allTexts().containsAll(listOf("Aravali Flexi Cap Fund", "₹2,000")) }
            fun edit(action: String, details: List<String> = emptyList()) {
                tapText("Aravali Flexi Cap Fund") // its details
                step { viewsWithId("iv_edit").isNotEmpty() && allTexts().containsAll(details) }
                tapId("iv_edit")
                step { allTexts().contains(action) }
                tapText(action)
                tapId("tv_select")
            }
            // a new amount: above 10,000 (the SIP's 2,000 and the 8,000 its mandate has free) refused, then 3,000
            // its details show the mandate that pays it: valid till its end, its type, its limit a month
            edit("Change Amount", listOf("Valid until 25 Aug 2040", "ENACH", "Limit per month: ₹ 10,000"))
            step { viewsWithId("btn_select").isNotEmpty() }
            typeInto("et_amount", "20000")
            tapId("btn_select")
            step { allTexts().contains(run.app.getString(R.string.mf_error_max_amount, "₹ 10,000")) }
            typeInto("et_amount", "3000")
            tapId("btn_select")
            step { server.state.mfSips.first().amount == 3_000.0 && viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn")
            step { allTexts().contains("₹3,000") && viewsWithId("rv_systematic_tab_list").isNotEmpty() }
            // two SIPs the server lists as extended, the later one first: one due today, one on another day
            val today = LocalDate.now().dayOfMonth
            server.state.mfSipsExtended += listOf("Godavari Balanced Hybrid Fund" to today % 28 + 1, "Kaveri Small Cap Fund" to today)
                .map { (name, day) -> StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode(name), 1_000.0, day, null) }
            // stopped
            edit("Stop SIP")
            step { allTexts().contains("I don't have sufficient funds") }
            tapText("I don't have sufficient funds")
            tapId("tv_yes")
            step { server.state.mfSips.size == 2 && viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn") // back to the list, which no longer has it
            step { "Aravali Flexi Cap Fund" !in allTexts() && viewsWithId("rv_systematic_tab_list").isNotEmpty() }
            // the extended SIPs, after the two left, in the default sort (Date, ascending): the one due today first
            list().scrollToPosition(4)
            run.settle(maxMs = 2_000)
            fun nameAt(position: Int) = row(position)?.findViewById<TextView>(R.id.mf_tv_scheme_name)?.text?.toString()
            assertEquals(listOf("Kaveri Small Cap Fund", "Godavari Balanced Hybrid Fund"), listOf(nameAt(3), nameAt(4)))
            list().scrollToPosition(0)
            // the SWP: listed, cancelled from its details, then gone
            clickText(run, "SWP")
            step { allTexts().containsAll(listOf("Aravali Flexi Cap Fund", "₹1,000")) }
            assertEquals("₹1,000", (viewsWithId("tv_sip_amount_value").last() as TextView).text.toString()) // one rupee sign
            tapText("Aravali Flexi Cap Fund")
            step { viewsWithId("tv_cancel_action").isNotEmpty() }
            assertEquals("₹1,000", (viewsWithId("tv_swp_amount_value").last() as TextView).text.toString())
            // its amount changed on its edit screen (more than the 12,180 held refused, then 1,500), sent once the OTP is verified
            run.touchId("iv_edit")
            step { viewsWithId("et_amount").isNotEmpty() && "5th" in allTexts() }
            fun enterAmount(amount: String) {
                typeInto("et_amount", amount)
                (viewsWithId("et_amount").last() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
                run.settle(maxMs = 2_000)
            }
            enterAmount("20000")
            step { allTexts().contains(run.app.getString(R.string.mf_error_max_amount, "₹12,180")) }
            enterAmount("1500")
            run.touchId("tv_proceed")
            step { viewsWithId("tv_start_date_value").any { (it as TextView).text.isNotEmpty() } && "₹1,500" in allTexts() }
            run.settle(maxMs = 2_000) // a finger's second tap, past the button's debounce
            run.touchId("tv_proceed")
            step { viewsWithId("otpView").isNotEmpty() }
            assertEquals(1_000.0, server.state.mfSwps.single().amount, 0.0) // nothing sent before the OTP
            (viewsWithId("otpView").last() as EditText).setText(server.state.lastOtpSentTo(user.mobile!!))
            run.settle(quietMs = 1_500, maxMs = 5_000)
            run.touchId("verify_btn")
            step { server.state.mfSwps.single().amount == 1_500.0 && "₹1,500" in allTexts() && viewsWithId("rv_systematic_tab_list").isNotEmpty() }
            tapText("Aravali Flexi Cap Fund")
            step { viewsWithId("tv_cancel_action").isNotEmpty() }
            assertEquals("₹1,500", (viewsWithId("tv_swp_amount_value").last() as TextView).text.toString())
            run.focus() // the details ask for the window's focus before they offer to cancel
            run.settle(maxMs = 500)
            tapId("tv_cancel_action")
            step { viewsWithId("tv_yes").isNotEmpty() }
            tapId("tv_yes")
            // the success sheet closes itself after 3.5 s and goes back to the list
            assertTrue(run.settle(quietMs = 10_000, maxMs = 20_000) {
                server.state.mfSwps.isEmpty() && "Aravali Flexi Cap Fund" !in allTexts() && viewsWithId("rv_systematic_tab_list").isNotEmpty() })
            run.finish()
        }
    }
}
