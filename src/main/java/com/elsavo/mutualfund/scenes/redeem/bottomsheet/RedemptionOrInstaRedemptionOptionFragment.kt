/*
 * Presents a bottom sheet with two redemption choices, instant and regular, and on confirmation
 * navigates to the matching redeem screen with the scheme, bank, questionnaire and holding-profile
 * data from its arguments. initRecyclerView stores the tapped option in mfOption through the
 * adapter callback, getBundleArguments fills the remaining fields, and the apply button's listener
 * combines both. Dragging is disabled once the sheet shows. A callback set by the caller runs once
 * when the view is destroyed, whether navigation or something else closed the sheet.
 */
package com.elsavo.mutualfund.scenes.redeem.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.dashboard.compose.screen.RedemptionQuestionnaireContainerFragmentDirections
import com.elsavo.databinding.FragmentQuestionarieDialogBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFOptionSelectionAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFOption
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.navigation.fragment.findNavController

class RedemptionOrInstaRedemptionOptionFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentQuestionarieDialogBinding
    /**
     * Stays null until the user taps an option in the list; the apply button will not navigate
     * while it is null.
     */
    private var mfOption: MFOption? = null
    private var investScheme: MFInvestedScheme? = null
    /**
     * Forwarded only on the instant path and only as a string, so 12.5 is sent as "12.5".
     */
    private var nav: Double = 0.0
    private var redemptionBank: String = ""
    private var instRedeem = true
    private var holdingProfileId: String = ""
    private var gotoDashboardCallback: (() -> Unit)? = null
    private var isCallbackCalled = false
    private var questionnaireId : String =""
    private lateinit var mAdapter: MFOptionSelectionAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs each time the dialog is shown, so the drag lock is applied to the
        // displayed sheet and not at creation.
        dialog.setOnShowListener {
            MFUtils.setBottomSheetDisableDragging(dialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuestionarieDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // isCallbackCalled keeps the callback to a single invocation even if the view is destroyed
        // again later.
        if (gotoDashboardCallback != null && !isCallbackCalled) {
            isCallbackCalled = true
            gotoDashboardCallback?.invoke()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)

        initRecyclerView()
        getBundleArguments()
        binding.tvDesc.gone()
        binding.btnApplySort.setOnClickListener {
            // Without a scheme from the arguments a tap does nothing, not even the snackbar below.
            val mfInvestedSchemeTest = investScheme ?: return@setOnClickListener

            val option = mfOption
            if (option != null) {

                // Matches the type string of the first option built in initRecyclerView; every
                // other type, including "RegularRedemption", takes the regular path, which does
                // not pass nav.
                if (option.type == "InstantRegularRedemption") {

                    findNavController().safeNavigate(
                        RedemptionQuestionnaireContainerFragmentDirections.actionInstaRedemptionQuestionnaireFragmentToInstaRedeemFragment(
                            investScheme = mfInvestedSchemeTest,
                            redemptionBank = redemptionBank,
                            questionnaireId = questionnaireId,
                            holdingProfileId = holdingProfileId,
                            nav = nav.toString(),
                        )
                    )
                } else {

                    findNavController().safeNavigate(
                        RedemptionQuestionnaireContainerFragmentDirections.actionRedemptionQuestionnaireFragmentToMFRedeemFragment(
                            redemptionBank = redemptionBank,
                            investScheme = mfInvestedSchemeTest,
                            questionnaireId = questionnaireId,
                            holdingProfileId = holdingProfileId
                        )
                    )
                }
                // Dismissing after navigation destroys the view, which triggers onDestroyView and
                // with it the dashboard callback if one was set.
                dismiss()
            } else {
                // No option chosen yet, so the snackbar is attached to the dialog's own window
                // rather than the activity's, making it appear within the sheet.
                val context = requireContext()
                requireDialog().window?.decorView?.let { decorView ->
                    Utils.showSnackBar(
                        context,
                        decorView,
                        getString(R.string.mf_select_comments)
                    )
                }
            }
        }
    }

    /**
     * Only takes effect if set before the view is destroyed; a later call replaces any earlier
     * callback.
     */
    fun setCallback(callBack: () -> Unit) {
        gotoDashboardCallback = callBack
    }
    private fun initRecyclerView() {
        val recyclerView = binding.rvRedemList
        mAdapter = MFOptionSelectionAdapter(
            callback = {
                mfOption = it
            },
            mutableListOf(
                MFOption(
                    "InstantRegularRedemption",
                    getString(R.string.insta_regular_redeem_title),
                    getString(R.string.insta_regular_redeem_desc)
                ),
                MFOption(
                    "RegularRedemption",
                    getString(R.string.regular_redeem_title),
                    getString(R.string.regular_redeem_desc)
                )
            )
        )
        recyclerView.adapter = mAdapter
    }


    private fun getBundleArguments() {
        try {
            arguments?.let {
                // This writes the companion-level canDismiss shared by all instances; missing
                // string keys fall back to empty strings and a missing nav to 0.0.
                canDismiss = it.getBoolean("keyDismiss")
                investScheme = it.getParcelable("investSchemes")
                nav = it.getDouble("nav")
                holdingProfileId = it.getString("keyHoldingProfileId", "")
                redemptionBank = it.getString("redemptionBank", "")
                isCancelable = canDismiss
                questionnaireId = it.getString("KeyquestionnaireId", "")
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    companion object {
        val TAG: String = RedemptionOrInstaRedemptionOptionFragment::class.java.simpleName

        /**
         * Shared by all instances; newInstance's parameter of the same name shadows it, so the
         * passed argument, not this field, goes into the Bundle.
         */
        private var canDismiss = false

        fun newInstance(
            nav: Double,
            redemptionBank: String,
            canDismiss: Boolean,
            investSchemes: MFInvestedScheme,
            holdingProfileId: String,
            questionnaireId: String,
        ): RedemptionOrInstaRedemptionOptionFragment {
            return RedemptionOrInstaRedemptionOptionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("keyDismiss", canDismiss)
                    putDouble("nav", nav)
                    putString("redemptionBank", redemptionBank)
                    putParcelable("investSchemes", investSchemes)
                    putString("keyHoldingProfileId", holdingProfileId)
                    // instRedeem here resolves to the new fragment's own field, which is still
                    // true at this point.
                    putBoolean("instaRedeem", instRedeem)
                    putString("KeyquestionnaireId", questionnaireId)
                }
            }
        }
    }
}
