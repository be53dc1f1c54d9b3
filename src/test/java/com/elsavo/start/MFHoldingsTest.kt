package com.elsavo.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.fiadvisor.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The mutual fund holdings screens, reached as a user reaches them (sign-in, the dashboard's mutual
 * fund card) with the start command's screen and graphics: the portfolio's tabs show what the server
 * computes from the user's holdings and what they sold.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFHoldingsTest {
    @Test
    fun thePortfolioTabsShowWhatIsHeldAndTheGainsOfWhatWasSold() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            val fund = server.state.buy(user, "mf", "Stand-in Flexi Cap Fund", 10_000.0, 20.0).apply { price = 22.0 }
            server.state.sellUnits(fund, 100.0, "Redemption") // 400 units left: worth 8,800 on a cost of 8,000
            // with pictures, as the start command takes them (each screen drawn, Compose pages too)
            val run = AppRun(server, java.io.File("target/mf-holdings")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("8,800")
            run.settle(maxMs = 30_000) // the other tabs' pages load meanwhile
            fun tab(name: String, vararg shown: String) {
                run.tapView(name)
                run.settle(maxMs = 20_000)
                assertTrue("$name: ${run.texts()} ${server.log}", shown.all { s -> run.texts().any { s in it } })
            }
            tab("Scheme info", "Stand-in Flexi Cap Fund", "Flexi Cap")
            tab("Portfolio Deep Dive", "+₹800", "₹8,000")
            tab("Capital Gains", "₹2,200", "₹2,000", "₹200")
            tab("Summary", "₹8,800", "₹8,000", "Equity")
            run.finish()
        }
    }
}

/** From the dashboard (its mutual fund card showing the worth): the mutual fund screens' portfolio, once it shows the worth. */
private fun AppRun.openMutualFunds(worth: String) {
    assertTrue("dashboard: $screens ${server.log}", settle(maxMs = 60_000) { texts().any { worth in it } })
    top!!.findViewById<View>(R.id.iv_product_entry)!!.performClick()
    assertTrue("portfolio: $screens ${server.log}", settle(maxMs = 60_000) { top is MutualFundMainActivity && texts().any { worth in it } })
}

/** Taps the view of the top screen that shows this text (or the nearest clickable view holding it). */
private fun AppRun.tapView(text: String) {
    fun find(v: View): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text?.toString()?.trim() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    var v = top?.window?.decorView?.let { find(it) } ?: error("no view shows '$text': ${texts()}")
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
}
