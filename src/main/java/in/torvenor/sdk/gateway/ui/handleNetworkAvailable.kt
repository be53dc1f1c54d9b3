package `in`.torvenor.sdk.gateway.ui

import androidx.core.view.isVisible

internal fun WebviewFragment.handleNetworkAvailable() {
    // Only when the error screen is showing: reset the URL to about:blank and bring the web view
    // back.
    if (binding?.errorScreen?.errorScreenMain?.isVisible == true) {
        viewModel.url.set("about:blank")
        binding?.webView?.isVisible = true
        binding?.errorScreen?.errorScreenMain?.isVisible = false
    }
    viewModel.internet.set(true)
    // Pull-to-refresh only while no child view is attached to the web view layout
    binding?.swipeRefreshContainer?.isEnabled =
        if (binding?.webViewLayout == null) true else binding!!.webViewLayout.childCount == 0
}
