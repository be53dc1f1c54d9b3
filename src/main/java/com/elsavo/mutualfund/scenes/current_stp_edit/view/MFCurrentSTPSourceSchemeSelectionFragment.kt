/*
 * Lists the user's invested mutual fund schemes so one can be picked as the source scheme for an
 * STP edit, then hands the pick back through an activity-scoped view model and pops back. On view
 * creation it copies navigation arguments into the view model, requests the schemes, wires the
 * adapter and observes the scheme and loading streams. The selected row index lives in
 * viewModel.lastPosition. The adapter's click callback and the matching of the pre-selected scheme
 * both write it, and the proceed button reads it. Search text reaches the adapter's filter only
 * while shouldSearch is true.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.databinding.MfCurrentStpSourceSchemeSelectionBinding
import com.elsavo.mutualfund.scenes.current_stp_edit.adapter.MFSTPSourceSchemeSelectionAdapter
import com.elsavo.mutualfund.scenes.current_stp_edit.viewmodel.CurrentSTPSourceSchemeSelectionViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.DeBouncingQueryTextListener
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFCurrentSTPSourceSchemeSelectionFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * callbacks that touch it must run while the view exists.
     */
    private var _binding: MfCurrentStpSourceSchemeSelectionBinding? = null
    private val binding get() = _binding!!
    /**
     * activityViewModels shares this view model with the host activity, so its values outlive this
     * fragment's view.
     */
    private val viewModel: CurrentSTPSourceSchemeSelectionViewModel by activityViewModels()
    private var mAdapter: MFSTPSourceSchemeSelectionAdapter? = null
    /**
     * Used as the analytics screen name.
     */
    private val TAG: String by lazy { MFCurrentSTPSourceSchemeSelectionFragment::class.java.simpleName }
    var shouldSearch: Boolean = false
    private var searchQuery: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = MfCurrentStpSourceSchemeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter = null
        _binding = null
        // The view model outlives the view, so the stored index is cleared to keep a later view
        // from starting with a stale selection.
        viewModel.lastPosition = -1
        searchQuery = null
    }

    /**
     * A restored SearchView may already hold text; recording it lets the debounced listener filter
     * again and makes showDataLayout pick the no-match text instead of the no-investment text.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (binding.searchViewCardLayout.query.isNotEmpty()) {
            shouldSearch = true
            searchQuery = binding.searchViewCardLayout.query.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), TAG)
        getBundleArguments()
        fetchInvestor()
        initRecyclerView()
        observeLiveData()
        searchViewListener()
        setOnClickListener()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun fetchInvestor() {
        viewModel.fetchInvestorSchemes()
    }

    private fun initRecyclerView() {
        // The first callback gets the old and new selected positions; the second gets a value that
        // showLayout turns into the empty or list layout.
        mAdapter = MFSTPSourceSchemeSelectionAdapter({ oldPos, newPos ->
            if (binding.rvSourceSchemeList.isRecyclerViewNotComputing()) {
                // The old row is redrawn only if it is a real index in the adapter's current list,
                // so -1 or an index past a shorter filtered list is skipped.
                if (oldPos != RecyclerView.NO_POSITION && mAdapter?.getItem()
                        ?.elementAtOrNull(oldPos) != null
                ) {
                    mAdapter?.notifyItemChanged(oldPos)
                }
                mAdapter?.notifyItemChanged(newPos)
            }
            viewModel.lastPosition = newPos
            binding.tvProceedToInvest.visible()
        }, {
            showLayout(it)
        })
        binding.rvSourceSchemeList.adapter = mAdapter
    }

    private fun RecyclerView.isRecyclerViewNotComputing(): Boolean =
        this.scrollState == RecyclerView.SCROLL_STATE_IDLE && !this.isComputingLayout

    private fun observeLiveData() {
        viewModel.investedSchemes.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { list ->
                if (list.isEmpty()) {
                    showDataLayout()
                } else {
                    hideDataLayout()
                    // toMutableList copies the list but not its elements, so the flag set on the
                    // matched scheme here is still present in the copy given to the adapter.
                    findMatchingInvestedSchemesPosition(list.toMutableList())
                    mAdapter?.setInvestedScheme(list.toMutableList())
                }
            }
        }
        with(viewModel.isLoading) {
            this.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let {
                    when (it) {
                        FINetworkLoadingStatus.Loading -> binding.ivLoader.visible()
                        FINetworkLoadingStatus.Done -> binding.ivLoader.gone()
                        is FINetworkLoadingStatus.Error -> {
                            binding.ivLoader.gone()
                            // An error hides the loader and shows its message in a snackbar.
                            MFUtils.showSnackBar(requireContext(), binding.root, it.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun searchViewListener() {
        with(binding.searchViewCardLayout) {
            // Filtering reacts only while the field has focus.
            this.setOnQueryTextFocusChangeListener { v, hasFocus ->
                shouldSearch = hasFocus
            }
            this.setOnQueryTextListener(DeBouncingQueryTextListener(this@MFCurrentSTPSourceSchemeSelectionFragment.lifecycle) { newText ->
                if (shouldSearch && newText != null) {
                    // Empty text clears the stored query and filters with an empty string.
                    if (newText.isEmpty()) {
                        searchQuery = null
                        mAdapter?.filter?.filter(newText)
                    } else if (newText.trim().length < 3) {
                        Utils.showToast(
                            requireContext(), getString(R.string.type_characters)
                        )
                    } else if (newText.trim().length >= 3) {
                        searchQuery = newText.trim()
                        mAdapter?.filter?.filter(searchQuery)
                    }
                }
            })
        }
    }

    private fun findMatchingInvestedSchemesPosition(list: List<MFInvestedScheme>) {
        val selectedScheme = viewModel.selectedInvestedScheme
        // A scheme matches only when scheme code, folio and goal id are all equal to those of the
        // selected scheme.
        val matchedScheme = list.find {
            it.schemeCode == selectedScheme?.schemeCode && it.folio == selectedScheme.folio && it.goalId == selectedScheme.goalId
        }
        matchedScheme?.schemeSelection = true
        // This is the first item flagged as selected, or -1 if none is flagged. Both the adapter
        // and the view model receive it.
        val foundPos = list.indexOfFirst { it.schemeSelection == true }
        mAdapter?.setLastPosition(foundPos)
        viewModel.lastPosition = foundPos
    }

    private fun setOnClickListener() {
        binding.tvProceedToInvest.setOnClickListener {
            // The shared index is turned into a scheme by the adapter. That result is written back
            // before returning to the previous screen.
            val lastPosition = viewModel.lastPosition
            val investedScheme = mAdapter?.getInvestedScheme(lastPosition)
            viewModel.updateSelectedObjectedInRepo(investedScheme)
            findNavController().popBackStack()
        }
    }

    /**
     * Shows the empty state and hides the list and the proceed button. With no query it shows the
     * no-investment text and hides search. With a query it shows the no-match text and leaves
     * search as it is.
     */
    private fun showDataLayout() {
        binding.rvSourceSchemeList.gone()
        binding.mfNoDataLayout.root.visible()
        binding.tvProceedToInvest.gone()
        if (searchQuery.isNullOrBlank()) {
            binding.searchViewCardLayout.gone()
            with(binding.mfNoDataLayout) {
                this.mfExploreBtn.gone()
                this.mfErrorTitle.text = getString(R.string.mf_no_investment)
                this.errorSubTitle.text = getString(R.string.mf_no_investment_description)
                this.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
                this.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
                this.ivNoNetwork.playAnimation()
            }
        } else {
            with(binding.mfNoDataLayout) {
                this.mfExploreBtn.gone()
                this.mfErrorTitle.text = getString(R.string.mf_no_data)
                this.errorSubTitle.text = getString(R.string.mf_error_sub_title)
                this.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
                this.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
                this.ivNoNetwork.playAnimation()
            }
        }
    }

    /**
     * 0 shows the empty state; any other value shows the list.
     */
    private fun showLayout(position: Int) {
        if (position == 0) {
            showDataLayout()
        } else {
            hideDataLayout()
        }
    }

    private fun hideDataLayout() {
        binding.rvSourceSchemeList.visible()
        binding.mfNoDataLayout.root.gone()
    }

    /**
     * Gives the view model the current source scheme, the target scheme code and the holding
     * profile id, and flags the incoming scheme as selected. The proceed button is made visible
     * whether or not arguments exist.
     */
    private fun getBundleArguments() {
        arguments?.let {
            val expandedNavHost = MFCurrentSTPSourceSchemeSelectionFragmentArgs.fromBundle(it)
            viewModel.selectedInvestedScheme = expandedNavHost.selectedInvestedScheme
            viewModel.selectedTargetSchemeCode = expandedNavHost.selectedTargetInvestedScheme
            viewModel.setSelectedHoldingProfile(expandedNavHost.selectedInvestedScheme?.holdingProfileId)
            expandedNavHost.selectedInvestedScheme?.schemeSelection = true
        }
        binding.tvProceedToInvest.visible()
    }

    companion object
}
