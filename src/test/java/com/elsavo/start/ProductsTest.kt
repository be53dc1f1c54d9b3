package com.elsavo.start

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.gold.ui.GoldTransactionActivity
import com.elsavo.investment.fixeddeposit.FixedDepositActivity
import com.elsavo.investment.fixeddeposit.FixedDepositViewActivity
import com.elsavo.push.PushFirebaseMessagingService
import com.elsavo.mutualfund.scenes.insights.view.FIInSightsActivity
import com.elsavo.tools.SetupSIPFutureValueCalculation
import com.elsavo.tools.ToolsActivity
import com.fiadvisor.R
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melrinex.voltsdk.VoltWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ProductState
import stubserver.StubServer
import stubserver.products
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * The other products as a signed-in user reaches them from the dashboard's drawer, each against
 * the server stand-in: the drawer's market ticker, gold, loan against mutual funds, fixed deposits
 * (and, from a push message, the deposit calculator), referral, insights, the wealth summary of
 * the account aggregator with an asset of the user's own added and deleted, a calculator of the
 * tools, an advisor appointment and the user's advisor reached by phone and mail, and the pre-login
 * Reach Us screen's call row.
 * The app's static state lives as long as its process (a second sign-in in the same JVM does not
 * get through), so the jobs go one after another in one signed-in session, back to the dashboard
 * between them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductsTest {
    private lateinit var run: AppRun
    private lateinit var server: StubServer

    @Test
    fun eachProductOfTheDrawerShowsWhatTheServerComputedForTheUser() {
        StubServer().start().use { s ->
            server = s
            val user = registeredUser(s)
            s.state.buy(user, "gold", "Digital Gold", 6_000.0, 4_800.0)
            s.state.buy(user, "mf", "Stand-in Flexi Cap Fund", 10_000.0, 20.0)
            s.state.buy(user, "fd", "Stand-in Finance Ltd", 25_000.0, 1.0)
            val friend = s.state.createUser("ravi@example.com", "9876500000").apply { name = "Ravi Kumar" }
            s.state.products.referrals += ProductState.Referral(user.uuid, friend.uuid, "2026-11-20T10:15:00")
            s.state.buy(friend, "mf", "Stand-in Flexi Cap Fund", 5_000.0, 20.0)
            s.state.products.blogPosts += ProductState.BlogPost(7, "Why SIPs work", "Rupee cost averaging", "505", "2026-12-01")
            s.state.products.linkedAccounts += ProductState.LinkedAccount(user.uuid, "MUTUAL_FUNDS", "Other AMC", 25_000.0,
                scheme = "Other AMC Bluechip Fund", units = 500.0, invested = 20_000.0)
            s.state.products.linkedAccounts += ProductState.LinkedAccount(user.uuid, "DEPOSIT", "Other Bank", 40_000.0, accountNo = "00123456789012")
            s.state.products.advisors[user.uuid] = ProductState.Advisor("Meera Iyer", "Iyer Wealth Partners", "meera@iyerwealth.example",
                "+91 98450 12345", "12 Residency Road", "Bengaluru", "Karnataka", "ARN-112233")
            run = AppRun(s) { println(it) }
            run.start()
            // the wealth summary offers "others" where the console enables it
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("and_acc_agg_show_others" to true))
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000)
            ticker()
            gold()
            loan()
            fixedDeposits()
            depositCalculator()
            referral()
            insights()
            wealth()
            calculator()
            advisor()
            reachUs()
            run.finish()
        }
    }

    /** The drawer's ticker shows each exchange's index at the exchange's last price. */
    private fun ticker() {
        val header = run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.getHeaderView(0)
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val nifty = (Math.round(server.state.ltp("NIFTY 50") * 100) / 100.0).toString()
        assertTrue("ticker: ${texts(header)} ${server.log}", run.settle(maxMs = 10_000) { nifty in texts(header) })
    }

    /** A gold holder sees the purchase and the grams held: 6,000 at 4,800 a gram is 1.25 g; 480 more, 1.35 g. */
    private fun gold() {
        openFromDrawer(R.id.nav_gold)
        assertTrue("gold: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is GoldTransactionActivity && "Digital Gold" in run.texts() && "₹6,000" in run.texts()
        })
        assertTrue("units: ${run.texts()}", run.texts().count { it == "1.25" } >= 2)
        // the transactions table shows its headers once
        assertTrue("headers: ${run.texts()}", run.settle(maxMs = 10_000) { run.texts().count { it == "Balance Units" } == 1 })
        // a tenth of a gram more (480 at 4,800): the grams held read 1.35, as the table's units do
        server.state.buy(server.state.userByEmail("asha@example.com")!!, "gold", "Digital Gold", 480.0, 4_800.0)
        openFromDrawer(R.id.nav_gold)
        assertTrue("grams: ${run.texts()}", run.settle(maxMs = 30_000) {
            run.top is GoldTransactionActivity && run.texts().count { it == "1.35" } >= 3
        })
    }

    /** The investor who holds funds is a customer of the lender; its loan page carries the user's details. */
    private fun loan() {
        openFromDrawer(R.id.nav_loan)
        assertTrue("loan: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is VoltWebViewActivity && run.texts().isNotEmpty()
        })
        val page = Uri.parse(run.texts().single())
        assertEquals("FIAABCPA1234K", page.getQueryParameter("customerCode"))
        assertEquals("FIA-51001", page.getQueryParameter("ref"))
    }

    /** The deposit the user holds is listed under "Executed". */
    private fun fixedDeposits() {
        openFromDrawer(R.id.nav_fixed_deposit)
        assertTrue("deposits: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) {
            run.top is FixedDepositViewActivity && "Stand-in Finance Ltd" in run.texts()
        })
        assertTrue("amount: ${run.texts()}", run.texts().any { "25,000" in it })
    }

    /** A push message opens the deposits on offer; the calculator asks for the rate, then shows the maturity. */
    private fun depositCalculator() {
        Robolectric.buildService(PushFirebaseMessagingService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:13").putExtra("from", "1")
                .putExtra("title", "Fixed deposits").putExtra("message", "New rates on fixed deposits").putExtra("type", "13"))
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        assertTrue("notification", run.settle(maxMs = 10_000) { notifications.allNotifications.isNotEmpty() })
        notifications.allNotifications.last().contentIntent.send()
        assertTrue("schemes: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is FixedDepositActivity && "Kaveri Housing Finance" in run.texts()
        })
        val fd = run.top!!
        fd.findViewById<EditText>(R.id.fd_pop_principal_amt_etv)!!.setText("100000")
        run.touchId("fd_pop_calc_rl")
        assertEquals(fd.getString(R.string.fd_cal_IR_empty), fd.findViewById<EditText>(R.id.fd_pop_interest_etv)!!.error?.toString())
        fd.findViewById<EditText>(R.id.fd_pop_interest_etv)!!.setText("7.5")
        fd.findViewById<EditText>(R.id.fd_pop_period_etv)!!.setText("3")
        run.touchId("fd_pop_calc_rl")
        // 1,00,000 at 7.5% compounded yearly for 3 years
        val maturity = fd.findViewById<TextView>(R.id.fd_pop_maturity_value_tv)!!
        assertTrue("maturity: ${maturity.text} ${server.log}", run.settle(maxMs = 20_000) { maturity.text.toString() == "124229.69" })
    }

    /** A friend who signed up with the code and invested shows among the rewards; the terms name the reward; share sends the code. */
    private fun referral() {
        openFromDrawer(R.id.nav_referral)
        assertTrue("referral: ${run.screens}", run.settle(maxMs = 30_000) { run.top?.findViewById<View>(R.id.tv_see_my_rewards) != null })
        // the programme's offer names the reward it pays
        assertTrue("offer: ${run.texts()}", run.settle(maxMs = 10_000) { run.texts().any { it.startsWith("Earn ₹100 for each friend") } })
        run.top!!.findViewById<View>(R.id.tv_see_my_rewards)!!.performClick()
        assertTrue("rewards: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Ravi Kumar" in run.texts() })
        run.top!!.onBackPressed()
        run.settle(maxMs = 5_000)
        // the terms (the CDN's file) name the reward the programme pays
        run.top!!.findViewById<View>(R.id.tv_terms_conditions)!!.performClick()
        assertTrue("terms: ${server.log}", run.settle(maxMs = 10_000) {
            AppRun.shownViews().any { it is TextView && "You earn ₹100 for each friend" in it.text.toString() }
        })
        assertTrue("terms sheet without background", (viewsWithId("tv_tc_header").last().parent as View).background != null)
        ShadowDialog.getLatestDialog()!!.dismiss()
        run.settle(maxMs = 3_000)
        run.top!!.findViewById<View>(R.id.tv_refer_now)!!.performClick()
        assertTrue("share: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { run.texts().any { "code=ASHA1001" in it } })
        run.top!!.findViewById<View>(R.id.iv_share_referral)!!.performClick()
        val chooser = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("code=ASHA1001"))
    }

    /** The blog's post is listed and opens in the detail page. */
    private fun insights() {
        openFromDrawer(R.id.nav_insights)
        assertTrue("insights: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is FIInSightsActivity && "Why SIPs work" in run.texts()
        })
        run.top!!.findViewById<View>(R.id.cv_insight_card)!!.performClick()
        assertTrue("post: ${run.screens}", run.settle(maxMs = 10_000) {
            find(WebView::class.java)?.let { shadowOf(it).lastLoadedUrl } == "https://www.mfplatform.example/blog/why-sips-work/"
        })
    }

    /**
     * After consent with the aggregator, the summary adds up what it found at other institutions (By Asset: the fund
     * equity, the bank account debt; its ⓘ tells what it adds up); the Mutual Funds card lists the fund found (its ⓘ
     * when the funds are fetched), the FAQ card the questions; an asset of the user's own is added and deleted; the bank
     * deposits card lists the account found.
     */
    private fun wealth() {
        openFromDrawer(R.id.nav_wealth)
        // nothing fetched yet: trying again opens the aggregator's consent page
        assertTrue("wealth: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) { "Acc agg try again" in run.texts() })
        run.tap("Acc agg try again")
        assertTrue("consent: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            find(WebView::class.java)?.let { shadowOf(it).lastLoadedUrl } != null
        })
        val web = find(WebView::class.java)!!
        // the user approves on the aggregator's page, which sends the browser back to the app's form loader
        val page = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpsURLConnection
        val back = com.google.gson.JsonParser.parseString(page.inputStream.reader().readText())
            .asJsonObject["data"].asJsonObject["redirectUrl"].asString
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(back)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)
        assertTrue("summary: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) { run.texts().any { "65,000" in it } })
        // By Asset, the chart drawn first: the fund found is equity, the bank account debt
        assertTrue("by asset: ${drawnTexts()}", run.settle(maxMs = 10_000) { drawnTexts().containsAll(listOf("Equity", "38.46%", "Debt", "61.54%")) })
        // the ⓘ beside the total tells what My Wealth adds up
        val total = AppRun.nodes(true).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "₹65,000.00" } == true }.boundsInRoot
        AppRun.nodes(true).first { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text) == null &&
            n.boundsInRoot.top in total.top..total.bottom && n.boundsInRoot.left >= total.right }.config[SemanticsActions.OnClick].action?.invoke()
        assertTrue("wealth info: ${composeTexts()}", run.settle(maxMs = 10_000) { composeTexts().any { it.startsWith("My Wealth is ₹65,000.00: the 2 accounts") } })
        dismissSheet()

        // the Mutual Funds card: the fund found elsewhere, 500 units bought for 20,000 (40 a unit), worth 25,000
        tapAnywhere("MF")
        assertTrue("funds: ${run.texts()} ${server.log}", run.settle(maxMs = 20_000) { run.texts().any { it.startsWith("Other AMC Bluechip Fund") } })
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("₹20,000.00", "₹25,000.00", "₹5,000.00 (25.0%)", "500.00", "40.00")))
        // the ⓘ beside "as on" tells when the funds were fetched and are fetched next
        tapAnywhere("Informations")
        assertTrue("as on info: ${composeTexts()}", run.settle(maxMs = 10_000) { composeTexts().any { it.startsWith("Fetched from your linked accounts on") } })
        dismissSheet()
        run.top!!.onBackPressed()
        // the FAQ card: the aggregator's questions
        assertTrue("back: ${run.texts()}", run.settle(maxMs = 10_000) { "FAQ's" in run.texts() })
        tapAnywhere("FAQ's")
        assertTrue("faq: ${run.texts()} ${server.log}", run.settle(maxMs = 20_000) { "What is an account aggregator?" in run.texts() })
        assertTrue("faq spinner", run.settle(maxMs = 5_000) {
            AppRun.nodes(false, listOf(run.top!!.window.decorView)).none { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }
        })
        run.top!!.onBackPressed()
        assertTrue("back: ${run.texts()}", run.settle(maxMs = 10_000) { "FAQ's" in run.texts() })

        // an asset added by hand under "others" is listed with its value (10 units at 5,200), then deleted
        run.tap("Others")
        assertTrue("others sheet", run.settle(maxMs = 10_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_investment_name) != null })
        // turned with the sheet open, Android makes the sheet again from its class, with no argument to its constructor
        val open = fragments(run).first { it.javaClass.simpleName == "OthersInvestmentSelectionSheet" }
        val remade = (run.top as FragmentActivity).supportFragmentManager.fragmentFactory.instantiate(open.javaClass.classLoader!!, open.javaClass.name)
        assertEquals("others sheet re-created", open.javaClass, remade.javaClass)
        val sheet = ShadowDialog.getLatestDialog()!!
        sheet.findViewById<EditText>(R.id.et_investment_name)!!.setText("Sovereign Gold Bond")
        sheet.findViewById<EditText>(R.id.et_units)!!.setText("10")
        sheet.findViewById<EditText>(R.id.et_invested_value_unit)!!.setText("5200")
        sheet.findViewById<View>(R.id.et_date_of_investment)!!.performClick()
        sheet.findViewById<View>(R.id.btnSelect)!!.performClick()
        sheet.findViewById<View>(R.id.btnSave)!!.performClick()
        assertTrue("others: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) {
            "Sovereign Gold Bond" in run.texts() && "₹52,000.00" in run.texts()
        })
        assertEquals(10.0, server.state.products.otherAssets.single().units, 0.0)
        tapAnywhere("Delete")
        run.settle(quietMs = 500, maxMs = 5_000)
        tapAnywhere("Confirm")
        assertTrue("deleted: ${server.log}", run.settle(maxMs = 20_000) { server.state.products.otherAssets.isEmpty() })

        // the bank deposits card: the account found elsewhere and its balance (the emptied list may go back by itself)
        if (!run.settle(quietMs = 10_000, maxMs = 10_000) { "Banks" in run.texts() }) run.top!!.onBackPressed()
        assertTrue("back: ${run.texts()}", run.settle(maxMs = 10_000) { "Banks" in run.texts() })
        tapAnywhere("Banks")
        assertTrue("banks: ${server.log}", run.settle(maxMs = 20_000) { AppRun.nodes(true).any { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "XXXX9012" } == true } })
    }

    /** The step-up SIP calculator asks for the missing field, then shows the future value. */
    private fun calculator() {
        openFromDrawer(R.id.nav_tools)
        assertTrue("tools: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is ToolsActivity && find(ListView::class.java)?.let { it.adapter != null && it.getChildAt(5 - it.firstVisiblePosition) != null } == true
        })
        val list = find(ListView::class.java)!!
        list.getChildAt(5 - list.firstVisiblePosition).performClick()
        assertTrue("calculator: ${run.screens}", run.settle(maxMs = 10_000) { run.top is SetupSIPFutureValueCalculation })
        val calc = run.top!!
        calc.findViewById<EditText>(R.id.et_starting_investment)!!.setText("5000")
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        assertEquals(calc.getString(R.string.please_enter_the_details_above), ShadowToast.getTextOfLatestToast())
        calc.findViewById<EditText>(R.id.et_increment)!!.setText("500")
        // without the expected return and the years it asks again and opens no answer
        val before = ShadowDialog.getLatestDialog()
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        assertTrue("no answer", ShadowDialog.getLatestDialog() === before)
        calc.findViewById<EditText>(R.id.et_expected_returns_percent)!!.setText("12")
        calc.findViewById<EditText>(R.id.et_noofmonths_sip_setup)!!.setText("3")
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        run.settle(maxMs = 3_000)
        val result = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.tv_final_answer)!!
        // 5,000 a month, 500 more each year, 12% a year (1% a month), 3 years: 63,412.51 the first
        // year, with a year's interest on what was built and 69,753.77 the second, 76,095.02 the third
        assertTrue("result: ${result.text}", "2,33,764" in result.text.toString())
        ShadowDialog.getLatestDialog()!!.dismiss()
    }

    /** A fund holder is offered a portfolio review; the appointment reaches the advisory desk. */
    private fun advisor() {
        openFromDrawer(R.id.nav_talk_to_advisor)
        assertTrue("advisor: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) { "Mutual Funds" in run.texts() })
        (findText("Mutual Funds")!!.parent as View).performClick()
        assertTrue("topics: ${run.screens}", run.settle(maxMs = 10_000) { "Review my mutual fund portfolio" in run.texts() })
        findText("Review my mutual fund portfolio")!!.performClick()
        run.top!!.findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue("appointment: ${server.log}", run.settle(maxMs = 20_000) { server.state.products.appointments.isNotEmpty() })
        assertEquals("Review my mutual fund portfolio", server.state.products.appointments.single().topic)
        assertTrue("thanks: ${run.screens}", run.settle(maxMs = 5_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // the drawer still opens Settings while Talk to Advisor shows
        ShadowDialog.getLatestDialog()!!.dismiss()
        openFromDrawer(R.id.nav_settings)
        assertTrue("settings: ${run.screens}", run.settle(maxMs = 10_000) { run.top?.findViewById<View>(R.id.switch_phone_lock) != null })
    }

    /** The user's advisor, as the server names them, is a tap away by phone and by mail. */
    private fun reachUs() {
        assertEquals("Reach Us", run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.findItem(R.id.nav_reach_us).title)
        openFromDrawer(R.id.nav_reach_us)
        assertTrue("reach us: ${run.screens} ${server.log}", run.settle(maxMs = 10_000) { "Iyer Wealth Partners" in run.texts() })
        touch("ll_adv_phone")
        val dial = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel", dial.data.scheme)
        assertEquals("+919845012345", dial.data.schemeSpecificPart)
        touch("ll_adv_mail")
        val mail = shadowOf(run.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data.scheme)
        assertEquals("meera@iyerwealth.example", mail.data.schemeSpecificPart)
        // the pre-login Reach Us: nothing in the app starts it, so it is started by its class as Android would; its
        // call row, on this device without a dialer, copies the customer care number
        run.app.startActivity(Intent(run.app, com.elsavo.prelogin.ReachUsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        assertTrue("pre-login reach us: ${run.screens}", run.settle(maxMs = 10_000) { "Chat with us" in run.texts() })
        run.touchId("ll_phone_india")
        assertEquals("18005550100", run.app.getSystemService(ClipboardManager::class.java).text)
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    private fun openFromDrawer(item: Int) = run.openFromDrawer(item)

    /** A finger on the middle of the view of this id (down, then up), as run.touchId; what the tap starts is left for the test to read. */
    private fun touch(name: String) {
        run.settle(quietMs = 500, maxMs = 2_000) // laid out, as a frame would
        val v = viewsWithId(name).last()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            run.top!!.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The texts of every window's Compose content (a sheet's too). */
    private fun composeTexts() = AppRun.nodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Dismisses the Compose bottom sheet on top, as a swipe down does. */
    private fun dismissSheet() {
        AppRun.nodes(false).last { SemanticsActions.Dismiss in it.config }.config[SemanticsActions.Dismiss].action?.invoke()
        run.settle(quietMs = 1_000, maxMs = 10_000)
    }

    /** The texts the top screen draws on its canvases (a chart's labels), as a frame draws it. */
    private fun drawnTexts(): List<String> {
        val out = mutableListOf<String>()
        val v = run.top!!.window.decorView
        v.draw(object : Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { out += text; super.drawText(text, x, y, paint) }
        })
        return out
    }

    private fun <T : View> find(type: Class<T>): T? = firstView(type, run.top?.window?.decorView)

    private fun findText(text: String, root: View? = run.top?.window?.decorView): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(text, root.getChildAt(i))?.let { return it }
        return null
    }
}

/** Back on the dashboard (what the job opened is closed), the drawer's item is tapped. */
internal fun AppRun.openFromDrawer(item: Int) {
    while (top !is FIDashboardActivity) {
        top!!.finish()
        settle(quietMs = 500, maxMs = 5_000)
    }
    top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(item, 0)
}

/** The first view of this type in the tree. */
internal fun <T : View> firstView(type: Class<T>, root: View?): T? {
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) firstView(type, root.getChildAt(i))?.let { return it }
    return null
}
