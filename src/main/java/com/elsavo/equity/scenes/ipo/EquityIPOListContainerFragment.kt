/*
 * Hosts the IPO list screen by reading two boolean flags from the fragment arguments and passing
 * them to the Compose navigation host, shown inside a ComposeView returned as the fragment's view.
 */
package com.elsavo.equity.scenes.ipo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class EquityIPOListContainerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Missing arguments or missing keys both fall back to false.
        val isNotActivatedClient =
            arguments?.getBoolean("isNotActivatedClient") ?: false
        val isIpoFrom =
            arguments?.getBoolean("ipoFrom") ?: false

        return ComposeView(requireContext()).apply {
            setContent {
                IPONavHost(isIpoFrom, isNotActivatedClient)
            }
        }
    }
}
