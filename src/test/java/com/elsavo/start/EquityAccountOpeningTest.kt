package com.elsavo.start

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elsavo.OBEsignActivity
import com.elsavo.OnboardActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.equity.scenes.EquityActivity
import com.fiadvisor.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.ProductState
import stubserver.StubServer
import stubserver.products

/**
 * A signed-in mutual fund investor with no equity account opens one from the dashboard: the wealth
 * page's stocks offer an account of the user's own, whose opening runs the segments, the KYC details
 * (continued once without occupation and income, which the screen asks for; then picked in their
 * sheets, the occupation first as the first of the Others, which the reopened sheet shows unfolded),
 * the declarations, the nominee opt-out, the review and the e-sign on the provider's page; the
 * server stand-in opens the client id, and from the completion the user goes to the dashboard
 * and into Stocks as that equity client. (Its own class: a second sign-in in one JVM fails.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EquityAccountOpeningTest {
    @Test
    fun anMFInvestorOpensAnEquityAccountFromTheDashboard() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { dateOfBirth = "1985-08-15" }
            server.state.registrationOf(user).basicInfo.apply { addProperty("fatherName", "Ramesh Rao"); addProperty("motherName", "Lata Rao") }
            // the account aggregator found shares the investor holds at another broker
            server.state.products.consents["aa-1"] = user.uuid to true
            server.state.products.linkedAccounts += ProductState.LinkedAccount(user.uuid, "EQUITIES", "Other Broker", 30_000.0)
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_wealth, 0)
            assertTrue("wealth: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) { "Stocks" in run.texts() })
            run.tap("Stocks")
            assertTrue("stocks: ${run.screens}", run.settle(maxMs = 20_000) { "Acc agg invest" in run.texts() })
            run.tap("Acc agg invest")
            assertTrue("account opening: ${run.screens}", run.settle(maxMs = 20_000) {
                run.top is OnboardActivity && "Open Your Equity Account" in run.texts()
            })
            run.tap("Open Your Equity Account")
            assertTrue("segments: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "NSE Cash" in run.texts() })
            run.tap("Onboarding continue")
            assertTrue("KYC details: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Onboarding occupation" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            // continued without occupation and income: the screen's own checks ask for them
            run.tap("Onboarding continue")
            assertTrue("checks: ${run.screens}", run.settle(maxMs = 5_000) {
                "Please select your occupation" in run.texts() && "Please select your annual income" in run.texts()
            })
            run.tap("Male")
            run.tap("Single")
            press(run.top!!.window.decorView, 2000f, 1000f) // scrolls the form up to its pickers
            // first the first of the Others occupations: reopened, the sheet opens at Others, showing it
            for (text in listOf("Onboarding occupation", "Others", "Agriculturist", "Onboarding occupation")) {
                run.settle(quietMs = 1_000, maxMs = 2_000)
                pressOn(text)
            }
            run.settle(quietMs = 1_000, maxMs = 2_000)
            val sheet = AppRun.nodes(true, listOf(AppRun.windows().last())).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            assertTrue("occupation sheet reopened: $sheet", "Agriculturist" in sheet)
            // then Business, with Others folded again
            for (text in listOf("Others", "Business", "Onboarding annual income", "5-10 Lacs")) {
                run.settle(quietMs = 1_000, maxMs = 2_000)
                pressOn(text)
            }
            run.settle(quietMs = 1_000, maxMs = 2_000)
            run.tap("Onboarding continue")
            assertTrue("declarations: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Politically exposed person" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            run.tap("No")
            run.tap("Onboarding continue")
            assertTrue("nominee: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Skip" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            run.tap("Skip")
            assertTrue("review: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) {
                "Onboarding submit" in run.texts() && "business" in run.texts()
            })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            run.tap("Onboarding submit")
            assertTrue("e-sign: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Esign cta" in run.texts() })
            run.settle(quietMs = 1_000, maxMs = 5_000)
            run.tap("Esign cta")
            assertTrue("e-sign page: ${run.screens}", run.settle(maxMs = 20_000) { run.top is OBEsignActivity && viewTree(run.top!!.window.decorView).any { it is WebView } })
            signAtEsignPage(run)
            assertTrue("completed: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Kyc complete greeting Asha Rao!" in run.texts() })
            assertTrue("equity-registration-completion" in server.state.equityRegistration.getValue(user.uuid))
            // from the completion to the dashboard, and into Stocks as the new equity client
            tapAnywhere("Help")
            run.settle(maxMs = 5_000) { "Go and exit" in AppRun.nodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
            tapAnywhere("Go and exit")
            assertTrue("dashboard: ${run.screens}", run.settle(maxMs = 20_000) { run.top is FIDashboardActivity })
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            val clientId = user.equityClientId!!
            assertTrue("stocks account: ${run.screens} ${server.log}", run.settle(maxMs = 30_000) {
                run.top is EquityActivity && "GET /equity/watchlist/$clientId/names -> 200" in server.log
            })
            run.finish()
            assertEquals("EQ${user.investorId}", clientId)
        }
    }
}
