/*
 * Shows the rolling-returns section by setting its header text. onCreateView stores the binding
 * first and then calls setViews, which reads through the non-null viewBinding getter.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fiadvisor.R
import com.elsavo.databinding.SchemeRollingReturnFragmentBinding

class SchemeRollingReturnsFragment : Fragment() {

    private var _ViewBinding: SchemeRollingReturnFragmentBinding? = null
    /**
     * Throws if read before onCreateView has assigned _ViewBinding.
     */
    private val viewBinding get() = _ViewBinding!!

    private fun setViews() {
        // Only the title is set here. The rest of the layout keeps whatever its XML defines.
        viewBinding.ilTextview.tvSchemeDetailReturnsTitle.text = getString(R.string.rolling_returns)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SchemeRollingReturnFragmentBinding.inflate(inflater, container, false).apply {
        _ViewBinding = this
    }.run {
        setViews()
        root
    }
}
