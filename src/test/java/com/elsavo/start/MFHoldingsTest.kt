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
import stubserver.StubServer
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
            server.state.products.advisors[user.uuid] = stubserver.ProductState.Advisor("Meera Iyer", "Iyer Wealth Partners",
                "meera@iyerwealth.example", "+91 98450 12345", "12 Residency Road", "Bengaluru", "Karnataka", "ARN-112233")
            // with pictures, as the start command takes them (each screen drawn, Compose pages too)
            val run = AppRun(server, java.io.File("target/mf-holdings")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("9,744")
            run.settle(maxMs = 30_000) // the other tabs' pages load meanwhile
            fun tab(name: String, vararg shown: String) {
                run.tapView(name)
                run.settle(maxMs = 20_000)
                assertTrue("$name: ${run.texts()} ${server.log}", shown.all { s -> run.texts().any { s in it } })
            }
            tab("Scheme info", "Aravali Flexi Cap Fund", "Flexi Cap")
            tab("Portfolio Deep Dive", "+₹1,744", "₹8,000")
            tab("Capital Gains", "₹2,436", "₹2,000", "₹436") // the 50 units sold
            tab("Summary", "₹9,744", "₹8,000", "Equity")
            // the External portfolio: no statement fetched yet, so the tab offers to fetch one
            tab("External", run.app.getString(R.string.external_portfolio_yet_to_choose))
            tab("ElsaVo", "₹9,744")

            // Let's Talk: the user's advisor, to mail or call
            tapId("lets_talk_lottie_animation")
            fun popup() = AppRun.nodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            assertTrue("let's talk: ${popup()} ${server.log}", run.settle(maxMs = 20_000) {
                popup().containsAll(listOf("Meera Iyer", "Iyer Wealth Partners", "meera@iyerwealth.example", "Call")) })
            run.top!!.onBackPressed()
            run.settle(maxMs = 10_000) { run.top is MutualFundMainActivity }

            // redeem from the scheme's sheet, past the questionnaire, once asking more than is held
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            tapId("cl_current_sip") // the portfolio's card: its schemes
            step { allTexts().contains("Aravali Flexi Cap Fund") }
            tapId("current_sip_card_container") // the scheme's sheet of actions
            step { viewsWithId("tvRedeem").isNotEmpty() }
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
