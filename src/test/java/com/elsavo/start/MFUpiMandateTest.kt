package com.elsavo.start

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
 * A SIP on a UPI autopay mandate, as a signed-in user sets it up: the basket offers to create a
 * mandate, the user's UPI id is checked (one at a handle the payment service doesn't know is
 * refused, the user's own shows the user's name), the mandate request goes to the UPI app, and once
 * approved there (the app asks its status when the approval time is over) the mandate pays the SIP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFUpiMandateTest {
    @Test
    fun aSipIsSetUpOnAUpiAutopayMandate() = with(MFScreens) {
        StubServer().start().use { server ->
            val run = openInvest(server)
            clickText(run, "SIP")
            assertTrue("funds: ${run.screens}", run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) })
            click(run, R.id.iv_add_scheme_indicator)
            run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.mf_proceed_to_basket } }
            click(run, R.id.mf_proceed_to_basket)
            assertTrue("basket: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Create mandate" in texts(run) })
            click(run, R.id.tv_proceed_to_invest)
            run.settle(maxMs = 10_000) { views(run).any { it.id == R.id.btn_text } }
            click(run, R.id.btn_text)
            run.settle(maxMs = 20_000) { "Upi app" in run.texts() }
            // the UPI id: at an unknown handle refused, the user's own verified with the user's name
            run.type(run.fields() - 1, "asha@kaveribank")
            run.settle(maxMs = 5_000) { "Verify" in run.texts() }
            run.tap("Verify")
            assertTrue("refused: ${run.texts()}", run.settle(maxMs = 10_000) { "Incorrect UPI ID. Please retry." in run.texts() })
            run.type(run.fields() - 1, "asha@oksbi")
            run.settle(maxMs = 5_000) { "Verify" in run.texts() }
            run.tap("Verify")
            assertTrue("verified: ${run.texts()}", run.settle(maxMs = 10_000) { "Asha Rao" in run.texts() })
            run.tap("Upi proceed")
            assertTrue("approval: ${run.texts()} ${server.log}", run.settle(maxMs = 10_000) { "Approve mandate via UPI" in run.texts() })
            assertEquals("pending", server.state.mfMandates.single().status)
            // the user approves in the UPI app; when the approval time is over the app asks the mandate's status
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
            assertTrue("mandate: ${texts(run)} ${server.log}", run.settle(maxMs = 20_000) {
                "Mandate available amount: ₹25,000" in texts(run)
            })
            // the new mandate chosen for the SIP, which is placed without a first instalment
            click(run, R.id.il_mandate_value)
            run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.tv_select } }
            click(run, R.id.tv_select)
            run.settle(quietMs = 500, maxMs = 2_000)
            click(run, R.id.tv_proceed_to_invest)
            run.settle(maxMs = 20_000) { "Confirmation" in texts(run) }
            lastRows(run)
            click(run, R.id.cb_mf_tc)
            click(run, R.id.tv_proceed_to_invest)
            run.settle(maxMs = 20_000) { "Add first installment" in texts(run) }
            declineFirstInstalment(run, server)
            assertTrue("sip: ${texts(run)} ${server.log}", run.settle(maxMs = 20_000) { "Sip set up success" in texts(run) })
            val mandate = server.state.mfMandates.single()
            assertEquals("cams_upi_autopay active", "${mandate.type} ${mandate.status}")
            assertEquals(mandate.consumerCode, server.state.mfSips.single().consumerCode)
            run.finish()
        }
    }
}
