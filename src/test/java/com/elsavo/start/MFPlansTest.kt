package com.elsavo.start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A mutual fund holding's plans, reached as a user reaches them (sign-in, the dashboard's mutual
 * fund card) with the start command's screen and graphics: the SIP's next instalment skipped (its
 * next date a month on), an SWP set up from a holding (more than is held refused) and listed in
 * the systematic plans, an instant redemption out of a liquid fund, and a holding moved to the
 * user's other portfolio; recent transactions list the redemption and the move.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFPlansTest {
    @Test
    fun aSipSkippedAnSwpSetUpAnInstantRedemptionAndAHoldingMoved() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).price = 48.72 // worth 12,180
            val liquid = server.state.buy(user, "mf", "Nilgiri Liquid Fund", 9_600.0, 2_400.0).apply { price = 2_456.30 } // 9,825.20
            server.state.mfMandates += StubState.MFMandateRecord("MND1", user.uuid, user.banks.first().get("bankId").asString,
                10_000.0, "eMandate", "2040-08-25", "active")
            server.state.mfSips += StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode("Aravali Flexi Cap Fund"), 2_000.0, 10, "MND1")
            server.state.mfGoals += StubState.MFGoal(900, user.uuid, "Retirement")
            val run = AppRun(server, java.io.File("target/mf-plans")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("22,005")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            fun nav(item: Int) { run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = item }
            fun holds(v: android.view.View, text: String): Boolean = (v as? android.widget.TextView)?.text?.toString() == text ||
                (v is android.view.ViewGroup && (0 until v.childCount).any { holds(v.getChildAt(it), text) })
            fun schemeSheet(scheme: String) {
                nav(R.id.portfolio)
                // the portfolio's card, under the summary, brought up as a finger scrolls the page
                step { viewsWithId("rvPortfolio_list").forEach { it.scrollBy(0, 50) }; viewsWithId("cl_current_sip").isNotEmpty() }
                tapId("cl_current_sip") // the portfolio's card: its schemes
                step { allTexts().contains(scheme) }
                viewsWithId("current_sip_card_container").last { holds(it, scheme) }.performClick() // the scheme's sheet of actions
                step { viewsWithId("tvSwp").isNotEmpty() }
            }
            val day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
            fun nextOn10th(): LocalDate = LocalDate.now().let { if (it.dayOfMonth <= 10) it.withDayOfMonth(10) else it.plusMonths(1).withDayOfMonth(10) }

            // the SIP's next instalment skipped: the success sheet, then its next date a month on
            nav(R.id.include_in_current_sip)
            step { allTexts().contains(nextOn10th().format(day)) }
            tapText("Aravali Flexi Cap Fund")
            step { viewsWithId("iv_edit").isNotEmpty() }
            tapId("iv_edit")
            step { allTexts().contains("Skip Next Instalment") }
            tapText("Skip Next Instalment")
            tapId("tv_select")
            step { allTexts().contains(run.app.getString(R.string.skip_installment_info)) }
            tapText(run.app.getString(R.string.proceed))
            step { allTexts().contains(run.app.getString(R.string.skip_installment_title)) }
            tapId("go_to_dashboard_btn")
            step { allTexts().contains(nextOn10th().plusMonths(1).format(day)) && viewsWithId("rv_systematic_tab_list").isNotEmpty() }

            // an SWP from the holding: more than is held refused, then 1,000 a month, listed with the SWPs
            schemeSheet("Aravali Flexi Cap Fund")
            tapId("tvSwp")
            step { viewsWithId("et_amount").isNotEmpty() }
            fun enterAmount(amount: String) {
                typeInto("et_amount", amount)
                (viewsWithId("et_amount").last() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
                run.settle(maxMs = 2_000)
            }
            enterAmount("20000")
            step { allTexts().contains(run.app.getString(R.string.mf_error_max_amount, "₹12,180")) }
            enterAmount("1000")
            tapId("tv_proceed")
            step { viewsWithId("tv_start_date_value").any { (it as android.widget.TextView).text.isNotEmpty() } }
            run.settle(maxMs = 2_000) // a finger's second tap, past the button's debounce
            tapId("tv_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_swp_setup)) }
            assertEquals(listOf(1_000.0), server.state.mfSwps.map { it.amount })
            tapId("go_to_dashboard_btn")
            run.settle(maxMs = 5_000)
            nav(R.id.include_in_current_sip)
            step { viewsWithId("rv_systematic_tab_list").isNotEmpty() }
            clickText(run, "SWP")
            step { allTexts().containsAll(listOf("Aravali Flexi Cap Fund", "₹1,000", server.state.mfSwps.single().startDate.format(day))) }

            // an instant redemption out of the liquid fund: 5,000 paid at once, its units down
            schemeSheet("Nilgiri Liquid Fund")
            tapId("tvRedeem")
            step { run.texts().contains("I need the money") }
            run.tap("I need the money")
            step { run.texts().contains("No, continue to redeem") }
            run.tap("No, continue to redeem")
            run.tap("Proceed")
            step { allTexts().contains(run.app.getString(R.string.insta_regular_redeem_desc)) }
            tapText(run.app.getString(R.string.insta_regular_redeem_desc))
            tapId("btn_apply_sort")
            step { viewsWithId("amount_view").isNotEmpty() } // shown once the server told the instant limit
            enterAmount("5000")
            tapId("btn_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_redeem_amount, "₹5,000")) }
            run.settle(maxMs = 2_000)
            tapId("btn_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_redeem_success)) }
            assertEquals(4 - 5000 / 2_456.30, liquid.units, 0.001)
            run.settle(maxMs = 2_000)
            tapId("verify_btn") // back to the portfolio, which is loaded again
            step { viewsWithId("cl_current_sip").isNotEmpty() }
            run.settle(maxMs = 10_000)

            // moved to the user's other portfolio: the portfolio lists it there, recent transactions the move
            schemeSheet("Aravali Flexi Cap Fund")
            run.touchId("move_layout")
            step { viewsWithId("tv_select").isNotEmpty() && allTexts().contains("Default") }
            run.settle(maxMs = 2_000) // the user's portfolios fetched meanwhile
            tapId("tv_select") // the target portfolio: the user's others
            step { allTexts().contains("Retirement") }
            run.settle(maxMs = 2_000)
            val select = viewsWithId("tv_select").last() // the picker's Select, within the window
            val at = IntArray(2).also { select.getLocationOnScreen(it) }
            assertTrue("Select at ${at[1]}", at[1] >= 0 && at[1] + select.height <= select.rootView.height)
            run.touchId("tv_select") // Retirement picked by a finger at Select's place
            step { (viewsWithId("tv_select").first() as android.widget.TextView).text.toString() == "Retirement" }
            run.settle(maxMs = 2_000) // past the buttons' debounce, as a finger is
            run.touchId("tv_proceed") // Proceed, at its place on the screen
            step { allTexts().contains(run.app.getString(R.string.confirm)) }
            run.settle(maxMs = 2_000)
            tapId("tv_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_portfolio_success_message)) }
            nav(R.id.portfolio)
            step { "Retirement" in allTexts() }
            assertEquals(listOf("Aravali Flexi Cap Fund"), server.state.mfHoldingGoals.keys.map { it.item })
            nav(R.id.mf_recent_transaction)
            step { "Recent transactions" in allTexts() }
            clickText(run, "Recent transactions")
            step { "Completed" in allTexts() }
            run.settle(maxMs = 5_000) // the tabs' pager laid out, as the screen is drawn before a finger taps it
            clickText(run, "Completed")
            step { allTexts().containsAll(listOf("Move", "Insta Redemption", "Aravali Flexi Cap Fund", "Nilgiri Liquid Fund")) }
            run.finish()
        }
    }
}
