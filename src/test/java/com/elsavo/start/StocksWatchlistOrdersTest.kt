package com.elsavo.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.equity.scenes.EquityActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.EquityRoutes
import stubserver.StubServer
import java.time.Duration

/**
 * A watchlist and the books of a signed-in equity client (a watchlist "Tech" of INFY, TCS and WIPRO;
 * a limit buy of INFY and a stop-loss buy of TCS open at the exchange, the order book showing its
 * stop-loss price, an intraday buy of 10 WIPRO filled today): TCS
 * removed from the watchlist by a swipe and its delete button, INFY by unticking it in search; the
 * two open orders cancelled at once from the order book's Cancel orders (refused first, its sheet
 * saying so, while one had filled meanwhile); the intraday WIPRO
 * position converted to delivery from its sheet, its shares then held; a delivery sale of SBIN held from before is
 * marked sold among the positions; WIPRO's market depth gives the day's volume and last traded quantity, the 10 filled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksWatchlistOrdersTest {
    @Test
    fun swipedAndUntickedOrdersCancelledAtOncePositionConverted() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            val client = user.equityClientId!!
            fun scrip(symbol: String, code: String) = JsonObject().apply {
                addProperty("symbol", symbol); addProperty("exchange", "NSE"); addProperty("scripCode", code); addProperty("segment", "CASH")
            }
            synchronized(server.state) {
                server.state.equityCash[client] = 100000.0
                server.state.watchlistsFor(client)["Tech"] = mutableListOf(scrip("INFY", "1594"), scrip("TCS", "11536"), scrip("WIPRO", "3787"))
                // orders the client placed at the exchange earlier today
                listOf(Triple("INFY", "LIMIT_ORDER", "DELIVERY") to 2, Triple("TCS", "STOP_LOSS_ORDER", "DELIVERY") to 1,
                    Triple("WIPRO", "MARKET_ORDER", "INTRADAY") to 10).forEachIndexed { i, (o, quantity) ->
                    val limit = Math.round(server.state.price(o.first) * 0.9 * 20) / 20.0
                    val order = scrip(o.first, server.state.equityScripCode(o.first)).apply {
                        addProperty("orderId", "ORD${1000 + i}"); addProperty("clientId", client); addProperty("orderType", o.second)
                        addProperty("product", o.third); addProperty("transactionType", "BUY"); addProperty("validity", "DAY")
                        addProperty("companyName", server.state.equityScrips.first { it.symbol == o.first }.companyName); addProperty("exchangeOrderNo", "XORD${1000 + i}")
                        if (o.second == "LIMIT_ORDER") addProperty("limitPrice", limit)
                        if (o.second == "STOP_LOSS_ORDER") { addProperty("stopLossPrice", limit); addProperty("triggerPrice", limit) }
                    }
                    EquityRoutes.place(server.state, user, order, quantity.toString(), limit.toString())
                    server.state.equityOrders.getOrPut(client) { mutableListOf() } += order
                }
                // 2 of 4 SBIN held from before sold today at market
                server.state.buy(user, "equity", "SBIN", 4 * 900.0, 900.0)
                server.state.equityOrders[client]!! += scrip("SBIN", "3045").apply {
                    addProperty("orderId", "ORD1003"); addProperty("clientId", client); addProperty("orderType", "MARKET_ORDER")
                    addProperty("product", "DELIVERY"); addProperty("transactionType", "SELL"); addProperty("validity", "DAY")
                    addProperty("companyName", "State Bank of India"); EquityRoutes.place(server.state, user, this, "2", null)
                }
            }
            val run = AppRun(server, java.io.File("target/stocks-watchlist-orders")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            fun rows() = run.top!!.findViewById<RecyclerView>(R.id.rv_watchlist)
            assertTrue("watchlist: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) {
                run.top is EquityActivity && "TCS" in run.texts() && (rows()?.childCount ?: 0) == 3
            })
            run.settle(quietMs = 2_000, maxMs = 10_000)
            val equity = run.top!!
            fun watched() = server.state.watchlistsFor(client)["Tech"]!!.map { it.get("symbol").asString }

            // TCS swiped to the left, its delete button tapped
            swipeAndDelete(rows()!!, rows()!!.getChildAt(1))
            assertTrue("swiped: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { "TCS" !in run.texts() && "INFY" in run.texts() })
            assertEquals(listOf("INFY", "WIPRO"), watched())

            // INFY unticked in search
            equity.findViewById<View>(R.id.search)!!.performClick()
            run.settle(maxMs = 5_000)
            equity.findViewById<EditText>(R.id.searchEditText)!!.setText("infy")
            assertTrue("search: ${run.texts()}", run.settle(maxMs = 5_000) { "Infosys Ltd" in run.texts() })
            val tick = equity.findViewById<RecyclerView>(R.id.rv_eq_search)!!.getChildAt(0).findViewById<CompoundButton>(R.id.cb_search_select)!!
            assertTrue("INFY is watched", tick.isChecked)
            tick.performClick()
            assertTrue("unticked: ${server.log}", run.settle(maxMs = 5_000) { watched() == listOf("WIPRO") })
            (equity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue("watchlist: ${run.texts()}", run.settle(maxMs = 10_000) { run.texts().let { "WIPRO" in it && "INFY" !in it } })

            // the two open orders cancelled at once
            tab(equity, R.id.transaction_navigation)
            val stopLoss = "₹" + "%,.2f".format(Math.round(server.state.price("TCS") * 0.9 * 20) / 20.0)
            // the screen shows two of the book's four rows: each row scrolled into view in turn
            var row = 0
            val orders = run.settle(quietMs = 8_000, maxMs = 20_000) {
                (views().lastOrNull { it.id == R.id.rv_portfolio && it.isShown } as? RecyclerView)?.scrollToPosition(row++ % 4)
                "Pending" in texts() && stopLoss in texts()
            }
            assertTrue("orders: ${texts()}", orders)
            // first the TCS order fills at the exchange just before the tap: the cancel is refused, and the sheet says it failed
            val tcs = server.state.equityOrders[client]!!.first { it.get("orderId").asString == "ORD1001" }
            fun cancelBoth(tcsFilled: Boolean) {
                view(R.id.cancel_orders).performClick()
                assertTrue("cancel: ${texts()}", run.settle(maxMs = 5_000) { texts().containsAll(listOf("INFY", "TCS")) })
                view(R.id.select_all).apply { isPressed = true; performClick(); isPressed = false }
                // the button takes a tap 1.2 s after the last one
                run.settle(quietMs = 1_500, maxMs = 2_000)
                if (tcsFilled) synchronized(server.state) { tcs.addProperty("status", "EXECUTED") }
                view(R.id.tv_exit_pos).performClick()
            }
            cancelBoth(tcsFilled = true)
            assertTrue("refused: ${texts()} ${server.log}", run.settle(maxMs = 15_000) { run.app.getString(R.string.eq_something_went_wrong) in texts() })
            assertTrue("not cancelled: ${texts()}", run.app.getString(R.string.order_cancelled) !in texts())
            synchronized(server.state) { tcs.addProperty("status", "PENDING") }
            assertTrue("back: ${texts()}", run.settle(maxMs = 10_000) { views().any { it.id == R.id.cancel_orders && it.isShown } && views().none { it.id == R.id.tv_exit_pos } })
            run.settle(quietMs = 2_000, maxMs = 8_000)
            cancelBoth(tcsFilled = false)
            // the success sheet, both rows gone from the screen's list
            assertTrue("cancelled: ${texts()} ${server.log}", run.settle(maxMs = 15_000) {
                run.app.getString(R.string.order_placed) in texts() && "INFY" !in texts() && "TCS" !in texts()
            })
            run.settle(quietMs = 3_000, maxMs = 5_000)
            assertEquals(listOf("CANCELLED", "CANCELLED", "EXECUTED", "EXECUTED"), server.state.equityOrders[client]!!.map { it.get("status").asString })

            // the intraday WIPRO position converted to delivery from its sheet
            tab(equity, R.id.portfolio_navigation)
            run.settle(maxMs = 8_000) { "Holdings" in texts() && "Positions" in texts() }
            views().filterIsInstance<TabLayout>().last().getTabAt(1)!!.select()
            assertTrue("positions: ${texts()}", run.settle(maxMs = 10_000) { "Open pos" in texts() && "WIPRO" in texts() })
            run.settle(quietMs = 1_500, maxMs = 2_000)
            val positions = views().filterIsInstance<RecyclerView>().last { it.id == R.id.rv_portfolio }
            // the SBIN sold: its row marked so
            assertTrue("sold: ${texts()}", (0 until positions.childCount).map { positions.getChildAt(it) }.first { "SBIN" in texts(it) }.findViewById<View>(R.id.tv_sold)!!.isShown)
            assertEquals("SBIN listed once: ${texts()}", 1, (0 until positions.childCount).count { "SBIN" in texts(positions.getChildAt(it)) })
            (0 until positions.childCount).map { positions.getChildAt(it) }.first { "WIPRO" in texts(it) }.findViewById<View>(R.id.container)!!.performClick()
            assertTrue("sheet: ${texts()}", run.settle(maxMs = 5_000) { views().any { it.id == R.id.tv_convert_to_delivery } })
            run.settle(quietMs = 1_500, maxMs = 2_000)
            view(R.id.tv_convert_to_delivery).performClick()
            assertTrue("converted: ${texts()} ${server.log}", run.settle(maxMs = 10_000) {
                run.app.getString(R.string.order_conversion_success) in texts()
            })
            assertEquals(10.0, server.state.holdingsOf(user, "equity").single { it.item == "WIPRO" }.units, 0.0)
            assertEquals("DELIVERY", server.state.equityOrders[client]!!.last().get("product").asString)

            // WIPRO's market depth from the watchlist: the day's volume and last traded quantity, the 10 filled
            (equity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
            tab(equity, R.id.watchlist_navigation)
            assertTrue("watchlist: ${texts()}", run.settle(maxMs = 10_000) { (rows()?.childCount ?: 0) == 1 })
            run.settle(quietMs = 2_000, maxMs = 5_000)
            rows()!!.getChildAt(0).performClick()
            assertTrue("sheet: ${texts()}", run.settle(maxMs = 10_000) { views().any { it.id == R.id.tv_market_depth } })
            view(R.id.tv_market_depth).performClick()
            fun shown(id: Int) = (views().lastOrNull { it.id == id } as? TextView)?.text?.toString()
            assertTrue("depth: ${texts()} ${server.log}", run.settle(maxMs = 10_000) { shown(R.id.tv_volumevalue1) == "10" && shown(R.id.tv_ltqvalue1) == "10" })
            run.finish()
        }
    }

    private fun draw(v: View) = v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))

    /** A finger on the list, each move drawn as the screen draws it (the swipe's button shows in the list's drawing). */
    private fun touch(rv: RecyclerView, down: Long, at: Long, action: Int, x: Float, y: Float) {
        rv.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0))
        draw(rv)
    }

    /** A row swiped to the left past its delete button, then the button tapped. */
    private fun swipeAndDelete(rv: RecyclerView, row: View) {
        val y = (row.top + row.bottom) / 2f
        val x = row.right - 40f
        var t = SystemClock.uptimeMillis()
        touch(rv, t, t, MotionEvent.ACTION_DOWN, x, y)
        for (i in 1..12) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            touch(rv, t, t + 16L * i, MotionEvent.ACTION_MOVE, x - 50f * i, y)
        }
        touch(rv, t, t + 220, MotionEvent.ACTION_UP, x - 600f, y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        draw(rv)
        t = SystemClock.uptimeMillis()
        touch(rv, t, t, MotionEvent.ACTION_DOWN, row.right - 30f, y)
        touch(rv, t, t + 50, MotionEvent.ACTION_UP, row.right - 30f, y)
    }

    private fun tab(equity: android.app.Activity, item: Int) {
        equity.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = item
    }

    /** The views of every window of the app (activities, dialogs, bottom sheets). */
    private fun views() = AppRun.shownViews()

    private fun view(id: Int): View = views().lastOrNull { it.id == id } ?: error("not shown: ${texts()}")

    private fun texts(v: View): List<String> = viewTree(v).filterIsInstance<TextView>().map { it.text.toString() }
}
