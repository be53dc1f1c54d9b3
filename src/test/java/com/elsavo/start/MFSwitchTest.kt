package com.elsavo.start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.NumberPicker
import com.elsavo.start.MFScreens.clickText
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.StubState

/**
 * A switch out of a mutual fund holding, reached as a user reaches it (sign-in, the dashboard's
 * mutual fund card, the scheme's sheet) with the start command's screen and graphics: the target is
 * one of the same fund house's schemes, an amount above what is held is refused once, the switch is
 * placed, units go from the source holding to the target fund, and recent transactions list it
 * beside the purchase as it was bought.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFSwitchTest {
    @Test
    fun aSwitchMovesUnitsToAnotherFundOfTheHouse() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // 250 units bought at 40, now at a NAV of 48.72: worth 12,180
            val from = server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).apply { price = 48.72 }
            // and 1,000 in an ELSS fund without ELSS in its name
            server.state.mfFunds += StubState.MFFund("Kaveri Tax Saver Fund", "equity", "ELSS", "Kaveri Mutual Fund", 50.0, 13.0, 16.0, 15.0, 4,
                500.0, 500.0, "Very High", 0.85, "Nil (3 year lock-in)", "NIFTY 500 TRI", 5120.0)
            server.state.buy(user, "mf", "Kaveri Tax Saver Fund", 1_000.0, 50.0)
            val run = AppRun(server, java.io.File("target/mf-switch")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("13,180")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            /** The amount typed and the keyboard's Done pressed, which the amount field checks. */
            fun enterAmount(amount: String) {
                typeInto("et_amount", amount)
                (viewsWithId("et_amount").last() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
                run.settle(maxMs = 2_000)
            }
            tapId("cl_current_sip") // the portfolio's card: its schemes
            step { allTexts().contains("Aravali Flexi Cap Fund") }
            tapText("Aravali Flexi Cap Fund") // the scheme's sheet of actions
            step { viewsWithId("tvSwitch").isNotEmpty() }
            tapId("tvSwitch")
            step { viewsWithId("tv_source_scheme").isNotEmpty() }
            tapId("tv_source_scheme") // the target: the fund house's other schemes
            step { allTexts().contains("Aravali ELSS Tax Saver Fund") }
            assertTrue(allTexts().toString(), "Nilgiri Large Cap Fund" !in allTexts())
            tapId("mf_select_fund")
            step { viewsWithId("mf_select_fund_button").isNotEmpty() }
            tapId("mf_select_fund_button")
            step { viewsWithId("et_amount").isNotEmpty() && allTexts().contains("Aravali ELSS Tax Saver Fund") }
            tapId("il_switch_type_value") // the switch option's picker: first all of the holding, scrolled to "All"
            step { viewsWithId("number_picker").isNotEmpty() }
            (viewsWithId("number_picker").last() as NumberPicker).let { it.value = 0; shadowOf(it).onValueChangeListener.onValueChange(it, 1, 0) }
            tapId("tv_select")
            step { allTexts().containsAll(listOf("All", "₹12,180.00")) }
            tapId("il_switch_type_value") // then part of it, the picker scrolled to "Partial"
            step { viewsWithId("number_picker").isNotEmpty() }
            (viewsWithId("number_picker").last() as NumberPicker).let { it.value = 1; shadowOf(it).onValueChangeListener.onValueChange(it, 0, 1) }
            tapId("tv_select")
            run.settle(maxMs = 2_000)
            tapId("cb_investment_type") // by amount, not units
            enterAmount("20000")
            step { allTexts().contains(run.app.getString(R.string.mf_max_amount_error_message, "₹12,180")) } // more than is held
            enterAmount("5000")
            run.touchId("tv_proceed")
            step { allTexts().contains("₹5,000.00") && viewsWithId("cb_mf_tc").isNotEmpty() }
            tapId("cb_mf_tc")
            run.touchId("tv_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_switch_success)) }
            assertEquals(250 - 5000 / 48.72, from.units, 0.001)
            val to = server.state.holdingsOf(user, "mf").single { it.item == "Aravali ELSS Tax Saver Fund" }
            assertEquals(5000 / 91.35, to.units, 0.001)

            tapId("go_to_dashboard_btn")
            run.settle(maxMs = 10_000)
            // the ELSS funds' units are in their 3-year lock-in (known by the fund's sub-category, not its name): Redeem shows a lock and tells so
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.portfolio
            step { viewsWithId("cl_current_sip").isNotEmpty() }
            tapId("cl_current_sip")
            step { allTexts().contains("Kaveri Tax Saver Fund") }
            tapText("Kaveri Tax Saver Fund")
            step { viewsWithId("tvRedeem").isNotEmpty() }
            assertTrue("no lock", (viewsWithId("tvRedeem").last() as android.widget.TextView).compoundDrawables[0] != null)
            tapId("tvRedeem")
            step { allTexts().contains(run.app.getString(R.string.lock_in_redeem)) }
            run.settle(maxMs = 3_000)
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.mf_recent_transaction
            step { "Recent transactions" in allTexts() }
            clickText(run, "Recent transactions")
            step { "Completed" in allTexts() }
            run.settle(maxMs = 5_000) // the tabs' pager laid out, as the screen is drawn before a finger taps it
            clickText(run, "Completed")
            // the switch, and the purchase as it was bought (250 units for 10,000), not what the switch left
            step { allTexts().containsAll(listOf("Switch", "Aravali Flexi Cap Fund", "₹5,000", "₹10,000", "250.00")) }
            run.finish()
        }
    }
}
