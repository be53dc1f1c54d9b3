package com.elsavo.start

import android.view.View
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
import stubserver.StubServer

/**
 * Systematic transfers, reached as a user reaches them (sign-in, the dashboard's mutual fund card)
 * with the start command's screen and graphics: an STP set up from a holding's sheet of actions
 * into another fund of the house (an instalment above what the holding is worth refused once),
 * listed in the systematic plans' STP tab, its amount changed, then cancelled and gone from the
 * list; and a power STP set up from a liquid holding from the Invest tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFStpTest {
    @Test
    fun anStpIsSetUpChangedAndCancelledAndAPowerStpIsSetUp() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // 250 units at a NAV of 48.72 (worth 12,180) and 8.333 units of a liquid fund (worth 20,469.17)
            server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).price = 48.72
            server.state.buy(user, "mf", "Nilgiri Liquid Fund", 20_000.0, 2_400.0).price = 2456.30
            val run = AppRun(server, java.io.File("target/mf-stp")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("32,649")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            /** The amount typed and the keyboard's Done pressed, which the amount field checks. */
            fun enterAmount(amount: String) {
                typeInto("et_amount", amount)
                (viewsWithId("et_amount").last() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
                run.settle(maxMs = 2_000)
            }

            // an STP from the holding's sheet of actions: the target is the fund house's other scheme
            tapId("cl_current_sip")
            step { allTexts().contains("Aravali Flexi Cap Fund") }
            tapText("Aravali Flexi Cap Fund")
            step { viewsWithId("tvSTP").isNotEmpty() }
            tapId("tvSTP")
            step { viewsWithId("tv_source_scheme").isNotEmpty() }
            tapId("tv_source_scheme")
            step { allTexts().contains("Aravali ELSS Tax Saver Fund") }
            assertTrue(allTexts().toString(), "Nilgiri Large Cap Fund" !in allTexts())
            tapId("mf_select_fund")
            step { viewsWithId("mf_select_fund_button").isNotEmpty() }
            tapId("mf_select_fund_button")
            step { viewsWithId("edit_total_installments").isNotEmpty() && allTexts().contains("Aravali ELSS Tax Saver Fund") }
            enterAmount("20000") // more than the holding is worth
            step { allTexts().contains(run.app.getString(R.string.mf_error_max_amount, "₹12,180")) }
            enterAmount("2000")
            typeInto("edit_total_installments", "6")
            tapId("btn_proceed") // the instalment dates, then the confirmation
            step { viewsWithId("rb_sort").isNotEmpty() }
            run.settle(maxMs = 2_000) // a moment to read it (Proceed ignores a second tap too soon after the first)
            tapId("rb_sort")
            tapId("btn_proceed")
            step { server.state.mfStps.isNotEmpty() }
            val stp = server.state.mfStps.single()
            assertEquals(listOf("Aravali Flexi Cap Fund", "Aravali ELSS Tax Saver Fund"), listOf(stp.fromItem, stp.toItem))
            assertEquals(listOf(2_000.0, 6.0), listOf(stp.amount, stp.installments.toDouble()))

            // the success sheet, then back to the portfolio; the STP listed in the systematic plans' STP tab
            step { viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn")
            step { viewsWithId("include_in_current_sip").isNotEmpty() }
            tapId("include_in_current_sip")
            run.settle(maxMs = 5_000)
            clickText(run, "STP")
            step { allTexts().containsAll(listOf("Aravali Flexi Cap Fund", "Aravali ELSS Tax Saver Fund", "₹2,000")) }
            // its amount changed from its details
            tapId("current_stp_card_container")
            step { viewsWithId("iv_edit").isNotEmpty() }
            tapId("iv_edit")
            step { viewsWithId("et_no_installment").isNotEmpty() && allTexts().contains("₹2,000") }
            enterAmount("3000")
            tapId("btn_proceed")
            step { viewsWithId("rb_checked").isNotEmpty() }
            run.settle(maxMs = 2_000)
            tapId("rb_checked")
            tapId("btn_proceed")
            step { stp.amount == 3_000.0 }
            run.settle(maxMs = 5_000)
            viewsWithId("go_to_dashboard_btn").lastOrNull()?.performClick()
            step { allTexts().contains("₹3,000") && viewsWithId("current_stp_card_container").isNotEmpty() }
            // cancelled from its details, then gone from the list
            tapId("current_stp_card_container")
            step { viewsWithId("tv_cancel_action").isNotEmpty() }
            run.focus() // the details ask for the window's focus before they offer to cancel
            run.settle(maxMs = 500)
            tapId("tv_cancel_action")
            step { viewsWithId("tv_yes").isNotEmpty() }
            tapId("tv_yes")
            step { server.state.mfStps.isEmpty() && viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn")
            step { "Aravali ELSS Tax Saver Fund" !in allTexts() && viewsWithId("rv_systematic_tab_list").isNotEmpty() }

            // a power STP from the liquid holding, from the Invest tab
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.include_in_home
            step { viewsWithId("rv_grid").isNotEmpty() }
            (viewsWithId("rv_grid").last() as RecyclerView).scrollToPosition(2) // a finger scrolls the grid to it
            step { "Power STP" in allTexts() }
            run.settle(maxMs = 3_000) // the tab laid out, as before a finger taps it
            tapText("Power STP")
            step { viewsWithId("btn_power_stp").isNotEmpty() }
            tapId("btn_power_stp")
            step { "Existing Investment" in allTexts() }
            (viewsWithId("rb_sort").last { (it as TextView).text.toString() == "Existing Investment" }.parent as View).performClick()
            tapId("btn_select")
            step { viewsWithId("tv_source_scheme").isNotEmpty() }
            /** Picks the fund in the list of funds and closes the list (a second list the app opened over it too). */
            fun pick(fund: String, back: String) {
                step { fund in allTexts() }
                tapText(fund)
                step { viewsWithId("mf_select_fund").isNotEmpty() }
                while (viewsWithId("mf_select_fund").isNotEmpty() && viewsWithId(back).isEmpty()) {
                    viewsWithId("mf_select_fund").last().performClick()
                    run.settle(maxMs = 2_000)
                }
            }
            tapId("tv_source_scheme")
            pick("Nilgiri Liquid Fund", "tv_target_scheme")
            tapId("tv_target_scheme")
            pick("Nilgiri Large Cap Fund", "transfer_value_edit")
            step { allTexts().containsAll(listOf("Nilgiri Liquid Fund", "Nilgiri Large Cap Fund")) }
            typeInto("transfer_value_edit", "10000")
            (viewsWithId("transfer_value_edit").last() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
            run.settle(maxMs = 2_000)
            typeInto("monthly_amt_edit", "1000")
            (viewsWithId("monthly_amt_edit").last() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
            run.settle(maxMs = 2_000)
            tapId("btn_power_stp")
            step { server.state.mfStps.isNotEmpty() }
            val power = server.state.mfStps.single()
            assertEquals(listOf("powerstp", "Nilgiri Liquid Fund", "Nilgiri Large Cap Fund"), listOf(power.type, power.fromItem, power.toItem))
            assertEquals(listOf(10_000.0, 1_000.0), listOf(power.totalAmount, power.amount))
            run.finish()
        }
    }
}
