/*
 * Inflates the offline nominee layout and, once its view exists, restyles a toolbar that belongs
 * to the host activity rather than to this fragment's own layout. Control runs from onCreateView,
 * which inflates and stores the binding, to onViewCreated, which calls initView and then
 * setToolBarColor.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.databinding.FragmentOfflineNomineeBinding
import com.elsavo.mutualfund.utils.getColorFromAttr
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfflineNomineeFragment : Hilt_OfflineNomineeFragment() {

    companion object {

    }

    /**
     * Assigned only in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: FragmentOfflineNomineeBinding
    private val TAG = ComponentDispatcher.simpleNameOf(OfflineNomineeFragment::class.java)

    private fun initView() {
        setToolBarColor()
    }


    private fun setToolBarColor() {
        // If the activity is null or has no tb_nominee view, toolBar is null and every safe call
        // below is skipped, so no styling happens and nothing crashes.
        val toolBar = activity?.findViewById<Toolbar>(R.id.tb_nominee)
        // The colour comes from a theme attribute, so it follows whichever theme is active.
        toolBar?.setBackgroundColor(
            requireContext().getColorFromAttr(R.attr.fiReferralBgColor)
        )
        toolBar?.setPadding(0, 0, 0, 0)
        toolBar?.setTitleTextColor(requireContext().getColorFromAttr(R.attr.fiReferralTextColor))
        toolBar?.elevation = 5f
        toolBar?.setNavigationIcon(R.drawable.ic_nominee_back)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOfflineNomineeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, when the fragment is attached, so requireContext in the styling code
        // does not throw.
        initView()
    }
}
