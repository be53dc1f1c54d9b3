/*
 * A mixin that shows or hides the host activity's progress indicator; each call does nothing
 * unless the implementer is a Fragment whose activity is an MFBaseActivity.
 */
package com.elsavo.mutualfund.utils

import androidx.fragment.app.Fragment
import com.elsavo.mutualfund.scenes.MFBaseActivity

interface ShowHideLoader {
    fun showProgress() {
        ((this as? Fragment)?.activity as? MFBaseActivity)?.showProgress()
    }

    fun hideProgress() {
        ((this as? Fragment)?.activity as? MFBaseActivity)?.hideProgress()
    }
}
