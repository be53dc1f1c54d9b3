/*
 * Drives one signed-in Stocks client through the app against a stub server, checking what the
 * screens show and what the server's state records. All seeding is done on the server state before
 * the app starts; each step then acts on a view and waits, within a time limit, for a condition on
 * the screen or the server log. The helpers at the end search the views of every shown window and
 * take the last match, so the same lookups work for activities, dialogs and sheets. The terms
 * screens report their outcome only once returnResult passes their result to the Stocks activity.
 */
package com.elsavo.start

import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.termsconditions.EquityTermsConditionsActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.ProductState
import stubserver.StubServer
import stubserver.StubState
import stubserver.equityCdsContracts
import stubserver.products

/**
 * Stocks for a client with the cash, F&O and currency segments, whose cash and currency agreements
 * are not answered yet: on start the broker's announcements file counts the two unseen announcements
 * on the More tab, whose list a search narrows, the one opened counted as seen (the badge too); the
 * currency contract master downloaded with it is searched in the CDS tab; the profile shows the
 * client's advisor; the account frozen and unfrozen from its toggle; the cash agreement accepted (a
 * father's name of two letters refused first) and the currency one declined; the account closure
 * page opened from More.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksProfileMoreTest {
    /**
     * A single long scenario: each later step relies on the screen and server state the earlier
     * ones left behind.
     */
    @Test
    fun announcementsCurrencyContractsAdvisorFreezeAndAgreements() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply {
                equityClientId = "EQ$investorId"
                // All three segments are opted, and the currency one (NSE_CDS) is what the CDS
                // search and the currency agreement further down are about.
                equitySegments = JsonParser.parseString("""{"dematType":"regular","investorId":"$investorId","segments":[{"opted":true,
                    "segment":"NSE_CASH"},{"opted":true,"segment":"NSE_NFO"},{"opted":true,"segment":"NSE_CDS"}]}""").asJsonObject
            }
            val client = user.equityClientId!!
            // The server answers on its own threads, so the seeding is done under the state's lock
            // and the server never sees it half done.
            synchronized(server.state) {
                server.state.equityCash[client] = 100000.0
                server.state.watchlistsFor(client)["Tech"] = mutableListOf(com.google.gson.JsonObject().apply {
                    addProperty("symbol", "INFY"); addProperty("exchange", "NSE"); addProperty("scripCode", "1594"); addProperty("segment", "CASH")
                })
                server.state.products.advisors[user.uuid] = ProductState.Advisor("Meera Iyer", "Iyer Wealth", "meera@iyerwealth.example",
                    "9812345678", "1 MG Road", "Pune", "MH", "ARN-1234")
                // the cash (1001) and currency (1003) agreements not answered yet
                server.state.equityAgreements[client] = mutableMapOf("1001" to "NEW", "1003" to "NEW")
                // Both announcements start unseen, which is where the badge count of 2 checked
                // later comes from.
                server.state.announcements += StubState.Announcement("A1", "Trading holiday on Friday", "Markets stay shut.", 11)
                server.state.announcements += StubState.Announcement("A2", "Bonus issue of TCS", "Record date is 20 March.", 11)
            }
            val run = AppRun(server, java.io.File("target/stocks-profile-more")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            // the dashboard's banner pages through the announcements
            assertTrue("banner: ${texts()}", run.settle(maxMs = 15_000) { texts().any { "Markets stay shut." in it || "Trading holiday on Friday" in it } })
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("stocks: ${run.screens}", run.settle(maxMs = 40_000) { run.top is EquityActivity && "Watchlist" in run.texts() })
            val equity = run.top!!
            // The badge and the CDS search both depend on these two downloads, so the test waits
            // for both to succeed before checking either.
            assertTrue("files: ${server.log}", run.settle(maxMs = 10_000) {
                server.log.containsAll(listOf("GET /announcements-equity.json -> 200", "GET /CDSzipped.json -> 200"))
            })
            // A quiet spell lets the app finish handling the downloaded files before the badge is
            // read.
            run.settle(quietMs = 2_000, maxMs = 5_000)

            // the announcements counted as unseen: the More item's badge and the More tab's count
            assertEquals(2, equity.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.getBadge(R.id.more_navigation)?.number)
            tab(equity, R.id.more_navigation)
            // The More tab shows the unseen count as text, so it is compared as the string "2".
            assertTrue("more: ${texts()}", run.settle(maxMs = 5_000) { byId(R.id.tv_announcement_count)?.text?.toString() == "2" })

            // both listed, a search narrows them, the one opened shows its title and content and is seen: the count drops
            view(R.id.cv_announcement).performClick()
            assertTrue("listed: ${texts()}", run.settle(maxMs = 5_000) { texts().containsAll(listOf("Trading holiday on Friday", "Bonus issue of TCS")) })
            (view(R.id.sv_announcement) as androidx.appcompat.widget.SearchView).setQuery("Bonus", false)
            // The query is set without submitting it, so this checks that typing alone filters the
            // list down to the matching title.
            assertTrue("searched: ${texts()}", run.settle(maxMs = 5_000) { "Bonus issue of TCS" in texts() && "Trading holiday on Friday" !in texts() })
            // The filtered list is left to settle before its first row is tapped.
            run.settle(quietMs = 1_500, maxMs = 3_000)
            (view(R.id.rv_announcement) as android.view.ViewGroup).getChildAt(0).performClick()
            // The content is trimmed before the comparison, so whitespace around the text does not
            // fail the check.
            assertTrue("opened: ${texts()}", run.settle(maxMs = 5_000) { byId(R.id.tv_announcement_content)?.text?.toString()?.trim() == "Record date is 20 March." })
            assertEquals("Bonus issue of TCS", byId(R.id.tv_announcement_title)!!.text.toString())
            // Closing the detail and then going back returns to More, where the opened
            // announcement must now count as seen: 2 becomes 1.
            view(R.id.iv_close).performClick()
            run.settle(maxMs = 2_000)
            (equity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue("seen: ${texts()}", run.settle(maxMs = 5_000) { byId(R.id.tv_announcement_count)?.text?.toString() == "1" })
            // The bottom bar's badge has to drop along with the tab's count.
            assertEquals(1, equity.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.getBadge(R.id.more_navigation)?.number)

            // the currency contracts in search's CDS tab
            tab(equity, R.id.watchlist_navigation)
            run.settle(maxMs = 8_000) { "INFY" in texts() }
            run.settle(quietMs = 2_000, maxMs = 5_000)
            // Looked up by class name through nested fragment managers, because the search button
            // belongs to the watchlist fragment's view.
            fragment(equity, "WatchListFragment").findViewById<View>(R.id.search)!!.performClick()
            // fragment() throws while no SearchFragment exists, so runCatching turns the lookup
            // into a condition that can be polled.
            run.settle(maxMs = 5_000) { runCatching { fragment(equity, "SearchFragment") }.isSuccess }
            fragment(equity, "SearchFragment").findViewById<View>(R.id.tv_cds)!!.performClick()
            equity.findViewById<EditText>(R.id.searchEditText)!!.setText("usd")
            // The expected names come from the stub's own contract list, and the EURINR check
            // shows the query excluded the other underlyings rather than listing everything.
            val usd = server.state.equityCdsContracts.filter { it.underlying == "USDINR" }.map { it.companyName }
            assertTrue("CDS: ${texts()}", run.settle(maxMs = 5_000) { texts().containsAll(usd) && texts().none { it.startsWith("EURINR") } })
            (equity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            run.settle(maxMs = 3_000)

            // the profile: the advisor
            tab(equity, R.id.profile_navigation)
            assertTrue("advisor: ${texts()} ${server.log}", run.settle(maxMs = 20_000) {
                texts().containsAll(listOf("Meera Iyer", "meera@iyerwealth.example", "9812345678"))
            })

            // frozen, then unfrozen
            fun toggle() = view(R.id.cb_freeze_unfreeze) as CompoundButton
            // The two toggle taps are separated by 1.5 s quiet waits, longer than the 1.2 s in
            // which, per StocksOrdersTest, the app's buttons ignore a second tap.
            toggle().performClick()
            // Both sides must agree: the server records "freeze" and the switch shows checked.
            assertTrue("frozen: ${server.log}", run.settle(maxMs = 10_000) { server.state.equityAccountStatus[client] == "freeze" && toggle().isChecked })
            run.settle(quietMs = 1_500, maxMs = 3_000)
            toggle().performClick()
            assertTrue("unfrozen: ${server.log}", run.settle(maxMs = 10_000) { server.state.equityAccountStatus[client] == "unfreeze" && !toggle().isChecked })
            run.settle(quietMs = 1_500, maxMs = 3_000)

            // the cash agreement: a two-letter father's name refused by the screen, then accepted
            fun agreement(title: String) = views().filter { it.id == R.id.tv_status }
                .first { (it.parent as View).findViewById<TextView>(R.id.tv_segment_name)?.text == title }
            // agreement() finds the status view whose sibling segment name equals the title;
            // first() throws if no such row is shown.
            agreement("Cash segment agreement").performClick()
            assertTrue("terms: ${run.screens}", run.settle(maxMs = 10_000) { run.top is EquityTermsConditionsActivity && "Accept" in texts() })
            var terms = run.top!!
            (view(R.id.et_father_name) as EditText).setText("Ra")
            // A two-letter father's name, which the screen has to reject before anything is sent.
            run.settle(maxMs = 2_000)
            view(R.id.tv_buy).performClick()
            run.settle(maxMs = 3_000)
            // Refusal means no terms request reached the server and the same terms activity is
            // still on top.
            assertTrue("refused: ${server.log}", server.log.none { it.startsWith("POST /equity/terms-and-conditions") } && run.top === terms)
            (view(R.id.et_father_name) as EditText).setText("Ramesh Rao")
            run.settle(quietMs = 1_500, maxMs = 2_000)
            view(R.id.tv_buy).performClick()
            assertTrue("accepted: ${server.log}", run.settle(maxMs = 10_000) { run.top is EquityActivity })
            // The terms activity is started on its own, so its result is passed to the Stocks
            // activity by hand, as Android would do.
            run.returnResult(terms, equity)
            // 1001 is the cash agreement seeded as NEW above.
            assertEquals("ACCEPTED", server.state.equityAgreements[client]!!["1001"])
            assertTrue("profile: ${texts()}", run.settle(maxMs = 15_000) {
                // The rows may be rebuilt while the profile reloads, so a failed lookup counts as
                // not yet; the row should end up showing the tc_view text.
                runCatching { (agreement("Cash segment agreement") as TextView).text == run.app.getString(R.string.tc_view) }.getOrDefault(false)
            })

            // the currency agreement declined
            run.settle(quietMs = 1_500, maxMs = 3_000)
            agreement("Currency derivatives agreement").performClick()
            assertTrue("terms: ${run.screens}", run.settle(maxMs = 10_000) { run.top is EquityTermsConditionsActivity && "Decline" in texts() })
            terms = run.top!!
            // Declining uses the cancel button, and the server must then mark the currency
            // agreement (1003) REJECTED.
            view(R.id.tv_cancel).performClick()
            assertTrue("declined: ${server.log}", run.settle(maxMs = 10_000) { run.top is EquityActivity })
            run.returnResult(terms, equity)
            assertEquals("REJECTED", server.state.equityAgreements[client]!!["1003"])

            // the account closure page, from More: its web view loads the closure page
            tab(equity, R.id.more_navigation)
            run.settle(maxMs = 5_000) { byId(R.id.tv_accountclosure) != null }
            view(R.id.cv_accountclosure).performClick()
            // The check only looks at the end of the last URL the web view loaded, so it holds
            // whatever host the page is served from.
            assertTrue("closure: ${texts()}", run.settle(maxMs = 5_000) {
                (views().lastOrNull { it.id == R.id.payment_gateway_webview } as? WebView)?.let { shadowOf(it).lastLoadedUrl }
                    ?.endsWith("content/jsp/investor/equityaccountclosure.jsp?platform=mobile") == true
            })
            run.finish()
        }
    }

    private fun fragment(equity: android.app.Activity, name: String): View {
        // Flattens depth first, each fragment followed by everything under its child manager, so
        // fragments nested in other fragments are found too.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // first() throws when no fragment has this class name, and requireView() throws when it
        // has no view yet.
        return all((equity as FragmentActivity).supportFragmentManager).first { it.javaClass.simpleName == name }.requireView()
    }

    private fun tab(equity: android.app.Activity, item: Int) {
        // Setting the selected item switches tabs the same way a user's selection does.
        equity.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = item
    }

    /** The views of every window of the app (activities, dialogs, bottom sheets). */
    private fun views() = AppRun.shownViews()

    /**
     * Returns null both when no view has the id and when the last one with it is not a TextView.
     */
    private fun byId(id: Int) = views().lastOrNull { it.id == id } as? TextView

    /**
     * The error message lists the shown texts, to show which screen the test was actually on when
     * the view was missing.
     */
    private fun view(id: Int): View = views().lastOrNull { it.id == id } ?: error("not shown: ${texts()}")
}
