/*
 * Shows the given text in the loading message view, if bound.
 */
package `in`.torvenor.sdk.gateway.ui

internal fun WebviewFragment.updateLoadingMessage(msg: String) {
    binding?.loadingMsgTxtV?.text = msg
}
