/*
 * Builds an STPAmountView with a minimum of 500 and multiples of 100. It checks that the error
 * text shows for 1250 and hides again for 1200.
 */
package com.elsavo.customviews

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elsavo.utils.Utils
import com.fiadvisor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The STP amount field's rules: an amount that is not a multiple of the one required is refused. */
@RunWith(RobolectricTestRunner::class)
class STPAmountViewTest {

    @Test
    fun anAmountNotAMultipleIsRefused() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // 1250 passes the 500 minimum, so only the multiple rule can refuse it: 1250 divided by
        // 100 leaves 50.
        val view = STPAmountView(activity, null).apply { setMinAmount(500.0); setMultiples(100) }
        val error = view.findViewById<TextView>(R.id.tv_amount_error)

        view.applyRequiredValidationAndSetAmount(1250.0)
        // Idling the main looper runs any posted work before the error's visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, error.visibility)
        // The expected message uses the app's own rupee formatting of 100, so it follows the
        // string resource rather than a fixed text.
        assertEquals(activity.getString(R.string.mf_error_multiples_amount, Utils.getRupeeFormattedString(activity, 100.0)), error.text.toString())

        view.applyRequiredValidationAndSetAmount(1200.0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, error.visibility)
    }
}
