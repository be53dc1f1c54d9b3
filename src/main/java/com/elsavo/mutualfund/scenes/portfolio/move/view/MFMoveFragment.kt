/*
 * Shows one mutual fund holding (scheme name, folio, units and AMC logo) taken from navigation
 * arguments, and lets the user pick a target goal before moving on to a confirmation screen. The
 * arguments are copied into a view model shared across the include_in_move navigation graph. The
 * UI setup and the goal fetch are guarded by hasInitializedRootView, so they run once per root
 * view. Observers and the back handler are registered again on every view creation. Goals arrive
 * as one-shot events, and the chosen goal lives in the view model. Proceeding navigates only when
 * a goal is selected; otherwise a snackbar explains the error.
 */
package com.elsavo.mutualfund.scenes.portfolio.move.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.IncludeInMoveArgs
import com.elsavo.databinding.MfMoveFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.portfolio.move.viewmodel.MFMoveViewModel
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.visible

/**
 * A fragment class representing the the Move flow.
 *
 */
class MFMoveFragment : MFBaseFragment() {
    /**
     * Scoped to the include_in_move navigation graph, so other destinations in that graph get the
     * same instance, and it lives until the graph leaves the back stack.
     */
    private val viewModel: MFMoveViewModel by navGraphViewModels(R.id.include_in_move)
    private var _binding: MfMoveFragmentBinding? = null
    /**
     * Only valid while _binding is set; reading it before onCreateView assigns the binding throws.
     */
    private val binding get() = _binding!!
    private val args: IncludeInMoveArgs by navArgs()
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the callback is kept; otherwise the padding calls in
        // onResume and the back handler are skipped.
        if (context is CallbackForLottieAnimationPadding)
            callbackForLottieAnimationPadding = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getPersistentView(MfMoveFragmentBinding.inflate(inflater, container, false)) as MfMoveFragmentBinding
        // Must run before onViewCreated, because initUI reads the transaction and portfolio name
        // that this step stores in the view model.
        getBundleArguments()
        return binding.root
    }

    override fun onResume() {
        // Sends 280 to the host before the super call on every resume, including returns from the
        // back stack.
        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), "MFMoveFragment")
        // Only the first pass with the flag unset runs initUI and fetches goals; later passes skip
        // both.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initUI()
            viewModel.fetchInvestorGoalList()
        }
        // Registered on every view creation because both this observer and the back callback are
        // bound to viewLifecycleOwner and end with the view.
        observeLiveData()
        // Intercepts back so the host is sent 10 before popping; the callback is removed when the
        // view lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                findNavController().popBackStack()
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    private fun getBundleArguments() {
        viewModel.setMfPortfolioTransactionObject(args.mfPortfolioTransaction)
        viewModel.setExistingPortfolioName(args.mfPortfolioName)
        viewModel.setExistingPortfolioId(args.mfPortfolioId)
    }

    /**
     * Initializes the UI.
     * This is called only once when the root view is first initialized.
     */
    private fun initUI() {
        setSchemeName(viewModel.mfPortfolioTransactionObject)
        setGoalName()
        setOnClickListener()
    }

    /**
     * Registers the [Observer] to the LiveData objects from viewModel
     * to observe the data and get callback based on interactions.
     */
    private fun observeLiveData() {
        // getContentIfNotHandled yields each list only once, so re-observing does not re-apply an
        // old list; a new non-empty list also clears any earlier selection, while an empty one
        // changes nothing.
        viewModel.goalList.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { list ->
                if (list.isNotEmpty()) {
                    viewModel.setInvestorGoalList(list)
                    viewModel.setSelectedGoalValue(null)
                }
            }
        }
    }

    /**
     * Redirect to confirmation screen.
     */
    private fun redirectToConfrimationScreen() {
        findNavController().safeNavigate(MFMoveFragmentDirections.actionMFMoveFragmentToMFMoveConfrimationFragment())
    }

    /**
     * This method sets the goal name.
     */
    private fun setGoalName() {
        val goalName = viewModel.selectedHoldingProfileName?.holdingProfileName
        // The goal name is followed by the associated-text string in a second colour, and the
        // palette for both is picked by theme.
        val formattedText = if (MFUtils.isDarkTheme()) {
            "<font color=${ContextCompat.getColor(requireContext(), R.color.light_gray_bg)}>$goalName</font> <font color=${ContextCompat.getColor(requireContext(), R.color.spanish_gray)}>${requireContext().getString(R.string.mf_portfolio_associated_text)}</font>"
        } else {
            "<font color=${ContextCompat.getColor(requireContext(), R.color.mf_black)}>$goalName</font> <font color=${ContextCompat.getColor(requireContext(), R.color.bermuda_grey)}>${requireContext().getString(R.string.mf_portfolio_associated_text)}</font>"
        }
        binding.apply {
            tvInvestor.text = HtmlCompat.fromHtml(formattedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvInvestor.visible()
            tvGoalName.visible()
            tvGoalName.text = viewModel.mfPortfolioName
        }
    }

    /**
     * To set the clickListener for the relevant views.
     */
    private fun setOnClickListener() {
        // The 1000 ms debounce stops rapid taps from opening several sheets.
        binding.tvSelect.setOnClickWithDebounce(1000L) {
            showPortfolioSelectionBottomSheet()
        }
        binding.tvProceed.setOnClickWithDebounce(1000L) {
            // run returns Unit for a non-null goal, so the snackbar branch is reached only when no
            // goal is selected.
            viewModel.selectedGoal?.run {
                redirectToConfrimationScreen()
            } ?: MFUtils.showSnackBar(requireContext(), binding.clMove, getString(R.string.move_error_message))
        }
    }

    private fun setSchemeLogo(amcCode: String) {
        MFUtils.loadLogo(
            binding.ivSchemeLogo, "https://assets.example/amc_logo/", amcCode
        )
    }

    private fun setSchemeName(mfPortfolioTransactionObject: MFPortfolioTransaction?) {
        binding.run {
            tvSchemeName.text = mfPortfolioTransactionObject?.schemeName
            ilFolioContainer.tvFolioNameValue.text = mfPortfolioTransactionObject?.folio
            ilFolioContainer.tvUnitsValue.text = mfPortfolioTransactionObject?.units.toString()

        }
        // The logo is requested only when an AMC code is present.
        mfPortfolioTransactionObject?.amcCode?.let { amcCode -> setSchemeLogo(amcCode) }
    }

    private fun setUpdatedGoalName(mfGoal: MFGoal) {
        binding.tvSelect.apply {
            // Switching to bold together with the goal name marks that a selection has been made.
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_bold)
            text = mfGoal.goalName
        }
    }

    /**
     * This method shows the portfolio selection bottom sheet.
     * If empty, then [RedeemInfoBottomSheet] with new portfolio message is displayed.
     */
    private fun showPortfolioSelectionBottomSheet() {
        // Null entries are filtered out and the rest copied into an ArrayList for the picker, and
        // the current selection is passed so it can be preselected.
        if (!viewModel.getInvestorGoalList().isNullOrEmpty()) {
            val picker = MFPortfolioSelectionPicker.newInstance(
                ArrayList(viewModel.getInvestorGoalList().filterNotNull()),
                getString(R.string.mf_target_portfolio),
                viewModel.selectedGoal,
                107
            )
            picker.show(childFragmentManager, MFPortfolioSelectionPicker.TAG)
            // Each pick is cast to MFGoal, stored in the view model that the proceed check reads,
            // and shown on the select label.
            picker.setCallback {
                viewModel.setSelectedGoalValue(it as MFGoal)
                setUpdatedGoalName(it)
            }
        } else {
            // The duplicate check keeps repeated taps from stacking info sheets; note this sheet
            // uses parentFragmentManager while the picker uses childFragmentManager.
            if (!MFUtils.isBottomSheetAdded(parentFragmentManager, RedeemInfoBottomSheet.TAG)) {
                RedeemInfoBottomSheet.newInstance(
                    true,
                    getString(R.string.mf_move_new_portfolio)
                ).show(
                    parentFragmentManager, RedeemInfoBottomSheet.TAG
                )
            }
        }
    }
}
