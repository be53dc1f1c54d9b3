/*
 * Base fragment that lets subclasses reuse a single inflated root view each time the fragment's
 * view is created again, plus a flag subclasses can use to track one-time setup.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

@Keep
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    private var rootView: View? = null
    var hasInitializedRootView: Boolean = false

    // Inflates the layout once and reuses it, detaching it from any previous parent.
    fun getPersistentView(inflater: LayoutInflater?, container: ViewGroup?, layout: Int): View? {
        // If inflater is null on the first call, null is returned and a later call tries again. A
        // view that still has a parent cannot be added to another container, so the cached view is
        // detached first.
        if (rootView == null) {
            rootView = inflater?.inflate(layout, container, false)
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }
}
