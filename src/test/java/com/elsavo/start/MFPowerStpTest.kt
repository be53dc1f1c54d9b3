package com.elsavo.start

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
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
 * A power STP, reached as a user reaches it (sign-in, the dashboard's mutual fund card, the Invest
 * tab's Power STP tile) with the start command's screen and graphics: set up from a liquid holding
 * (existing investment; the redemption bank the holding's folio's, not a pick of her two banks) into another fund of the house, listed in the systematic plans' STP tab, then
 * its monthly amount changed from its details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFPowerStpTest {
    @Test
    fun aPowerStpIsSetUpAndListed() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // 8.333 units of a liquid fund at a NAV of 2,456.30: worth 20,469.17
            server.state.buy(user, "mf", "Nilgiri Liquid Fund", 20_000.0, 2_400.0).price = 2456.30
            // a second bank of hers; the folio of her holding names the first
            user.banks += com.google.gson.JsonObject().apply {
                addProperty("bankId", "B2"); addProperty("bankName", "Other Bank"); addProperty("type", "secondary")
                addProperty("accountNo", "60200098765432"); addProperty("ifsc", "HDFC0000002")
            }
            server.state.mfFolioBanksByHouse = true
            val run = AppRun(server, java.io.File("target/mf-power-stp")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("20,469")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            /** The amount typed and the keyboard's Done pressed, which the field checks. */
            fun enterAmount(id: String, amount: String) {
                typeInto(id, amount)
                (viewsWithId(id).last() as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
                run.settle(maxMs = 2_000)
            }
            /** A fund picked in the list of funds, then the list's Select (the rows' radios share its id). */
            fun pick(fund: String) {
                step { fund in allTexts() }
                tapText(fund)
                step { viewsWithId("mf_select_fund").any { it is AppCompatTextView && it.isShown } }
                viewsWithId("mf_select_fund").first { it is AppCompatTextView }.performClick()
                run.settle(maxMs = 3_000)
            }

            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.include_in_home
            step { viewsWithId("rv_grid").isNotEmpty() }
            (viewsWithId("rv_grid").last() as RecyclerView).scrollToPosition(2) // a finger scrolls the grid to it
            step { "Power STP" in allTexts() }
            run.settle(maxMs = 3_000)
            tapText("Power STP")
            step { viewsWithId("btn_power_stp").isNotEmpty() }
            tapId("btn_power_stp")
            step { "Existing Investment" in allTexts() }
            assertEquals(run.app.getString(R.string.mf_select), (viewsWithId("btn_select").last() as TextView).text.toString())
            (viewsWithId("rb_sort").last { (it as TextView).text.toString() == "Existing Investment" }.parent as View).performClick()
            tapId("btn_select")
            step { viewsWithId("tv_source_scheme").isNotEmpty() }
            tapId("tv_source_scheme")
            pick("Nilgiri Liquid Fund")
            step { viewsWithId("tv_target_scheme").isNotEmpty() && "Nilgiri Liquid Fund" in allTexts() }
            // the source's folio gives its bank: that one bank redeems, no drop-down offering her other bank
            step { (viewsWithId("tv_redemption_bank_value").lastOrNull() as? TextView)?.text.toString() == "Stan********5678" }
            assertEquals(null, (viewsWithId("tv_redemption_bank_value").last() as TextView).compoundDrawables[2])
            tapId("tv_target_scheme")
            pick("Nilgiri Large Cap Fund")
            step { allTexts().containsAll(listOf("Nilgiri Liquid Fund", "Nilgiri Large Cap Fund")) }
            assertTrue(viewsWithId("investment_value_edit").isEmpty()) // Invest more unticked: its amount field not shown
            enterAmount("transfer_value_edit", "5000")
            run.touchId("transfer_value_plus") // a finger on the plus beside the field: ₹5,000 more
            enterAmount("monthly_amt_edit", "1000")
            tapId("btn_power_stp")
            step { server.state.mfStps.isNotEmpty() }
            val power = server.state.mfStps.single()
            assertEquals(listOf("powerstp", "Nilgiri Liquid Fund", "Nilgiri Large Cap Fund"), listOf(power.type, power.fromItem, power.toItem))
            assertEquals(listOf(10_000.0, 1_000.0), listOf(power.totalAmount, power.amount))

            // the success sheet, back to the portfolio; the power STP listed in the systematic plans' STP tab
            step { viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn")
            step { viewsWithId("include_in_current_sip").isNotEmpty() }
            tapId("include_in_current_sip")
            run.settle(maxMs = 5_000)
            clickText(run, "STP")
            step { allTexts().containsAll(listOf("Nilgiri Liquid Fund", "Nilgiri Large Cap Fund", "₹1,000")) && viewsWithId("current_stp_card_container").isNotEmpty() }

            // its details, then its monthly amount changed in the power STP's edit screen
            run.settle(maxMs = 5_000) // the tabs' pager settled on STP
            run.touchId("current_stp_card_container") // the plan's card, touched by a finger
            step { viewsWithId("iv_edit").isNotEmpty() }
            tapId("iv_edit")
            step { viewsWithId("view_scheme_amount").isNotEmpty() }
            viewsWithId("view_scheme_amount").last().findViewById<EditText>(R.id.et_amount)!!.run {
                setText("1500")
                onEditorAction(EditorInfo.IME_ACTION_DONE)
            }
            run.settle(maxMs = 2_000)
            tapId("btn_apply_sort")
            step { "Congratulations" in allTexts() }
            assertEquals(1_500.0, power.amount, 0.0)
            run.finish()
        }
    }
}
