/*
 * Shows a loader layout as a dialog with no title and a transparent window background, and the
 * user cannot cancel it. show is overridden to add the fragment through its own transaction
 * committed with state loss allowed. An IllegalStateException from that path is caught and
 * ignored, so a failed show leaves no dialog instead of crashing.
 */
package com.elsavo.mutualfund.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.elsavo.databinding.LoaderContainerBinding

@StabilityInferred(parameters = 0)
class FILoadingDialogFragment : DialogFragment() {

    private var _loaderContainerBinding: LoaderContainerBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if used before onCreateView sets the
     * binding.
     */
    private val loaderContainerBinding get() = _loaderContainerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _loaderContainerBinding = LoaderContainerBinding.inflate(
            inflater,
            container,
            false
        )

        isCancelable = false

        return loaderContainerBinding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

}
