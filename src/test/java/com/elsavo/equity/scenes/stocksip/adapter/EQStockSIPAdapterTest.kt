/*
 * Binds one EQStockSIPAdapter holder first to an active SIP on the active tab and then to an
 * expired SIP on the expired tab. It checks that the recycled card then shows the instalment label
 * and count.
 */
package com.elsavo.equity.scenes.stocksip.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavo.equity.scenes.stocksip.model.EQStockSIPTab
import com.elsavo.equity.service.model.EQStock
import com.elsavo.equity.service.model.EQStockSIPFrequency
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.EQStockSIPQuantityOrder
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQStockSIP
import com.elsavo.equity.service.model.enumeration.EQStockSIPStatus
import com.fiadvisor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.EQExchanges

/** The stock SIP cards of the active and expired tabs. */
@RunWith(RobolectricTestRunner::class)
class EQStockSIPAdapterTest {

    @Test
    fun anExpiredCardShowsItsInstalmentCountUnderItsLabel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // order builds a quantity order whose last argument is the completed count. All its other
        // values are the same for every order.
        fun order(completed: Int) = EQStockSIPOrder.Quantity(
            EQStockSIPQuantityOrder(1, EQStock("WIPRO", "INE075A01022", "", EQSegment.Cash, EQExchanges.Nse, ""), 3, 12, completed)
        )
        // sip builds one SIP with one order for each completed count given, so sip(Expired, 12,
        // 11) holds two orders.
        fun sip(status: EQStockSIPStatus, vararg completed: Int) = EQStockSIP(1, "EQ1", "Tech SIP", EQStockSIPFrequency.Daily,
            "2026-02-02T09:15:00", status, "2025-01-02T09:15:00", "2026-01-02T09:15:00", completed.map { order(it) })
        val adapter = EQStockSIPAdapter { }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        // a card bound on the active tab (its next date), then on the expired tab
        adapter.setTabName(EQStockSIPTab.StockSIPActive)
        // The active card has a single order with 2 completed.
        adapter.submitList(listOf(sip(EQStockSIPStatus.Active, 2)))
        adapter.onBindViewHolder(holder, 0)
        adapter.setTabName(EQStockSIPTab.StockSIPExpired)
        // The expired SIP holds two orders with 12 and 11 completed. The expected 12 is both the
        // first order's count and the larger of the two.
        adapter.submitList(listOf(sip(EQStockSIPStatus.Expired, 12, 11)))
        adapter.onBindViewHolder(holder, 0)

        // On the active tab, tv_next_sip_date held the next date label. After the rebind it must
        // show the instalment label, so a leftover date would fail here.
        assertEquals(activity.getString(R.string.eq_no_of_installment), holder.itemView.findViewById<TextView>(R.id.tv_next_sip_date).text.toString())
        assertEquals("12", holder.itemView.findViewById<TextView>(R.id.tv_next_sip_date_value).text.toString())
    }
}
