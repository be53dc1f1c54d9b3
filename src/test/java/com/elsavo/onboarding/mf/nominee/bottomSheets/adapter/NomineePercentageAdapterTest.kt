/*
 * Binds one holder to the first nominee and then to the second, as recycling does. It checks that
 * the rebind shows the new share without sending events or changing either nominee's stored share.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.adapter

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineeDetailsBottomSheetState.NomineePercentageBottomSheetEvent
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeName
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeShare
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The share rows of the nominee percentage sheet. */
@RunWith(RobolectricTestRunner::class)
class NomineePercentageAdapterTest {

    @Test
    fun aRowRecycledToAnotherNomineeChangesNoShare() {
        // Every event the adapter emits is collected, so the test can require that binding alone
        // sends none.
        val events = mutableListOf<NomineePercentageBottomSheetEvent>()
        val adapter = NomineePercentageAdapter(
            listOf(NomineeData(NomineeName("Asha"), NomineeShare(60)), NomineeData(NomineeName("Ravi"), NomineeShare(40)))
        ) { events += it }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        assertEquals("40", holder.tvPercentage.text.toString())
        assertEquals(emptyList<NomineePercentageBottomSheetEvent>(), events)
        // Asha keeps 60: writing 40 into the reused field must not update the nominee it was first
        // bound to.
        assertEquals(listOf(60, 40), adapter.items.map { it.share.share })
    }
}
