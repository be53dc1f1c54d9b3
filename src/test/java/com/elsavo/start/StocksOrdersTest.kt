package com.elsavo.start

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.equity.scenes.EquityActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Orders from Stocks, for a signed-in user with an equity account (INFY in a watchlist, cash with
 * the broker): a limit buy priced outside the day's band shows the band the exchange gives, one
 * inside it waits in the order book at its limit; modified there to a new limit and then cancelled;
 * an intraday sell at market fills at the exchange's price and brings in its cash, and is a sell among the positions.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksOrdersTest {
    private fun rupees(v: Double) = "₹" + "%,.2f".format(v)

    /** The order sheet once shown and filled in from the exchange's answers (which set its choices). */
    private fun openedOrderSheet(run: AppRun): View {
        fun sheet() = fragments(run).lastOrNull { it.javaClass.simpleName == "OrderFragment" && (it as DialogFragment).dialog?.isShowing == true } as DialogFragment?
        run.settle(maxMs = 15_000) { sheet() != null }
        run.settle(quietMs = 2_000, maxMs = 10_000)
        return sheet()!!.dialog!!.window!!.decorView
    }

    /** The dialog or sheet on top that shows the view of this id. */
    private fun shown(id: Int): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)

    /** Taps a view a moment after the last tap, as a user does (the app's buttons ignore a tap within 1.2 s of the last one). */
    private var lastTap = 0L

    private fun AppRun.tap(v: View, finger: Boolean = false) {
        val since = android.os.SystemClock.uptimeMillis() - lastTap
        if (since < 1_300) settle(quietMs = 1_300 - since, maxMs = 1_300 - since)
        if (finger) touch(v) else v.performClick()
        lastTap = android.os.SystemClock.uptimeMillis()
    }

    /** Types a limit price and presses the keyboard's done key, which checks it. */
    private fun limit(sheet: View, price: Double) {
        val field = sheet.findViewById<EditText>(R.id.et_limit)!!
        field.setText("%.2f".format(price))
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun limitOrderModifiedAndCancelledIntradaySell() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            val client = user.equityClientId!!
            server.state.watchlistsFor(client)["Tech"] = mutableListOf(JsonObject().apply {
                addProperty("symbol", "INFY"); addProperty("exchange", "NSE"); addProperty("scripCode", "1594"); addProperty("segment", "CASH")
            })
            server.state.equityCash[client] = 100_000.0
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            fun watchlist() = run.top!!.findViewById<RecyclerView>(R.id.rv_watchlist)
            assertTrue("watchlist: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) {
                run.top is EquityActivity && "INFY" in run.texts() && (watchlist()?.childCount ?: 0) > 0
            })
            // the list settles before a row is tapped (a tapped row the list drops before 1.2 s leaves the app's buttons deaf)
            run.settle(quietMs = 2_000, maxMs = 10_000)
            val close = server.state.price("INFY")
            val ltp = server.state.ltp("INFY")
            fun book() = fragments(run).first { it.javaClass.simpleName == "TransactionOrderFragment" }.requireView()
                .findViewById<RecyclerView>(R.id.rv_portfolio)!!

            // a delivery limit buy of 3: at half the close it is outside the band (20% either side)
            run.tap(watchlist()!!.getChildAt(0))
            run.settle(maxMs = 10_000) { shown(R.id.tv_buy)?.isShown == true }
            run.tap(shown(R.id.tv_buy)!!)
            var order = openedOrderSheet(run)
            order.findViewById<View>(R.id.rb_order_type_limit)!!.performClick()
            order.findViewById<View>(R.id.rb_mode_delivery)!!.performClick()
            order.findViewById<EditText>(R.id.et_quantity)!!.setText("3")
            // the broker's charges on it (the schedule the equity profile sends), on 3 × the last price: brokerage (0.3%,
            // at least ₹20), STT 0.1%, stamp duty (0.015%, whole rupees), exchange and SEBI charges, GST on those and the brokerage
            assertTrue("charges", run.settle(maxMs = 3_000) { order.findViewById<View>(R.id.brokerageView)!!.isShown })
            val amount = 3 * ltp
            val charges = maxOf(20.0, amount * 0.003) * 1.18 + amount * 0.001 + Math.round(amount * 0.00015) + amount * 30_700 / 1e9 * 1.18
            assertEquals(charges, order.findViewById<TextView>(R.id.tv_total_price)!!.text.toString().filter { it.isDigit() || it == '.' }.toDouble(), 0.05)
            limit(order, close * 0.5)
            run.settle(quietMs = 500, maxMs = 2_000)
            assertTrue(order.findViewById<View>(R.id.tv_between_error_limit)!!.isShown)
            assertEquals(rupees(close * 0.8) + " and " + rupees(close * 1.2), order.findViewById<TextView>(R.id.tv_between_error_limit_value)!!.text.toString())
            // a price typed with one decimal is a whole number of ticks (₹0.10 at ₹0.05 a tick)
            order.findViewById<EditText>(R.id.et_limit)!!.let { it.setText("%.1f".format(Math.floor(close * 0.9) + 0.1)); it.onEditorAction(EditorInfo.IME_ACTION_DONE) }
            run.settle(quietMs = 500, maxMs = 2_000)
            assertFalse(order.findViewById<View>(R.id.tv_error_limit)!!.isShown)

            // inside the band, below the last price: it waits in the order book at its limit
            val first = Math.round(close * 0.9 * 20) / 20.0
            limit(order, first)
            run.tap(order.findViewById<View>(R.id.rl_bottom)!!, finger = true)
            assertTrue("order book: ${run.texts()} ${server.log}", run.settle(quietMs = 8_000, maxMs = 20_000) {
                run.texts().let { "Pending" in it && rupees(first) in it && "Delivery buy" in it }
            })

            // modified from its sheet in the order book to a new limit
            run.focus()
            run.tap(book().getChildAt(0))
            run.settle(quietMs = 15_000, maxMs = 15_000) { shown(R.id.tv_buy)?.isShown == true }
            run.tap(shown(R.id.tv_buy)!!)
            order = openedOrderSheet(run)
            val second = Math.round(close * 0.95 * 20) / 20.0
            limit(order, second)
            run.tap(order.findViewById<View>(R.id.rl_bottom)!!, finger = true)
            assertTrue("modified: ${run.texts()} ${server.log}", run.settle(quietMs = 8_000, maxMs = 20_000) {
                run.texts().let { "Pending" in it && rupees(second) in it && rupees(first) !in it }
            })
            assertTrue(server.log.contains("PUT /equity/order/$client -> 200"))

            // and cancelled from the same sheet
            run.focus()
            run.tap(book().getChildAt(0))
            run.settle(maxMs = 5_000) { shown(R.id.tv_cancel)?.isShown == true }
            run.tap(shown(R.id.tv_cancel)!!)
            run.settle(maxMs = 3_000) { shown(R.id.tv_sell)?.isShown == true }
            run.tap(shown(R.id.tv_sell)!!)
            assertTrue("cancelled: ${run.texts()} ${server.log}", run.settle(quietMs = 8_000, maxMs = 15_000) { "Cancelled" in run.texts() && "Pending" !in run.texts() })

            // an intraday sell of 4 at market from the watchlist fills at the exchange's price
            run.top!!.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = R.id.watchlist_navigation
            run.settle(maxMs = 8_000) { (watchlist()?.childCount ?: 0) > 0 }
            run.settle(quietMs = 2_000, maxMs = 10_000)
            run.tap(watchlist()!!.getChildAt(0))
            run.settle(maxMs = 10_000) { shown(R.id.tv_sell)?.isShown == true }
            run.tap(shown(R.id.tv_sell)!!)
            order = openedOrderSheet(run)
            order.findViewById<View>(R.id.rb_order_type_market)!!.performClick()
            order.findViewById<View>(R.id.rb_mode_intraday)!!.performClick()
            order.findViewById<EditText>(R.id.et_quantity)!!.setText("4")
            run.tap(order.findViewById<View>(R.id.rl_bottom)!!, finger = true)
            assertTrue("sell: ${run.texts()} ${server.log}", run.settle(quietMs = 8_000, maxMs = 20_000) {
                run.texts().let { "Intraday sell" in it && "Executed" in it && rupees(ltp) in it }
            })
            assertEquals(100_000.0 + 4 * ltp, server.state.equityCash[client]!!, 1e-6)
            // among the positions it is a sell of 4, which has made nothing yet
            run.top!!.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = R.id.portfolio_navigation
            run.settle(maxMs = 8_000) { AppRun.shownViews().any { it is com.google.android.material.tabs.TabLayout } }
            AppRun.shownViews().filterIsInstance<com.google.android.material.tabs.TabLayout>().last().getTabAt(1)!!.select()
            fun row() = AppRun.shownViews().filterIsInstance<RecyclerView>().lastOrNull { it.id == R.id.rv_portfolio }?.let { l ->
                (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> viewTree(r).any { it is TextView && it.text.toString() == "4" } } }
            assertTrue("positions: ${run.texts()}", run.settle(maxMs = 30_000) { row()?.findViewById<View>(R.id.tv_sell)?.isShown == true })
            assertEquals("0.00 (0.00%)", row()!!.findViewById<TextView>(R.id.tv_pl_value)!!.text.toString())
            run.finish()
        }
    }
}
