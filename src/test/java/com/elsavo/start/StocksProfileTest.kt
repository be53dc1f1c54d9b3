package com.elsavo.start

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.pledge.view.EQCDSLActivity
import com.elsavo.equity.scenes.profile.DDPIWebViewActivity
import com.elsavo.equity.scenes.tpin.TPINActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.StubState
import java.net.HttpURLConnection
import java.net.URI

/**
 * The demat side of a signed-in equity client without a power of attorney, from the dashboard's
 * drawer into Stocks: the Stocks screen's TPIN banner offers DDPI, whose sheet shows the DDPI
 * fee though the broker's settings lacked it when Stocks opened, and whose e-sign page (the
 * depository stand-in, DDPIWebViewActivity) is signed with the OTP sent to the client's mobile;
 * the profile then shows the DDPI as submitted, the client's BO id and the segments' agreements
 * the stand-in holds; the held shares, still withheld from sale, are authorised with a TPIN
 * (TPINActivity: the TPIN is created and sent to the mobile, the depository's page takes it), and
 * the TPIN screen then has nothing left to authorise.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksProfileTest {
    @Test
    fun ddpiSignedAndSharesAuthorisedWithATpinShowOnTheProfileAndHoldings() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply {
                equityClientId = "EQ$investorId"
                equitySegments = JsonParser.parseString("""{"dematType":"regular","investorId":"$investorId","deliveryInstruction":"required",
                    "segments":[{"opted":true,"segment":"NSE_CASH"},{"opted":true,"segment":"NSE_NFO"}],
                    "documents":[{"id":"DOC1","name":"Bank statement","type":"bank_statement"}]}""").asJsonObject
            }
            val client = user.equityClientId!!
            synchronized(server.state) {
                server.state.equityCash[client] = 100000.0
                server.state.buy(user, "equity", "INFY", 5 * 690.0, 690.0)
                server.state.demats[client] = StubState.Demat(client)
                server.state.equityConfig.remove("ddpi.charge")
                server.state.watchlistsFor(client)["Mine"] = mutableListOf(JsonObject().apply {
                    addProperty("symbol", "INFY"); addProperty("exchange", "NSE"); addProperty("scripCode", "1594"); addProperty("segment", "CASH")
                })
            }
            val run = AppRun(server, java.io.File("target/stocks-profile")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("stocks: ${run.screens}", run.settle(maxMs = 40_000) { run.top is EquityActivity && "Watchlist" in run.texts() })
            val equity = run.top!!
            // the DDPI charge, not among the broker's settings when Stocks opened, is set before its sheet opens
            assertTrue("settings: ${server.log}", run.settle(maxMs = 10_000) { server.log.any { it.startsWith("GET /equity/common-config") } })
            synchronized(server.state) { server.state.equityConfig["ddpi.charge"] = "0" }

            // DDPI: the TPIN banner's Authorise, Activate, the consent ticked, e-sign at the depository's page
            assertTrue("banner: ${texts()} ${server.log}", run.settle(maxMs = 15_000) { views().any { it.id == R.id.btn_authorise } })
            run.touchId("btn_authorise") // the banner's Authorise, touched at its place
            run.settle(maxMs = 3_000)
            view(R.id.activate).performClick()
            assertTrue("sheet: ${texts()} ${server.log}", run.settle(maxMs = 10_000) { views().any { it.id == R.id.cb_activate } })
            assertTrue("fee: ${texts()} ${server.log}", run.settle(maxMs = 10_000) { byId(R.id.ddpi_fee)?.text == run.app.getString(R.string.ddpi_fee, "0") })
            (view(R.id.cb_activate) as CompoundButton).isChecked = true
            view(R.id.tv_eSign).performClick()
            assertTrue("e-sign: ${run.screens}", run.settle(maxMs = 10_000) { run.top is DDPIWebViewActivity })
            signDdpi(run, equity) { server.state.lastOtpSentTo(user.mobile!!)!! }
            assertEquals("SUBMITTED", server.state.demats[client]!!.ddpi)
            assertTrue("signed: ${texts()}", run.settle(maxMs = 5_000) { views().any { it.id == R.id.tv_ok } })
            assertTrue("sheet: ${texts()}", texts().containsAll(listOf("Request received", "Ok")))
            view(R.id.tv_ok).performClick()
            run.settle(maxMs = 3_000)

            // the profile (fetched anew as the sheet closes): the DDPI submitted, the BO id, the segments' agreements
            tab(equity, R.id.profile_navigation)
            assertTrue("profile: ${texts()} ${server.log}", run.settle(maxMs = 20_000) {
                texts().containsAll(listOf("Submitted", "1208160000051001", "REGULAR", "CASH, FNO", "Cash segment agreement", "Futures & Options agreement"))
            })

            // TPIN: the holdings' authorisation link, Enter TPIN & verify; the TPIN created, then given at the depository's page
            tab(equity, R.id.portfolio_navigation)
            assertTrue("holdings: ${texts()}", run.settle(maxMs = 20_000) { byId(R.id.tv_qty_value)?.text == "5" })
            view(R.id.il_authorization).performClick()
            run.settle(maxMs = 3_000)
            view(R.id.activate).performClick()
            assertTrue("tpin: ${run.screens}", run.settle(maxMs = 10_000) { run.top is TPINActivity && byId(R.id.cb_symbol)?.text == "INFY" })
            val tpinScreen = run.top!!
            assertEquals("5", byId(R.id.tv_quantity)?.text)
            view(R.id.tv_create_tpin).performClick()
            assertTrue("created: ${texts()}", run.settle(maxMs = 5_000) { "Create tpin message" in texts() })
            run.settle(quietMs = 1_500, maxMs = 2_000)
            view(R.id.tv_continue_cdsl).performClick()
            assertTrue("depository: ${run.screens}", run.settle(maxMs = 10_000) { run.top is EQCDSLActivity })
            authoriseAtDepository(run, tpinScreen, server.state.lastOtpSentTo(user.mobile!!)!!)
            assertTrue("authorised: ${texts()}", run.settle(maxMs = 5_000) { "Tpin success" in texts() })
            assertEquals(5, server.state.demats[client]!!.authorisedToday("INFY"))
            // the success closes the TPIN screen; opened again, it has nothing left to authorise
            assertTrue("closed: ${run.screens}", run.settle(maxMs = 10_000) { run.top is EquityActivity })
            view(R.id.il_authorization).performClick()
            run.settle(maxMs = 3_000)
            view(R.id.activate).performClick()
            assertTrue("tpin again: ${run.screens}", run.settle(maxMs = 10_000) { run.top is TPINActivity && server.log.count { it.startsWith("GET /equity/portfolio/authorize/status") } == 2 })
            run.settle(maxMs = 3_000)
            assertTrue("nothing to authorise: ${texts()}", views().none { it.id == R.id.cb_symbol })
            run.finish()
        }
    }

    /**
     * The DDPI e-sign page, as the phone's web engine runs it: the page the app opened (the
     * depository stand-in) is signed with the OTP sent to the client's mobile, and the page then
     * goes to its return address, which the app's web client watches; the result goes back to the
     * screen that opened it, as Android hands it back (AppRun starts each activity on its own).
     */
    private fun signDdpi(run: AppRun, opener: Activity, otp: () -> String) {
        val page = run.top!!
        val web = page.findViewById<WebView>(R.id.payment_gateway_webview)!!
        val address = URI(shadowOf(web).lastLoadedUrl)
        val form = JsonParser.parseString(address.toURL().openStream().use { it.readBytes().toString(Charsets.UTF_8) }).asJsonObject.getAsJsonObject("data")
        val signed = post(address.resolve("/" + form.get("sign").asString), JsonObject().apply {
            addProperty("documentId", form.get("documentId").asString); addProperty("referenceId", form.get("referenceId").asString)
            addProperty("otp", otp())
        })
        val back = Uri.parse(signed.getAsJsonObject("data").get("redirect").asString)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = back
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        run.settle(maxMs = 2_000)
        shadowOf(opener).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        run.settle(maxMs = 3_000)
    }

    /**
     * The depository's TPIN page: it sends the form the app stored for it with the TPIN the client
     * types, and reports the result through the app's JavaScript interface (HTMLOUT).
     */
    private fun authoriseAtDepository(run: AppRun, opener: Activity, tpin: String) {
        val page = run.top!!
        val web = page.findViewById<WebView>(R.id.payment_gateway_webview)!!
        val form = JsonParser.parseString(page.intent.getStringExtra(EQCDSLActivity.FORM_DATA)).asJsonObject
        val report = postRaw(URI(shadowOf(web).lastLoadedUrl).resolve("/" + form.get("initiateUrl").asString),
            form.getAsJsonObject("formData").deepCopy().apply { addProperty("tpin", tpin) })
        val js = shadowOf(web).getJavascriptInterface("HTMLOUT")
        js.javaClass.getMethod("setTpinStatus", String::class.java).invoke(js, report)
        shadowOf(opener).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        run.settle(maxMs = 2_000)
    }

    private fun post(url: URI, body: JsonObject) = JsonParser.parseString(postRaw(url, body)).asJsonObject

    private fun postRaw(url: URI, body: JsonObject): String {
        val con = url.toURL().openConnection() as HttpURLConnection
        con.requestMethod = "POST"
        con.doOutput = true
        con.setRequestProperty("Content-Type", "application/json")
        con.outputStream.use { it.write(body.toString().toByteArray()) }
        return con.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun tab(equity: Activity, item: Int) {
        equity.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = item
    }

    /** The views of every window of the app (activities, dialogs, bottom sheets). */
    private fun views() = AppRun.shownViews()

    private fun byId(id: Int) = views().lastOrNull { it.id == id } as? TextView

    private fun view(id: Int): View = views().lastOrNull { it.id == id } ?: error("not shown: ${texts()}")
}
