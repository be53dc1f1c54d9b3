/*
 * Shows ErrorInfoBottomSheet with a message and keyDismiss set to false. It checks that the dialog
 * is a showing BottomSheetDialog, that tv_info carries the message and that the sheet cannot be
 * cancelled.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.fiadvisor.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A ViewBinding layout (fragment_info_bottomsheet) inflated by the sheet's own binding, under the app theme. */
@RunWith(RobolectricTestRunner::class)
class ErrorInfoBottomSheetTest {

    @Test
    fun showsTheMessageInItsBottomSheetAndStaysWhenNotDismissable() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = ErrorInfoBottomSheet().apply {
            // The message is passed under the URL key. keyDismiss false is what the last assertion
            // expects to become isCancelable false.
            arguments = bundleOf("URL" to "Nominee update failed", "keyDismiss" to false)
        }
        sheet.show(activity.supportFragmentManager, "ErrorInfoBottomSheet")
        // show commits the fragment transaction asynchronously, so the looper is idled to create
        // the dialog and view before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(sheet.dialog is BottomSheetDialog && sheet.dialog!!.isShowing)
        val info = sheet.requireView().findViewById<TextView>(R.id.tv_info)
        assertEquals("Nominee update failed", info.text.toString())
        assertTrue(info.isShown)
        assertFalse(sheet.isCancelable)
    }
}
