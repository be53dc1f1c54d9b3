/*
 * Mirrors an ObservableBoolean connectivity flag onto the status banner: hidden with back-online
 * text and green background when true, shown red with no-connection text when false.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import `in`.torvenor.sdk.gateway.R

internal fun WebviewFragment.updateInternetStatus(sender: Observable) {
    // The cast throws if sender is not an ObservableBoolean.
    val connected = (sender as ObservableBoolean).get()
    binding?.internetText?.setText(getString(if (connected) R.string.back_online else R.string.no_internet_connection))
    binding?.internetView?.setBackgroundColor(ContextCompat.getColor(requireContext(), if (connected) R.color.green else R.color.red))
    binding?.internetView?.visibility = if (connected) View.GONE else View.VISIBLE
}
