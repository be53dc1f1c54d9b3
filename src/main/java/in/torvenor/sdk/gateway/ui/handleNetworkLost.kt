/*
 * Two seconds after a network loss, rechecks connectivity; if still down, marks internet off, ends
 * pull-to-refresh and shows a disconnected error over a loading page.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun WebviewFragment.handleNetworkLost() {
    delay(2000L)
    if (!isConnected()) {
        viewModel.internet.set(false)
        binding?.swipeRefreshContainer?.isRefreshing = false

        // Skipped when the error screen is already visible.
        if (viewModel.loading.get() && binding?.errorScreen?.errorScreenMain?.visibility == View.GONE) {
            showWebViewError(-2, "net::ERR_INTERNET_DISCONNECTED")
        }
        binding?.swipeRefreshContainer?.isEnabled = false
    }
}
