/*
 * Shows one existing mutual fund trigger, received through navigation arguments, and lets the user
 * cancel it. onViewCreated reads the MFTriggerScheme from the bundle and fills the bound views
 * according to the trigger type. It then observes the view model's deleting and isLoading streams
 * and wires the cancel button. Cancel opens a confirmation bottom sheet that calls deleteTrigger
 * on agree, and the deleting result opens a result sheet whose callback pops back to the list. The
 * binding exists only between onCreateView and onDestroyView, so all view work must happen in that
 * window.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentTriggerDetailBinding
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentTriggerDetailViewModel
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

@Keep
class MFCurrentTriggerDetailFragment : Fragment() {
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it outlives
     * configuration changes while the view is recreated.
     */
    private val triggerDetailViewModel: MFCurrentTriggerDetailViewModel by viewModels()
    private var _currentTriggerViewBinding: FragmentCurrentTriggerDetailBinding? = null
    /**
     * The non-null accessor throws if used before onCreateView or after onDestroyView, for example
     * from a callback that arrives late.
     */
    private val currentTriggerViewBinding get() = _currentTriggerViewBinding!!

    /**
     * Used as the screen name reported to analytics in onViewCreated.
     */
    private val TAG = MFCurrentTriggerDetailFragment::class.java.simpleName
    /**
     * Stays null when the arguments or currentTriggerScheme are missing; setData then leaves most
     * fields empty, and the cancel flow never calls deleteTrigger.
     */
    private var mfTriggerScheme: MFTriggerScheme? = null


    /**
     * Reads the Safe Args class and only overwrites mfTriggerScheme when the argument is non-null,
     * so a missing argument keeps the previous value.
     */
    private fun getArgumentsFromBundle() {
        arguments?.let {
            val args = MFCurrentTriggerDetailFragmentArgs.fromBundle(it)
            args.currentTriggerScheme?.let { triggerProfile ->
                mfTriggerScheme = triggerProfile
            }
        }
    }

    /**
     * Returns to the previous destination on the navigation back stack, which is the trigger list
     * this screen was opened from.
     */
    private fun redirectToList() {
        findNavController().popBackStack()
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        currentTriggerViewBinding.apply {
            includeInStpTransferLay.layoutStpHeader.mfTvSchemeName.text = mfTriggerScheme?.sourceScheme?.name
            // The logo is requested only when an AMC code exists; otherwise the image view keeps
            // its layout default.
            mfTriggerScheme?.amcCode?.let {
                MFUtils.loadLogo(
                    includeInStpTransferLay.layoutStpHeader.ivAmcLogo,
                    "https://assets.example/amc_logo/",
                    it
                )
            }

            layoutTriggerHeader.apply {

                // The holding profile is looked up by id in the view model; if no profile matches,
                // the account text is set to null and shows empty.
                mfTriggerScheme?.let { scheme ->
                    tvAccountValue.text = triggerDetailViewModel.getSelectedTriggerHoldingProfile(scheme.holdingProfileId)?.holdingProfileName
                }

                //set details
                tvPortfolioValue.text = mfTriggerScheme?.goalName
                tvTriggerTypeValue.text = mfTriggerScheme?.triggerType?.value?.let {
                    MFUtils.snakeToCapitalizeWords(it)
                }
                tvSourceSchemeValue.text = mfTriggerScheme?.sourceScheme?.name
                // TextUtils.isEmpty treats null and the empty string alike, so both show "N/A".
                tvDividendOptionValue.text = if (!TextUtils.isEmpty(mfTriggerScheme?.dividendOption?.value)) {
                    mfTriggerScheme?.dividendOption?.value
                } else "N/A"
                tvFolioValue.text = mfTriggerScheme?.folio
                // The condition text joins three parts with single spaces: the formatted
                // conditional parameter, the condition expression string and the raw condition
                // value.
                tvTriggerIfValue.text = "${
                mfTriggerScheme?.conditionalParameter?.value?.let {
                    MFUtils.snakeToCapitalizeWords(it)
                }
            } ${
                mfTriggerScheme?.conditionExpression?.let { MFUtils.getConditionString(it) }
            } ${mfTriggerScheme?.conditionValue}"
                tvAmountValue.text = tvAmountValue.context.getString(R.string.mf_trigger_amount_formatted, mfTriggerScheme?.amountFormatted.toString())
                tvStartDateValue.text = mfTriggerScheme?.startDate
                tvEndDateValue.text = mfTriggerScheme?.endDate
                tvTriggerConditionValue.text = mfTriggerScheme?.triggerExecutionMode?.value?.let {
                    MFUtils.snakeToCapitalizeWords(it)
                }
            }
            // The branch is chosen on the raw trigger type string; any other value keeps the
            // header text and view visibility from the layout.
            when (mfTriggerScheme?.triggerType?.value) {
                "redemption" -> {
                    // Redemption shows the current NAV with a rupee prefix and its as-on date, and
                    // relabels the NAV and amount rows.
                    currentTriggerViewBinding.layoutTriggerHeader.tvCurrIndexNavValue.text = "₹ ${mfTriggerScheme?.currentNavFormatted} as on ${mfTriggerScheme?.navAsOn}"
                    currentTriggerViewBinding.layoutTriggerHeader.tvCurrIndexNav.text = currentTriggerViewBinding.layoutTriggerHeader.tvCurrIndexNav.context.getString(R.string.mf_current_nav)
                    currentTriggerViewBinding.layoutTriggerHeader.tvAmount.text = currentTriggerViewBinding.layoutTriggerHeader.tvAmount.context.getString(R.string.mf_redemption_amount)
                    currentTriggerViewBinding.apply {
                        // Redemption hides the transfer-to section and the source scheme row,
                        // leaving only the header scheme.
                        MFUtils.viewGone(
                            listOf(
                                includeInStpTransferLay.divider,
                                includeInStpTransferLay.layoutStpHeader.tvSchemeCategory,
                                layoutTriggerHeader.tvSourceSchemeValue,
                                layoutTriggerHeader.tvSourceScheme,
                                includeInStpTransferLay.tvMfTransferTo,
                                includeInStpTransferLay.currentStpLayoutContainer.root

                            )
                        )
                    }
                }

                "new_investment" -> {
                    // New investment shows the current condition value followed by its unit in
                    // parentheses, reusing the NAV row.
                    currentTriggerViewBinding.layoutTriggerHeader.tvCurrIndexNavValue.text =
                        "${mfTriggerScheme?.currentConditionValue} (${
                            MFUtils.getMFConditionValueUnitValue(mfTriggerScheme?.conditionValueUnit)
                        })"

                    currentTriggerViewBinding.apply {
                        // Same hiding as redemption, plus the folio row.
                        MFUtils.viewGone(
                            listOf(
                                includeInStpTransferLay.divider,
                                includeInStpTransferLay.layoutStpHeader.tvSchemeCategory,
                                includeInStpTransferLay.tvMfTransferTo,
                                layoutTriggerHeader.tvSourceSchemeValue,
                                layoutTriggerHeader.tvSourceScheme,
                                layoutTriggerHeader.tvFolio,
                                layoutTriggerHeader.tvFolioValue,
                                includeInStpTransferLay.currentStpLayoutContainer.root
                            )
                        )
                    }

                }

                "switch" -> {
                    // Switch relabels the amount row and fills the transfer-to container with the
                    // scheme name, the source scheme category and the source scheme logo.
                    currentTriggerViewBinding.layoutTriggerHeader.apply {
                        tvAmount.text = tvAmount.context.getString(R.string.mf_switch_amount)
                        includeInStpTransferLay.layoutStpHeader.tvSchemeCategory.text = mfTriggerScheme?.category
                        includeInStpTransferLay.currentStpLayoutContainer.tvTransferSipSchemeCategory.text = mfTriggerScheme?.sourceScheme?.category
                        mfTriggerScheme?.sourceScheme?.amcCode?.let { MFUtils.loadLogo(includeInStpTransferLay.currentStpLayoutContainer.ivSipTransferLogo, "https://assets.example/amc_logo/", it) }

                        includeInStpTransferLay.tvMfTransferTo.text = getString(R.string.mf_switch_to)
                        includeInStpTransferLay.currentStpLayoutContainer.tvSipTransferSchemeName.text = mfTriggerScheme?.schemeName

                        // Makes the transfer section visible that the other two branches hide.
                        MFUtils.viewVisible(
                            listOf(
                                currentTriggerViewBinding.includeInStpTransferLay.divider,
                                currentTriggerViewBinding.includeInStpTransferLay.tvMfTransferTo,
                                currentTriggerViewBinding.includeInStpTransferLay.currentStpLayoutContainer.root,
                                currentTriggerViewBinding.includeInStpTransferLay.currentStpLayoutContainer.tvTransferSipSchemeCategory,
                                currentTriggerViewBinding.includeInStpTransferLay.layoutStpHeader.tvSchemeCategory
                            )
                        )
                        // Switch has no NAV or index row, so both its label and value are hidden.
                        MFUtils.viewGone(listOf(tvCurrIndexNav, tvCurrIndexNavValue))
                    }
                }
            }
        }
    }

    private fun setObservers() {
        // Acts only when getContentIfNotHandled returns a value; the result decides which
        // analytics tag and which result sheet are shown.
        triggerDetailViewModel.deleting.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { isDeleted ->
                if (isDeleted) {
                    updateAnalytics(getString(R.string.MFCurrentTriggerDetailFragment_trigger_success))
                    // Both outcomes return to the list when the sheet's callback fires; only the
                    // texts and the final isSuccess flag differ.
                    showSuccessDialogBottomSheet(
                        getString(R.string.mf_trigger_cancel_success_title),
                        getString(R.string.mf_trigger_cancel_success_description),
                        false,
                        { redirectToList() },
                        true
                    )

                } else {
                    updateAnalytics(getString(R.string.MFCurrentTriggerDetailFragment_trigger_failed))
                    showSuccessDialogBottomSheet(
                        getString(R.string.mf_trigger_cancel_failure_title),
                        getString(R.string.mf_trigger_cancel_failure_description),
                        false,
                        { redirectToList() },
                        false
                    )
                }
            }
        }

        // statusImage serves as the loading indicator; an Error status only hides it and shows no
        // message here.
        triggerDetailViewModel.isLoading.observe(viewLifecycleOwner) {
            currentTriggerViewBinding.apply {
                when (it) {
                    FINetworkLoadingStatus.Loading -> statusImage.visible()
                    FINetworkLoadingStatus.Done -> statusImage.gone()
                    is FINetworkLoadingStatus.Error -> statusImage.gone()
                }
            }
        }
    }

    /**
     * The cancel button opens the confirmation sheet; deletion starts only from that sheet's
     * callback.
     */
    private fun setOnclickListener() {
        currentTriggerViewBinding.tvCancelAction.setOnClickListener {
            showConfirmationDialog(
                R.string.mf_trigger_cancel_description,
                R.string.mf_proceed,
                R.string.mf_cancel
            )
        }
    }

    /**
     * Skips showing when the activity window lacks focus, and isBottomSheetAdded keeps a second
     * tap from stacking another confirmation sheet under the same tag.
     */
    private fun showConfirmationDialog(mfDialogDescription: Int, mfAgreeText: Int, mfDisAgreeText: Int) {
        if (requireActivity().hasWindowFocus()) {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFConfirmationBottomSheet.TAG)) {
                val bottomSheet = MFConfirmationBottomSheet.newInstance(
                    R.string.cancel_trigger,
                    mfDialogDescription,
                    mfAgreeText,
                    mfDisAgreeText
                )

                // The cancel analytics event is sent for every status the sheet reports, while
                // deletion needs both AGREE and a loaded scheme.
                bottomSheet.setCallback { status ->
                    //send analytics event
                    updateAnalytics(
                        getString(
                            R.string.MFCurrentTriggerFragment_cancel
                        )
                    )

                    if (mfTriggerScheme != null) {
                        if (status == DialogConfirmationStatus.AGREE) {
                            // The null check just above covers both !! uses; the trigger and
                            // holding profile ids identify what the view model deletes.
                            triggerDetailViewModel.deleteTrigger(mfTriggerScheme!!.triggerId, mfTriggerScheme!!.holdingProfileId)
                        }
                    }
                }
                bottomSheet.show(
                    childFragmentManager,
                    MFConfirmationBottomSheet.TAG
                )
            }
        }
    }

    /**
     * canDismiss defaults to false and both callers pass false; callBack runs when the sheet
     * invokes its own callback.
     */
    private fun showSuccessDialogBottomSheet(
        title: String,
        description: String,
        canDismiss: Boolean = false,
        callBack: () -> Unit, isSuccess: Boolean
    ) {
        // The tag check prevents a second result sheet if the deleting event arrives while one is
        // already shown.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFSuccessBottomSheet.TAG)) {
            val bottomSheet = MFSuccessBottomSheet.newInstance(
                title,
                description,
                false,
                null,
                canDismiss,
                true, isSuccess
            )

            bottomSheet.setCallback {
                callBack.invoke()
            }
            bottomSheet.show(childFragmentManager, MFSuccessBottomSheet.TAG)
        }
    }

    /**
     * activity is null once the fragment is detached, in which case the event is silently skipped.
     */
    private fun updateAnalytics(tag: String) {
        activity?.let { MFAnalytics.trackScreen(it, tag) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching, because the fragment manager adds the returned root to the
        // container itself.
        _currentTriggerViewBinding = FragmentCurrentTriggerDetailBinding.inflate(inflater, container, false)
        return currentTriggerViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Arguments must be read before setData, which renders from mfTriggerScheme; observers
        // come after view creation because they bind to viewLifecycleOwner.
        getArgumentsFromBundle()
        setData()
        setObservers()
        setOnclickListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views, so any later binding
        // access fails fast instead of touching stale views.
        _currentTriggerViewBinding = null
    }

}
