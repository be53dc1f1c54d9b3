package com.elsavo.start

import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.equity.scenes.EditWatchListActivity
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.chart.EQChartActivity
import com.elsavo.http.URLS
import com.fiadvisor.R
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
import stubserver.StubServer

/**
 * A watchlist of Stocks, for a signed-in user with an equity account (a watchlist "Tech" of INFY and
 * TCS): the chart of INFY opens from its sheet on the exchange's chart page for that scrip; the edit
 * screen (the watchlist menu's Edit) removes TCS and renames the watchlist, and back on the
 * watchlist the tab has the new name and TCS is gone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksWatchlistTest {
    private fun sheet(run: AppRun, name: String): View? =
        (fragments(run).lastOrNull { it.javaClass.simpleName == name } as DialogFragment?)?.dialog?.window?.decorView

    private var lastTap = 0L

    /** Taps a view a moment after the last tap, as a user does (the app's buttons ignore a tap within 1.2 s of the last one). */
    private fun AppRun.tap(v: View) {
        val since = android.os.SystemClock.uptimeMillis() - lastTap
        if (since < 1_300) settle(quietMs = 1_300 - since, maxMs = 1_300 - since)
        v.performClick()
        lastTap = android.os.SystemClock.uptimeMillis()
    }

    @Test
    fun chartRemoveAndRename() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            val client = user.equityClientId!!
            fun scrip(symbol: String, code: String) = JsonObject().apply {
                addProperty("symbol", symbol); addProperty("exchange", "NSE"); addProperty("scripCode", code); addProperty("segment", "CASH")
            }
            server.state.watchlistsFor(client)["Tech"] = mutableListOf(scrip("INFY", "1594"), scrip("TCS", "11536"))
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            fun rows() = run.top!!.findViewById<RecyclerView>(R.id.rv_watchlist)
            assertTrue("watchlist: ${run.screens} ${server.log}", run.settle(maxMs = 40_000) {
                run.top is EquityActivity && "TCS" in run.texts() && (rows()?.childCount ?: 0) == 2
            })
            run.settle(quietMs = 2_000, maxMs = 10_000)

            // the chart of INFY, from its sheet: the chart page of NSE's cash segment for its scrip code
            run.tap(rows()!!.getChildAt(0))
            run.settle(maxMs = 10_000) { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_chart)?.isShown == true } }
            run.tap(ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_chart) != null }.findViewById<View>(R.id.tv_chart)!!)
            assertTrue("chart: ${run.screens}", run.settle(maxMs = 10_000) { run.top is EQChartActivity })
            val page = shadowOf(run.top!!.findViewById<WebView>(R.id.payment_gateway_webview)!!).lastLoadedUrl
            assertEquals(URLS.getServerUrl() + EQChartActivity.WEB_URL + "nse_cm:INFY:1594", page)
            (run.top as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue(run.settle(maxMs = 10_000) { run.top is EquityActivity })

            // the watchlist menu's Edit opens the edit screen for "Tech"
            shadowOf(run.top!!).clickMenuItem(R.id.edit_watchlist)
            run.settle(maxMs = 5_000) { sheet(run, "EditWatchListFragment") != null }
            run.tap(sheet(run, "EditWatchListFragment")!!.findViewById<View>(R.id.btn_edit)!!)
            assertTrue("edit: ${run.screens}", run.settle(maxMs = 10_000) { run.top is EditWatchListActivity && "TCS" in run.texts() })
            val edit = run.top!!

            // TCS ticked and deleted
            val tcs = edit.findViewById<RecyclerView>(R.id.rv_watchlist)!!.getChildAt(1).findViewById<CompoundButton>(R.id.item_checkbox)!!
            tcs.isPressed = true
            tcs.performClick()
            tcs.isPressed = false
            run.tap(edit.findViewById<View>(R.id.btn_delete)!!)
            run.settle(maxMs = 5_000) { sheet(run, "DeleteWatchListItem") != null }
            run.tap(sheet(run, "DeleteWatchListItem")!!.findViewById<View>(R.id.btn_delete)!!)
            assertTrue("deleted: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { "TCS" !in run.texts() })
            assertEquals(listOf("INFY"), server.state.watchlistsFor(client)["Tech"]!!.map { it.get("symbol").asString })

            // renamed through the rename bar's tick
            run.tap(edit.findViewById<View>(R.id.rename)!!)
            run.settle(quietMs = 500, maxMs = 2_000)
            edit.findViewById<EditText>(R.id.searchEditText)!!.setText("Tech stocks")
            run.tap(edit.findViewById<View>(R.id.tick)!!)
            assertTrue("renamed: ${server.log}", run.settle(maxMs = 10_000) { "Tech stocks" in server.state.watchlistsFor(client) })

            // back (the rename bar closes first); the watchlist gets the screen's result, as a phone hands it back
            val back = edit.findViewById<View>(R.id.il_toolbar)!!.findViewById<View>(R.id.buttonBack)!!
            run.tap(back)
            run.settle(quietMs = 500, maxMs = 2_000)
            run.tap(back)
            assertTrue(run.settle(maxMs = 10_000) { run.top is EquityActivity })
            run.returnResult(edit, run.top!!)
            assertTrue("watchlist after edit: ${run.texts()}", run.settle(maxMs = 10_000) {
                run.texts().let { "Tech stocks" in it && "INFY" in it && "TCS" !in it }
            })
            run.finish()
        }
    }
}
