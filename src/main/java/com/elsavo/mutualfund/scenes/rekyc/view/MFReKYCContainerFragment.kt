/*
 * Hosts the re-KYC Compose screen inside a Fragment. onCreateView builds a ComposeView on the
 * fragment's context and sets MFReKycScreen as its content.
 */
package com.elsavo.mutualfund.scenes.rekyc.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class MFReKYCContainerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext can be used here because onCreateView runs only after the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
               MFReKycScreen()
            }
        }
    }
}
