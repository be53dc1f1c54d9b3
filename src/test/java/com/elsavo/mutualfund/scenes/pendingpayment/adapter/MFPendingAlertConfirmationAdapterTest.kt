/*
 * Binds one MFPendingAlertConfirmationAdapter holder to scheme A, which gets limits from the
 * listener, and then to scheme B, for which the listener returns null. It checks that the amount
 * view's minimum and maximum go back to 0 and do not keep A's 500 and 5,000.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.elsavo.customviews.AmountView
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFPendingPaymentConfirmationListener
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.fiadvisor.R
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The alert SIP rows of the pending alert's confirmation. */
@RunWith(RobolectricTestRunner::class)
class MFPendingAlertConfirmationAdapterTest {

    /**
     * scheme varies only the code and the name, so the two rows differ only in whether limits
     * exist for them.
     */
    private fun scheme(code: String) = MFPendingAlertSipScheme(
        "1", null, 12, 1_000.0, MFSTPFrequency.Monthly, "2026-01-05T10:30:00.000+0530", "2027-01-05T10:30:00.000+0530",
        schemeName = "Fund $code", schemeCode = code, amcCode = "AMC", folio = null, units = 0.0, goalId = null, goalName = null,
        sipDate = 5, referenceId = null, bankId = null, option = null, dividendOption = null
    )

    @Test
    fun aRowRecycledToASchemeWithoutLimitsKeepsNoneOfThePreviousOnes() {
        // Bank names, amount updates and link taps are not under test, so this listener does
        // nothing.
        val listener = object : MFPendingPaymentConfirmationListener {
            override fun getBankName(bankId: String) = ""
            override fun updateAmount(position: Int, amount: Double) {}
            override fun onTermsAndConditionsSelection() {}
            override fun onSEBIRegulationClickSelection() {}
        }
        // Only code A has limits, from 500 to 5,000. Any other code gets null.
        val limits = object : MFPendingAlertConfirmationAdapter.AlertConfirmationAdapterListener {
            override fun getAlertMinMaxAmount(schemeCode: String) =
                if (schemeCode == "A") MFPendingAlertConfirmationAdapter.AlertAmount(500.0, 5_000.0, "A") else null
        }
        val adapter = MFPendingAlertConfirmationAdapter(listOf(scheme("A"), scheme("B")), listener, limits, null, false)
        Robolectric.setupContentProvider(PicassoProvider::class.java) // the manifest's provider, as Android starts it (the logo's loader)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 1)
        adapter.onBindViewHolder(holder, 0)
        // Rebinding the same holder to B simulates recycling, and B's missing limits must not
        // inherit A's.
        adapter.onBindViewHolder(holder, 1)

        val amount = holder.itemView.findViewById<AmountView>(R.id.view_scheme_amount)
        // Both bounds at 0.0 is the state expected when no AlertAmount is given for the scheme.
        assertEquals(listOf(0.0, 0.0), listOf(amount.minAmount, amount.maxAmount))
    }
}
