package com.elsavo.start

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.equity.scenes.EquityActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.EquityFeatureRoutes
import stubserver.FnoContract
import stubserver.StubServer
import stubserver.equityFnoContracts

/**
 * The Stocks features of a signed-in client with the F&O segment, from More, Features: the research
 * desk's recommendations with their buy price, target and stop loss, narrowed by a term chip; the
 * option chain of NIFTY's options at an expiry of the contract master, a strike's call opening its
 * facts; the SPAN calculator refusing a contract without lots, then the margin of 2 lots of the NIFTY
 * future by the F&O exchange's rule, then a lot of the NIFTY call, bought as the form opened, at its
 * premium, then after Reset RELIANCE's future, not among the options, alone; the valuation
 * calculator, opened by its app link, refusing a missing spot price, then the fair price of the NIFTY
 * call at the spot price, volatility and interest rate given; its Call list without CESC's future and put
 * (their symbols hold "CE"), SBIN's call picked from the narrowed list priced at its own strike.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksFeaturesTest {
    private fun fragment(run: AppRun, name: String): Fragment? = fragments(run).lastOrNull { it.javaClass.simpleName == name && it.isResumed }

    private fun texts() = AppRun.shownViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Picks an entry of the list shown over the screen (a drop-down or a popup menu), as a tap on it. */
    private fun pick(run: AppRun, text: String) {
        run.settle(quietMs = 500, maxMs = 1_000)
        val list = AppRun.shownViews().filterIsInstance<ListView>().last { l -> (0 until (l.adapter?.count ?: 0)).any { "${l.adapter.getItem(it)}" == text } }
        val i = (0 until list.adapter.count).first { "${list.adapter.getItem(it)}" == text }
        list.performItemClick(list.getChildAt(i - list.firstVisiblePosition) ?: list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
        run.settle(maxMs = 3_000)
    }

    private fun feature(run: AppRun, name: Int) {
        val a = run.top!!
        // from More, or from the Features list a feature went back to
        if (a.findViewById<View>(R.id.rv_features) == null) {
            a.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = R.id.more_navigation
            run.settle(maxMs = 5_000)
            a.findViewById<View>(R.id.cv_features)!!.performClick()
            run.settle(maxMs = 5_000)
        }
        val list = a.findViewById<RecyclerView>(R.id.rv_features)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_feature_name)!!.text == run.app.getString(name) }.performClick()
        run.settle(maxMs = 10_000)
    }

    @Test
    fun recommendationsOptionChainAndCalculators() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            user.equitySegments = JsonParser.parseString("""{"segments":[{"opted":true,"segment":"NSE_CASH"},{"opted":true,"segment":"NSE_NFO"}]}""").asJsonObject
            val future = server.state.equityFnoContracts.first { it.underlying == "NIFTY" && it.optionType == null }
            val call = server.state.equityFnoContracts.first { it.underlying == "NIFTY" && it.optionType == "CE" }
            // a future whose symbol holds "CE"
            val reliance = FnoContract(future.symbol.replace("NIFTY", "RELIANCE"), "35005", "RELIANCE", "FUTSTK", future.expiry, null, null, 250)
            server.state.equityFnoContracts += reliance
            // a stock's call, and a future and a put of CESC, whose symbols hold "CE"
            val month = future.symbol.removePrefix("NIFTY").removeSuffix("FUT")
            val sbin = FnoContract("SBIN${month}1020CE", "35006", "SBIN", "OPTSTK", future.expiry, 1020.0, "CE", 750)
            server.state.equityFnoContracts += listOf(sbin, FnoContract("CESC${month}FUT", "35007", "CESC", "FUTSTK", future.expiry, null, null, 3625),
                FnoContract("CESC${month}160PE", "35008", "CESC", "OPTSTK", future.expiry, 160.0, "PE", 3625))
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("stocks: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) {
                run.top is EquityActivity && "Watchlist" in run.texts() && server.log.contains("GET /FNOzipped.json -> 200")
            })
            run.settle(quietMs = 2_000, maxMs = 8_000)

            // recommendations: TCS to buy at its close then, its target 12% above and its stop loss 5% below
            feature(run, R.string.eq_recommendation)
            val tcs = server.state.price("TCS")
            assertTrue("recommendations: ${texts()} ${server.log}", run.settle(maxMs = 10_000) {
                texts().containsAll(listOf("TCS", "SBIN", "₹" + "%,.2f".format(tcs), "₹" + "%,.2f".format(tcs * 1.12), "₹" + "%,.2f".format(tcs * 0.95)))
            })
            // the long term chip keeps TCS only
            AppRun.shownViews().filterIsInstance<com.google.android.material.chip.Chip>().first { it.text.contains("long", ignoreCase = true) }.performClick()
            assertTrue("long term: ${texts()}", run.settle(maxMs = 5_000) { "TCS" in texts() && "SBIN" !in texts() })
            run.top!!.onBackPressed(); run.settle(maxMs = 3_000)

            // the option chain: NIFTY's options, the expiry, the 24,000 strike's call and put at the exchange's prices
            feature(run, R.string.eq_fno_chain)
            val chain = fragment(run, "FnoChainFragment")!!.requireView()
            chain.findViewById<View>(R.id.tv_exchange_field)!!.performClick()
            pick(run, "Options")
            val underlying = chain.findViewById<AutoCompleteTextView>(R.id.tv_product_field)!!
            underlying.setText("NIF")
            underlying.showDropDown()
            run.settle(maxMs = 2_000)
            pick(run, "NIFTY")
            assertTrue(server.log.toString(), run.settle(maxMs = 5_000) { server.log.any { it.startsWith("POST /equity/fno-expiry-dates") } })
            // Go without an expiry is refused
            chain.findViewById<View>(R.id.tv_buy)!!.performClick()
            assertEquals(run.app.getString(R.string.eq_select_a_expiry), ShadowToast.getTextOfLatestToast())
            chain.findViewById<View>(R.id.tv_symbol_field)!!.performClick()
            val expiry = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH).format(call.expiry)
            pick(run, expiry)
            chain.findViewById<View>(R.id.tv_buy)!!.performClick()
            val rows = chain.findViewById<RecyclerView>(R.id.rv_fno_chain)!!
            assertTrue("chain: ${texts()} ${server.log}", run.settle(maxMs = 8_000) {
                texts().containsAll(listOf("24,000.00", "%,.2f".format(server.state.ltp(call.symbol)), "%,.2f".format(server.state.ltp(call.symbol.replace("CE", "PE")))))
            })
            run.settle(quietMs = 1_000, maxMs = 2_000)
            rows.getChildAt(0).findViewById<View>(R.id.iv_call_ltp_option)!!.performClick()
            assertTrue("contract: ${texts()} ${server.log}", run.settle(maxMs = 8_000) { call.companyName in texts() })
            run.top!!.onBackPressed(); run.settle(maxMs = 2_000)
            run.top!!.onBackPressed(); run.settle(maxMs = 3_000)

            // the SPAN calculator: the future without lots refused, then 2 lots: SPAN 12% and exposure 3% of the value
            feature(run, R.string.eq_span_calculator)
            val span = fragment(run, "SpanCalculatorFragment")!!.requireView()
            val symbol = span.findViewById<AutoCompleteTextView>(R.id.tv_symbol_search)!!
            symbol.setText("NIFTY")
            symbol.showDropDown()
            run.settle(maxMs = 2_000)
            pick(run, future.companyName)
            span.findViewById<View>(R.id.tv_buy)!!.performClick()
            assertEquals(run.app.getString(R.string.error_empty_lots), ShadowToast.getTextOfLatestToast())
            span.findViewById<EditText>(R.id.et_quantity)!!.setText("2")
            span.findViewById<View>(R.id.tv_buy)!!.performClick()
            val value = 2 * future.lotSize * server.state.ltp(future.symbol)
            assertTrue("span: ${texts()} ${server.log}", run.settle(maxMs = 8_000) {
                texts().containsAll(listOf("%,.2f".format(value * 0.12), "%,.2f".format(value * 0.03), "%,.2f".format(value * 0.15)))
            })
            // then a lot of the NIFTY call, the buy/sell box untouched: bought, its premium paid
            span.findViewById<View>(R.id.tv_product_field)!!.performClick()
            pick(run, "Options")
            symbol.setText("NIFTY")
            symbol.showDropDown()
            run.settle(maxMs = 2_000)
            pick(run, call.companyName)
            span.findViewById<EditText>(R.id.et_quantity)!!.setText("1")
            span.findViewById<View>(R.id.tv_buy)!!.performClick()
            val premium = call.lotSize * server.state.ltp(call.symbol)
            assertTrue("option: ${texts()} ${server.log}", run.settle(maxMs = 8_000) {
                texts().containsAll(listOf("%,.2f".format(premium), "%,.2f".format(value * 0.15 + premium)))
            })
            // the Options list holds no future; after Reset RELIANCE's future is found and priced alone
            symbol.setText("RELIANCE")
            run.settle(maxMs = 2_000)
            assertEquals(0, symbol.adapter.count)
            span.findViewById<View>(R.id.tv_cancel)!!.performClick()
            symbol.setText("RELIANCE")
            symbol.showDropDown()
            pick(run, reliance.companyName)
            span.findViewById<EditText>(R.id.et_quantity)!!.setText("1")
            span.findViewById<View>(R.id.tv_buy)!!.performClick()
            val reliant = reliance.lotSize * server.state.ltp(reliance.symbol)
            assertTrue("reset: ${texts()} ${server.log}", run.settle(maxMs = 8_000) {
                texts().containsAll(listOf("%,.2f".format(reliant * 0.12), "%,.2f".format(reliant * 0.15)))
            })
            run.top!!.onBackPressed(); run.settle(maxMs = 2_000)

            // the valuation calculator from its app link: the call without a spot price refused, then valued
            run.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.invest-app.example/equity/valuationcalculator"))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            assertTrue("valuation: ${run.screens}", run.settle(maxMs = 30_000) { run.top is EquityActivity && fragment(run, "ValuationCalculatorFragment") != null })
            run.settle(quietMs = 2_000, maxMs = 5_000)
            val valuation = fragment(run, "ValuationCalculatorFragment")!!.requireView()
            val option = valuation.findViewById<AutoCompleteTextView>(R.id.tv_symbol_field)!!
            option.setText("NIFTY")
            option.showDropDown()
            run.settle(maxMs = 2_000)
            pick(run, call.companyName)
            valuation.findViewById<View>(R.id.tv_buy)!!.performClick()
            assertEquals(run.app.getString(R.string.eq_enter_spot_price), ShadowToast.getTextOfLatestToast())
            valuation.findViewById<EditText>(R.id.et_quantity_or_price_field)!!.setText("24500")
            valuation.findViewById<EditText>(R.id.et_implied_volatility_field)!!.setText("15")
            valuation.findViewById<EditText>(R.id.et_interest_rate_field)!!.setText("6.5")
            valuation.findViewById<View>(R.id.tv_buy)!!.performClick()
            val days = maxOf(1L, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), call.expiry))
            val fair = EquityFeatureRoutes.valuation(24500.0, 24000.0, 0.15, 0.065, days / 365.0, true)
            assertTrue("valued: ${texts()} ${server.log}", run.settle(maxMs = 8_000) { texts().containsAll(listOf(fair["fairPriceFormatted"], "500.00")) })
            // the Call list holds neither CESC's future nor its put; SBIN's call, picked from the list "SBI" narrows, is
            // priced at its own strike, its fair price labelled
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.dismiss()
            option.setText("CESC")
            run.settle(maxMs = 2_000)
            assertEquals(0, option.adapter.count)
            option.setText("SBI")
            option.showDropDown()
            run.settle(maxMs = 2_000)
            pick(run, sbin.companyName)
            valuation.findViewById<EditText>(R.id.et_quantity_or_price_field)!!.setText("1000")
            valuation.findViewById<EditText>(R.id.et_implied_volatility_field)!!.setText("20")
            valuation.findViewById<EditText>(R.id.et_interest_rate_field)!!.setText("6.5")
            valuation.findViewById<View>(R.id.tv_buy)!!.performClick()
            val own = EquityFeatureRoutes.valuation(1000.0, 1020.0, 0.20, 0.065, days / 365.0, true)
            assertTrue("SBIN valued: ${texts()} ${server.log}", run.settle(maxMs = 8_000) {
                texts().containsAll(listOf(run.app.getString(R.string.eq_sheet_fair_price), own["fairPriceFormatted"], own["delta"].toString()))
            })
            run.finish()
        }
    }
}
