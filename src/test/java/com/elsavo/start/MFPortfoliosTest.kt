package com.elsavo.start

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.StubState

/**
 * The user's portfolios and what the portfolio screens compute from the holdings, reached as a user
 * reaches them (sign-in, the dashboard's mutual fund card): a portfolio created (a name already
 * taken refused first), renamed and deleted; a scheme's transaction history (its redemption and
 * switch); the deep dive's Goal Wise, equity and debt pages; the goal planner a link opens, which
 * names the goal the user keeps a portfolio of.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFPortfoliosTest {
    @Test
    fun portfoliosCreatedRenamedDeletedATransactionHistoryAndTheDeepDives() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            val fund = server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).apply { price = 48.72 }
            server.state.sellUnits(fund, 50.0, "Redemption")
            server.state.sellUnits(fund, 20.0, "Switch", "Aravali ELSS Tax Saver Fund")
            server.state.buy(user, "mf", "Aravali ELSS Tax Saver Fund", 20 * 48.72, 91.35)
            server.state.buy(user, "mf", "Narmada Corporate Bond Fund", 5_000.0, 15.0).price = 15.43 // 14,887 in all
            server.state.mfGoals += StubState.MFGoal(100_001, user.uuid, "Dream Home") // a portfolio of the user's, empty
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("14,887")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.portfolio
            step { viewsWithId("cl_current_sip").isNotEmpty() }
            fun listEnd() {
                AppRun.shownViews().filterIsInstance<RecyclerView>().filter { it.adapter?.javaClass?.simpleName == "MFPortfolioAdapter" }
                    .forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                run.settle(maxMs = 2_000)
            }
            fun action(name: String) { // a portfolio's sheet of actions
                listEnd()
                run.touch(viewsWithId("iv_edit_actions").last())
                step { name in allTexts() }
                tapText(name)
                tapId("tv_select")
                run.settle(maxMs = 3_000)
            }

            // created: a name the user has already refused by the sheet, then a new one, shown empty
            listEnd()
            viewsWithId("tv_create_portfolio").last().let { v -> (v.parent as View).performClick() }
            step { viewsWithId("et_portfolio_name").isNotEmpty() }
            typeInto("et_portfolio_name", "default")
            tapId("tv_yes")
            step { allTexts().contains(run.app.getString(R.string.mf_portfolio_name_exists)) }
            typeInto("et_portfolio_name", "Retirement")
            tapId("tv_yes")
            step { allTexts().containsAll(listOf("Retirement", run.app.getString(R.string.no_schemes_added_in_portfolio))) }
            assertEquals(listOf("Dream Home", "Retirement"), server.state.mfGoals.map { it.name })
            action("Rename Portfolio")
            typeInto("et_portfolio_name", "Child's Education")
            tapId("tv_yes")
            step { "Child's Education" in allTexts() && "Retirement" !in allTexts() }
            action("Delete Portfolio")
            tapId("delete_btn")
            step { "Child's Education" !in allTexts() }
            assertEquals(listOf("Dream Home"), server.state.mfGoals.map { it.name })

            // the scheme's transactions: what was bought, redeemed and switched out
            viewsWithId("cl_current_sip").first().performClick() // the default portfolio
            step { allTexts().contains("Aravali Flexi Cap Fund") }
            viewsWithId("current_sip_card_container").first().performClick()
            step { viewsWithId("tvTransaction").isNotEmpty() }
            tapId("tvTransaction")
            step { allTexts().containsAll(listOf("Switch Out", "20.000", "₹974.40", "Redemption", "50.000", "₹2,436.00", "₹10,000.00")) }
            run.top!!.onBackPressed(); run.settle(maxMs = 5_000)
            run.top!!.onBackPressed(); run.settle(maxMs = 5_000)

            // the deep dive: each portfolio's worth, the equity schemes by category
            tapText("Portfolio Deep Dive")
            run.settle(maxMs = 10_000)
            fun page(name: String, vararg shown: String) {
                run.tap(name)
                assertTrue("$name: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { shown.all { it in run.texts() } })
            }
            page("Goal Wise", "Default", "₹14,887.33", "+₹1,712.93")
            page("Equity Deep Dive", "Flexi Cap", "₹8,769.6", "ELSS", "₹974.4", "₹18,640", "₹9,215")
            // its style toggle, beside "Sebi style": flipped to the market caps, then back to the categories
            fun flipStyle() {
                val label = AppRun.nodes(true).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == run.app.getString(R.string.sebi_style) } }.boundsInRoot
                AppRun.nodes(true).filter { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text) == null &&
                    n.boundsInRoot.center.y in label.top..label.bottom && n.boundsInRoot.left >= label.right }.minBy { it.boundsInRoot.left }
                    .config[SemanticsActions.OnClick].action?.invoke()
            }
            flipStyle()
            assertTrue("market caps: ${run.texts()}", run.settle(maxMs = 10_000) { run.texts().let { t -> t.any { it.startsWith("₹5,846") } && "₹8,769.6" !in t } })
            flipStyle()
            assertTrue("categories: ${run.texts()}", run.settle(maxMs = 10_000) { run.texts().let { t -> "₹8,769.6" in t && t.none { it.startsWith("₹5,846") } } })
            // the debt page's chip lies past the chip row's edge: the row scrolled as a finger would
            AppRun.nodes(true).first { n -> SemanticsActions.ScrollBy in n.config && n.children.any { c ->
                c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Goal Wise" } } }
                .config[SemanticsActions.ScrollBy].action?.invoke(2000f, 0f)
            run.settle(maxMs = 3_000)
            page("Debt Deep Dive", "34.55%", "7.60%", "2.80", "AAA", "₹4,371.83", "Sovereign", "₹514.33")

            // the goal planner, which a link opens (MF home has no tile for it): the goals by category,
            // the one the user keeps a portfolio of said so
            run.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.invest-app.example/user/mf/scheme-listing?category=goal"))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            step { "Life goals" in allTexts() }
            tapText("Life goals")
            step { "The down payment on a home. You keep a Dream Home portfolio." in allTexts() }
            run.finish()
        }
    }
}
