/*
 * Builds ProfileInfoRVAdapter with an account type row, a DDPI row and a plain Exchange row, and
 * records which callbacks fire. It checks that a holder bound first to either special row and then
 * rebound to the plain row looks and behaves like a holder bound only to the plain row.
 */
package com.elsavo.equity.scenes.profile

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.equity.scenes.model.DDPIStatus
import com.fiadvisor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rows of the equity profile's user info list. */
@RunWith(RobolectricTestRunner::class)
class ProfileInfoRVAdapterTest {

    @Test
    fun anAccountTypeOrDdpiRowRecycledForAnOrdinaryRowLeavesNothingBehind() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val taps = mutableListOf<String>()
        // Rows 0 and 1 use the account type and DDPI titles taken from the string resources. Row 2
        // has an ordinary title.
        val rows = listOf(
            BottomSheet(activity.getString(R.string.account_type), "REGULAR"),
            BottomSheet(activity.getString(R.string.ddpi_poa), DDPIStatus.Inactive.statusName),
            BottomSheet("Exchange", "NSE")
        )
        // Each of the five callbacks appends its own label to taps, so any click that reaches one
        // of them shows up in the list.
        val adapter = ProfileInfoRVAdapter(false, activity, rows, R.layout.item_user_info_layout, false, null,
            { _, _ -> taps += "freeze" }, { taps += "info" }, { taps += "ddpi info" }, { taps += "activate" }, { taps += "account type" })
        // This is the baseline: a fresh holder bound only to the plain row.
        val plain = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(plain, 2)
        // look collects a TextView's text colour, width and end constraint. Together with the
        // title's end padding, these are the properties compared against the baseline.
        fun TextView.look() = listOf(currentTextColor, layoutParams.width, (layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).endToEnd)
        val value = plain.itemView.findViewById<TextView>(R.id.tv_value)
        val title = plain.itemView.findViewById<TextView>(R.id.tv_title)
        val plainLook = value.look() + title.paddingEnd

        for (position in 0..1) {
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            adapter.onBindViewHolder(holder, position)
            // Rebinding the same holder to row 2 simulates recycling, and whatever was set for row
            // 0 or row 1 must be undone.
            adapter.onBindViewHolder(holder, 2)
            val v = holder.itemView.findViewById<TextView>(R.id.tv_value)
            assertEquals("NSE", v.text.toString())
            v.performClick()
            // Clicking the value must reach no callback, so taps stays empty in both rounds.
            assertEquals(emptyList<String>(), taps)
            assertEquals(plainLook, v.look() + holder.itemView.findViewById<TextView>(R.id.tv_title).paddingEnd)
            assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tv_info).visibility)
        }
    }
}
