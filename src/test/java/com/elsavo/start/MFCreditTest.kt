package com.elsavo.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.fiadvisor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/**
 * Mutual funds' home shows the credit line the lender gives against the user's holdings (the server
 * lists loan_against_mf's Loan_Against_MF workflow, so opening Mutual Funds asks for it); then a
 * mandate created through a UPI app: the create-mandate screen offers the UPI apps the server
 * recommends that the device has, its amount under the minimum refused first, and the mandate
 * request goes to the UPI app picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFCreditTest {
    @Test
    fun theCreditLineShowsAndAMandateIsCreatedThroughAUpiApp() = with(MFScreens) {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // worth 12,180 (equity, lent at 50%) and 5,510.71 (debt, at 80%): a line of 10,498.57, in whole thousands
            server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).price = 48.72
            server.state.buy(user, "mf", "Narmada Corporate Bond Fund", 5_000.0, 14.0).price = 15.43
            val run = openInvest(server)
            assertTrue("credit: ${texts(run)} ${server.log}", run.settle(maxMs = 10_000) { "₹10.0K" in texts(run) })
            assertTrue("at an interest rate of 10.5 %" in texts(run))
            // the device's UPI apps: one the server recommends, one it does not
            val phonePe = installUpiApp(run, "com.phonepe.app", "PhonePe")
            installUpiApp(run, "com.example.otherupi", "Other UPI")
            clickText(run, "SIP")
            run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) }
            click(run, R.id.iv_add_scheme_indicator)
            run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.mf_proceed_to_basket } }
            click(run, R.id.mf_proceed_to_basket)
            run.settle(maxMs = 20_000) { "Create mandate" in texts(run) }
            click(run, R.id.tv_proceed_to_invest)
            run.settle(maxMs = 10_000) { views(run).any { it.id == R.id.btn_text } }
            click(run, R.id.btn_text)
            assertTrue("mandate: ${run.texts()}", run.settle(maxMs = 20_000) { "PhonePe" in run.texts() })
            assertTrue(run.texts().none { it == "Other UPI" || it == "BHIM" })
            // the amount: under the minimum refused, then 30,000
            run.tap("Edit")
            run.settle(quietMs = 500, maxMs = 3_000)
            run.type(0, "₹100")
            run.tap("Confirm")
            assertTrue(run.settle(quietMs = 500, maxMs = 3_000) { "Sorry, minimum mandate limit is ₹500" in run.texts() })
            run.type(0, "₹30000")
            run.tap("Confirm")
            run.settle(quietMs = 500, maxMs = 3_000) { "Edit" in run.texts() }
            // PhonePe picked: the mandate's request goes to it, approved there
            run.tap("PhonePe")
            run.settle(quietMs = 1_000, maxMs = 10_000)
            val screen = run.top!!
            val asked = shadowOf(screen).nextStartedActivityForResult!!.intent
            val mandate = server.state.mfMandates.single()
            assertEquals("$phonePe mandate 30000.00 ${mandate.consumerCode}",
                "${asked.`package`} ${asked.data!!.host} ${asked.data!!.getQueryParameter("am")} ${asked.data!!.getQueryParameter("tr")}")
            shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
            assertTrue(run.settle(maxMs = 10_000) { "Approve mandate via UPI" in run.texts() })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
            assertTrue("created: ${texts(run)} ${server.log}", run.settle(maxMs = 20_000) {
                "Mandate successfully created" in texts(run) && "Mandate available amount: ₹30,000" in texts(run)
            })
            assertEquals("cams_upi_autopay active", "${mandate.type} ${mandate.status}")
            run.finish()
        }
    }
}
