package com.elsavo.start

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.service.network.EquityViewModel
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.time.Duration

/**
 * Stocks from the dashboard's drawer, for a signed-in user with an equity account (a watchlist
 * holding INFY, cash with the broker), one sign-in through several jobs: the watchlist (the profile
 * arriving while a window partly covers Stocks) shows its stock with the exchange's price, which follows the equity WebSocket's ticks; a market buy from the
 * watchlist (refused with a word when its quantity is empty and at quantity 0, the error in sight) is filled and shows in the order book (its row with no "Sell" or "Sold"); a basket made from the
 * downloaded scrip list is saved and bought, the broker's recommended baskets listed first (one opened gives each stock's shares, its prices following the feed); a stock SIP is set up (the quantity typed in its row kept when the focus leaves it, and when the screen turns) and listed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksTest {
    private fun rupees(v: Double) = "₹" + "%,.2f".format(v)

    /** Signs the user in and opens Stocks from the drawer, on the watchlist showing INFY. */
    private fun openStocks(server: StubServer): AppRun {
        val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
        server.state.watchlistsFor(user.equityClientId!!)["Tech"] = mutableListOf(JsonObject().apply {
            addProperty("symbol", "INFY"); addProperty("exchange", "NSE"); addProperty("scripCode", "1594"); addProperty("segment", "CASH")
        })
        server.state.equityCash[user.equityClientId!!] = 100_000.0
        val run = AppRun(server) { println(it) }
        run.start()
        run.signIn("asha@example.com", "Asha@2024")
        run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
        run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
        // the profile comes while a window partly covers Stocks (paused, still started); it is taken all the same
        run.settle(maxMs = 10_000) { run.top is EquityActivity }
        val stocks = run.top as EquityActivity
        ReflectionHelpers.callInstanceMethod<Any?>(Activity::class.java, stocks, "performPause")
        val profile = ViewModelProvider(stocks)[EquityViewModel::class.java].getUserProfileData()
        repeat(300) { if (profile.value != true) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } }
        assertEquals("profile loaded: ${server.log}", true, profile.value)
        assertTrue("watchlist: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) {
            run.top is EquityActivity && run.texts().let { "Tech" in it && "INFY" in it && rupees(server.state.ltp("INFY")) in it }
        })
        return run
    }

    private fun investor(server: StubServer) = server.state.users.first { it.equityClientId != null }

    private fun sheet(run: AppRun, name: String): View =
        (fragments(run).first { it.javaClass.simpleName == name } as DialogFragment).dialog!!.window!!.decorView

    /** More, Features, then the feature named. */
    private fun openFeature(run: AppRun, name: String) {
        val a = run.top!!
        a.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = R.id.more_navigation
        run.settle(maxMs = 5_000)
        a.findViewById<View>(R.id.cv_features)!!.performClick()
        run.settle(maxMs = 5_000)
        val features = a.findViewById<RecyclerView>(R.id.rv_features)!!
        (0 until features.childCount).map { features.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_feature_name).text == name }.performClick()
        run.settle(maxMs = 8_000)
    }

    @Test
    fun watchlistLivePricesOrdersBasketsAndStockSips() {
        StubServer().start().use { server ->
            // the watchlist's price follows the feed
            val run = openStocks(server)
            assertTrue(server.log.contains("GET /equity/watchlist/${investor(server).equityClientId}/names -> 200"))
            synchronized(server.state) { server.state.equityLtp["INFY"] = server.state.price("INFY") + 14.35 }
            val moved = rupees(server.state.ltp("INFY"))
            assertTrue("live price: ${run.texts()} ${server.log}", run.settle(maxMs = 15_000) { moved in run.texts() })
            assertTrue(server.log.contains("GET /ws/equity -> 101"))

            // WIPRO found by search in the downloaded scrip list and added to the watchlist, with its price
            fragments(run).first { it.javaClass.simpleName == "WatchListFragment" }.requireView().findViewById<View>(R.id.search)!!.performClick()
            run.settle(maxMs = 5_000)
            run.top!!.findViewById<EditText>(R.id.searchEditText)!!.setText("wip")
            assertTrue("search: ${run.texts()}", run.settle(maxMs = 5_000) { "Wipro Ltd" in run.texts() })
            run.top!!.findViewById<RecyclerView>(R.id.rv_eq_search)!!.getChildAt(0).findViewById<View>(R.id.cb_search_select)!!.performClick()
            run.settle(maxMs = 5_000)
            (run.top as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue("watchlist: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) {
                run.texts().let { "WIPRO" in it && rupees(server.state.ltp("WIPRO")) in it }
            })

            // a market buy from the watchlist: refused when empty and at quantity 0, then filled and in the order book
            run.top!!.findViewById<RecyclerView>(R.id.rv_watchlist)!!.getChildAt(0).performClick()
            run.settle(maxMs = 10_000)
            ShadowDialog.getShownDialogs().last().findViewById<View>(R.id.tv_buy)!!.performClick()
            run.settle(maxMs = 15_000)
            val order = sheet(run, "OrderFragment")
            // the form opens showing the fields of the order type it has chosen (a limit price only for a limit or stop-loss order)
            assertEquals(order.findViewById<RadioGroup>(R.id.rg_order_type)!!.checkedRadioButtonId != R.id.rb_order_type_market, order.findViewById<View>(R.id.et_limit)!!.isShown)
            order.findViewById<View>(R.id.rb_order_type_market)!!.performClick()
            order.findViewById<View>(R.id.rb_mode_delivery)!!.performClick()
            // an empty quantity refused with a word under the field, nothing placed
            val error = order.findViewById<TextView>(R.id.tv_error_quantity)!!
            order.findViewById<EditText>(R.id.et_quantity)!!.setText("")
            run.touch(order.findViewById(R.id.rl_bottom)!!)
            assertTrue("empty quantity: '${error.text}' ${server.log}", error.isShown && error.text.isNotBlank() && server.log.none { it.startsWith("POST /equity/order") })
            order.findViewById<EditText>(R.id.et_quantity)!!.setText("0")
            run.touch(order.findViewById(R.id.rl_bottom)!!)
            run.settle(maxMs = 3_000)
            assertEquals(run.app.getString(R.string.error_min_quantity), error.text.toString())
            // the error in sight: wholly within the window
            assertTrue("quantity error out of sight", Rect().let { error.getGlobalVisibleRect(it) && it.height() == error.height })
            order.findViewById<EditText>(R.id.et_quantity)!!.setText("5")
            run.touch(order.findViewById(R.id.rl_bottom)!!)
            val price = "₹" + "%,.2f".format(server.state.ltp("INFY"))
            assertTrue("order book: ${run.texts()} ${server.log}", run.settle(quietMs = 10_000, maxMs = 20_000) {
                run.texts().let { "Infosys Ltd" in it && "Executed" in it && price in it }
            })
            // the buy's row tells no sale: no "Sell" or "Sold"
            assertTrue("buy row: ${run.texts()}", run.texts().none { it == run.app.getString(R.string.eq_sell) || it == run.app.getString(R.string.eq_sold) })
            assertEquals(5.0, server.state.holdingsOf(investor(server), "equity").single { it.item == "INFY" }.units, 1e-9)

            // a basket of TCS, picked from the scrip list the app downloaded, saved and bought
            openFeature(run, run.app.getString(R.string.eq_baskets))
            // the broker's recommended baskets first
            assertTrue("recommended: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) {
                run.texts().containsAll(server.state.equityRecommendedBaskets.flatMap { listOf(it.name, it.index) })
            })
            // the first opened: the shares of each of its stocks in one basket
            fragments(run).first { it.javaClass.simpleName == "RecommendedBasketsVPFragment" }.requireView()
                .findViewById<RecyclerView>(R.id.rv_baskets)!!.getChildAt(0).findViewById<View>(R.id.tv_buy)!!.performClick()
            fun basketRows() = sheet(run, "BasketStocksListFragment").findViewById<RecyclerView>(R.id.rv_baskets)!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            fun shares() = runCatching { basketRows()
                .map { it.findViewById<TextView>(R.id.tv_stock_name)!!.text.toString() + " " + it.findViewById<TextView>(R.id.tv_adjusted_shares_value)!!.text } }.getOrNull()
            val recommended = server.state.equityRecommendedBaskets.first().shares.map { (symbol, q) -> "$symbol $q" }
            run.settle(maxMs = 8_000) { shares() == recommended }
            assertEquals(recommended, shares())
            // its prices follow the feed
            synchronized(server.state) { server.state.equityLtp["INFY"] = server.state.ltp("INFY") + 2.5 }
            fun ltp() = runCatching { basketRows()
                .first { it.findViewById<TextView>(R.id.tv_stock_name)!!.text.toString() == "INFY" }.findViewById<TextView>(R.id.tv_ltp_value)!!.text.toString() }.getOrNull()
            assertTrue("basket price: ${ltp()}", run.settle(maxMs = 5_000) { ltp() == server.state.ltp("INFY").toString() })
            (fragments(run).first { it.javaClass.simpleName == "BasketStocksListFragment" } as DialogFragment).dismiss()
            run.settle(maxMs = 3_000)
            run.top!!.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
            run.settle(maxMs = 5_000)
            val custom = fragments(run).first { it.javaClass.simpleName == "CustomBasketVPFragment" }.requireView()
            custom.findViewById<View>(R.id.tv_create)!!.performClick()
            run.settle(maxMs = 5_000)
            val create = sheet(run, "CreateNewBasketFragment")
            create.findViewById<EditText>(R.id.et_basket_name)!!.setText("Tech picks")
            val search = create.findViewById<AutoCompleteTextView>(R.id.tv_stock_search)!!
            search.setText("TCS")
            search.onItemClickListener!!.onItemClick(null, null, 0, 0)
            create.findViewById<View>(R.id.tv_add_stock)!!.performClick()
            run.settle(maxMs = 8_000)
            create.findViewById<View>(R.id.tv_save_basket)!!.performClick()
            assertTrue("basket list: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { "Tech picks" in run.texts() })
            custom.findViewById<RecyclerView>(R.id.rv_baskets)!!.getChildAt(0).findViewById<View>(R.id.tv_buy)!!.performClick()
            run.settle(maxMs = 8_000)
            sheet(run, "BasketStocksListFragment").findViewById<View>(R.id.tv_buy_confirm)!!.performClick()
            assertTrue("basket order: ${run.texts()} ${server.log}", run.settle(quietMs = 10_000, maxMs = 20_000) {
                run.texts().let { "Tata Consultancy Services Ltd" in it && "Infosys Ltd" in it }
            })

            // a daily stock SIP of WIPRO set up and listed
            openFeature(run, run.app.getString(R.string.eq_stock_sip))
            fragments(run).first { it.javaClass.simpleName == "EQActiveStockSIPsFragment" }.requireView()
                .findViewById<View>(R.id.fab_create_stock_sip)!!.performClick()
            run.settle(maxMs = 8_000)
            val sip = fragments(run).first { it.javaClass.simpleName == "EQCreateStockSIPFragment" }.requireView()
            sip.findViewById<EditText>(R.id.tv_sip_name)!!.setText("Tech SIP")
            val scrips = sip.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView1)!!
            scrips.onItemClickListener!!.onItemClick(null, null,
                (0 until scrips.adapter.count).first { scrips.adapter.getItem(it).toString() == "WIPRO NSE" }, 0)
            sip.findViewById<View>(R.id.tv_add_sip)!!.performClick()
            run.settle(maxMs = 8_000)
            // 3 shares typed in its row, then the name field taken: the SIP buys 3
            val qty = sip.findViewById<RecyclerView>(R.id.rv_stock_sip_list)!!.getChildAt(0).findViewById<EditText>(R.id.et_quantity)!!
            qty.requestFocus()
            qty.setText("3")
            sip.findViewById<EditText>(R.id.tv_sip_name)!!.requestFocus()
            run.settle(maxMs = 3_000)
            // the screen turned: Stocks made again, as Android does after a rotation; WIPRO and its 3 shares stay
            run.recreate()
            run.settle(maxMs = 8_000)
            val turned = fragments(run).first { it.javaClass.simpleName == "EQCreateStockSIPFragment" }.requireView()
            val turnedRows = turned.findViewById<RecyclerView>(R.id.rv_stock_sip_list)!!
            val quantities = (0 until turnedRows.childCount).mapNotNull { turnedRows.getChildAt(it).findViewById<EditText>(R.id.et_quantity)?.text?.toString() }
            assertEquals("stocks after turning: ${run.texts()}", listOf("3"), quantities)
            turned.findViewById<View>(R.id.ll_buttons)!!.findViewById<View>(R.id.tv_buy)!!.performClick()
            run.settle(maxMs = 8_000)
            fragments(run).first { it.javaClass.simpleName == "EQStockSIPConfrimationFragment" }.requireView()
                .findViewById<View>(R.id.btn_continue)!!.performClick()
            fun sipRows() = fragments(run).firstOrNull { it.javaClass.simpleName == "EQActiveStockSIPsFragment" }
                ?.view?.findViewById<RecyclerView>(R.id.rv_stock_sip_list)
            assertTrue("stock SIP list: ${run.texts()} ${server.log}", run.settle(quietMs = 10_000, maxMs = 15_000) {
                (sipRows()?.childCount ?: 0) > 0 && "Tech SIP" in run.texts()
            })
            assertTrue(server.log.contains("POST /equity/order/stock-sip -> 200"))
            assertEquals(3, server.state.equityStockSips.values.flatten().single { it.get("name").asString == "Tech SIP" }
                .getAsJsonArray("stocks")[0].asJsonObject.get("quantity").asInt)
            // and cancelled from its detail sheet
            sipRows()!!.getChildAt(0).performClick()
            run.settle(maxMs = 8_000)
            sheet(run, "EQStockSIPListBottomSheet").findViewById<View>(R.id.il_footer)!!.findViewById<View>(R.id.tv_edit)!!.performClick()
            run.settle(maxMs = 3_000)
            ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.tv_cancel)!!.performClick()
            assertTrue("stock SIP cancelled: ${run.texts()} ${server.log}", run.settle(quietMs = 10_000, maxMs = 15_000) { "Tech SIP" !in run.texts() })
            assertTrue(server.log.any { it.startsWith("DELETE /equity/order/stock-sip") && it.endsWith("200") })
            run.finish()
        }
    }
}
