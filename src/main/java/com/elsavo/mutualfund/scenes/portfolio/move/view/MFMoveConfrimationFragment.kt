/*
 * Confirmation step for moving a mutual fund holding into a chosen goal. It reads the scheme,
 * folio, units and selected goal from a view model shared across the move navigation graph, and a
 * debounced confirm tap calls updateGoal on it. Two one-shot event streams drive the screen:
 * loading status toggles a loader overlay, and the update result opens a bottom sheet that cannot
 * be dismissed by the user but dismisses itself. When that sheet calls back, the fragment may post
 * a refresh result and then pops back past the portfolio list. UI setup and observers are guarded
 * by hasInitializedRootView, while back handling and screen tracking run on every onViewCreated.
 */
package com.elsavo.mutualfund.scenes.portfolio.move.view

import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.databinding.MfMoveFragmentBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.move.viewmodel.MFMoveViewModel
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr

class MFMoveConfrimationFragment : MFBaseFragment() {

    private var _binding: MfMoveFragmentBinding? = null
    /**
     * Non-null accessor for _binding; it throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the include_in_move navigation graph, so the screens in that graph share this
     * instance, along with its selectedGoal and mfPortfolioTransactionObject.
     */
    private val viewModel: MFMoveViewModel by navGraphViewModels(R.id.include_in_move)
    private val tagName = MFMoveConfrimationFragment::class.java.simpleName
    /**
     * Assigned in onAttach only when the host context implements the interface; otherwise it stays
     * null and every ?. call on it does nothing.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getPersistentView(
            MfMoveFragmentBinding.inflate(inflater, container, false)
        ) as MfMoveFragmentBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Prevents initUI from running again for the same root view, which would otherwise
        // register its LiveData observers a second time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
        }
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // Tied to viewLifecycleOwner, so the callback is removed together with the view; each call
        // here adds a new callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Notifies the host with the value 10 before a single back-stack pop, as
                // redirectToPortfolioDashboard also does.
                callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                findNavController().popBackStack()
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    private fun changeBackGround() {
        binding.clMove.setBackgroundResource(R.drawable.bg_white_corner_rectangle)
        binding.tvProceed.text = getString(R.string.confirm)
    }

    private fun initUI() {
        changeBackGround()
        setSchemeInfo(viewModel.mfPortfolioTransactionObject)
        setSelectedPortfolio()
        setOnClickListener()
        updateViewsVisibility()
        observeLiveData()
        observeLoader()
    }

    private fun observeLiveData() {
        // Only the exact string "200" counts as success; any other non-null value, such as "500"
        // or an error text, takes the failure branch.
        viewModel.isPortfolioUpdated.observe(viewLifecycleOwner) { event ->
            val result = event?.contentIfNotHandled ?: return@observe

            // Success response
            if (result == "200") {
                activity?.let {
                    MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_move_success))
                }
                showBottomSheet(
                    title = getString(R.string.congratulations),
                    description = getString(R.string.mf_portfolio_success_message),
                    showButton = false,
                    canDismiss = false, autoDismiss = true,
                    isSuccess = true
                )
            }
            // Failure response
            else {
                activity?.let {
                    MFAnalytics.trackScreen(it, getString(R.string.MFSuccessBottomSheet_move_failed))
                }
                showBottomSheet(
                    title = getString(R.string.move_failed),
                    description = getString(R.string.mf_general_error_message),
                    showButton = false,
                    canDismiss = false, autoDismiss = true,
                    isSuccess = false
                )
            }
        }
    }

    private fun observeLoader() {
        viewModel.isLoading.observe(viewLifecycleOwner) { event ->
            val loader = event?.contentIfNotHandled ?: return@observe
            // Loading shows the overlay, while Done and every Error subtype hide it; any other
            // status leaves the overlay as it is.
            when {
                loader == FINetworkLoadingStatus.Loading -> {
                    binding.ilLoader.root.visible()
                }

                loader == FINetworkLoadingStatus.Done -> {
                    binding.ilLoader.root.gone()
                }

                loader is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.root.gone()
                }
            }
        }
    }

    /**
     * Redirects to portfolio dashboard and sets fragment result to refresh the screen
     * @param shouldRefresh if true, sets fragment result to refresh the previous screen
     */
    private fun redirectToPortfolioDashboard(shouldRefresh: Boolean) {
        // isSuccess is passed in from the bottom sheet, so only a successful move asks the earlier
        // screen to refresh.
        if (shouldRefresh) {
            // ask the previous screen to refresh
            requireActivity().supportFragmentManager.setFragmentResult("mf", bundleOf("refresh" to true))
        }

        // Navigation is attempted only while the fragment is added or visible, because
        // findNavController needs the fragment to be attached.
        if (isAdded || isVisible) {
            callbackForLottieAnimationPadding?.onFragmentLoaded(10)
            // inclusive = true removes MFPortfolioListFragment as well, so navigation lands on the
            // destination below it.
            findNavController().popBackStack(R.id.MFPortfolioListFragment, true)
        }
    }

    private fun setOnClickListener() {
        /**
         * Confirm Click
         */
        binding.tvProceed.setOnClickWithDebounce(3000L) {
            viewModel.updateGoal()
        }
    }

    private fun setSchemeInfo(mfPortfolioTransactionObject: MFPortfolioTransaction?) {
        binding.tvSchemeName.text = mfPortfolioTransactionObject?.schemeName
        binding.ilFolioContainer.tvFolioNameValue.text = mfPortfolioTransactionObject?.folio
        // Kotlin's nullable toString shows the text "null" when the transaction or its units is
        // null.
        binding.ilFolioContainer.tvUnitsValue.text = mfPortfolioTransactionObject?.units.toString()
        // A missing AMC code is passed as an empty string.
        setSchemeLogo(mfPortfolioTransactionObject?.amcCode ?: "")
    }

    private fun setSchemeLogo(amcCode: String) {
        MFUtils.loadLogo(
            binding.ivSchemeLogo,
            "https://logos.example/amc_logo/",
            amcCode
        )
    }

    private fun setSelectedPortfolio() {
        binding.tvSelect.apply {
            text = viewModel.selectedGoal?.goalName ?: ""
            setTextColor(context.getColorFromAttr(R.attr.mfHeadingColours))
            typeface = ResourcesCompat.getFont(requireContext(), R.font.open_sans_bold)
            // Removes drawables on all four sides, which drops any picker indicator from this
            // read-only label.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun showBottomSheet(title: String, description: String, showButton: Boolean, canDismiss: Boolean, autoDismiss: Boolean, isSuccess: Boolean) {
        val fragmentManager = childFragmentManager
        // If a sheet with this tag is already present, nothing is shown, so repeated results do
        // not stack sheets.
        if (!MFUtils.isBottomSheetAdded(fragmentManager, tagName)) {
            MFSuccessBottomSheet.newInstance(
                resTitle = title,
                resDescription = description,
                showButton = showButton,
                canDismiss = canDismiss,
                autoDismiss = autoDismiss,
                isSuccess = isSuccess
            ).apply {
                // The callback captures isSuccess, and it decides whether a refresh result is
                // posted before navigating away.
                setCallback { redirectToPortfolioDashboard(isSuccess) }
            }.show(childFragmentManager, tagName)
        }
    }

    private fun updateViewsVisibility() {
        // The goal name and investor labels in the shared layout are hidden on this confirmation
        // screen.
        MFUtils.viewGone(
            listOf(
                binding.tvGoalName,
                binding.tvInvestor
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is the only source for the padding callback.
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }
}
