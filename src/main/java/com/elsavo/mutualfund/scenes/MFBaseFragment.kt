/*
 * Base fragment that keeps one view binding across view recreations. getPersistentView stores the
 * first binding, and on later calls detaches its root from the old parent so it can be attached
 * again. onDestroy drops the stored binding. The fragment can also dismiss a lazily created
 * loading dialog when that dialog is added.
 */
package com.elsavo.mutualfund.scenes

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.elsavo.mutualfund.utils.FILoadingDialogFragment

open class MFBaseFragment : Fragment() {

    var hasInitializedRootView = false
    private var rootViewBinding: ViewBinding? = null

    private val loadingDialogFragment: FILoadingDialogFragment by lazy {
        FILoadingDialogFragment()
    }

    fun getPersistentView(inflater: ViewBinding): ViewBinding {
        if (rootViewBinding == null) {
            // Later calls ignore the passed binding and return the first one.
            rootViewBinding = inflater
        } else if (rootViewBinding?.root?.parent is ViewGroup) {
            (rootViewBinding?.root?.parent as ViewGroup).removeView(rootViewBinding?.root)
        }
        return rootViewBinding!!
    }

    fun hideLoader() {
        if (loadingDialogFragment.isAdded) {
            loadingDialogFragment.dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rootViewBinding = null
    }
}
