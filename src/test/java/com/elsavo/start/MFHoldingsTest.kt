package com.elsavo.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.fiadvisor.R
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
import stubserver.products

/**
 * The mutual fund holdings screens, reached as a user reaches them (sign-in, the dashboard's mutual
 * fund card) with the start command's screen and graphics: the portfolio's tabs show what the server
 * computes from the user's holdings and what they sold (the External tab: no statement fetched yet); a
 * redemption takes units out of the holding.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFHoldingsTest {
    @Test
    fun thePortfolioTabsShowWhatIsHeldAndARedemptionTakesUnitsOut() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // one of the server's funds: 250 units bought at 40, now at a NAV of 48.72
            val fund = server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).apply { price = 48.72 }
            server.state.sellUnits(fund, 50.0, "Redemption") // 200 units left: worth 9,744 on a cost of 8,000
            server.state.mfGoals += StubState.MFGoal(100_001, user.uuid, "Retirement") // the fund moved into a portfolio of the user's
            server.state.mfHoldingGoals[fund] = "100001"
            // two SIPs: 2,000 a month into the fund held, 1,000 into another with its next instalment skipped
            val sips = listOf(StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode("Aravali Flexi Cap Fund"), 2_000.0, 10, null),
                StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode("Nilgiri Large Cap Fund"), 1_000.0, 20, null))
            server.state.mfSips += sips
            server.state.mfSipsSkipped += sips[1]
            server.state.products.advisors[user.uuid] = stubserver.ProductState.Advisor("Meera Iyer", "Iyer Wealth Partners",
                "meera@iyerwealth.example", "+91 98450 12345", "12 Residency Road", "Bengaluru", "Karnataka", "ARN-112233")
            // with pictures, as the start command takes them (each screen drawn, Compose pages too)
            val run = AppRun(server, java.io.File("target/mf-holdings")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("9,744")
            run.settle(maxMs = 30_000) // the other tabs' pages load meanwhile
            // the Portfolio tab's monthly SIPs: their total, and each state's amount and count
            assertTrue("monthly SIPs: ${allTexts()}", run.settle(maxMs = 10_000) {
                allTexts().containsAll(listOf("Monthly SIP: ₹3,000 (2 SIPs)", "₹2,000 (1)", "Yet to execute", "₹1,000 (1)", "Paused failed")) })
            fun tab(name: String, vararg shown: String) {
                run.tapView(name)
                run.settle(maxMs = 20_000)
                assertTrue("$name: ${run.texts()} ${server.log}", shown.all { s -> run.texts().any { s in it } })
            }
            tab("Scheme info", "Retirement", "Aravali Flexi Cap Fund", "Flexi Cap", "14.20%", "16.80%", "15.10%") // the fund's returns
            assertEquals("5", (viewsWithId("tv_rating").last() as TextView).text.toString()) // and rating
            tab("Portfolio Deep Dive", "+₹1,744", "₹8,000")
            tab("Capital Gains", "₹2,436", "₹2,000", "₹436") // the 50 units sold
            // each label over the value it names, in the category's row
            val cg = viewsWithId("tv_purchased_text").first().parent as android.view.ViewGroup
            fun top(text: String) = (0 until cg.childCount).map { cg.getChildAt(it) }.first { it is TextView && text in it.text.toString() }.top
            assertTrue("labels: ${allTexts()}", top("Purchase value") < top("₹2,000") && top("Short term") < top("₹436") && top("₹436") < top("Long term"))
            // the sale's calculation, from the category's schemes
            var row: View = AppRun.shownViews().last { it is TextView && "₹2,436" in it.text.toString() }
            while (!row.isClickable && row.parent is View) row = row.parent as View
            row.performClick()
            assertTrue("schemes: ${allTexts()}", run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in allTexts() })
            tapText("Aravali Flexi Cap Fund")
            assertTrue("calculation: ${allTexts()}", run.settle(maxMs = 20_000) {
                allTexts().containsAll(listOf("50.0", java.text.SimpleDateFormat("dd MMM yy").format(java.util.Date()))) })
            // its table shows its headers once
            assertTrue("headers: ${allTexts()}", run.settle(maxMs = 10_000) { allTexts().count { it == "Profit per Unit" } == 1 })
            run.top!!.onBackPressed(); run.settle(maxMs = 5_000)
            run.top!!.onBackPressed(); run.settle(maxMs = 10_000)
            tab("Summary", "₹9,744", "₹8,000", "Equity")
            // the External portfolio: no statement fetched yet, so the tab offers to fetch one
            tab("External", run.app.getString(R.string.external_portfolio_yet_to_choose))
            tab("ElsaVo", "₹9,744")

            // Let's Talk: the user's advisor, to mail or call
            tapId("lets_talk_lottie_animation")
            fun popup() = AppRun.nodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            assertTrue("let's talk: ${popup()} ${server.log}", run.settle(maxMs = 20_000) {
                popup().containsAll(listOf("Meera Iyer", "Iyer Wealth Partners", "₹9,744 AUM", "Mutual Funds", "meera@iyerwealth.example", "Call")) })
            run.top!!.onBackPressed()
            run.settle(maxMs = 10_000) { run.top is MutualFundMainActivity }

            // redeem from the scheme's sheet, past the questionnaire, once asking more than is held
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            run.touchId("cl_current_sip") // the portfolio's card, touched by a finger: its schemes
            step { allTexts().contains("Aravali Flexi Cap Fund") }
            tapId("current_sip_card_container") // the scheme's sheet of actions
            step { viewsWithId("tvRedeem").isNotEmpty() && viewsWithId("tv_sip_type_indicator").any { (it as TextView).text == "SIP" } } // with its SIP's badge
            tapId("tvRedeem")
            step { run.texts().contains("I need the money") }
            run.tap("I need the money")
            step { run.texts().contains("No, continue to redeem") }
            run.tap("No, continue to redeem")
            run.tap("Proceed")
            step { viewsWithId("et_amount").isNotEmpty() }
            tapId("cb_redeem_type") // by amount, not units
            typeInto("et_amount", "20000")
            tapId("btn_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_max_amount, "9744")) } // more than is held
            typeInto("et_amount", "5000")
            tapId("btn_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_redeem_amount, "₹5,000")) }
            tapId("btn_proceed")
            step { allTexts().contains(run.app.getString(R.string.mf_redeem_success)) }
            assertEquals(200 - 5000 / 48.72, fund.units, 0.001)
            run.finish()
        }
    }
}

fun allTexts() = AppRun.shownViews().mapNotNull { (it as? TextView)?.text?.toString()?.trim()?.takeIf(String::isNotEmpty) }

fun viewsWithId(name: String) =
    AppRun.shownViews().filter { it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name }

/** Taps the view of this id in the window on top. */
fun tapId(name: String) {
    viewsWithId(name).lastOrNull()?.performClick() ?: error("no view $name: ${allTexts()}")
}

