package com.elsavo.start

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.net.URI
import java.time.Duration

/**
 * Buying mutual funds as a signed-in user does it: from the mutual fund screens' Invest tab the
 * fund list, a fund's page (its returns for a custom amount), its product filter, a search by name sorted by rating, a fund into
 * the basket (its SIP from the SIP list held beside it, then taken out), the order confirmed and paid through the gateway stand-in, and the purchase in the
 * portfolio and recent transactions. (One test: the app keeps its clients and their threads for the process, so
 * a second sign-in in the same JVM fails.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen's real size: the fund page runs past the window
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFBuyTest {
    @Test
    fun aFundFoundByNameIsBoughtLumpSumAndShowsInThePortfolioAndRecentTransactions() = with(MFScreens) {
        StubServer().start().use { server ->
            val run = openInvest(server)
            clickText(run, "Lumpsum")
            assertTrue("funds: ${run.screens}", run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) })
            // a fund's page: its NAV, expense ratio and exit load
            clickText(run, "Aravali Flexi Cap Fund")
            assertTrue("fund page: ${texts(run)}", run.settle(maxMs = 20_000) {
                texts(run).containsAll(listOf("₹48.72", "0.72%", "1% before 1 year"))
            })
            // the page scrolls: the exit load row brought into view is within the window
            val exitLoad = find(run) { it is TextView && it.text.toString() == "1% before 1 year" }
            exitLoad.requestRectangleOnScreen(Rect(0, 0, exitLoad.width, exitLoad.height), true)
            run.settle(maxMs = 2_000)
            val at = IntArray(2).also { exitLoad.getLocationOnScreen(it) }
            assertTrue("exit load at ${at[1]}", at[1] >= 0 && at[1] + exitLoad.height <= exitLoad.rootView.height)
            // its asset allocation's sector tabs: Top Sector, Top Holdings and Market Cap, each once
            fun sectorTabs() = fragments(run).filter { it.javaClass.simpleName == "MFSchemeAssetAllocationFragment" }
                .firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_sectors)?.adapter?.itemCount }
            assertTrue("sector tabs: ${sectorTabs()}", run.settle(maxMs = 5_000) { sectorTabs() != null } && sectorTabs() == 3)
            // the returns' "Value of": the custom option, 7000 entered and selected, is what the page shows
            val valueOf = fragments(run).first { it.javaClass.simpleName == "MFSchemeDetailFragment" }.requireView()
                .findViewById<View>(R.id.ll_include_investment_amount)!!.findViewById<TextView>(R.id.tv_scheme_detail_value)!!
            valueOf.performClick()
            run.settle(maxMs = 3_000)
            val picker = fragments(run).last { it.javaClass.simpleName == "MFStringNumberPicker" }.requireView()
            picker.findViewById<View>(R.id.rb_until_cancelled)!!.performClick()
            picker.findViewById<EditText>(R.id.et_amount)!!.setText("7000")
            picker.findViewById<View>(R.id.tv_select)!!.performClick()
            run.settle(maxMs = 3_000)
            assertEquals("7000", valueOf.text.toString())
            run.top!!.onBackPressed()
            run.settle(maxMs = 20_000) { "ELSS/Tax-Saving" in texts(run) }
            // the list's product filter: tax-saving funds only, then all again
            clickText(run, "ELSS/Tax-Saving")
            assertTrue("filter: ${texts(run)}", run.settle(maxMs = 20_000) {
                "Aravali ELSS Tax Saver Fund" in texts(run) && "Aravali Flexi Cap Fund" !in texts(run)
            })
            clickText(run, "ELSS/Tax-Saving")
            run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) }
            // the list's filter: its AMC tab offers the fund houses of the funds on offer (the user holds none)
            click(run, R.id.tv_scheme_filter)
            assertTrue("AMC filter: ${texts(run)}", run.settle(maxMs = 10_000) {
                texts(run).containsAll(listOf("AMC", "Aravali Mutual Fund", "Kaveri Mutual Fund", "Narmada Mutual Fund"))
            })
            clickText(run, "Kaveri Mutual Fund") // one picked: its funds only
            click(run, R.id.btn_apply_sort)
            val narrowed = run.settle(maxMs = 20_000) { funds(run).isNotEmpty() && funds(run).all { it.startsWith("Kaveri ") } }
            assertTrue("AMC picked: ${funds(run)}", narrowed)
            click(run, R.id.tv_scheme_filter) // again, with the pick: reset, all funds again
            run.settle(maxMs = 10_000) { "Kaveri Mutual Fund" in texts(run) }
            click(run, R.id.btn_reset_sort)
            click(run, R.id.btn_apply_sort)
            run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) }
            search(run, "ganga") // matches nothing: "No data", and no fund's row left under it
            assertTrue("no match: ${funds(run)}", run.settle(maxMs = 20_000) { "No data" in texts(run) && funds(run).isEmpty() })
            search(run, "nilgiri")
            // the best rated first: the liquid fund
            assertTrue("search: ${run.screens}", run.settle(maxMs = 20_000) { funds(run).firstOrNull() == "Nilgiri Liquid Fund" })
            // sorted by rating, the lowest first: the large cap fund
            click(run, R.id.tv_scheme_sort)
            run.settle(maxMs = 5_000) { "Rating" in texts(run) }
            clickText(run, "Rating")
            click(run, R.id.cl_high_to_low)
            find(run) { it.id == R.id.btn_sort_footer }.findViewById<View>(R.id.btn_apply_sort)!!.performClick()
            assertTrue("sort: ${funds(run)}", run.settle(maxMs = 20_000) { funds(run).firstOrNull() == "Nilgiri Large Cap Fund" })
            views(run).first { it.id == R.id.iv_add_scheme_indicator }.performClick() // the first row's: the large cap fund
            run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.mf_proceed_to_basket } }
            // the same fund from the SIP list: its SIP held beside the lump sum, then taken out again
            fun held() = views(run).filter { it.id == R.id.mf_cart_item }.map { (it as TextView).text.toString() }
            run.top!!.onBackPressed()
            run.settle(maxMs = 20_000) { "Lumpsum" in texts(run) }
            clickText(run, "SIP")
            run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) }
            search(run, "nilgiri large")
            run.settle(maxMs = 20_000) { funds(run).firstOrNull() == "Nilgiri Large Cap Fund" }
            views(run).first { it.id == R.id.iv_add_scheme_indicator }.performClick()
            assertTrue("SIP beside the lump sum: ${held()}", run.settle(maxMs = 5_000) { held() == listOf("2") })
            views(run).first { it.id == R.id.iv_add_scheme_indicator }.performClick()
            run.settle(maxMs = 5_000) { held() == listOf("1") }
            click(run, R.id.mf_proceed_to_basket)
            // the basket: the fund's minimum as the amount, paid from the user's bank
            assertTrue("basket: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "₹1,000" in texts(run) })
            run.touchId("tv_proceed_to_invest")
            run.settle(maxMs = 20_000) { "Confirmation" in texts(run) }
            lastRows(run)
            click(run, R.id.cb_mf_tc)
            run.touchId("tv_proceed_to_invest")
            assertTrue("gateway: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { run.top is MFPGActivity })
            payAtGateway(run)
            run.top!!.onBackPressed()
            run.settle(maxMs = 20_000) { run.top is FIDashboardActivity }
            run.top!!.findViewById<View>(R.id.iv_product_entry)!!.performClick()
            run.settle(maxMs = 30_000) { run.top is MutualFundMainActivity && "Scheme info" in texts(run) }
            // the portfolio as it was before the purchase; the user pulls its scheme list to refresh
            clickText(run, "Scheme info")
            run.settle(maxMs = 10_000)
            val pull = find(run) { it is SwipeRefreshLayout } as SwipeRefreshLayout
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(pull, "mListener").onRefresh()
            assertTrue("portfolio: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) { "Nilgiri Large Cap Fund" in texts(run) })
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.mf_recent_transaction
            run.settle(maxMs = 20_000) { "Recent transactions" in texts(run) }
            clickText(run, "Recent transactions")
            run.settle(maxMs = 20_000) { "Completed" in texts(run) }
            clickText(run, "Completed")
            // the purchase: ₹1,000 at the fund's NAV of 62.10, 16.10 units
            assertTrue("transactions: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) {
                "₹1,000" in texts(run) && "Nilgiri Large Cap Fund" in texts(run) && "16.10" in texts(run)
            })
            run.finish()
        }
    }
}

/** The mutual fund screens as the buying tests go through them (MFBuyTest, MFSipTest). */
object MFScreens {
    /** A registered user signs in and opens the mutual fund screens' Invest tab. */
    fun openInvest(server: StubServer): AppRun {
        registeredUser(server)
        val run = AppRun(server) { println(it) }
        run.start()
        run.signIn("asha@example.com", "Asha@2024")
        run.settle(maxMs = 30_000)
        run.top!!.findViewById<View>(R.id.iv_product_entry)!!.performClick()
        run.settle(maxMs = 30_000) { run.top is MutualFundMainActivity }
        run.settle(maxMs = 20_000)
        run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.include_in_home
        run.settle(maxMs = 20_000) { "Lumpsum" in texts(run) }
        return run
    }

