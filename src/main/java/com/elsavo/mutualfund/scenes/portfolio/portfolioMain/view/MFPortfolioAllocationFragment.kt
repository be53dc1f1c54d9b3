/*
 * Inflates the allocation layout through its constructor and keeps a view binding only between
 * view creation and view destruction.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.fiadvisor.R
import com.elsavo.databinding.MfPortfolioAllocationFragmentBinding

class MFPortfolioAllocationFragment : Fragment(R.layout.mf_portfolio_allocation_fragment){

    private var mfPortfolioAllocationFragmentBinding: MfPortfolioAllocationFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes a fixed key and value into the arguments bundle on every creation; when arguments
        // is null the safe call skips it.
        arguments?.putString("key","hi")
    }

    override fun onDestroyView() {
        // Cleared before super so the binding stops referencing the view hierarchy being torn
        // down.
        mfPortfolioAllocationFragmentBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mfPortfolioAllocationFragmentBinding = MfPortfolioAllocationFragmentBinding.bind(view)

    }

    companion object {
        private const val TAG = "MFPortfolioAllocationFrag"
    }
}