/** Touches the middle of the view of this id, scrolled into view, with a finger (down, then up) through its window (the activity's, a sheet's, a dialog's). */
fun AppRun.touchId(name: String) = touch(viewsWithId(name).lastOrNull() ?: error("no view $name: ${allTexts()}"))

/** Touches the middle of this view, scrolled into view, with a finger (down, then up) through its own window (an activity's, a sheet's, a dialog's). */
fun AppRun.touch(v: View) {
    v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
    settle(maxMs = 2_000)
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val t = android.os.SystemClock.uptimeMillis()
    listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
        v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    }
    settle(maxMs = 2_000)
}

/** Taps the view that shows this text in the window on top (or the nearest clickable view holding it). */
fun tapText(text: String) {
    var v: View = AppRun.shownViews().lastOrNull { it is TextView && it.text?.toString()?.trim() == text } ?: error("no view shows '$text': ${allTexts()}")
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
}

/** Puts the text in the field of this id, as the keyboard would. */
fun typeInto(name: String, text: String) {
    val field = viewsWithId(name).lastOrNull() as? android.widget.EditText ?: error("no field $name: ${allTexts()}")
    field.requestFocus()
    field.setText(text)
}

/** From the dashboard (its mutual fund card showing the worth): the mutual fund screens' portfolio, once it shows the worth. */
fun AppRun.openMutualFunds(worth: String) {
    assertTrue("dashboard: $screens ${server.log}", settle(maxMs = 60_000) { texts().any { worth in it } })
    top!!.findViewById<View>(R.id.iv_product_entry)!!.performClick()
    assertTrue("portfolio: $screens ${server.log}", settle(maxMs = 60_000) { top is MutualFundMainActivity && texts().any { worth in it } })
}

/** Taps the view of the top screen that shows this text (or the nearest clickable view holding it). */
private fun AppRun.tapView(text: String) {
    var v = top?.window?.decorView?.let { root -> viewTree(root).firstOrNull { it.isShown && it is TextView && it.text?.toString()?.trim() == text } }
        ?: error("no view shows '$text': ${texts()}")
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
}
