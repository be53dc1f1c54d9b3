package com.elsavo.start

import android.view.View
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.fiadvisor.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * After sign-in the dashboard loads the user's portfolio from the server (its mutual fund card
 * shows what the holdings are worth now; the Stocks card the day's change and the cash, the gold
 * card the grams held), and its mutual fund card opens the mutual fund screens,
 * whose portfolio summary shows the same worth from the mutual fund portfolio answers.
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
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            // the cards' today's change: the fund's none (the NAV is the day's), the stock's from its close; the Stocks cash; gold in grams
            val stocksChange = "₹125 (${Math.round(125 * 10000 / (10 * close)) / 100.0}%)"
            assertTrue("dashboard: ${run.texts()} ${server.log}", run.settle(maxMs = 60_000) {
                run.texts().containsAll(listOf("₹11,000", "₹0 (0.0%)", stocksChange, "₹25,000", "1.25 gms"))
            })
            assertTrue(server.log.contains("GET /core/user/dashboard -> 200"))
            // the Wealth (account aggregator) card: nothing fetched for the investor yet, it offers to activate
            assertTrue("wealth card: ${run.texts()} ${server.log}", run.settle(maxMs = 20_000) { "Agg activate" in run.texts() })
            run.top!!.findViewById<View>(R.id.iv_product_entry).performClick()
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
