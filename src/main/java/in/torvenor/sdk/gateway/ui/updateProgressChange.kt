/*
 * Shows or hides the progress overlay to match an ObservableBoolean's value; any other Observable
 * type makes the cast throw.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

internal fun WebviewFragment.updateProgressChange(sender: Observable) {
    val visible = (sender as ObservableBoolean).get()
    binding?.progressBarLayout?.visibility = if (visible) View.VISIBLE else View.GONE
}