    /** Types a query into the fund list's search field, as the keyboard would. */
    fun search(run: AppRun, query: String) {
        val field = find(run) { it.id == R.id.search_view_card_layout } as SearchView
        field.isIconified = false
        field.requestFocus()
        field.setQuery(query, false)
    }

    /**
     * Back from the gateway's page: its result goes to the screen that opened it, as Android hands
     * it back (AppRun starts each activity on its own, so no result reaches the opener by itself).
     */
    fun backFromGateway(run: AppRun, opener: Activity) {
        val gateway = run.top!!
        gateway.onBackPressed()
        run.returnResult(gateway, opener)
        run.settle(maxMs = 20_000)
    }

    /** Scrolls every list to its last row (the confirmation's terms sit in its footer). */
    fun lastRows(run: AppRun) {
        views(run).filterIsInstance<RecyclerView>().forEach { list -> list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) } }
        run.settle(maxMs = 2_000)
    }

    /** The views of every window of the app (activities, dialogs, bottom sheets). */
    fun views(run: AppRun): List<View> = AppRun.shownViews()

    fun find(run: AppRun, which: (View) -> Boolean): View = views(run).lastOrNull(which) ?: error("not shown: ${texts(run)}")

    /** The funds the list shows, in its order. */
    fun funds(run: AppRun) = texts(run).filter { it.endsWith(" Fund") }

    fun texts(run: AppRun) = views(run).filterIsInstance<TextView>().mapNotNull { it.text?.toString()?.trim() }

    fun click(run: AppRun, id: Int) { find(run) { it.id == id }.performClick() }

    /** Taps the text, or the view that takes the taps around it. */
    fun clickText(run: AppRun, text: String) {
        var v: View? = find(run) { it is TextView && it.text?.toString()?.trim() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: find(run) { it is TextView && it.text?.toString()?.trim() == text }).performClick()
    }

    /**
     * Says "No" to the SIP's first instalment. The server answers once the sheet has closed, as over
     * a phone's network: the app shows its success sheet only while no other sheet of the screen's is up.
     */
    fun declineFirstInstalment(run: AppRun, server: StubServer) = synchronized(server.state) {
        clickText(run, "No")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/**
 * Robolectric's WebView loads no page, so the test does what the phone's web engine does with the
 * gateway stand-in (the mutual fund and the stocks cash gateways): it loads the page the app opened,
 * the investor pays there (on the cash page, the amount typed, which joins its return address), and
 * the page returns to the gateway's return address, which the app's web client is told of; the cash
 * page then tells the app through its JavaScript interface (HTMLOUT) that the payment went through.
 */
internal fun payAtGateway(run: AppRun, cash: Int? = null) {
    val web = run.top!!.findViewById<WebView>(R.id.payment_gateway_webview)!!
    val address = URI(shadowOf(web).lastLoadedUrl)
    fun load(page: URI) = page.toURL().openStream().use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
    val back = address.resolve("/" + load(address).getAsJsonObject("data").get("success").asString + (cash ?: ""))
    load(back)
    shadowOf(web).webViewClient.onPageFinished(web, back.toString())
    if (cash != null) shadowOf(web).getJavascriptInterface("HTMLOUT").let { it.javaClass.getMethod("actionGotoDashboard", Boolean::class.java).invoke(it, true) }
    run.settle(maxMs = 3_000)
}
