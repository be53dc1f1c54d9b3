package com.elsavo.start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elsavo.equity.scenes.EquityActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The stocks account's positions and cash of a signed-in equity client, from the dashboard's drawer
 * into Stocks: the day's filled buy is an open position, which is exited (the exchange stand-in
 * sells it at its price: the position closes at quantity 0, the shares leave the holdings and the
 * cash comes in, what it made the funds sheet's realised P&L); then cash is withdrawn to the client's bank: more than is available is refused
 * by the screen, an amount within it by the broker while the cash is spent elsewhere (its message shown), then recorded by the broker and listed among the withdrawals as
 * pending, and cancelled from there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksCashTest {
    @Test
    fun aPositionExitedAndCashWithdrawnShowWhatTheClientDid() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            val client = user.equityClientId!!
            synchronized(server.state) {
                server.state.equityCash[client] = 100000.0
                // a buy of 5 INFY the exchange filled at ₹690.00 earlier today
                server.state.buy(user, "equity", "INFY", 5 * 690.0, 690.0)
                server.state.equityOrders[client] = mutableListOf(JsonParser.parseString("""{"symbol":"INFY","exchange":"NSE",
                    "scripCode":"1594","segment":"CASH","product":"DELIVERY","orderType":"MARKET_ORDER","transactionType":"BUY",
                    "quantity":5,"price":690.0,"orderId":"ORD1000","status":"EXECUTED"}""").asJsonObject)
            }
            val run = AppRun(server, java.io.File("target/stocks-cash")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("stocks: ${run.screens}", run.settle(maxMs = 40_000) { run.top is EquityActivity && "Watchlist" in run.texts() })

            // positions: the open one (5 INFY), exited from the exit screen with the position ticked
            tab(run, R.id.portfolio_navigation)
            views().filterIsInstance<TabLayout>().last().getTabAt(1)!!.select()
            assertTrue("positions: ${texts()} ${server.log}", run.settle(maxMs = 10_000) { "Open pos" in texts() && byId(R.id.tv_price_value)?.text == "5" && "Infosys Ltd" in texts() })
            view(R.id.tv_exit).performClick()
            run.settle(maxMs = 5_000)
            view(R.id.item_checkbox).apply { isPressed = true; performClick(); isPressed = false }
            run.touchId("tv_exit_pos")
            assertTrue("exited: ${texts()} ${server.log}", run.settle(maxMs = 15_000) { "Close pos" in texts() && byId(R.id.tv_price_value)?.text == "0" })
            val ltp = server.state.ltp("INFY")
            // what the sale made against the buy at ₹690.00
            val made = "₹" + "%,.2f".format(5 * (ltp - 690.0))
            assertEquals(0.0, server.state.holdingsOf(user, "equity").single { it.item == "INFY" }.units, 0.0)
            assertEquals(100000.0 + 5 * ltp, server.state.equityCash[client]!!, 0.001)

            // withdraw: the cash sheet, manage cash, withdraw to the bank; too much first, then ₹2,000
            tab(run, R.id.profile_navigation)
            run.settle(maxMs = 20_000) { server.log.any { it.startsWith("GET /equity/utilized-cash-margin") } }
            view(R.id.cash_margin).performClick()
            run.settle(maxMs = 5_000)
            // the funds sheet: the day's realised P&L
            assertEquals(made, byId(R.id.tv_realised_profit_value)?.text.toString())
            view(R.id.tv_manage_cash).performClick()
            run.settle(maxMs = 10_000)
            view(R.id.tv_withdraw_to_account).performClick()
            assertTrue("withdraw: ${texts()}", run.settle(maxMs = 10_000) { "Stand-in Bank" in texts() })
            (view(R.id.et_amount_value) as EditText).setText("200000")
            view(R.id.btn_continue).performClick()
            assertTrue("refused: ${texts()}", run.settle(maxMs = 3_000) { "Insufficient withdrawal balance" in texts() })
            run.settle(quietMs = 1_500, maxMs = 2_000)
            (view(R.id.et_amount_value) as EditText).setText("2000")
            view(R.id.btn_continue).performClick()
            assertTrue("confirm: ${texts()}", run.settle(maxMs = 5_000) { "Confirm Withdrawal" in texts() })
            // the broker refuses it while only ₹1,000.00 is free (its message shown), then takes it
            val cash = synchronized(server.state) { server.state.equityCash.put(client, 1000.0)!! }
            view(R.id.btn_continue).performClick()
            assertTrue("refused by the broker: ${texts()}", run.settle(maxMs = 10_000) { "You can withdraw up to ₹1,000.00" in texts() })
            synchronized(server.state) { server.state.equityCash[client] = cash }
            run.settle(quietMs = 1_500, maxMs = 2_000)
            view(R.id.btn_continue).performClick()
            assertTrue("requested: ${texts()} ${server.log}", run.settle(maxMs = 10_000) { "Manage Cash" in texts() })
            assertEquals(listOf("2000.0 requested 50100012345678"), server.state.equityWithdrawals.map { "${it.amount} ${it.status} ${it.accountNo}" })
            run.settle(maxMs = 5_000)
            view(R.id.tv_view_transactions).performClick()
            assertTrue("withdrawals: ${texts()}", run.settle(maxMs = 10_000) { "₹2000.00" in texts() && "Pending" in texts() })
            run.settle(quietMs = 1_500, maxMs = 2_000)
            view(R.id.tv_cancel).performClick()
            assertTrue("cancelled: ${texts()} ${server.log}", run.settle(maxMs = 10_000) { texts().any { it.startsWith("cancelled") } })
            assertEquals("cancelled", server.state.equityWithdrawals.single().status)
            run.finish()
        }
    }

    private fun tab(run: AppRun, item: Int) {
        run.top!!.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = item
        run.settle(maxMs = 5_000)
    }

    /** The views of every window of the app (activities, dialogs, bottom sheets). */
    private fun views() = AppRun.shownViews()

    private fun byId(id: Int) = views().lastOrNull { it.id == id } as? TextView

    private fun view(id: Int): View = views().lastOrNull { it.id == id } ?: error("not shown: ${texts()}")
}
