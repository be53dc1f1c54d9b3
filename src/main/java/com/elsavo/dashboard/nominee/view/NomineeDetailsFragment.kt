/*
 * Shows a list of nominee details in a fragment. When the view is created, it logs the screen,
 * restyles the host activity's toolbar, then builds the list adapter. The adapter is given
 * guardian and identity-type lookups and the nominee data from a view model shared with the
 * activity. The fromFlow navigation argument decides which nominee data is shown.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.nominee.adapter.NomineeDetailsAdapter
import com.elsavo.databinding.FragmentNomineeDetailsBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.network.model.enumeration.FILookupType

class NomineeDetailsFragment : Hilt_NomineeDetailsFragment() {
    private lateinit var mAdapter: NomineeDetailsAdapter
    private lateinit var binding: FragmentNomineeDetailsBinding
    private val TAG = ComponentDispatcher.simpleNameOf(NomineeDetailsFragment::class.java)

    /**
     * Scoped to the host activity, so nominee and existingNominee set by other screens of the same
     * activity are readable here.
     */
    private val viewModel by activityViewModels<NomineeViewModel>()
    private val args by navArgs<NomineeDetailsFragmentArgs>()

    private fun initRecyclerView() {
        binding.nomineeRecyclerview.run {
            mAdapter = NomineeDetailsAdapter(listOf())
            itemAnimator = null
            adapter = mAdapter
            // If no relationship matches the guardian key, return@run leaves only the run block
            // and skips setGuardianLookUp. The identity lookup and data loading below still run.
            val lookup =
                viewModel.getRelationShipByKey(getString(R.string.nom_guardian_relationship))
                    ?: return@run
            mAdapter.setGuardianLookUp(lookup)
        }
        viewModel.getOrFetchLookup(FILookupType.NomineeIdentificationType) { data ->
            mAdapter.setIdentityTypeLookUp(data)
        }
        // Any fromFlow other than "allFolio", including the default empty string, shows
        // viewModel.nominee with no second argument. "allFolio" passes existingNominee's nominees
        // plus the whole object. A null source leaves the adapter with its empty list.
        if (args.fromFlow != "allFolio") {
            viewModel.nominee?.let {
                mAdapter.setData(it, null)
            }
        } else {
            viewModel.existingNominee?.let {
                mAdapter.setData(it.nominees, it)
            }
        }
    }

    private fun initView() {
        setToolBarColor()
    }

    private fun setToolBarColor() {
        // The toolbar is looked up in the activity layout. If it is absent, the safe calls below
        // skip all styling.
        val toolBar = activity?.findViewById<Toolbar>(R.id.tb_nominee)
        toolBar?.setBackgroundColor(
            requireContext().getColorFromAttr(R.attr.fiReferralBgColor)
        )
        toolBar?.setPadding(0, 0, 0, 0)
        toolBar?.setTitleTextColor(
            requireContext().getColorFromAttr(R.attr.fiReferralTextColor)
        )
        toolBar?.elevation = 5F
        toolBar?.setNavigationIcon(R.drawable.ic_nominee_back)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = FragmentNomineeDetailsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        MFAnalytics.trackScreen(requireActivity(), TAG)
        initView()
        // Must run after onCreateView has assigned binding, which the adapter setup reads.
        initRecyclerView()
    }
}
