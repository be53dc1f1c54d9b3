package com.elsavo.start

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.fiadvisor.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * After sign-in the dashboard loads the user's portfolio from the server (its mutual fund card
 * shows what the holdings are worth now; the Stocks card the day's change and the cash, the gold
 * card the grams held), and its mutual fund card opens the mutual fund screens,
 * whose portfolio summary shows the same worth from the mutual fund portfolio answers. After a sign-in it
 * asks to confirm whose the e-mail and mobile are (Confirm with none picked refused above the button), and not again
 * once they are confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DashboardTest {
    @Test
    fun theDashboardShowsWhatTheFundsAreWorthAndOpensMutualFunds() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            server.state.buy(user, "mf", "Stand-in Flexi Cap Fund", 9_900.0, 19.8).price = 22.0 // 11.11% up
            // 10 INFY at the close, 12.50 up since; 25,000 cash in the Stocks account; 6,000 of gold at 4,800 a gram
            val close = server.state.price("INFY")
            server.state.buy(user, "equity", "INFY", 10 * close, close)
            server.state.equityLtp["INFY"] = close + 12.5
            server.state.equityCash[user.equityClientId!!] = 25_000.0
            server.state.buy(user, "gold", "Digital Gold", 6_000.0, 4_800.0)
            server.state.contactRelations.clear() // whose her e-mail and mobile are: not confirmed yet
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            // after the sign-in the dashboard asks her to confirm them; once confirmed, the next sign-in does not
            assertTrue("contacts sheet: ${allTexts()} ${server.log}", run.settle(maxMs = 30_000) { viewsWithId("investor_name").isNotEmpty() })
            // Confirm before a relationship is picked is refused in her row, the refusal above the button
            run.touchId("verify_btn")
            val refusal = run.app.getString(R.string.mandatory_relationship)
            assertTrue(run.settle(maxMs = 5_000) { refusal in allTexts() })
            fun bottom(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1] + v.height
            val confirm = viewsWithId("verify_btn").single()
            assertTrue("refusal under Confirm", bottom(viewsWithId("error").single()) <= bottom(confirm) - confirm.height)
            for (row in listOf("iv_email", "iv_mobile")) {
                run.touchId(row)
                assertTrue(run.settle(maxMs = 5_000) { "Self" in allTexts() })
                tapText("Self")
            }
            run.touchId("verify_btn")
            assertTrue(run.settle(maxMs = 10_000) { server.state.contactRelations[user.investorId.toString()] != null })
            run.drawer(R.id.nav_logout)
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.signIn("asha@example.com", "Asha@2024")
            assertTrue(run.settle(maxMs = 30_000) { server.log.count { it == "GET /core/investor/contacts -> 200" } == 2 })
            // the cards' today's change: the fund's none (the NAV is the day's), the stock's from its close; the Stocks cash; gold in grams
            // and the stocks' worth at their last price, not the price paid
            val stocksChange = "₹125 (${Math.round(125 * 10000 / (10 * close)) / 100.0}%)"
            val stocksWorth = "₹" + "%,d".format((10 * server.state.ltp("INFY")).toInt())
            assertTrue("dashboard: ${run.texts()} ${server.log}", run.settle(maxMs = 60_000) {
                run.texts().containsAll(listOf("₹11,000", "₹0 (0.0%)", stocksChange, stocksWorth, "₹25,000", "1.25 gms"))
            })
            assertTrue(server.log.contains("GET /core/user/dashboard -> 200"))
            assertTrue("contacts sheet again: ${allTexts()}", viewsWithId("investor_name").isEmpty())
            // the Wealth (account aggregator) card: nothing fetched for the investor yet, it offers to activate
            assertTrue("wealth card: ${run.texts()} ${server.log}", run.settle(maxMs = 20_000) { "Agg activate" in run.texts() })
            // one touch on the toolbar's drawer button opens the drawer (each step draws a frame, which moves it, as a phone's screen does)
            val dash = run.top!!
            val drawer = dash.findViewById<View>(R.id.nav_view_dashboard)!!.parent as DrawerLayout
            fun frame() = dash.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            run.touch(dash.findViewById<ViewGroup>(R.id.toolbar_dashboard)!!.children.first { it is ImageButton })
            assertTrue("drawer", run.settle(maxMs = 5_000) { frame(); drawer.isDrawerOpen(GravityCompat.START) })
            // the phone's Back closes the drawer, and the dashboard stays
            for (a in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dash.window.decorView.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_BACK))
            assertTrue("Back", run.settle(maxMs = 5_000) { frame(); !drawer.isDrawerOpen(GravityCompat.START) } && !dash.isFinishing)
            run.touch(dash.findViewById(R.id.iv_product_entry)!!)
            run.settle(maxMs = 30_000) { MutualFundMainActivity::class.java in run.launched }
            // the portfolio screen's summary: what the fund is worth now (investor/dashboard), not the dashboard's card
            assertTrue("portfolio: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
                run.top is MutualFundMainActivity && run.texts().any { "11,000" in it } && "N/A" in run.texts() // no annualised return
            })
            run.finish()
            assertTrue("mutual funds: ${run.screens}", MutualFundMainActivity::class.java in run.launched)
        }
    }
}
