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
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.StubState
import stubserver.equityFnoContracts

/**
 * F&O and MTF from Stocks, for a signed-in client with the F&O segment activated and an active DDPI
 * (holding INFY, not asked to authorise it with a TPIN: no TPIN bar), INFY in a watchlist and an
 * open limit buy of it holding back part of the cash: the watchlist's segment chips and
 * the market-info sheet's index strip and F&O margin rows; a NIFTY future found in search's NFO tab among the contracts
 * the app downloaded; its order sheet refuses 0 lots, shows for 2 lots the quantity in lots of the
 * contract, the cash left after the open order and the margin the order needs; the market order
 * fills at the exchange's price, shows in the order book and its margin leaves the cash (the funds sheet's
 * F&O margin, the open order's margin used; the market-info sheet's F&O margin rows, its SPAN and exposure); among the positions it shows in lots, and sold from its sheet
 * in 2 lots after the price moved it closes, its margin back in the cash with what it made (its P&L among the
 * closed positions); an MTF buy of HDFCBANK from the watchlist, its required amount the buyer's margin, costs the
 * buyer that and is an MTF position whose MTF history shows the funded buy (the funds sheet then shows
 * the MTF margin and the future's realised P&L); a 2-lot short of INFY's future exited from the exit screen is bought back, flat;
 * the MTF stocks list the scrips the broker funds; once the server ends the session, the list opened again shows
 * the server's refusal.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksFnoTest {
    private fun rupees(view: TextView) = view.text.toString().removePrefix("₹").replace(",", "").toDouble()

    @Test
    fun fnoOrderWithItsMarginAndMtfStocks() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            val client = user.equityClientId!!
            user.equitySegments = JsonParser.parseString("""{"segments":[{"opted":true,"segment":"NSE_CASH"},{"opted":true,"segment":"NSE_NFO"}]}""").asJsonObject
            server.state.watchlistsFor(client)["Tech"] = listOf("HDFCBANK" to "1333", "INFY" to "1594").map { (symbol, code) -> JsonObject().apply {
                addProperty("symbol", symbol); addProperty("exchange", "NSE"); addProperty("scripCode", code); addProperty("segment", "CASH")
            } }.toMutableList()
            server.state.demats[client] = StubState.Demat(client, "ACTIVE")
            server.state.buy(user, "equity", "INFY", 5 * 690.0, 690.0)
            server.state.equityCash[client] = 500_000.0
            // a limit buy of 10 INFY still open at ₹600.00 holds back ₹6,000.00 of the cash
            server.state.equityOrders[client] = mutableListOf(JsonParser.parseString("""{"symbol":"INFY","companyName":"Infosys Ltd",
                "exchange":"NSE","scripCode":"1594","segment":"CASH","product":"DELIVERY","orderType":"LIMIT_ORDER","transactionType":"BUY",
                "quantity":10,"quantityFormatted":"10","unfilledQuantityFormatted":"10","price":600.0,"priceFormatted":"600.00",
                "limitPrice":600.0,"orderId":"ORD0999","status":"PENDING","rejectedReason":"",
                "exchangeTimeStamp":"${java.time.Instant.now()}"}""").asJsonObject)
            val future = server.state.equityFnoContracts.first { it.underlying == "NIFTY" && it.optionType == null }
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("stocks: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) {
                run.top is EquityActivity && "INFY" in run.texts() && server.log.contains("GET /FNOzipped.json -> 200")
            })
            run.settle(quietMs = 2_000, maxMs = 8_000)
            // a holder whose DDPI is active is not asked to authorise the shares (no TPIN bar)
            assertTrue("holdings: ${server.log}", run.settle(maxMs = 10_000) { server.log.any { it.startsWith("GET /equity/portfolio/holdings-book") } })
            run.settle(quietMs = 2_000, maxMs = 5_000)
            assertTrue("TPIN bar: ${run.texts()}", AppRun.shownViews().none { it.id == R.id.btn_authorise })
            fun shownTexts() = AppRun.shownViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

            // the segments activated: the watchlist's filter chips (All, NSE, F&O); the market-info sheet's index strip (Nifty 50
            // at the exchange's level) and its F&O margin rows
            val chips = fragments(run).first { it.javaClass.simpleName == "WatchListFragment" }.requireView()
            assertTrue("chips: ${shownTexts()}", listOf(R.id.tv_all, R.id.tv_nse, R.id.tv_nfo).all { chips.findViewById<View>(it)!!.isShown })
            shadowOf(run.top!!).clickMenuItem(R.id.market_info)
            run.settle(maxMs = 3_000)
            fun info() = (fragments(run).lastOrNull { it.javaClass.simpleName == "InvestorInfoTopSheetDialogFragment" } as DialogFragment?)
            fun infoTexts() = info()?.dialog?.window?.decorView?.let { viewTree(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() }
            assertTrue("market info: ${infoTexts()} ${server.log.takeLast(5)}", run.settle(maxMs = 10_000) {
                infoTexts().let { server.state.ltp("Nifty 50").toString() in it && run.app.getString(R.string.used_span_margin) in it }
            })
            info()!!.dismiss()
            run.settle(maxMs = 2_000)

            // the future found in the NFO tab of search, its sheet, Buy
            fragments(run).first { it.javaClass.simpleName == "WatchListFragment" }.requireView().findViewById<View>(R.id.search)!!.performClick()
            run.settle(maxMs = 5_000)
            run.top!!.findViewById<View>(R.id.tv_nfo)!!.performClick()
            run.top!!.findViewById<EditText>(R.id.searchEditText)!!.setText("nifty fut")
            assertTrue("search: ${run.texts()}", run.settle(maxMs = 5_000) { future.companyName in run.texts() })
            run.top!!.findViewById<RecyclerView>(R.id.rv_eq_search)!!.getChildAt(0).performClick()
            fun shown(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(id)
            assertTrue("symbol sheet: ${run.texts()}", run.settle(maxMs = 10_000) { shown(R.id.tv_buy)?.isShown == true })
            shown(R.id.tv_buy)!!.performClick()
            fun sheet() = (fragments(run).lastOrNull { it.javaClass.simpleName == "FnoOrderFragment" } as DialogFragment?)?.dialog?.window?.decorView
            assertTrue("F&O sheet: ${run.texts()}", run.settle(maxMs = 15_000) { sheet() != null })
            run.settle(quietMs = 2_000, maxMs = 8_000)
            val order = sheet()!!
            val lots = order.findViewById<EditText>(R.id.et_no_of_lots)!!

            // a limit at a whole number of ticks passes the tick check
            order.findViewById<View>(R.id.rb_order_type_limit)!!.performClick()
            order.findViewById<EditText>(R.id.et_limit)!!.let { it.setText("%.2f".format(Math.round(server.state.ltp(future.symbol) * 20) / 20.0)); it.onEditorAction(EditorInfo.IME_ACTION_DONE) }
            run.settle(quietMs = 500, maxMs = 2_000)
            assertFalse(order.findViewById<View>(R.id.tv_error_limit)!!.isShown)
            order.findViewById<View>(R.id.rb_order_type_market)!!.performClick()

            // 0 lots refused by the sheet
            lots.setText("0")
            run.touch(order.findViewById(R.id.rl_bottom)!!)
            run.settle(maxMs = 2_000)
            val error = order.findViewById<TextView>(R.id.tv_error_no_of_lots)!!
            assertTrue(error.isShown)
            assertEquals(run.app.getString(R.string.error_min_lots), error.text.toString())

            // 2 lots: the quantity in lots of 75, the cash the open order leaves, the margin (SPAN 12% and exposure 3%)
            lots.setText("2")
            lots.onEditorAction(EditorInfo.IME_ACTION_DONE)
            val ltp = server.state.ltp(future.symbol)
            assertTrue("margin: ${run.texts()} ${server.log}", run.settle(maxMs = 8_000) {
                order.findViewById<TextView>(R.id.tv_used_total_margin_value)!!.text.isNotEmpty() &&
                    server.log.count { it == "POST /equity/cash-margin/$client -> 200" } >= 2
            })
            run.settle(quietMs = 1_500, maxMs = 3_000)
            assertEquals("150", order.findViewById<TextView>(R.id.et_qty)!!.text.toString())
            assertEquals(500_000.0 - 6_000.0, rupees(order.findViewById(R.id.tv_available_cash_value)!!), 0.01)
            assertEquals(150 * ltp * 0.15, rupees(order.findViewById(R.id.tv_used_total_margin_value)!!), 0.01)

            // placed at market: filled at the exchange's price, in the order book, its margin out of the cash
            run.touch(order.findViewById(R.id.rl_bottom)!!)
            fun book() = fragments(run).firstOrNull { it.javaClass.simpleName == "TransactionOrderFragment" }?.view?.findViewById<RecyclerView>(R.id.rv_portfolio)
            assertTrue("order book: ${run.texts()} ${server.log}", run.settle(quietMs = 8_000, maxMs = 20_000) {
                (book()?.childCount ?: 0) > 1 && run.texts().let { future.companyName in it && "Normal buy" in it && "₹" + "%,.2f".format(ltp) in it }
            })
            assertEquals(500_000.0 - 150 * ltp * 0.15, server.state.equityCash[client]!!, 0.01)
            fun tab(item: Int) { run.top!!.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = item; run.settle(maxMs = 5_000) }
            // the funds sheet: the open limit buy's ₹6,000.00 used (cash and option buy), the future's margin (F&O)
            fun funds(): View {
                tab(R.id.profile_navigation)
                val asked = server.log.count { it.startsWith("GET /equity/utilized-cash-margin") }
                run.settle(maxMs = 20_000) { server.log.count { it.startsWith("GET /equity/utilized-cash-margin") } > asked }
                AppRun.shownViews().last { it.id == R.id.cash_margin }.performClick()
                run.settle(maxMs = 10_000) { AppRun.shownViews().any { it.id == R.id.tv_margin_value && it.isShown } }
                return AppRun.shownViews().last { it.id == R.id.tv_margin_value }.rootView
            }
            fun dismissFunds() { (fragments(run).last { it.javaClass.simpleName == "CashMarginBottomSheet" } as DialogFragment).dismiss(); run.settle(maxMs = 2_000) }
            funds().let { f ->
                assertEquals(6_000.0, rupees(f.findViewById(R.id.tv_margin_value)!!), 0.01)
                assertEquals(6_000.0, rupees(f.findViewById(R.id.tv_option_buying_value)!!), 0.01)
                assertEquals(150 * ltp * 0.15, rupees(f.findViewById(R.id.tv_future_option_selling_value)!!), 0.01)
            }
            dismissFunds()
            // the market-info sheet's F&O margin rows: what the future holds (SPAN 12%, exposure 3%, their total)
            shadowOf(run.top!!).clickMenuItem(R.id.market_info)
            fun margin(label: Int) = infoTexts().let { t -> t.getOrNull(t.indexOf(run.app.getString(label)) + 1) }?.removePrefix("₹")?.replace(",", "")?.toDoubleOrNull()
            assertTrue("F&O margin rows: ${infoTexts()}", run.settle(maxMs = 10_000) { margin(R.string.used_total_margin) != null })
            listOf(R.string.used_span_margin to 0.12, R.string.used_exposure_margin to 0.03, R.string.used_total_margin to 0.15)
                .forEach { (label, rate) -> assertEquals(150 * ltp * rate, margin(label)!!, 0.01) }
            info()!!.dismiss()
            run.settle(maxMs = 2_000)
            // the exchange's price moves up ₹10.00
            synchronized(server.state) { server.state.equityLtp[future.symbol] = ltp + 10 }

            // positions: the future open in lots of 75 with its days to expiry; sold from its sheet in 2 lots, it closes and
            // its margin comes back to the cash with what it made
            fun positions() = fragments(run).firstOrNull { it.javaClass.simpleName == "PortfolioPositionFragment" }?.view?.findViewById<RecyclerView>(R.id.rv_portfolio)
            fun row(list: RecyclerView?, text: String) = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }
                .firstOrNull { r -> AppRun.shownViews().any { it is TextView && it.text.toString() == text && generateSequence<android.view.ViewParent>(it.parent) { p -> p.parent }.contains(r as android.view.ViewParent) } } }
            tab(R.id.portfolio_navigation)
            AppRun.shownViews().filterIsInstance<com.google.android.material.tabs.TabLayout>().last().getTabAt(1)!!.select()
            val lot = run.app.getString(R.string.eq_lot_size_specified, "75")
            assertTrue("positions: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { run.texts().let { "Open pos" in it && lot in it } })
            run.settle(quietMs = 1_500, maxMs = 3_000)
            row(positions(), lot)!!.findViewById<View>(R.id.container)!!.performClick()
            assertTrue("position sheet: ${run.texts()}", run.settle(maxMs = 10_000) { shown(R.id.tv_sell)?.isShown == true })
            run.settle(quietMs = 1_300, maxMs = 2_000)
            shown(R.id.tv_sell)!!.performClick()
            assertTrue("F&O sell: ${run.texts()}", run.settle(maxMs = 15_000) { sheet() != null })
            run.settle(quietMs = 2_000, maxMs = 8_000)
            val exit = sheet()!!
            exit.findViewById<EditText>(R.id.et_no_of_lots)!!.apply { setText("2"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
            run.settle(quietMs = 1_500, maxMs = 4_000)
            run.touch(exit.findViewById(R.id.rl_bottom)!!)
            assertTrue("exit: ${server.log}", run.settle(maxMs = 15_000) { server.state.equityOrders[client]!!.size == 3 })
            val (bought, sold) = server.state.equityOrders[client]!!.drop(1).map { it.get("price").asDouble }
            assertEquals("SELL NFO 150", server.state.equityOrders[client]!!.last().let { "${it.get("transactionType").asString.uppercase()} ${it.get("segment").asString} ${it.get("quantity").asInt}" })
            assertEquals(500_000.0 + 150 * (sold - bought), server.state.equityCash[client]!!, 0.01)
            tab(R.id.transaction_navigation)
            assertTrue("order book: ${run.texts()}", run.settle(maxMs = 10_000) { "Normal sell" in run.texts() })
            run.settle(quietMs = 2_000, maxMs = 8_000)
            // its third order brought within reach by a finger dragging the list up: in sight down to its end
            repeat(2) { press(run.top!!.window.decorView, 2_300f, 900f); run.settle(maxMs = 2_000) }
            assertTrue("third order out of reach", book()!!.findViewHolderForAdapterPosition(2)?.itemView?.let { r ->
                android.graphics.Rect().let { r.getGlobalVisibleRect(it) && it.bottom == IntArray(2).also { a -> r.getLocationInWindow(a) }[1] + r.height } } == true)
            tab(R.id.portfolio_navigation)
            AppRun.shownViews().filterIsInstance<com.google.android.material.tabs.TabLayout>().last().getTabAt(1)!!.select()
            assertTrue("closed: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { run.texts().let { "Close pos" in it && "Open pos" !in it && lot in it } })
            // what it made (150 at ₹10.00 more): its row's P&L
            assertEquals(10.0, sold - bought, 0.001)
            assertTrue("closed P&L: ${run.texts()}", row(positions(), lot)!!.findViewById<TextView>(R.id.tv_pl_value)!!.text.toString().startsWith("1,500.00"))

            // an MTF buy of 10 HDFCBANK from the watchlist: the buyer pays its margin (20%), it is an MTF
            // position whose history shows what the broker funded
            tab(R.id.watchlist_navigation)
            // (from the search page the future was found on)
            if (AppRun.shownViews().any { it.id == R.id.rv_eq_search }) run.top!!.onBackPressed()
            run.settle(maxMs = 5_000) { fragments(run).any { it.javaClass.simpleName == "WatchListFragment" && it.isResumed } }
            val watchlist = fragments(run).first { it.javaClass.simpleName == "WatchListFragment" }.requireView().findViewById<RecyclerView>(R.id.rv_watchlist)!!
            run.settle(quietMs = 2_000, maxMs = 8_000)
            watchlist.getChildAt(0).performClick()
            assertTrue("symbol sheet: ${run.texts()}", run.settle(maxMs = 10_000) { shown(R.id.tv_buy)?.isShown == true && (shown(R.id.tv_symbol) as TextView?)?.text == "HDFCBANK" })
            run.settle(quietMs = 1_300, maxMs = 2_000)
            shown(R.id.tv_buy)!!.performClick()
            fun equitySheet() = (fragments(run).lastOrNull { it.javaClass.simpleName == "OrderFragment" } as DialogFragment?)?.dialog?.window?.decorView
            assertTrue("MTF mode: ${run.texts()} ${server.log}", run.settle(maxMs = 15_000) { equitySheet()?.findViewById<View>(R.id.rb_mode_margin)?.isShown == true })
            run.settle(quietMs = 2_000, maxMs = 8_000)
            val mtf = equitySheet()!!
            mtf.findViewById<View>(R.id.rb_order_type_market)!!.performClick()
            // the mode with the broker's MTF interest rate (its config's mtf.interest.rate)
            assertEquals("MTF (18.0%)", mtf.findViewById<TextView>(R.id.rb_mode_margin)!!.text.toString())
            mtf.findViewById<View>(R.id.rb_mode_margin)!!.performClick()
            mtf.findViewById<EditText>(R.id.et_quantity)!!.setText("10")
            run.settle(quietMs = 1_500, maxMs = 3_000)
            // required: the buyer's margin of 10 at the last price
            assertTrue("required: ${run.texts()}", run.settle(maxMs = 5_000) {
                Math.abs(rupees(mtf.findViewById(R.id.tv_req_fund_value)!!) - 10 * server.state.ltp("HDFCBANK") * 0.20) < 0.01
            })
            val cash = server.state.equityCash[client]!!
            run.touch(mtf.findViewById(R.id.rl_bottom)!!)
            assertTrue("MTF order: ${run.texts()} ${server.log}", run.settle(maxMs = 15_000) { server.state.equityOrders[client]!!.size == 4 })
            val price = server.state.equityOrders[client]!!.last().get("price").asDouble
            assertEquals("MTF", server.state.equityOrders[client]!!.last().get("product").asString)
            assertEquals(cash - 10 * price * 0.20, server.state.equityCash[client]!!, 0.01)
            tab(R.id.transaction_navigation)
            assertTrue("order book: ${run.texts()}", run.settle(maxMs = 10_000) { run.texts().let { "Order book" in it && "4" in it } })
            run.settle(quietMs = 2_000, maxMs = 8_000)
            tab(R.id.portfolio_navigation)
            AppRun.shownViews().filterIsInstance<com.google.android.material.tabs.TabLayout>().last().getTabAt(1)!!.select()
            assertTrue("MTF position: ${run.texts()}", run.settle(maxMs = 10_000) { row(positions(), "HDFCBANK")?.findViewById<View>(R.id.tv_mtf_history)?.isShown == true })
            // under it, the closed future's total P&L
            assertTrue("closed P&L: ${run.texts()}", run.texts().any { it.startsWith(run.app.getString(R.string.total_p_l)) && "₹1,500.00" in it })
            row(positions(), "HDFCBANK")!!.findViewById<View>(R.id.tv_mtf_history)!!.performClick()
            assertTrue("MTF history: ${shownTexts()} ${server.log.takeLast(5)}", run.settle(maxMs = 10_000) {
                shownTexts().let { run.app.getString(R.string.mtf_history) in it && it.any { t -> "%,.2f".format(10 * price) in t } }
            })
            shown(R.id.iv_close)!!.performClick()
            run.settle(maxMs = 3_000)
            // the funds sheet: what the future made (realised), the MTF buy's margin
            funds().let { f ->
                assertEquals(1_500.0, rupees(f.findViewById(R.id.tv_realised_profit_value)!!), 0.01)
                assertEquals(10 * price * 0.20, rupees(f.findViewById(R.id.tv_pay_later_value)!!), 0.01)
            }
            dismissFunds()

            // a 2-lot short of INFY's future sold meanwhile, exited from the exit screen: bought back, flat
            val short = server.state.equityFnoContracts.first { it.underlying == "INFY" && it.optionType == null }
            synchronized(server.state) { server.state.equityOrders[client]!! += JsonObject().apply {
                addProperty("symbol", short.symbol); addProperty("exchange", "NSE"); addProperty("scripCode", short.scripCode); addProperty("segment", "NFO")
                addProperty("orderId", "ORD2000"); addProperty("product", "NORMAL"); addProperty("orderType", "MARKET_ORDER"); addProperty("transactionType", "SELL")
                stubserver.EquityRoutes.place(server.state, user, this, "800", null)
            } }
            tab(R.id.portfolio_navigation)
            AppRun.shownViews().filterIsInstance<com.google.android.material.tabs.TabLayout>().last().getTabAt(1)!!.select()
            assertTrue("short: ${run.texts()}", run.settle(maxMs = 10_000) { row(positions(), short.symbol)?.findViewById<View>(R.id.tv_sell)?.isShown == true })
            run.settle(quietMs = 1_500, maxMs = 3_000)
            AppRun.shownViews().last { it.id == R.id.tv_exit }.performClick()
            run.settle(maxMs = 5_000) { AppRun.shownViews().any { it is TextView && it.text == short.symbol } }
            AppRun.shownViews().filterIsInstance<RecyclerView>().last { it.id == R.id.rv_watchlist }.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                .first { viewTree(it).any { v -> v is TextView && v.text == short.symbol } }.findViewById<View>(R.id.item_checkbox)!!
                .apply { isPressed = true; performClick(); isPressed = false }
            run.touchId("tv_exit_pos")
            assertTrue("short exited: ${server.log.takeLast(5)}", run.settle(maxMs = 15_000) { server.state.equityOrders[client]!!.size == 6 })
            assertEquals("BUY NFO 800", server.state.equityOrders[client]!!.last().let { "${it.get("transactionType").asString} ${it.get("segment").asString} ${it.get("quantity").asInt}" })
            assertEquals(0, server.state.equityOrders[client]!!.filter { it.get("symbol").asString == short.symbol }
                .sumOf { (if (it.get("transactionType").asString == "SELL") -1 else 1) * it.get("quantity").asInt })

            // More, Features, MTF Stocks: the scrips the broker funds under MTF
            val a = run.top!!
            a.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = R.id.more_navigation
            run.settle(maxMs = 5_000)
            a.findViewById<View>(R.id.cv_features)!!.performClick()
            run.settle(maxMs = 5_000)
            fun openMtf() = a.findViewById<RecyclerView>(R.id.rv_features)!!.let { f -> (0 until f.childCount).map { f.getChildAt(it) } }
                .first { it.findViewById<TextView>(R.id.tv_feature_name)!!.text == run.app.getString(R.string.eq_mtf_stocks) }.performClick()
            openMtf()
            assertTrue("MTF: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) {
                run.texts().let { "HDFCBANK" in it && "RELIANCE" in it && "ITC" !in it }
            })
            // its sort sheet lists the five orders
            a.findViewById<View>(R.id.mtf_sort)!!.performClick()
            assertTrue("MTF sort: ${run.texts()}", run.settle(maxMs = 5_000) { shown(R.id.mtf_sort_recyclerview)?.let { (it as RecyclerView).childCount } == 5 })
            // the server ends the session: the list, opened again, shows the server's refusal
            (fragments(run).first { it.javaClass.simpleName == "MTFSortFragment" } as DialogFragment).dismiss()
            server.state.revokeSessions(user)
            a.onBackPressed()
            run.settle(maxMs = 5_000)
            openMtf()
            assertTrue("MTF refused: ${run.texts()} ${server.log.takeLast(5)}", run.settle(maxMs = 10_000) { "Session expired, please sign in again" in run.texts() })
            run.finish()
        }
    }
}
