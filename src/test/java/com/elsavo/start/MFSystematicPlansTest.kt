package com.elsavo.start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.MFPortfolioRoutes
import stubserver.StubServer
import stubserver.StubState

/**
 * The mutual fund systematic plans, reached as a user reaches them (sign-in, the dashboard's mutual
 * fund card, the Systematic Plans tab) with the start command's screen and graphics: the user's SIP
 * lists, and once stopped it is gone from the server and the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFSystematicPlansTest {
    @Test
    fun aSipListsAndIsStopped() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).price = 48.72
            // a SIP of 2,000 on the 10th, as a paid order registers it
            server.state.mfSips += StubState.MFSip(user.uuid, MFPortfolioRoutes.schemeCode("Aravali Flexi Cap Fund"), 2_000.0, 10, null)
            val run = AppRun(server, java.io.File("target/mf-systematic-plans")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("12,180")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            tapId("include_in_current_sip")
            step { allTexts().containsAll(listOf("Aravali Flexi Cap Fund", "₹2,000")) }
            tapText("Aravali Flexi Cap Fund") // its details
            step { viewsWithId("iv_edit").isNotEmpty() }
            tapId("iv_edit")
            step { allTexts().contains("Stop SIP") }
            tapText("Stop SIP")
            tapId("tv_select")
            step { allTexts().contains("I don't have sufficient funds") }
            tapText("I don't have sufficient funds")
            tapId("tv_yes")
            step { server.state.mfSips.isEmpty() && viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn") // back to the list, which no longer has it
            step { "Aravali Flexi Cap Fund" !in allTexts() && viewsWithId("rv_systematic_tab_list").isNotEmpty() }
            run.finish()
        }
    }
}
