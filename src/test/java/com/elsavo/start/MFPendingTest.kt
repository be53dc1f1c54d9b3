package com.elsavo.start

import android.view.View
import android.widget.TextView
import com.elsavo.start.MFScreens.clickText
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
import java.time.LocalDate

/**
 * What waits on the mutual fund investor, reached from the launcher as a signed-in investor reaches
 * it: the triggers on a holding (the systematic plans' Trigger tab) with where their conditions
 * stand, one cancelled from its details, a redemption's showing the fund's NAV; two triggers to
 * run upon the investor's authorisation whose conditions are met listed in Pending authorisations
 * with their units, one deleted there, the other authorised (its terms unticked refused first),
 * its units redeemed; a redemption placed after
 * the day's cut-off, awaiting its NAV, cancelled from Recent transactions' Pending tab, its units
 * back in the holding; a SIP alert in a fund not held listed on its confirmation though the server
 * refuses the fund's details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFPendingTest {
    @Test
    fun triggersAuthorisationsAndAPendingRedemption() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            val held = server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).apply { price = 48.72 } // 21.8% up
            val today = LocalDate.now()
            // a switch of 5,000 into the liquid fund once the holding is 25% up; a redemption of 2,000
            // once the NAV is 45 or more, upon the investor's authorisation (met: it awaits it)
            server.state.mfTriggers += StubState.MFTrigger("TRG1", user.uuid, "switch", "Aravali Flexi Cap Fund", 5_000.0,
                "return_value", "greater_than", 25.0, today.minusDays(10), today.plusYears(1), "Nilgiri Liquid Fund")
            server.state.mfTriggers += StubState.MFTrigger("TRG2", user.uuid, "redemption", "Aravali Flexi Cap Fund", 2_000.0,
                "nav", "greater_than_or_equal", 45.0, today.minusDays(10), today.plusYears(1), null, "execute_upon_my_authorisation")
            server.state.mfTriggers += StubState.MFTrigger("TRG3", user.uuid, "redemption", "Aravali Flexi Cap Fund", 1_000.0,
                "nav", "greater_than", 40.0, today.minusDays(10), today.plusYears(1), null, "execute_upon_my_authorisation")
            // a switch of 3,000 into the liquid fund once the NAV is 45 or more, upon the investor's authorisation (met)
            server.state.mfTriggers += StubState.MFTrigger("TRG5", user.uuid, "switch", "Aravali Flexi Cap Fund", 3_000.0,
                "nav", "greater_than_or_equal", 45.0, today.minusDays(10), today.plusYears(1), "Nilgiri Liquid Fund", "execute_upon_my_authorisation")
            // a SIP of 1,000 in the liquid fund ordered with its first instalment, left unpaid at the gateway
            val sipCart = com.google.gson.JsonParser.parseString("""{"mf": {"sip": {"schemes": [{"id": "S1", "payment": true,
                "schemeCode": "${stubserver.MFPortfolioRoutes.schemeCode("Nilgiri Liquid Fund")}", "sipDate": 10, "folio": "",
                "bankId": "${user.banks.first().get("bankId").asString}", "option": "Growth", "sipType": "regular", "goalId": ${user.userId},
                "goalType": "default", "regular": {"amount": 1000.0, "frequency": "monthly", "tenure": 120, "consumerCode": "MND1"}}]}}}""").asJsonObject
            server.state.mfCarts["CART-SIP"] = StubState.MFCartOrder("CART-SIP", user.uuid, sipCart, today.toString(), "ordered")
            // a redemption once the NAV is 60 or more (not met)
            server.state.mfTriggers += StubState.MFTrigger("TRG4", user.uuid, "redemption", "Aravali Flexi Cap Fund", 1_500.0,
                "nav", "greater_than_or_equal", 60.0, today.minusDays(10), today.plusYears(1))
            // a SIP alert awaiting its instalment in a fund not held
            val alertFund = "Kaveri Small Cap Fund"
            server.state.mfAlertSips += com.google.gson.JsonParser.parseString("""{"holdingProfileId": "${user.investorId}", "consumerCode": null,
                "tenure": 12, "amount": 1000.0, "frequency": "monthly", "startDate": "${today}T00:00:00.000+0530",
                "endDate": "${today.plusYears(1)}T00:00:00.000+0530", "schemeName": "$alertFund", "schemeCode": "${stubserver.MFPortfolioRoutes.schemeCode(alertFund)}",
                "amcCode": "${stubserver.MFPortfolioRoutes.amcCode(alertFund)}", "folio": null, "units": 0.0, "goalId": "${user.userId}", "goalName": "Default",
                "sipDate": 10, "referenceId": "ALERT1", "bankId": "B1", "option": "Growth", "dividendOption": null}""").asJsonObject
            // 50 units redeemed after yesterday's cut-off
            server.state.mfAfterCutOff = true
            server.state.mfOrdersAwaitingNav += server.state.sellUnits(held, 50.0, "Redemption")
            val run = AppRun(server, java.io.File("target/mf-pending")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("9,744")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))
            fun nav(item: Int) { run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = item }

            // the transactions: two authorisations pending (the triggers met), the first deleted
            nav(R.id.mf_recent_transaction)
            step { "Pending auth: 3" in allTexts() && "Pending payment: 1" in allTexts() }
            clickText(run, "Pending auth")
            step { viewsWithId("btn_reset_sort").isNotEmpty() }
            tapId("btn_reset_sort")
            step { allTexts().containsAll(listOf("AUTH-TRG2", "Aravali Flexi Cap Fund", "41.051", "20.525", "AUTH-TRG5", "Nilgiri Liquid Fund")) && viewsWithId("delete_btn").isNotEmpty() }
            // the switch's row: from the source, "Switch to", into the target, under its section's title
            val switchTo = viewsWithId("tv_mf_transfer_to").single { (it as TextView).text == "Switch to" }
            fun screenTop(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
            val (source, target) = (switchTo.parent as View).let { it.findViewById<TextView>(R.id.mf_tv_scheme_name) to it.findViewById<TextView>(R.id.tv_sip_transfer_scheme_name) }
            assertEquals(listOf("Aravali Flexi Cap Fund", "Nilgiri Liquid Fund"), listOf(source.text.toString(), target.text.toString()))
            val title = viewsWithId("tvTriggerHeader").single { (it as TextView).text == "Switch" }
            assertTrue("switch row at ${listOf(title, source, switchTo, target).map(::screenTop)}", screenTop(title) < screenTop(source) && screenTop(source) < screenTop(switchTo) && screenTop(switchTo) < screenTop(target))
            tapId("delete_btn")
            step { server.state.mfAuthorizations.map { it.id } == listOf("AUTH-TRG3", "AUTH-TRG5") }
            // the sheet telling of it closes by itself after 3.5 s: the list fetched again holds the other, picked
            assertTrue(allTexts().toString(), run.settle(quietMs = 20_000, maxMs = 20_000) {
                "AUTH-TRG2" !in allTexts() && "AUTH-TRG3" in allTexts() && viewsWithId("mf_select_fund").isNotEmpty() })
            viewsWithId("mf_select_fund").first().performClick()
            step { viewsWithId("btn_apply_sort").isNotEmpty() }
            // the other authorised: refused while the terms are unticked, then confirmed, its units redeemed
            tapId("btn_apply_sort")
            step { viewsWithId("cb_mf_tc").isNotEmpty() && "20.525" in allTexts() }
            run.settle(maxMs = 1_500) // a tap holds every debounced button of the app for 1.2 s
            tapId("btn_apply_sort")
            step { "Basket tc" in allTexts() }
            assertEquals(2, server.state.mfAuthorizations.size)
            tapId("cb_mf_tc")
            run.settle(maxMs = 1_500)
            tapId("btn_apply_sort")
            step { server.state.mfAuthorizations.size == 1 && "Authorisation confirmed" in allTexts() }
            assertEquals(200 - 1_000 / 48.72, held.units, 1e-6)
            // the switch authorised: 3,000 of the holding into the liquid fund
            assertTrue(allTexts().toString(), run.settle(quietMs = 20_000, maxMs = 20_000) {
                "AUTH-TRG3" !in allTexts() && "AUTH-TRG5" in allTexts() && viewsWithId("mf_select_fund").isNotEmpty() })
            tapId("mf_select_fund")
            step { viewsWithId("btn_apply_sort").isNotEmpty() }
            tapId("btn_apply_sort")
            step { viewsWithId("cb_mf_tc").isNotEmpty() && "61.576" in allTexts() }
            run.settle(maxMs = 1_500)
            tapId("cb_mf_tc")
            run.settle(maxMs = 1_500)
            tapId("btn_apply_sort")
            step { server.state.mfAuthorizations.isEmpty() && "Authorisation confirmed" in allTexts() }
            assertEquals(200 - 4_000 / 48.72, held.units, 1e-6)
            assertEquals(3_000 / 2_456.30, server.state.holdingsOf(user, "mf").single { it.item == "Nilgiri Liquid Fund" }.units, 1e-6)
            // the last one answered: the sheet closes by itself; the transactions: none pending, the redemption listed
            assertTrue(allTexts().toString(), run.settle(quietMs = 6_000, maxMs = 20_000) {
                "No pending auth" in allTexts() && "Recent transactions: 5" in allTexts() })
            assertEquals(listOf("TRG1", "TRG4"), server.state.mfTriggers.map { it.id })

            // the redemption awaiting its NAV, cancelled
            clickText(run, "Recent transactions")
            step { "Pending" in allTexts() }
            run.settle(maxMs = 5_000) // the tabs' pager laid out
            clickText(run, "Pending")
            step { "Awaiting NAV allotment" in allTexts() && viewsWithId("tv_actions").isNotEmpty() }
            tapId("tv_actions")
            step { viewsWithId("tv_yes").isNotEmpty() }
            tapId("tv_yes")
            step { server.state.mfOrdersAwaitingNav.isEmpty() && "Awaiting NAV allotment" !in allTexts() }
            assertEquals(250 - 4_000 / 48.72, held.units, 1e-6)

            // the trigger left: listed with its condition, cancelled from its details, gone from the list
            nav(R.id.portfolio)
            step { viewsWithId("include_in_current_sip").isNotEmpty() }
            tapId("include_in_current_sip")
            step { "Trigger" in allTexts() }
            clickText(run, "Trigger")
            step { allTexts().containsAll(listOf("Nilgiri Liquid Fund", "Aravali Flexi Cap Fund", "₹5,000")) }
            run.settle(maxMs = 3_000) // the pages come to rest
            press(run.top!!.window.decorView, 2_300f, 900f) // the list scrolls up to the second trigger's row, below the window
            step { "₹1,500" in allTexts() }
            // the redemption's row names its fund in its header
            val amount = viewsWithId("tv_trigger_amount_value").single { (it as TextView).text == "₹1,500" }
            val card = generateSequence(amount) { it.parent as? View }.first { it.findViewById<View>(R.id.include_sip_header) != null }
            assertEquals("Aravali Flexi Cap Fund", card.findViewById<View>(R.id.include_sip_header).findViewById<TextView>(R.id.mf_tv_scheme_name).text.toString())
            // the redemption's details: the fund's NAV today
            tapText("₹1,500")
            step { allTexts().any { it.startsWith("₹ 48.72 as on") } }
            run.top!!.onBackPressed()
            step { "Nilgiri Liquid Fund" in allTexts() }
            tapText("Nilgiri Liquid Fund")
            step { allTexts().contains("ReturnValue > 25.00") && viewsWithId("tv_cancel_action").isNotEmpty() }
            run.focus()
            run.settle(maxMs = 500)
            tapId("tv_cancel_action")
            step { viewsWithId("tv_yes").isNotEmpty() }
            tapId("tv_yes")
            step { server.state.mfTriggers.map { it.id } == listOf("TRG4") && viewsWithId("go_to_dashboard_btn").isNotEmpty() }
            tapId("go_to_dashboard_btn")
            step { "Trigger" in allTexts() && "Nilgiri Liquid Fund" !in allTexts() }

            // the SIP alert: its confirmation lists it though the server refuses the fund's details
            nav(R.id.mf_recent_transaction) // the tab comes back at its Recent transactions page, left by Back
            step { "No pending recent transaction message" in allTexts() }
            run.top!!.onBackPressed()
            step { "Alert sip" in allTexts() }
            clickText(run, "Alert sip")
            step { alertFund in allTexts() && viewsWithId("mf_select_fund").isNotEmpty() }
            tapId("mf_select_fund")
            step { viewsWithId("btn_apply_sort").isNotEmpty() }
            run.settle(maxMs = 1_500)
            server.state.mfSchemesDown = true
            tapId("btn_apply_sort")
            step { viewsWithId("tv_scheme_name").any { (it as? TextView)?.text?.toString() == alertFund } && viewsWithId("cb_mf_tc").isNotEmpty() }
            assertTrue(server.log.toString(), server.log.any { it.endsWith("product-search/mf/schemes -> 503") })
            run.finish()
        }
    }
}
