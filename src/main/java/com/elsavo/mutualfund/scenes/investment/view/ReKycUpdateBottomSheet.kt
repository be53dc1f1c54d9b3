/*
 * Shows a non-cancellable bottom sheet asking the user to update their re-KYC. newInstance packs
 * the title, description, investorId and holding profile name into a Bundle. onViewCreated reads
 * them back into fields and binds the text and two buttons. Each button first logs a CleverTap
 * click event for page "mf_invest". Update then runs the callback passed to setCallBack, and close
 * dismisses the sheet.
 */
package com.elsavo.mutualfund.scenes.investment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.databinding.MfRekycErrorBottomsheetBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReKycUpdateBottomSheet : BottomSheetDialogFragment() {
    private var bottomSheetTitle: String? = null
    private var bottomSheetDescription: String? = null
    /**
     * This is held only in this instance, not in the arguments. It stays null until setCallBack is
     * called, and while it is null the update tap only logs.
     */
    private var redirectionCallback: (() -> Unit)? = null
    private var investorId: String? = null
    private var hpName : String? = null

    /**
     * This is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MfRekycErrorBottomsheetBinding

    /**
     * A field is overwritten only when its key is present, so missing keys leave it null. Any
     * exception is logged to Crashlytics instead of breaking the view setup.
     */
    private fun getBundleArguments() {
        try {
            arguments?.let { args ->
                args.getString("keyResTitle")?.let { title ->
                    bottomSheetTitle = title
                }
                args.getString("keyResDesc")?.let { desc ->
                    bottomSheetDescription = desc
                }
                args.getString("investorId")?.let { investor ->
                    investorId = investor
                }
                args.getString("keyHoldingProfileName")?.let { investor ->
                    hpName = investor
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun triggerCleverTapButtonClickEvent(
        selection: String,
        buttonName: String,
        investorId: String,
        hpName: String
    ) {
        // Both identifiers may be empty strings, because callers pass orEmpty() of fields that can
        // be null.
        val commonPayload = CleverTapEventType.CommonPayloadForCleverTap(
            investorId = investorId,
            holdingProfileName = hpName
        )
        val cleverTabEvent = CleverTapEventType.ButtonClickedEvent(
            buttonText = selection,
            buttonName = buttonName,
            pageName = "mf_invest",
            commonPayloadForCleverTap = commonPayload
        )
        MFAnalytics.logEventsForCleverTapAnalytics(cleverTabEvent)
    }

    private fun updateSheetContent() {
        binding.tvErrorTitle.text = bottomSheetTitle
        binding.tvErrorDesc.text = bottomSheetDescription
        binding.updateBtn.setOnClickWithDebounce {
            triggerCleverTapButtonClickEvent("rekyc_update_invest", "update_now",
                investorId.orEmpty(), hpName.orEmpty()
            )
            redirectionCallback?.invoke()
        }
        binding.close.setOnClickWithDebounce {
            triggerCleverTapButtonClickEvent("rekyc_bs_invest_close", "x",
                investorId.orEmpty(), hpName.orEmpty()
            )
            this.dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }

    /**
     * This is called on an existing instance but returns a new one. Only the returned fragment
     * carries these arguments.
     */
    fun newInstance(title: String, description: String, investorId: String, hpName: String): ReKycUpdateBottomSheet {
        val fragment = ReKycUpdateBottomSheet()
        val args = Bundle()
        args.putString("keyResTitle", title)
        args.putString("keyResDesc", description)
        args.putString("investorId", investorId)
        args.putString("keyHoldingProfileName", hpName)

        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfRekycErrorBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This blocks dismissal by back press or an outside tap, so the buttons decide how the
        // sheet is left.
        isCancelable = false
        getBundleArguments()
        updateSheetContent()
    }
    fun setCallBack(callBack: (() -> Unit)){
        this.redirectionCallback = callBack
    }
}
