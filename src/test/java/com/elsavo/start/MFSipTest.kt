package com.elsavo.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.fiadvisor.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * A SIP as a signed-in user sets it up: a fund from the Invest tab's SIP list into the basket, an
 * amount under the fund's SIP minimum refused by the form, a mandate created for the user's bank
 * through the gateway stand-in (net banking), the mandate chosen for the SIP, and the SIP placed
 * without a first instalment, paid by the mandate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFSipTest {
    @Test
    fun aSipIsSetUpOnAMandateCreatedThroughTheGateway() = with(MFScreens) {
        StubServer().start().use { server ->
            val run = openInvest(server)
            clickText(run, "SIP")
            assertTrue("funds: ${run.screens}", run.settle(maxMs = 20_000) { "Aravali Flexi Cap Fund" in texts(run) })
            click(run, R.id.iv_add_scheme_indicator)
            run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.mf_proceed_to_basket } }
            click(run, R.id.mf_proceed_to_basket)
            assertTrue("basket: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { "Create mandate" in texts(run) })
            // under the fund's SIP minimum: the form says so and puts the minimum back
            val amount = find(run) { it.id == R.id.et_amount } as EditText
            amount.setText("₹100")
            amount.onEditorAction(EditorInfo.IME_ACTION_DONE)
            assertTrue("minimum: ${texts(run)}", run.settle(maxMs = 5_000) { "Error min amount: ₹500" in texts(run) })
            // no mandate yet: the basket offers to create one, through net banking at the gateway
            run.touchId("tv_proceed_to_invest")
            run.settle(maxMs = 10_000) { views(run).any { it.id == R.id.btn_text } }
            click(run, R.id.btn_text)
            run.settle(maxMs = 20_000) { "Net Banking" in run.texts() }
            val basket = run.top!!
            run.tap("Net Banking")
            assertTrue("gateway: ${run.screens} ${server.log}", run.settle(maxMs = 20_000) { run.top is MFPGActivity })
            val gateway = run.top!!
            payAtGateway(run)
            backFromGateway(run, basket)
            // the gateway tells the screen that opened it that the mandate is paid
            assertTrue("gateway result", shadowOf(gateway).resultIntent.getBooleanExtra(MFPGActivity.PAYMENT_STATUS, false))
            assertTrue("mandate: ${texts(run)} ${server.log}", run.settle(maxMs = 20_000) {
                "Mandate successfully created" in texts(run) && "Mandate available amount: ₹25,000" in texts(run)
            })
            // the new mandate chosen for the SIP, which is placed without a first instalment
            click(run, R.id.il_mandate_value)
            run.settle(maxMs = 5_000) { views(run).any { it.id == R.id.tv_select } }
            click(run, R.id.tv_select)
            run.settle(quietMs = 500, maxMs = 2_000)
            // the SIP's date: "10", two below the first on the picker, touched there; the mandate stays
            run.touchId("tv_sip_date_value")
            run.settle(maxMs = 5_000) { viewsWithId("number_picker").isNotEmpty() }
            repeat(2) { nextOnPicker(run) }
            run.touchId("tv_select")
            assertTrue("date: ${texts(run)}", run.settle(maxMs = 5_000) { "10th" in texts(run) && "Mandate available amount: ₹25,000" in texts(run) })
            run.touchId("tv_proceed_to_invest")
            run.settle(maxMs = 20_000) { "Confirmation" in texts(run) }
            run.settle(quietMs = 2_000, maxMs = 10_000) // the cart's details drawn before the terms are ticked
            lastRows(run)
            click(run, R.id.cb_mf_tc)
            run.touchId("tv_proceed_to_invest")
            run.settle(maxMs = 20_000) { "Add first installment" in texts(run) }
            declineFirstInstalment(run, server)
            assertTrue("sip: ${texts(run)} ${server.log}", run.settle(maxMs = 40_000) { "Sip set up success" in texts(run) })
            // the SIP the server registered: the fund, its instalment, the mandate that pays it
            val sip = server.state.mfSips.single()
            assertTrue("sip kept: ${sip.schemeCode} ${sip.amount} ${sip.day} ${sip.consumerCode}",
                sip.amount == 500.0 && sip.day == 10 && sip.consumerCode == server.state.mfMandates.single().consumerCode)
            run.finish()
        }
    }

    /** A touch on the picker's lower part, which turns it one on; its turn shows in the frames drawn after. */
    private fun nextOnPicker(run: AppRun) {
        val picker = viewsWithId("number_picker").last()
        val at = IntArray(2).also { picker.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            picker.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, at[0] + picker.width / 2f, at[1] + picker.height * 5 / 6f, 0))
        }
        run.settle(quietMs = 500, maxMs = 1_000)
        val window = picker.rootView
        repeat(2) { window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))) }
    }
}
