/*
 * Default methods forward progress show and hide to the host activity only when the implementer is
 * a Fragment attached to a BaseActivity; in every other case the calls do nothing.
 */
package com.elsavo.equity.scenes.common

import androidx.fragment.app.Fragment
import com.elsavo.abstracts.BaseActivity

interface ShowHideProgress {

    fun showProgress() {

        (this as? Fragment)?.activity?.let {
            when (it) {

                is BaseActivity -> {
                    it.showProgress()
                }

            }
        }

    }

    fun hideProgress() {

        (this as? Fragment)?.activity?.let {
            when (it) {

                is BaseActivity -> {
                    it.hideProgress()
                }

            }
        }

    }

}
