/*
 * Checks that the monthly SIP progress bar follows the plan total on every bind. One holder is
 * bound with a zero total, then the adapter's data is replaced with a positive total and the same
 * holder is rebound, so a bar hidden by the first bind must be shown again.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.PortfolioViewData
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MultipleProgressViewType
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.PortfolioSummaryListener
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFInvestmentSummary
import com.elsavo.mutualfund.services.model.MFSystematicPlanSummary
import com.fiadvisor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The portfolio summary's monthly SIP row. */
@RunWith(RobolectricTestRunner::class)
class MFPortfolioAdapterTest {

    /**
     * Builds portfolio data that differs between calls only in the plan summary's first argument,
     * the monthly total.
     */
    private fun withMonthlySips(total: Double) = PortfolioViewData(
        MFDashboard(0.0, 0.0, "", "", 0.0, "", "", 0.0, "", "", "",
            summary = MFInvestmentSummary(MFSystematicPlanSummary(total, "", 1, null, null, null, null, null)))
    )

    @Test
    fun theRowRecycledToAMonthlySipTotalAboveZeroShowsItsBar() {
        val listener = object : PortfolioSummaryListener {
            override fun showSortingBottomSheet() {}
            override fun updateZeroHoldings(isChecked: Boolean) {}
            override fun isAllSelected() = true
            override fun isSingleInvestor() = true
            override fun showInfo(message: String) {}
        }
        // A single MultipleProgressViewType entry makes position 0 the SIP row; the three
        // callbacks are left empty.
        val adapter = MFPortfolioAdapter(withMonthlySips(0.0), listOf(MultipleProgressViewType), listener, {}, {}, { _, _, _ -> })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The parent is built on a set-up activity so that inflation gets a themed context.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val bar = holder.itemView.findViewById<View>(R.id.fi_multiple_progress_bar)
        assertEquals(View.GONE, bar.visibility)

        // The data is swapped through the property and rebound by hand with no notify call, so
        // only onBindViewHolder's own work can change the bar.
        adapter.portfolioData = withMonthlySips(2_000.0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
