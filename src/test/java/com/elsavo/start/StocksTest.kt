package com.elsavo.start

import com.elsavo.equity.scenes.EquityActivity
import com.fiadvisor.R
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * Stocks from the dashboard's drawer, for a signed-in user with an equity account: the equity
 * screen signs in to the equity stack, loads the profile and the user's watchlists from the
 * server, and the watchlist shows its stock with the exchange's price; when the price moves, the
 * equity WebSocket's tick shows the new one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksTest {
    @Test
    fun theWatchlistShowsTheUsersStocksWithTheirLivePrices() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            server.state.watchlistsFor(user.equityClientId!!)["Tech"] = mutableListOf(JsonObject().apply {
                addProperty("symbol", "INFY"); addProperty("exchange", "NSE"); addProperty("scripCode", "1594"); addProperty("segment", "CASH")
            })
            val price = "₹" + "%,.2f".format(server.state.price("INFY"))
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("watchlist: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) {
                run.top is EquityActivity && run.texts().let { "Tech" in it && "INFY" in it && price in it }
            })
            assertTrue(server.log.contains("GET /equity/watchlist/${user.equityClientId}/names -> 200"))
            synchronized(server.state) { server.state.equityLtp["INFY"] = server.state.price("INFY") + 14.35 }
            val moved = "₹" + "%,.2f".format(server.state.price("INFY") + 14.35)
            assertTrue("live price: ${run.texts()} ${server.log}", run.settle(maxMs = 15_000) { moved in run.texts() })
            assertTrue(server.log.contains("GET /ws/equity -> 101"))
            run.finish()
        }
    }
}
