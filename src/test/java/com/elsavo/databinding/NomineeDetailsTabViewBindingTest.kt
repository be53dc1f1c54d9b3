/*
 * Inflates nominee_details_tab_view directly and builds NomineeDetailsTabViewBindingImpl on its
 * root. It checks the tag handling, the four view fields and that the bound layout shows.
 */
package com.elsavo.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fiadvisor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A data-binding layout in its processed form (nominee_details_tab_view, as NomineeDetailsPagerBottomsheet
 * inflates it): the root carries the tag DataBinderMapperImpl checks, and the generated
 * NomineeDetailsTabViewBindingImpl maps its views from the layout's ids.
 */
@RunWith(RobolectricTestRunner::class)
class NomineeDetailsTabViewBindingTest {

    @Test
    fun processedLayoutBindsItsViewsAndShows() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.nominee_details_tab_view, null, false)
        // Right after inflation the root still carries the layout tag that the binding's
        // constructor consumes.
        assertEquals("layout/nominee_details_tab_view_0", root.tag)

        // A null DataBindingComponent is passed. Building the binding clears the root's tag, as
        // the later assertNull requires.
        val binding = NomineeDetailsTabViewBindingImpl(null, root)
        binding.executePendingBindings()

        assertSame(root, binding.root)
        assertNull(root.tag)
        // Each field must be the very view found by id in the same tree.
        assertSame(root.findViewById<View>(R.id.tvTitle), binding.tvTitle)
        assertSame(root.findViewById<View>(R.id.tab_layout), binding.tabLayout)
        assertSame(root.findViewById<View>(R.id.view_pager), binding.viewPager)
        assertSame(root.findViewById<View>(R.id.btn_save), binding.btnSave)

        // Attaching the root to the activity window is what lets isShown be true, because a
        // detached view never reports itself as shown.
        activity.setContentView(binding.root)
        binding.btnSave.text = "Save"
        assertTrue(binding.btnSave.isShown)
    }
}
