package com.elsavo.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServer
import java.net.URI

/**
 * Orders left unpaid, as a signed-in user finds them again: two lump-sum orders (the first a basket
 * of two funds) whose gateway page the user leaves without paying show under the Transactions tab's
 * pending payments; one is deleted, the basket paid from there in one go through a UPI app on the
 * device (a stand-in app the run installs, which answers the UPI intent as such an app does), and
 * each fund is bought at its NAV.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFPendingPaymentTest {
    @Test
    fun ordersLeftUnpaidAreDeletedOrPaidByAUpiAppFromPendingPayments() = with(MFScreens) {
        StubServer().start().use { server ->
            val run = openInvest(server)
            leaveUnpaid(run, andFund = "Nilgiri Liquid Fund")
            openMutualFunds(run)
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.include_in_home
            run.settle(maxMs = 20_000) { "Lumpsum" in texts(run) }
            leaveUnpaid(run)
            val orders = server.state.mfCarts.keys.toList()
            // the Transactions tab, pulled to refresh: the two orders await payment
            openMutualFunds(run)
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.mf_recent_transaction
            run.settle(maxMs = 20_000) { "Title pending payment" in texts(run) }
            val pull = find(run) { it is SwipeRefreshLayout } as SwipeRefreshLayout
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(pull, "mListener").onRefresh()
            assertTrue("count: ${texts(run)} ${server.log}", run.settle(maxMs = 20_000) { "Pending payment: 2" in texts(run) })
            clickText(run, "Title pending payment")
            assertTrue("pending: ${texts(run)}", run.settle(maxMs = 20_000) { texts(run).containsAll(orders) })
            // the second deleted
            clickText(run, "Aravali Flexi Cap Fund")
            run.settle(quietMs = 500, maxMs = 2_000)
            clickText(run, "Pending delete")
            run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.delete_btn } }
            click(run, R.id.delete_btn)
            run.settle(maxMs = 10_000) { server.state.mfCarts.size == 1 }
            val (kept, deleted) = orders
            assertEquals(listOf(kept), server.state.mfCarts.keys.toList())
            // the sheet telling of the deletion closes by itself after 3.5 s, and the list is fetched again
            assertTrue("deleted: ${texts(run)} ${server.log}", run.settle(quietMs = 6_000, maxMs = 20_000) { deleted !in texts(run) && kept in texts(run) })
            // the other, of two funds, paid in one go: confirmed, and at the gateway's page paid by the UPI app
            tapFirst(run, "Aravali Flexi Cap Fund")
            clickText(run, "Proceed")
            run.settle(maxMs = 10_000) { "Confirm Payment" in texts(run) }
            lastRows(run)
            click(run, R.id.cb_mf_tc)
            click(run, R.id.btn_apply_sort)
            assertTrue("gateway: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { run.top is MFPGActivity })
            val gateway = run.top!!
            val web = gateway.findViewById<WebView>(R.id.payment_gateway_webview)!!
            val upiApp = installUpiApp(run)
            // the page asks the app (its JavaScript interface) to pay its UPI request by an app of the device
            val page = load(URI(shadowOf(web).lastLoadedUrl))
            val bridge = shadowOf(web).getJavascriptInterface("HTMLOUT")
            bridge.javaClass.getMethod("UPIPaymentRequest", String::class.java).invoke(bridge, page.get("upi").asString)
            assertTrue("upi apps: ${texts(run)} ${server.log}", run.settle(maxMs = 10_000) { "UPI Stand-in" in texts(run) })
            click(run, R.id.iv_upi_app_icon)
            run.settle(quietMs = 300, maxMs = 1_000)
            click(run, R.id.tv_upi_proceed_cta)
            // the UPI app is asked to pay the order's amount to the gateway's payee, and reports it paid
            val asked = shadowOf(run.app).nextStartedActivity
            assertEquals(upiApp, asked.`package`)
            val bought = server.state.mfCarts.getValue(kept).body.getAsJsonObject("mf").getAsJsonObject("oti").getAsJsonArray("schemes")
                .map { it.asJsonObject.get("schemeCode").asString to it.asJsonObject.get("amount").asDouble }
            assertEquals("${Math.round(bought.sumOf { it.second })} $kept", "${asked.data!!.getQueryParameter("am")} ${asked.data!!.getQueryParameter("tr")}")
            shadowOf(gateway).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
            run.settle(maxMs = 2_000)
            // the app takes the gateway to the result of the UPI payment (the web engine loads it)
            val result = shadowOf(web).lastLoadedUrl
            assertEquals("paid", load(URI(result)).get("status").asString)
            shadowOf(web).webViewClient.onPageFinished(web, result)
            gateway.onBackPressed()
            run.settle(maxMs = 5_000) { run.top !is MFPGActivity }
            // each fund of the order bought at its NAV
            assertEquals(bought.map { (code, amount) -> server.state.mfFund(code)!!.let { it.name to amount / it.nav } },
                server.state.holdings.map { it.item to it.units })
            run.finish()
        }
    }

    /** Taps the first row that shows the text. */
    private fun tapFirst(run: AppRun, text: String) = with(MFScreens) {
        var v: View? = views(run).first { it is TextView && it.text?.toString()?.trim() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        run.settle(quietMs = 500, maxMs = 2_000)
    }

    /** The gateway's page (or its return address) as the phone's web engine loads it. */
    private fun load(page: URI): JsonObject =
        page.toURL().openStream().use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject.getAsJsonObject("data") }

    /**
     * The first fund of the Invest tab's lump-sum list (and another further down) ordered in one go
     * for their minimums and left at the gateway's page (loaded, as the phone's web engine does)
     * without paying; the app goes back to the dashboard.
     */
    private fun leaveUnpaid(run: AppRun, andFund: String? = null) = with(MFScreens) {
        clickText(run, "Lumpsum")
        run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) }
        views(run).first { it.id == R.id.iv_add_scheme_indicator }.performClick() // the first fund's (the list shows more than one)
        run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.mf_proceed_to_basket } }
        if (andFund != null) {
            // further down the list
            fun rowOf(v: View) = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }
            val list = rowOf(find(run) { it.id == R.id.iv_add_scheme_indicator }).parent as RecyclerView
            for (row in 1 until list.adapter!!.itemCount) {
                if (andFund in texts(run)) break
                list.scrollToPosition(row)
                run.settle(quietMs = 500, maxMs = 2_000)
            }
            val name = find(run) { it is TextView && it.text?.toString() == andFund }
            views(run).first { it.id == R.id.iv_add_scheme_indicator && rowOf(it) === rowOf(name) }.performClick()
            run.settle(quietMs = 500, maxMs = 2_000)
        }
        click(run, R.id.mf_proceed_to_basket)
        run.settle(maxMs = 20_000) { funds(run).size == if (andFund == null) 1 else 2 }
        run.touchId("tv_proceed_to_invest")
        run.settle(maxMs = 20_000) { "Confirmation" in texts(run) }
        lastRows(run)
        click(run, R.id.cb_mf_tc)
        run.touchId("tv_proceed_to_invest")
        assertTrue("gateway: ${run.screens}", run.settle(maxMs = 20_000) { run.top is MFPGActivity })
        load(URI(shadowOf(run.top!!.findViewById<WebView>(R.id.payment_gateway_webview)!!).lastLoadedUrl))
        run.top!!.onBackPressed()
        run.settle(maxMs = 3_000) { "Yes" in texts(run) }
        clickText(run, "Yes")
        run.settle(maxMs = 10_000) { run.top is FIDashboardActivity }
    }

    private fun openMutualFunds(run: AppRun) = with(MFScreens) {
        run.top!!.findViewById<View>(R.id.iv_product_entry)!!.performClick()
        run.settle(maxMs = 30_000) { run.top is MutualFundMainActivity && "Scheme info" in texts(run) }
    }
}

/** Installs a stand-in UPI app (by default "UPI Stand-in"): one activity answering upi:// requests. Returns its package. */
internal fun installUpiApp(run: AppRun, pkg: String = "com.example.upistandin", label: String = "UPI Stand-in"): String {
    val pm = shadowOf(run.app.packageManager)
    pm.installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })
    val pay = ComponentName(pkg, "$pkg.PayActivity")
    pm.addActivityIfNotPresent(pay)
    pm.addIntentFilterForActivity(pay, IntentFilter(Intent.ACTION_VIEW).apply {
        addDataScheme("upi"); addCategory(Intent.CATEGORY_DEFAULT)
    })
    return pkg
}
