/*
 * Bottom sheet that lets the user pick one row from a list and reports the choice through the
 * callback given to setCallback, as an action value plus an optional reason. One of two
 * newInstance factories builds the sheet, and onViewCreated reads their Bundle keys back.
 * updateContent then fills the list and wires either the single Select button or the Stop button
 * and second button. Each adapter tap stores the row position and any typed text in
 * selectedPosition and typedReason, which the companion click handlers read before dismissing.
 */
package com.elsavo.mutualfund.scenes.current_sip.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavo.databinding.CurrentSipBottomSheetFragmentBinding
import com.elsavo.mutualfund.scenes.current_sip.model.MFStopSIPInstallmentType
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestorGoalSelectionAdapter
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.fiadvisor.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet of a current SIP. Type [EDIT_ACTIONS] lists the edit actions it is given; the chosen
 * action's value is reported. Type [STOP_REASONS] lists the stop reasons; Stop reports
 * [MFSIPAction.STOP_SIP] with the chosen reason (the typed text for "Some other reason"), and the
 * second button reports [MFSIPAction.SKIP_NEXT_INSTALLMENT] when skipping is offered.
 */
class MFCurrentSIPEditBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span, so the
     * click handlers work only while the view exists.
     */
    private var _binding: CurrentSipBottomSheetFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateDialog, before the show listener that passes it to
     * MFUtils.setBottomSheetBehaviour can fire.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var callback: ((String, String?) -> Unit)? = null

    private var type = EDIT_ACTIONS
    private var actions: List<MFSIPAction> = emptyList()
    private var isSkipAvailable = false
    private var title: String? = null
    /**
     * -1 means nothing is chosen yet; getOrNull(-1) is null, so Select does nothing and Stop shows
     * the error row.
     */
    private var selectedPosition = -1
    /**
     * Holds the text from the last tap that carried text, even if another row was picked
     * afterwards; it is read only when the chosen reason is SomeOtherReason.
     */
    private var typedReason: String? = null

    /**
     * Adapter positions index into this fixed order, so reordering it changes which reason each
     * row reports.
     */
    private val stopReasons: List<MFStopSIPInstallmentType> = listOf(
        MFStopSIPInstallmentType.NoSufficentFunds,
        MFStopSIPInstallmentType.ModificationsInBankDetails,
        MFStopSIPInstallmentType.SchemeNotPerforming,
        MFStopSIPInstallmentType.NotComfortableWithMarketVolatility,
        MFStopSIPInstallmentType.NotRightTimeToInvest,
        MFStopSIPInstallmentType.ChangeInFundManager,
        MFStopSIPInstallmentType.GoalAchieved,
        MFStopSIPInstallmentType.DecidedToInvestElsewhere,
        MFStopSIPInstallmentType.ServiceIssue,
        MFStopSIPInstallmentType.LoadRevised,
        MFStopSIPInstallmentType.WishToInvestInOtherSchemes,
        MFStopSIPInstallmentType.RestartingSIPAfterFewMonths,
        MFStopSIPInstallmentType.SomeOtherReason
    )

    companion object {
        val TAG: String = MFCurrentSIPEditBottomSheet::class.java.simpleName
        // Values of the "type" argument; any type other than STOP_REASONS is treated as the
        // edit-actions list.
        const val EDIT_ACTIONS = 100
        const val STOP_REASONS = 101

        fun newInstance(type: Int, actions: ArrayList<MFSIPAction>) =
            MFCurrentSIPEditBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    // Actions travel as their string values and are rebuilt in getBundleArguments.
                    putStringArrayList("actions", ArrayList(actions.map { it.value }))
                }
            }

        fun newInstance(type: Int, isSkipAvailable: Boolean, title: String) =
            MFCurrentSIPEditBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putBoolean("skip", isSkipAvailable)
                    putString("title", title)
                }
            }

        @JvmStatic
        fun onSipEditClicked(sheet: MFCurrentSIPEditBottomSheet, view: View) {
            sheet.actions.getOrNull(sheet.selectedPosition)?.let {
                sheet.callback?.invoke(it.value, null)
                sheet.dismiss()
            }
        }

        @JvmStatic
        fun onStopClicked(sheet: MFCurrentSIPEditBottomSheet, view: View) {
            val reason = sheet.stopReasons.getOrNull(sheet.selectedPosition)
            if (reason == null) {
                sheet.binding.tvErrorView.visibility = View.VISIBLE
                return
            }
            val reasonText = if (reason == MFStopSIPInstallmentType.SomeOtherReason) {
                // Blank or missing typed text falls back to the reason's own value.
                sheet.typedReason?.takeIf { it.isNotBlank() } ?: reason.value
            } else {
                reason.value
            }
            sheet.callback?.invoke(MFSIPAction.STOP_SIP, reasonText)
            sheet.dismiss()
        }

        @JvmStatic
        fun onSkipOrTalkClicked(sheet: MFCurrentSIPEditBottomSheet, view: View) {
            // Without skipping, the second button reads Cancel and only dismisses.
            if (sheet.isSkipAvailable) {
                sheet.callback?.invoke(MFSIPAction.SKIP_NEXT_INSTALLMENT, null)
            }
            sheet.dismiss()
        }

        @JvmStatic
        fun onDialogShown(sheet: MFCurrentSIPEditBottomSheet, dialog: DialogInterface?) {
            MFUtils.setBottomSheetBehaviour(sheet.bottomSheetDialog)
        }
    }

    fun setCallback(callBack: (String, String?) -> Unit) {
        this.callback = callBack
    }

    private fun getBundleArguments() {
        try {
            arguments?.let { bundle ->
                type = bundle.getInt("type", EDIT_ACTIONS)
                actions = bundle.getStringArrayList("actions")
                    ?.mapNotNull { runCatching { MFSIPAction(it) }.getOrNull() } ?: emptyList()
                // With the edit-actions factory these keys are absent, which gives false and a
                // null title.
                isSkipAvailable = bundle.getBoolean("skip")
                title = bundle.getString("title")
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateContent() {
        binding.tvErrorView.visibility = View.GONE
        // Both lists go to the same adapter, so the reported position indexes whichever list was
        // given.
        val items: List<Any> = if (type == STOP_REASONS) stopReasons else actions
        binding.rvBottomsheet.adapter = MFInvestorGoalSelectionAdapter(items, "") { position, text ->
            selectedPosition = position
            // A null text leaves any earlier typed reason in place.
            if (text != null) typedReason = text
            binding.tvErrorView.visibility = View.GONE
        }
        if (type == STOP_REASONS) {
            // A null title falls back to the stock stop title.
            binding.tvHeader.text = title ?: getString(R.string.stop_sip_title)
            binding.tvSelect.visibility = View.GONE
            binding.ilButton.root.visibility = View.VISIBLE
            binding.ilButton.tvYes.text = getString(R.string.stop_sip)
            binding.ilButton.tvNo.text = getString(if (isSkipAvailable) R.string.skip_next_instalment else R.string.mf_cancel)
            binding.ilButton.tvYes.setOnClickListener { onStopClicked(this, it) }
            binding.ilButton.tvNo.setOnClickListener { onSkipOrTalkClicked(this, it) }
        } else {
            binding.ilButton.root.visibility = View.GONE
            binding.tvSelect.visibility = View.VISIBLE
            binding.tvSelect.text = getString(R.string.mf_select)
            binding.tvSelect.setOnClickListener { onSipEditClicked(this, it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { onDialogShown(this, it) }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CurrentSipBottomSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        // Arguments must be read first, because updateContent branches on type and uses actions,
        // isSkipAvailable and title.
        updateContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
