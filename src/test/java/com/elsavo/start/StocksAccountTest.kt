package com.elsavo.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View
import android.webkit.WebView
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.cash.EQPGActivity
import com.elsavo.equity.scenes.pledge.view.EQCDSLActivity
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
import stubserver.EquityAccountRoutes
import stubserver.ProductState
import stubserver.StubServer
import stubserver.products
import java.net.HttpURLConnection
import java.net.URI

/**
 * The stocks account of a signed-in equity client, from the dashboard's drawer into Stocks: the
 * portfolio's holdings show what the client's filled buy holds (quantity, average price, worth at
 * the exchange's price, gain); the holding is pledged (the depository's page opens at the address
 * the app builds with the form the broker returned, the depository stand-in confirms) and its
 * unpledge sheet names the pledged shares: 2 of them are unpledged (9, more than is pledged, is
 * refused by the sheet first) and the unpledge, listed in the holding's pledge history with the
 * pledge, is cancelled from there (the market-info sheet shows the pledged shares' collateral); the holding's transaction history lists its buy; an IPO the exchange lists is bid for with a UPI id (a malformed one
 * first, which the app's own check refuses) and the bid is listed among the IPO applications; cash
 * is added through the gateway stand-in and joins the client's cash at the broker; from the IPO link, a
 * sovereign gold bond is bid for the client's joint investor, who has no equity account: her DP ID gives
 * way to the depository fields, typed in, and the CMR copy picked from the form, then cleared with the field's icon,
 * is not sent. (One test: the
 * app keeps its clients for the process, so a second sign-in in the same JVM fails.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksAccountTest {
    @Test
    fun holdingsAPledgeAnIpoBidAndAddedFundsShowWhatTheClientDid() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            val client = user.equityClientId!!
            synchronized(server.state) {
                server.state.equityCash[client] = 100000.0
                // a joint investor under her login, who has no equity account
                server.state.products.investors += ProductState.Investor(user.uuid, 60_002, "Ravi Rao", "ABCPR1234K", "joint")
                // a buy of 5 INFY the exchange filled at ₹690.00 earlier today
                server.state.buy(user, "equity", "INFY", 5 * 690.0, 690.0)
                server.state.equityOrders[client] = mutableListOf(JsonParser.parseString("""{"symbol":"INFY","exchange":"NSE",
                    "scripCode":"1594","segment":"CASH","product":"DELIVERY","orderType":"MARKET_ORDER","transactionType":"BUY",
                    "quantity":5,"price":690.0,"orderId":"ORD1000","status":"EXECUTED"}""").asJsonObject)
            }
            // with pictures, as the start command takes them (Compose pages show once drawn)
            val run = AppRun(server, java.io.File("target/stocks-account")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("stocks: ${run.screens}", run.settle(maxMs = 40_000) { run.top is EquityActivity && "Watchlist" in run.texts() })

            // holdings: 5 shares bought at ₹690.00, worth 5 × the exchange's price now
            val ltp = server.state.ltp("INFY")
            tab(run, R.id.portfolio_navigation)
            assertTrue("holdings: ${texts()} ${server.log}", run.settle(maxMs = 20_000) {
                texts().containsAll(listOf("INFY", "Infosys Ltd", "5", "₹690.00", "₹3,450.00", "₹" + "%,.2f".format(5 * ltp)))
            })
            assertTrue(texts().toString(), "%.2f (%.2f%%)".format(5 * ltp - 3450, (5 * ltp - 3450) * 100 / 3450) in texts())

            // pledge: the holding's sheet, Pledge; all 5 shares, authorised; the depository's page confirms
            holdingSheet(run)
            view(R.id.tv_holdings).performClick()
            run.settle(maxMs = 8_000)
            view(R.id.tv_pledge).performClick()
            run.settle(maxMs = 2_000)
            (view(R.id.cb_pledge_authorize) as CheckBox).isChecked = true
            view(R.id.tv_pledge).performClick()
            val equity = run.top!!
            val asked = server.log.count { "pledges/info" in it }
            assertTrue("depository: ${run.screens} ${server.log}", run.settle(maxMs = 10_000) { run.top is EQCDSLActivity })
            confirmAtDepository(run, equity)
            assertTrue("pledged: ${texts()}", run.settle(maxMs = 3_000) { "Pledge success" in texts() })
            assertEquals(listOf("INFY 5 PLEDGED"), server.state.equityPledges.map { "${it.symbol} ${it.quantity} ${it.status}" })
            // the success closes by itself and the holding's pledge facts are asked again: its unpledge
            // sheet then names the 5 shares pledged
            run.settle(maxMs = 8_000) { server.log.count { "pledges/info" in it } > asked }
            holdingSheet(run)
            view(R.id.tv_positions).performClick()
            assertTrue("unpledge: ${texts()}", run.settle(maxMs = 8_000) { views().any { it.id == R.id.tv_unpledge_count && (it as TextView).text == "5" } })

            // unpledge: 9 of the 5 pledged refused by the sheet (brought back to 5), then 2 unpledged, authorised
            val quantity = view(R.id.custom_unpledge_qty_value).findViewById<EditText>(R.id.et_quantity)
            quantity.setText("9")
            quantity.onEditorAction(EditorInfo.IME_ACTION_DONE)
            run.settle(maxMs = 1_000)
            assertTrue(texts().toString(), "You can unpledge up to 5 shares" in texts() && quantity.text.toString() == "5")
            quantity.setText("2")
            quantity.onEditorAction(EditorInfo.IME_ACTION_DONE)
            view(R.id.tv_unpledge).performClick()
            run.settle(maxMs = 1_000)
            (view(R.id.cb_pledge_authorize) as CheckBox).isChecked = true
            view(R.id.tv_unpledge).performClick()
            assertTrue("unpledged: ${texts()} ${server.log}", run.settle(maxMs = 8_000) { "Unpledge initiated" in texts() })
            assertEquals(listOf("INFY 2 initiated"), server.state.equityUnpledges.map { "${it.pledge.symbol} ${it.quantity} ${it.status}" })
            run.settle(maxMs = 6_000) { "Unpledge initiated" !in texts() }

            // pledge history: the pledge of 5 and the unpledge of 2, which is cancelled from there
            holdingSheet(run)
            view(R.id.tv_transaction_history).performClick()
            fun history() = views().filter { it.id == R.id.tv_pledge_status_value }.map { (it as TextView).text.toString() }
            assertTrue("history: ${texts()} ${server.log}", run.settle(maxMs = 8_000) { history() == listOf("initiated", "success") })
            // the unpledge's row opens its details: the pledge it releases, the quantity
            var unpledgeRow = views().first { it.id == R.id.tv_pledge_status_value && (it as TextView).text == "initiated" }
            while (unpledgeRow.parent !is RecyclerView) unpledgeRow = unpledgeRow.parent as View
            unpledgeRow.performClick()
            fun details() = fragments(run).lastOrNull { it.javaClass.simpleName == "EQUnPledgeHistoryFragment" } as androidx.fragment.app.DialogFragment?
            assertTrue("details: ${texts()}", run.settle(maxMs = 5_000) { details()?.dialog?.window?.decorView?.let { d ->
                viewTree(d).filterIsInstance<TextView>().map { it.text.toString() }.containsAll(listOf(server.state.equityPledges.single().pledgeNo, "2")) } == true })
            details()!!.dismiss()
            run.settle(maxMs = 2_000)
            views().last { it.id == R.id.tv_cancel_unpledge && it.isShown }.performClick()
            run.settle(maxMs = 3_000)
            assertTrue("cancelled: ${texts()} ${server.log}", run.settle(maxMs = 15_000) { history() == listOf("cancelled", "success") })
            assertEquals(0, server.state.unpledgingOf(client, "INFY"))
            (run.top as EquityActivity).supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
            run.settle(maxMs = 2_000)
            // the market-info sheet: the 5 pledged shares' collateral (their close less the 20% haircut)
            shadowOf(run.top!!).clickMenuItem(R.id.market_info)
            run.settle(maxMs = 3_000)
            val collateral = "%,.2f".format(5 * server.state.price("INFY") * 0.8)
            fun info() = (run.top as EquityActivity).supportFragmentManager.fragments.lastOrNull { it.javaClass.simpleName == "InvestorInfoTopSheetDialogFragment" } as androidx.fragment.app.DialogFragment?
            fun infoTexts() = info()?.dialog?.window?.decorView?.let { viewTree(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() }
            assertTrue("market info: ${infoTexts()}", run.settle(maxMs = 10_000) { infoTexts().any { collateral in it } })
            (run.top as EquityActivity).supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
            run.settle(maxMs = 2_000)

            // the holding's transaction history: the buy of 5 at ₹690.00
            var row = view(R.id.tv_qty_value)
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
            run.settle(maxMs = 5_000)
            view(R.id.tv_transaction_history).performClick()
            assertTrue("transactions: ${texts()} ${server.log}", run.settle(maxMs = 8_000) {
                texts().containsAll(listOf("BUY", "5", "690", "3,450", "ORD1000"))
            })
            (run.top as EquityActivity).supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
            run.settle(maxMs = 2_000)

            // IPO: More, IPO, the open issue's Apply; a bid of 1 lot at the top of the band with a UPI id
            tab(run, R.id.more_navigation)
            view(R.id.cv_ipo).performClick()
            assertTrue("IPOs: ${run.texts()} ${server.log}", shows(run, "Sahyadri Renewables Ltd"))
            run.tap("APPLY")
            assertTrue("bid: ${run.texts()}", run.settle(maxMs = 10_000) { "UPI ID" in run.texts() })
            val upi = run.fields() - 1
            run.type(upi, "asha.okaxis")
            run.settle(maxMs = 2_000)
            assertTrue("a malformed UPI id is not offered for verification: ${run.texts()}", "Verify" !in run.texts())
            run.type(upi, "asha@okaxis")
            run.settle(maxMs = 2_000)
            run.tap("Verify")
            assertTrue("verified: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { "Asha Rao" in run.texts().drop(run.texts().indexOf("UPI ID")) })
            checkTerms(run)
            run.tap("APPLY")
            assertTrue("applied: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { server.state.ipoApplications.isNotEmpty() })
            val bid = server.state.ipoApplications.single()
            assertEquals(listOf("IPO101", "asha@okaxis", "50", "300.0"), listOf(bid.ipoId, bid.upiId, bid.quantity.toString(), bid.price.toString()))
            // the success sheet, then back to the IPO list, whose applications tab lists the bid
            assertTrue("success: ${allTexts()}", shows(run, "support@invest-app.example"))
            sheetButton(run)
            assertTrue("IPO list: ${allTexts()}", shows(run, "IPO Application Details"))
            run.tap("IPO Application Details")
            assertTrue("applications: ${allTexts()}", shows(run, bid.id) && "50.0" in allTexts() && "pending" in allTexts())

            // add funds: the cash sheet, manage cash, online payment; ₹5,000 paid at the gateway
            tab(run, R.id.profile_navigation)
            run.settle(maxMs = 20_000) { server.log.any { it.startsWith("GET /equity/utilized-cash-margin") } }
            view(R.id.cash_margin).performClick()
            run.settle(maxMs = 5_000)
            assertTrue("cash sheet: ${texts()}", "₹1,00,000.00" in texts() || "₹100,000.00" in texts())
            view(R.id.tv_manage_cash).performClick()
            run.settle(maxMs = 10_000)
            view(R.id.tv_make_online_payment).performClick()
            assertTrue("gateway: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { run.top is EQPGActivity })
            payAtGateway(run, 5000)
            assertEquals(server.log.toString(), 105000.0, server.state.equityCash[client]!!, 0.001)
            assertTrue("back: ${run.screens}", run.settle(maxMs = 20_000) { run.top is EquityActivity })

            // the IPO link: the gold bond's form for Asha shows her DP ID; the joint investor picked, it gives way to
            // the depository fields, typed in, and the CMR copy picked from the form's upload field
            run.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.invest-app.example/user/equity/ipo"))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            assertTrue("IPO link: ${run.screens}", shows(run, "Sovereign Gold Bond 2026-27 Series I"))
            tapOn("APPLY")
            val boId = EquityAccountRoutes.boId(user)
            assertTrue("SGB: ${allTexts()}", run.settle(maxMs = 10_000) { "1 grams per lot" in shownOnTop() && boId in shownOnTop() })
            tapOn("Asha Rao")
            run.settle(maxMs = 3_000) { "Ravi Rao" in shownOnTop() }
            tapOn("Ravi Rao")
            run.settle(maxMs = 1_000)
            AppRun.nodes(true, listOf(AppRun.windows().last())).last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
                .config[SemanticsActions.OnClick].action?.invoke()
            run.settle(maxMs = 3_000)
            assertTrue("joint: ${shownOnTop()}", "Ravi Rao" in shownOnTop() && boId !in shownOnTop() && "Depository" in shownOnTop())
            AppRun.nodes(true, listOf(run.top!!.window.decorView)).last { SemanticsActions.OnClick in it.config &&
                it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("") }.config[SemanticsActions.OnClick].action?.invoke()
            run.settle(maxMs = 3_000) { "Files" in shownOnTop() }
            tapOn("Files")
            run.settle(quietMs = 1_000, maxMs = 5_000)
            val screen = run.top!!
            val cmr = java.io.File(run.app.cacheDir, "cmr-copy.pdf").apply { writeText("%PDF-1.4 CMR of Ravi Rao") }
            val pick = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(screen, screen.packageName + ".fileprovider", cmr)))
            assertTrue("CMR copy: ${shownOnTop()}", run.settle(maxMs = 3_000) { "cmr-copy.pdf" in shownOnTop() })
            // cleared with the field's icon: the field empties, and the bid goes without the file
            AppRun.nodes(true, listOf(run.top!!.window.decorView)).last { SemanticsActions.OnClick in it.config &&
                it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("cmr-copy.pdf") }.config[SemanticsActions.OnClick].action?.invoke()
            assertTrue("CMR copy cleared: ${shownOnTop()}", run.settle(maxMs = 3_000) { "cmr-copy.pdf" !in shownOnTop() })
            typeOn(fieldsOnTop().size - 2, "1208160000012345")
            typeOn(fieldsOnTop().size - 1, "Zenith Broking")
            checkTerms(run)
            run.tap("APPLY")
            assertTrue("SGB applied: ${server.log}", run.settle(maxMs = 10_000) { server.state.ipoApplications.size == 2 })
            val sgb = server.state.ipoApplications.last()
            assertEquals(listOf("SGB201", "1208160000012345", "Zenith Broking", null, null), listOf(sgb.ipoId, sgb.dpId, sgb.dpName, sgb.cmrName, sgb.cmr))
            assertTrue("SGB success: ${allTexts()}", shows(run, run.app.getString(R.string.ipo_sgb_applied_success_activateUser)))

            run.finish()
        }
    }

    /**
     * Waits until the top screen shows the text, drawing it meanwhile as a phone's display does each
     * frame (Robolectric draws a window only when asked; a Compose pager lays out its pages when drawn).
     */
    private fun shows(run: AppRun, text: String): Boolean {
        repeat(20) {
            run.settle(quietMs = 500, maxMs = 1_000)
            run.picture(run.top!!, java.io.File("target/stocks-account/now.png"))
            if (allTexts().any { text in it }) return true
        }
        return false
    }

    /** Taps the button of the Compose bottom sheet shown over the screen (a window of its own). */
    private fun sheetButton(run: AppRun) {
        val main = run.top!!.window.decorView
        fun inMain(v: View): Boolean = v === main || (v.parent as? View)?.let { inMain(it) } ?: false
        val button = views().filterIsInstance<RootForTest>().filter { !inMain(it as View) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button }
        button.config[SemanticsActions.OnClick].action?.invoke()
        run.settle(maxMs = 3_000)
    }

    /** Opens the holding's sheet (a tap on its row), then its Pledge options. */
    private fun holdingSheet(run: AppRun) {
        var row = view(R.id.tv_qty_value)
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        run.settle(maxMs = 5_000)
        view(R.id.tv_unpledge_count).performClick()
        run.settle(maxMs = 5_000)
    }

    /**
     * The depository's page, as the phone's web engine runs it: it sends the form the app stored for
     * it to the depository (the stand-in), which confirms the pledge, and reports the result through
     * the app's JavaScript interface (HTMLOUT); the result goes back to the screen that opened it, as
     * Android hands it back (AppRun starts each activity on its own).
     */
    private fun confirmAtDepository(run: AppRun, opener: Activity) {
        val page = run.top!!
        val web = page.findViewById<WebView>(R.id.payment_gateway_webview)!!
        val address = URI(shadowOf(web).lastLoadedUrl)
        assertEquals("/equity/initiate-cdsl", address.path)
        val form = JsonParser.parseString(page.intent.getStringExtra(EQCDSLActivity.FORM_DATA)).asJsonObject
        val depository = address.resolve("/" + form.get("initiateUrl").asString).toURL().openConnection() as HttpURLConnection
        depository.requestMethod = "POST"
        depository.doOutput = true
        depository.setRequestProperty("Content-Type", "application/json")
        depository.outputStream.use { it.write(form.get("formData").toString().toByteArray()) }
        val report = depository.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        val js = shadowOf(web).getJavascriptInterface("HTMLOUT")
        js.javaClass.getMethod("setPledgeStatus", String::class.java).invoke(js, report)
        run.returnResult(page, opener)
        run.settle(maxMs = 1_000)
    }

    /** Ticks the Compose screen's checkbox (the terms), as a tap on it would. */
    private fun checkTerms(run: AppRun) {
        val box = AppRun.nodes(false, listOf(run.top!!.window.decorView))
            .first { SemanticsProperties.ToggleableState in it.config }
        box.config[SemanticsActions.OnClick].action?.invoke()
        run.settle(maxMs = 2_000)
    }

    private fun tab(run: AppRun, item: Int) {
        run.top!!.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = item
        run.settle(maxMs = 5_000)
    }

    /** The views of every window of the app (activities, dialogs, bottom sheets). */
    private fun views() = AppRun.shownViews()

    private fun view(id: Int): View = views().lastOrNull { it.id == id } ?: error("not shown: ${texts()}")

    /** The texts of every window, Compose ones too (a Compose bottom sheet is a window of its own). */
    private fun allTexts() = texts() + views().filterIsInstance<RootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) }
}
