/*
 * Applies a percentage page progress to the progress bar and, at 100 or above, tears down the
 * loading UI and cancels the timeout.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View
import androidx.core.view.isVisible

internal fun WebviewFragment.updateProgress(count: Int) {
    binding?.progressBar?.setProgress(count.toFloat())
    // Animates over one second to count as a fraction, e.g. 40 becomes 0.4.
    binding?.progressBar?.startProgressAnimation(1000L, count / 100f)
    binding?.progressBar?.visibility = if (count < 100) View.VISIBLE else View.GONE
    if (count >= 100) {
        binding?.swipeRefreshContainer?.isRefreshing = false
        binding?.swipeRefreshContainer?.isEnabled = false
        binding?.progressBarLayout?.visibility = View.GONE
        binding?.loadingMsgTxtV?.text = ""
        timeout?.cancel()
    } else {
        // Below 100, the overlay shows only where isTorvenorPage returns true.
        binding?.progressBarLayout?.isVisible = isTorvenorPage()
    }
}
