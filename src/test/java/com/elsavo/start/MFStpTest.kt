package com.elsavo.start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.elsavo.start.MFScreens.clickText
import com.fiadvisor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.StubState

/**
 * Systematic transfers, reached as a user reaches them (sign-in, the dashboard's mutual fund card)
 * with the start command's screen and graphics: an STP set up from a holding's sheet of actions
 * into another fund of the house (an instalment above what the holding is worth refused once),
 * listed in the systematic plans' STP tab, its amount changed, then cancelled and gone from the
 * list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFStpTest {
    @Test
    fun anStpIsSetUpChangedAndCancelled() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // 250 units at a NAV of 48.72: worth 12,180
            server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).price = 48.72
            // the house's other fund the STP goes to: a Large & Mid Cap fund (its name holds "Mid Cap")
            server.state.mfFunds += StubState.MFFund("Aravali Large & Mid Cap Fund", "equity", "Large & Mid Cap", "Aravali Mutual Fund", 35.6, 15.0, 18.2, 16.9, 5,
                1000.0, 500.0, "Very High", 0.78, "1% before 1 year", "NIFTY LargeMidcap 250 TRI", 7420.0)
            val run = AppRun(server, java.io.File("target/mf-stp")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("12,180")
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
            step { allTexts().contains("Aravali Large & Mid Cap Fund") }
            assertTrue(allTexts().toString(), "Nilgiri Large Cap Fund" !in allTexts())
            viewsWithId("mf_select_fund").first().performClick() // the first fund's: the large & mid cap fund
            step { viewsWithId("mf_select_fund_button").isNotEmpty() }
            tapId("mf_select_fund_button")
            step { viewsWithId("edit_total_installments").isNotEmpty() && allTexts().contains("Aravali Large & Mid Cap Fund") }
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
            assertEquals(listOf("Aravali Flexi Cap Fund", "Aravali Large & Mid Cap Fund"), listOf(stp.fromItem, stp.toItem))
            assertEquals(listOf(2_000.0, 6.0), listOf(stp.amount, stp.installments.toDouble()))

            // the success sheet, then back to the portfolio; the STP listed in the systematic plans' STP tab
            step { viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn")
            step { viewsWithId("include_in_current_sip").isNotEmpty() }
            tapId("include_in_current_sip")
            run.settle(maxMs = 5_000)
            clickText(run, "STP")
            step { allTexts().containsAll(listOf("Aravali Flexi Cap Fund", "Aravali Large & Mid Cap Fund", "₹2,000")) }
            // its amount changed from its details
            tapId("current_stp_card_container")
            step { viewsWithId("iv_edit").isNotEmpty() }
            assertTrue(allTexts().toString(), allTexts().any { it.matches(Regex("\\d+/6")) }) // its completed and total instalments
            assertTrue(allTexts().toString(), "Large & Mid Cap" in allTexts()) // the target's own category, not the "Mid Cap" its name holds
            // each value drawn right under its own label
            fun top(id: String) = IntArray(2).also { viewsWithId(id).last().getLocationOnScreen(it) }[1]
            listOf("tv_current_value_text" to "tv_sip_current_value", "tv_sip_folio_number" to "tv_folio_number_value",
                "tv_installment_amount_text" to "tv_installment_amount_value", "tv_reference_id" to "tv_reference_id_value").forEach { (label, value) ->
                assertEquals("$value under $label", top(label) + viewsWithId(label).last().height, top(value))
            }
            // the scheme details answered without its two funds: the edit screen shows the error; back, and again once they answer
            val funds = server.state.mfFunds.toList()
            server.state.mfFunds.removeAll { it.name in listOf("Aravali Flexi Cap Fund", "Aravali Large & Mid Cap Fund") }
            run.touchId("iv_edit")
            step { "error" in allTexts() }
            server.state.mfFunds.clear()
            server.state.mfFunds += funds
            run.top!!.onBackPressed()
            step { viewsWithId("iv_edit").isNotEmpty() }
            run.touchId("iv_edit")
            step { viewsWithId("et_no_installment").isNotEmpty() && allTexts().contains("₹2,000") }
            enterAmount("3000")
            tapId("btn_proceed")
            step { viewsWithId("rb_checked").isNotEmpty() }
            run.settle(maxMs = 2_000)
            tapId("rb_checked")
            tapId("btn_proceed")
            step { stp.amount == 3_000.0 }
            run.settle(maxMs = 5_000)
            viewsWithId("go_to_dashboard_btn").lastOrNull()?.performClick() // the success sheet's button, back to the list
            step { viewsWithId("rv_systematic_tab_list").isNotEmpty() && "STP" in allTexts() }
            run.settle(maxMs = 2_000)
            clickText(run, "STP")
            step { allTexts().contains("₹3,000") && viewsWithId("current_stp_card_container").isNotEmpty() }
            // cancelled from its details, then gone from the list
            tapId("current_stp_card_container")
            step { viewsWithId("tv_cancel_action").isNotEmpty() }
            run.focus() // the details ask for the window's focus before they offer to cancel
            run.settle(maxMs = 500)
            tapId("tv_cancel_action")
            step { viewsWithId("tv_yes").isNotEmpty() }
            tapId("tv_yes")
            step { server.state.mfStps.isEmpty() }
            run.settle(maxMs = 3_000)
            viewsWithId("go_to_dashboard_btn").lastOrNull()?.performClick() // the success sheet's button, back to the list
            step { viewsWithId("rv_systematic_tab_list").isNotEmpty() && "STP" in allTexts() }
            run.settle(maxMs = 2_000)
            clickText(run, "STP")
            step { "Aravali Large & Mid Cap Fund" !in allTexts() && "Current STP" !in allTexts() }

            run.finish()
        }
    }
}
