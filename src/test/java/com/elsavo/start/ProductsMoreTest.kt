package com.elsavo.start

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.elsavo.tools.TargetSIPAmountAndFutureValueCalculation
import com.elsavo.tools.ToolsActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melrinex.voltsdk.VoltWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.ProductState
import stubserver.StubServer
import stubserver.StubState
import stubserver.products

/**
 * More of the other products (ProductsTest runs the rest; one JVM would pass ~90 s): the loan
 * against mutual funds of a user with two investors who hold funds, where the investor sheet comes
 * first, and a calculator the tools open only with the SIP designer's form the server gave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductsMoreTest {
    private lateinit var run: AppRun
    private lateinit var server: StubServer

    @Test
    fun theChosenInvestorsLoanPageAndTheTargetSipCalculator() {
        StubServer().start().use { s ->
            server = s
            val user = registeredUser(s)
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
            targetSip()
            run.finish()
        }
    }

    /** Both investors are offered; the one chosen gets the lender's page with their own details. */
    private fun loan() {
        // the user looks at the funds to invest in first (that screen loads her investors' profile, whose names the sheet shows)
        run.openFromDrawer(R.id.nav_mutual_fund)
        assertTrue("funds: ${run.screens}", run.settle(maxMs = 30_000) { run.top?.findViewById<View>(R.id.mutualfund_bottom_nav) != null })
        run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.include_in_home
        assertTrue("invest: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) { server.log.any { "/core/user-profile -> 200" in it } })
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

    /** The target SIP calculator opens with the SIP designer's form; it asks for the months, then shows the SIP. */
    private fun targetSip() {
        run.openFromDrawer(R.id.nav_tools)
        assertTrue("tools: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
            server.log.any { "sipdesigner/form -> 200" in it } &&
                firstView(ListView::class.java, run.top?.window?.decorView)?.let { it.adapter != null && it.getChildAt(0 - it.firstVisiblePosition) != null } == true
        })
        run.settle(quietMs = 500, maxMs = 3_000)
        val list = firstView(ListView::class.java, run.top?.window?.decorView)!!
        list.getChildAt(0 - list.firstVisiblePosition).performClick()
        assertTrue("calculator: ${run.screens} ${ShadowToast.getTextOfLatestToast()}", run.settle(maxMs = 10_000) {
            run.top is TargetSIPAmountAndFutureValueCalculation
        })
        val calc = run.top!!
        calc.findViewById<EditText>(R.id.et_target_sip_amount)!!.setText("1000000")
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        assertEquals(calc.getString(R.string.please_enter_the_details_above), ShadowToast.getTextOfLatestToast())
        calc.findViewById<EditText>(R.id.et_noofmonths_sip_amount)!!.setText("120")
        calc.findViewById<View>(R.id.btn_calculate)!!.performClick()
        run.settle(maxMs = 3_000)
        // 10,00,000 in 120 months at 8% a year (1.08 to the 1/12th a month), paid at each month's start
        val result = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.tv_final_answer)!!
        assertTrue("result: ${result.text}", "5,516" in result.text.toString())
    }

    /** The texts of every Compose window (the investor sheet is a window of its own). */
    private fun allTexts() = AppRun.windows().flatMap { AppRun.composeRoots(it) }.flatMap { r ->
        r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun sheetShows(name: String) = name in allTexts()
}
