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
 * next date a month on), an SWP set up from the holding (more than is held refused) and listed in
 * the systematic plans, and the holding moved to the user's other portfolio, which recent
 * transactions list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFPlansTest {
    @Test
    fun aSipSkippedAnSwpSetUpAndAHoldingMoved() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            val fund = server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).apply { price = 48.72 } // worth 12,180
            server.state.mfMandates += StubState.MFMandateRecord("MND1", user.uuid, user.banks.first().get("bankId").asString,
                10_000.0, "eMandate", "2040-08-25", "active")
            server.state.mfSips += StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode("Aravali Flexi Cap Fund"), 2_000.0, 10, "MND1")
            server.state.mfGoals += StubState.MFGoal(900, user.uuid, "Retirement")
            val run = AppRun(server, java.io.File("target/mf-plans")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("12,180")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            fun nav(item: Int) { run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = item }
            fun schemeSheet() {
                nav(R.id.portfolio)
                step { viewsWithId("cl_current_sip").isNotEmpty() }
                tapId("cl_current_sip") // the portfolio's card: its schemes
                step { allTexts().contains("Aravali Flexi Cap Fund") }
                tapId("current_sip_card_container") // the scheme's sheet of actions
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
            schemeSheet()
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

            // moved to the user's other portfolio: the portfolio lists it there, recent transactions the move
            schemeSheet()
            tapId("move_layout")
            step { viewsWithId("tv_select").isNotEmpty() && allTexts().contains("Default") }
            tapId("tv_select") // the target portfolio: the user's others
            step { allTexts().contains("Retirement") }
            tapId("tv_select")
            step { run.app.getString(R.string.mf_target_portfolio) !in allTexts() }
            run.settle(maxMs = 2_000) // past the buttons' debounce, as a finger is
            tapId("tv_proceed")
            step { allTexts().contains(run.app.getString(R.string.confirm)) }
            run.settle(maxMs = 2_000)
            tapId("tv_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_portfolio_success_message)) }
            nav(R.id.portfolio)
            step { "Retirement" in allTexts() && "Default" !in allTexts() }
            assertEquals(250.0, fund.units, 0.0)
            nav(R.id.mf_recent_transaction)
            step { "Recent transactions" in allTexts() }
            clickText(run, "Recent transactions")
            step { "Completed" in allTexts() }
            run.settle(maxMs = 5_000) // the tabs' pager laid out, as the screen is drawn before a finger taps it
            clickText(run, "Completed")
            step { allTexts().containsAll(listOf("Move", "Aravali Flexi Cap Fund")) }
            run.finish()
        }
    }
}
