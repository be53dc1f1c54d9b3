package com.elsavo.start

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.investment.fixeddeposit.FixedDepositActivity
import com.elsavo.investment.fixeddeposit.FixedDepositInvestorEntryActivity
import com.elsavo.push.PushFirebaseMessagingService
import com.elsavo.tools.RetirementCalculationActivity
import com.elsavo.tools.SIPForChildrensCalculation
import com.elsavo.tools.TargetSIPAmountAndFutureValueCalculation
import com.elsavo.tools.ToolsActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.melrinex.voltsdk.VoltWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ProductState
import stubserver.StubServer
import stubserver.StubState
import stubserver.products

/**
 * More of the other products (ProductsTest runs the rest; one JVM would pass ~90 s): the loan
 * against mutual funds of a user with two investors who hold funds, where the investor sheet comes
 * first, the calculators the tools open only with the SIP designer's form the server gave, and a
 * fixed deposit's buying form up to its confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductsMoreTest {
    private lateinit var run: AppRun
    private lateinit var server: StubServer

    @Test
    fun theChosenInvestorsLoanPageTheCalculatorsOfTheSipDesignerAndAFixedDepositsForm() {
        StubServer().start().use { s ->
            server = s
            // an equity client who opted out of a nominee: the profile's nominee card gives the office for forms by post
            val user = registeredUser(s).apply { equityClientId = "EQ$investorId"; nomineeOptedOut = true }
            s.state.buy(user, "mf", "Stand-in Flexi Cap Fund", 10_000.0, 20.0)
            // the user's family (a HUF she runs, an investor under the same login) holds funds of its own
            val huf = ProductState.Investor(user.uuid, 60_001, "Asha Rao HUF", "ABCHR5678M", "huf")
            s.state.products.investors += huf
            s.state.holdings += StubState.Holding(huf.key, "mf", "Stand-in Flexi Cap Fund", 100.0, 2_000.0, 20.0)
            run = AppRun(s) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000)
            loan()
            calculators()
            fixedDeposit()
            offices()
            run.finish()
        }
    }

    /** Both investors are offered; the one chosen gets the lender's page with their own details. */
    private fun loan() {
        run.openFromDrawer(R.id.nav_loan)
        assertTrue("sheet: ${allTexts()} ${server.log}", run.settle(maxMs = 20_000) { sheetShows("Asha Rao HUF") && sheetShows("Asha Rao") })
        tapAnywhere("Asha Rao HUF")
        run.settle(quietMs = 500, maxMs = 3_000)
        tapAnywhere("Select")
        assertTrue("loan: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is VoltWebViewActivity && run.texts().isNotEmpty()
        })
        val page = Uri.parse(run.texts().single())
        assertEquals("FIAABCHR5678M", page.getQueryParameter("customerCode"))
        assertEquals("FIA-60001", page.getQueryParameter("ref"))
    }

    /** The calculators that open only with the SIP designer's form: each takes its inputs and shows what it computed. */
    private fun calculators() {
        run.openFromDrawer(R.id.nav_tools)
        assertTrue("tools: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            server.log.any { "sipdesigner/form -> 200" in it } &&
                firstView(ListView::class.java, run.top?.window?.decorView)?.let { it.adapter != null && it.getChildAt(3 - it.firstVisiblePosition) != null } == true
        })
        run.settle(quietMs = 500, maxMs = 3_000)

        // the SIP for a target: it asks for the months, then shows the SIP
        var calc = openCalculator(0, TargetSIPAmountAndFutureValueCalculation::class.java)
        calc.findViewById<EditText>(R.id.et_target_sip_amount)!!.setText("1000000")
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        assertEquals(calc.getString(R.string.please_enter_the_details_above), ShadowToast.getTextOfLatestToast())
        calc.findViewById<EditText>(R.id.et_noofmonths_sip_amount)!!.setText("120")
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        run.settle(maxMs = 3_000)
        // 10,00,000 in 120 months at 8% a year (1.08 to the 1/12th a month), paid at each month's start
        var result = ShadowDialog.getLatestDialog()!!
        assertTrue("target: ${result.findViewById<TextView>(R.id.tv_final_answer)!!.text}",
            "5,516" in result.findViewById<TextView>(R.id.tv_final_answer)!!.text.toString())
        result.dismiss()

        // a child's education: a course of 10,00,000 in 15 years, at 5% inflation and 8% returns
        calc = openCalculator(1, SIPForChildrensCalculation::class.java)
        pick(calc, R.id.btn_spnr_child_1, 1)
        pick(calc, R.id.btn_spnr_child_2, 2)
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        run.settle(maxMs = 3_000)
        result = ShadowDialog.getLatestDialog()!!
        // the course then costs 10,00,000 x 1.05^15 = 20,78,928; 6,008 a month at 8% builds it
        assertTrue("course: ${result.findViewById<TextView>(R.id.show_amount)!!.text}",
            "20,78,928" in result.findViewById<TextView>(R.id.show_amount)!!.text.toString())
        assertTrue("sip: ${result.findViewById<TextView>(R.id.show_amount1)!!.text}",
            "6,008" in result.findViewById<TextView>(R.id.show_amount1)!!.text.toString())
        result.dismiss()

        // retirement: the monthly expenses are asked for first; 50,000 a month at 30, retiring at 40, 5,00,000 invested
        calc = openCalculator(3, RetirementCalculationActivity::class.java)
        calc.findViewById<EditText>(R.id.et_existing_investments)!!.setText("500000")
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        assertEquals(calc.getString(R.string.please_fill_this_form), ShadowToast.getTextOfLatestToast())
        pick(calc, R.id.btn_spnr_current_month_expenses, 3)
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        run.settle(maxMs = 3_000)
        result = ShadowDialog.getLatestDialog()!!
        // expenses growing at 7% for 10 years and then for 40 years of retirement at 8% need 3,78,24,800, less the
        // 10,79,462 the investment grows to at 8%: 3,67,45,338 to build, 2,00,853 a month
        assertTrue("to build: ${result.findViewById<TextView>(R.id.tv_Corpus_that_needs_to_be_built)!!.text}",
            "3,67,45,338" in result.findViewById<TextView>(R.id.tv_Corpus_that_needs_to_be_built)!!.text.toString())
        assertTrue("sip: ${result.findViewById<TextView>(R.id.tv_retirement_corpus)!!.text}",
            "2,00,853" in result.findViewById<TextView>(R.id.tv_retirement_corpus)!!.text.toString())
        result.dismiss()
    }

    /**
     * A push message (its notification with the deposits' icon) opens the deposits on offer; Buy on the first opens its form, filled from the company's schemes
     * (the first scheme and period, the user's holding profile and bank); an amount that is not a multiple of 1,000 is
     * refused, then the confirmation shows what was entered; a lookup answered without the form says no investor may buy.
     */
    private fun fixedDeposit() {
        Robolectric.buildService(PushFirebaseMessagingService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:13").putExtra("from", "1")
                .putExtra("title", "Fixed deposits").putExtra("message", "New rates on fixed deposits").putExtra("type", "13"))
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        assertTrue("notification", run.settle(maxMs = 10_000) { notifications.allNotifications.isNotEmpty() })
        // its large icon, the deposits' vector drawable, drawn as a bitmap
        assertTrue("large icon", notifications.allNotifications.last().getLargeIcon() != null)
        notifications.allNotifications.last().contentIntent.send()
        assertTrue("schemes: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is FixedDepositActivity && "Kaveri Housing Finance" in run.texts()
        })
        viewsWithId("view_fd_buy_tv").first().performClick()
        // the minimum, 10,000, at 7.25% compounded monthly for 12 months
        assertTrue("form: ${run.texts()} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is FixedDepositInvestorEntryActivity && "10749.58" in run.texts() && "Stand-in Bank" in run.texts()
        })
        val form = run.top!!
        form.findViewById<EditText>(R.id.fd_amount_etv)!!.setText("15500")
        run.touchId("fd_confirm_rl")
        assertEquals(form.getString(R.string.fd_ue_amt_multiples) + "1,000", form.findViewById<TextInputLayout>(R.id.fd_amt_til)!!.error)
        assertEquals(View.GONE, form.findViewById<View>(R.id.fd_confirm_view)!!.visibility)
        form.findViewById<EditText>(R.id.fd_amount_etv)!!.setText("15000")
        run.touchId("fd_confirm_rl")
        run.settle(maxMs = 3_000)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.fd_confirm_view)!!.visibility)
        fun shown(id: Int) = form.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("Cumulative", "Rs15,000.00", "12 Months", "7.25%", "Stand-in Bank - 50100012345678"),
            listOf(shown(R.id.fd_con_scv_tv), shown(R.id.fd_con_iav_tv), shown(R.id.fd_con_duv_tv), shown(R.id.fd_con_riv_tv), shown(R.id.fd_con_bnv_tv)))

        // the server holds no form of this company for the user now: its lookup answers without one, the form says no
        // investor may buy it, and its OK goes back to the deposits
        form.finish()
        assertTrue("deposits: ${run.screens}", run.settle(maxMs = 10_000) { run.top is FixedDepositActivity })
        server.state.products.fdWithoutForm += server.state.products.fdSchemes.first().companyId
        viewsWithId("view_fd_buy_tv").first().performClick()
        assertTrue("no investor: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            run.top is FixedDepositInvestorEntryActivity && "No Valid Investor" in texts()
        })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue("back: ${run.screens}", run.settle(maxMs = 10_000) { run.top is FixedDepositActivity })
    }

    /** Stocks opens without an error (its start asks for the offices, address.json); the profile's nominee card names the first office. */
    private fun offices() {
        run.openFromDrawer(R.id.nav_equity)
        assertTrue("stocks: ${run.screens}", run.settle(maxMs = 40_000) { run.top is EquityActivity && "Watchlist" in run.texts() })
        run.top!!.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = R.id.profile_navigation
        val office = server.state.products.offices.first()
        fun texts() = AppRun.windows().flatMap { w -> generateSequence(listOf(w)) { vs -> vs.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }.flatten() }
            .mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue("offices: ${texts()} ${server.log}", run.settle(maxMs = 20_000) { texts().any { office.name in it && "Rajaji Salai" in it } })
        assertTrue(texts().none { it.startsWith("Error:") })
    }

    /** Back on the tools' list, its row is tapped; the calculator it opens. */
    private fun openCalculator(row: Int, type: Class<out Activity>): Activity {
        while (run.top !is ToolsActivity) {
            run.top!!.finish()
            run.settle(quietMs = 500, maxMs = 5_000)
        }
        val list = firstView(ListView::class.java, run.top?.window?.decorView)!!
        list.getChildAt(row - list.firstVisiblePosition).performClick()
        assertTrue("calculator $row: ${run.screens} ${ShadowToast.getTextOfLatestToast()}", run.settle(maxMs = 10_000) { type.isInstance(run.top) })
        return run.top!!
    }

    /** Opens the picker of this button and picks the item. */
    private fun pick(calc: Activity, button: Int, item: Int) {
        calc.findViewById<View>(button)!!.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
    }

    /** The texts of every Compose window (the investor sheet is a window of its own). */
    private fun allTexts() = AppRun.windows().flatMap { AppRun.composeRoots(it) }.flatMap { r ->
        r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun sheetShows(name: String) = name in allTexts()
}
