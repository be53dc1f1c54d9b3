/*
 * Shows the transaction history for one scheme, page by page, using the scheme passed in through
 * navigation arguments. onCreateView hands that scheme to the view model, and onViewCreated starts
 * the first fetch once per retained root view. Two LiveData observers then react to the view
 * model. One switches the loaders on loading, done and error events. The other fills the list,
 * where page 1 replaces the rows and sets the header and later pages append. Scrolling asks for
 * further pages through the same view-model fetch, gated by a local loading flag and the view
 * model's isLast.
 */
package com.elsavo.mutualfund.scenes.portfolio.transactions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.fiadvisor.R
import com.elsavo.databinding.MfTransactionHistoryFragmentBinding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.portfolio.transactions.adapter.MFExternalTransactionAdapter
import com.elsavo.mutualfund.scenes.portfolio.transactions.viewmodel.MFExternalTransactionHistoryViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.response.ECASSchemeData
import com.elsavo.mutualfund.services.network.response.ECASTransactionSchemeData
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.PaginationListener
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFExternalTransactionHistoryFragment : MFBaseFragment() {

    /**
     * Reassigned in onCreateView and may end up pointing at a binding kept from an earlier view.
     */
    private lateinit var binding: MfTransactionHistoryFragmentBinding
    private var transactionAdapter: MFExternalTransactionAdapter? = null
    private val viewModel: MFExternalTransactionHistoryViewModel by viewModels()
    lateinit var transactionLayoutManager: LinearLayoutManager
    /**
     * Set when the scroll listener requests a page and cleared when list data arrives or an Error
     * status comes in, so the same page is not requested twice.
     */
    private var isLoadingHere: Boolean = false
    private val TAG = MFExternalTransactionHistoryFragment::class.java.simpleName

    private val args by navArgs<MFExternalTransactionHistoryFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (inflater to container).let {
            binding = MfTransactionHistoryFragmentBinding.inflate(it.first, it.second, false)
        }.also {
            // getPersistentView may return a previously kept binding in place of the one just
            // inflated, so the fresh inflation can be discarded.
            binding = getPersistentView(binding) as MfTransactionHistoryFragmentBinding
        }

        // Runs on every view creation, so the view model has the selected scheme before the first
        // fetch in onViewCreated.
        getBundleArguments()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // The fetch and adapter setup happen only for a new root view, but the observers below are
        // registered each time because viewLifecycleOwner changes with every view.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            // The first load calls without an argument, while pagination calls the same method
            // with true through fetchData.
            viewModel.fetchEcasTransaction()
            initAdapter()
        }
        binding.schemeHeader.tvSchemeCategory.gone()
        observeLiveData()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun fetchData() {
        viewModel.fetchEcasTransaction(true)
    }

    private fun getBundleArguments() {
        viewModel.setTransactionObject(args.mfECASSchemeData)
    }

    private fun initAdapter() {
        transactionAdapter = MFExternalTransactionAdapter()
        transactionLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvTransactionHistory.apply {
            layoutManager = transactionLayoutManager
            adapter = transactionAdapter
        }
        setPagination()
    }

    private fun observeLiveData() {
        observeTransactionHistoryLiveData()
        observeLoaderLiveData()
    }

    private fun observeLoaderLiveData() {
        viewModel.isLoading.observe(viewLifecycleOwner) { event ->
            // The event content is consumed on first read, so it is read only once
            when (val status = event?.contentIfNotHandled) {
                FINetworkLoadingStatus.Loading -> {
                    binding.statusImage.visible()
                }

                FINetworkLoadingStatus.Done -> {
                    updateVisibilityChanges()
                }

                is FINetworkLoadingStatus.Error -> {
                    // Clearing the flag lets a later scroll request the page again after a
                    // failure.
                    isLoadingHere = false
                    updateVisibilityChanges()
                    showSnackBar(
                        status.run {
                            this.errorMessage
                        }
                    )
                }

                else -> {}
            }
        }
    }

    private fun observeTransactionHistoryLiveData() {
        viewModel.ecasTransactionHistoryList.observe(viewLifecycleOwner) {
            // Content already handled comes back null, so a re-delivered event does not add rows
            // twice.
            val transactionData = it?.contentIfNotHandled ?: return@observe
            when (transactionData.schemes.isEmpty()) {
                true -> showErrorView()
                else -> {
                    binding.mfNoTransaction.root.gone()
                    binding.rvTransactionHistory.visible()
                    setDataToAdapter(transactionData.schemes)
                }
            }
        }
    }

    private fun setDataToAdapter(it: List<ECASTransactionSchemeData>) {
        binding.schemeHeader.tvSort.gone()
        // On page 1 the adapter's data is replaced and the header is filled from the view model's
        // selected scheme summary. For example, page 1 sets the header and rows, and page 2's rows
        // are appended below them.
        if (viewModel.currentPage == 1) {
            setTransactionSchemeInfo(viewModel.eCASSummaryDataForSelectedScheme)
            transactionAdapter?.setData(it)
        } else {
            transactionAdapter?.updateTransactionHistory(transactionsList = it)
        }
        // Only a non-empty page reaches here, and only then does the flag clear.
        isLoadingHere = false
    }

    private fun setEmptyScreenValues() {
        binding.mfNoTransaction.apply {
            this.ivNoNetwork.setAnimation(getString(R.string.json_no_results_found))
            this.ivNoNetwork.repeatCount = LottieDrawable.INFINITE
            this.ivNoNetwork.playAnimation()
            this.mfErrorTitle.text = getString(R.string.no_transaction_message)
            this.errorSubTitle.gone()
            this.mfRetry.gone()
        }
    }

    private fun setPagination() {
        binding.rvTransactionHistory.addOnScrollListener(object :
            PaginationListener(transactionLayoutManager) {
            // Shows the bottom loader before fetching, and updateVisibilityChanges hides it again
            // on Done or Error.
            override fun loadMoreItems() {
                isLoadingHere = true
                binding.paginationImage.visible()
                fetchData()
            }

            // Both overrides feed the listener's paging checks, one from the view model's
            // last-page state and one from the local flag.
            override fun isLastPage(): Boolean {
                return viewModel.isLast
            }

            override fun isLoading(): Boolean {
                return isLoadingHere
            }
        })
    }

    private fun setSchemeLogo(amcCode: String) {
        MFUtils.loadLogo(
            binding.schemeHeader.ivAmcLogo,
            "https://cdn.example/amc_logo/",
            amcCode
        )
    }

    private fun setTransactionSchemeInfo(mfPortfolioTransactionObject: ECASSchemeData?) {
        binding.schemeHeader.root.visible()
        binding.divider.visible()
        binding.schemeHeader.mfTvSchemeName.text = mfPortfolioTransactionObject?.schemeName
        // The logo is loaded only when the scheme and its amcCode are both non-null.
        mfPortfolioTransactionObject?.amcCode?.let { setSchemeLogo(it) }
    }

    private fun showErrorView() {
        // An empty result replaces the screen only on the first page. On later pages the rows
        // already shown stay visible.
        if (viewModel.currentPage <= 1) {
            binding.mfNoTransaction.root.visible()
            binding.rvTransactionHistory.gone()
            binding.clTransactionHistory.gone()
            setEmptyScreenValues()
        }
    }

    private fun showSnackBar(errorMessage: String?) {
        // A null message becomes an empty string before it is passed to the snackbar helper.
        MFUtils.showMFCustomSnackBar(requireContext(), binding.clTransactionHistory, errorMessage.orEmpty())
    }

    private fun updateVisibilityChanges() {
        // Hides both the full-screen and pagination loaders and shows the list and header, for
        // both Done and Error statuses.
        MFUtils.viewGone(
            listOf(binding.paginationImage, binding.statusImage)
        )
        MFUtils.viewVisible(
            listOf(binding.rvTransactionHistory, binding.schemeHeader.root)
        )
    }
}
