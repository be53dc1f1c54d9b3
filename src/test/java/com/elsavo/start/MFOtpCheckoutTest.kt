package com.elsavo.start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.investment.MFPGActivity
import com.elsavo.start.MFScreens.click
import com.elsavo.start.MFScreens.clickText
import com.elsavo.start.MFScreens.find
import com.elsavo.start.MFScreens.lastRows
import com.elsavo.start.MFScreens.texts
import com.elsavo.start.MFScreens.views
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

/**
 * The checkout confirmed by OTP (the features list otp_verification's "sip_oti_2fa" for this
 * investor): two funds of two houses in the basket, the Verify OTP screen shows their two folio
 * groups, one is removed with its fund, the other's OTP (sent to the mobile and e-mail) verified
 * after a wrong one is refused, and the order paid at the gateway buys only the fund kept.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFOtpCheckoutTest {
    @Test
    fun folioGroupsOneRemovedTheOtherVerifiedAndPaid() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            server.state.mfOtpCheckout += user.uuid
            val run = AppRun(server, java.io.File("target/mf-otp-checkout")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            fun step(until: () -> Boolean) = assertTrue("${texts(run)} ${server.log}", run.settle(maxMs = 20_000, until = until))
            run.settle(maxMs = 30_000)
            run.top!!.findViewById<View>(R.id.iv_product_entry)!!.performClick()
            step { run.top is MutualFundMainActivity }
            run.settle(maxMs = 20_000)
            run.top!!.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)!!.selectedItemId = R.id.include_in_home
            step { "Lumpsum" in texts(run) }
            clickText(run, "Lumpsum")
            step { "Aravali Flexi Cap Fund" in texts(run) }
            // the first fund of the list, and the fourth (another house's)
            views(run).first { it.id == R.id.iv_add_scheme_indicator }.performClick()
            run.settle(maxMs = 3_000)
            views(run).filterIsInstance<RecyclerView>().maxByOrNull { it.adapter?.itemCount ?: 0 }!!.scrollToPosition(3)
            step { "Nilgiri Large Cap Fund" in texts(run) }
            fun rowOf(v: View) = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }
            val fourth = rowOf(find(run) { it is TextView && it.text?.toString() == "Nilgiri Large Cap Fund" })
            views(run).first { it.id == R.id.iv_add_scheme_indicator && rowOf(it) === fourth }.performClick()
            step { views(run).any { it.id == R.id.mf_proceed_to_basket } }
            click(run, R.id.mf_proceed_to_basket)
            step { texts(run).containsAll(listOf("Aravali Flexi Cap Fund", "Nilgiri Large Cap Fund")) }
            run.touchId("tv_proceed_to_invest")
            step { "Confirmation" in texts(run) }
            lastRows(run)
            click(run, R.id.cb_mf_tc)
            assertTrue("Proceed to verify" in texts(run))
            run.touchId("tv_proceed_to_invest")
            // the two folio groups, each with the contacts its OTP goes to; the second removed
            step { "Verify OTP" in texts(run) && views(run).count { it.id == R.id.iv_close } == 2 }
            views(run).last { it.id == R.id.iv_close }.performClick()
            step { "Delete" in texts(run) }
            clickText(run, "Delete")
            step { "Nilgiri Large Cap Fund" !in texts(run) }
            run.settle(maxMs = 3_000) // past the row's debounce, as a finger is
            // the OTP of the group left: a wrong one refused, then the one sent
            find(run) { it.id == R.id.tv_send_otp }.performClick()
            step { views(run).any { it.id == R.id.otpView } }
            val otp = views(run).last { it.id == R.id.otpView } as EditText
            otp.setText("000000")
            run.settle(quietMs = 1_500, maxMs = 5_000)
            find(run) { it.id == R.id.verify_btn }.performClick()
            step { "The OTP you entered is not correct" in texts(run) }
            otp.setText(server.state.lastOtpSentTo(user.mobile!!))
            run.settle(quietMs = 1_500, maxMs = 5_000)
            find(run) { it.id == R.id.verify_btn }.performClick()
            step { server.state.mfFolioGroupOtps.values.none { it in server.state.otps } && "Otp verify" !in texts(run) }
            run.settle(maxMs = 2_000)
            find(run) { it.id == R.id.tv_proceed_to_verify }.performClick()
            step { run.top is MFPGActivity }
            payAtGateway(run)
            assertEquals(listOf("Aravali Flexi Cap Fund"), server.state.holdingsOf(user, "mf").map { it.item })
            run.finish()
        }
    }
}
