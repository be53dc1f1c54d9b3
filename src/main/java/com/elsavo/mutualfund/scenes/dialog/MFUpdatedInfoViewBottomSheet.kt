/*
 * Shows an informational bottom sheet with an optional header, an optional description and one
 * button. newInstance puts the texts and flags into the arguments bundle; onViewCreated copies
 * them into companion-object fields that all instances share, then updateContent hides empty views
 * and wires up the button. The button sends a click event to CleverTap only when the sheet was
 * opened with the source "ecas", then runs redirectionCallback if it is set and dismisses the
 * sheet. The binding exists only between onCreateView and onDestroyView.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.databinding.MfInfoViewBottomsheetBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class MFUpdatedInfoViewBottomSheet : BottomSheetDialogFragment() {
    private var redirectionCallback: (() -> Unit)? = null
    /**
     * Holds the binding while the view exists and is cleared in onDestroyView.
     */
    private var _dialogInfoBinding: MfInfoViewBottomsheetBinding? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog

    companion object {
        private var resTitle = ""
        private var resDescription = ""
        private var canDismiss = false
        private var changeFontStyle = false
        /**
         * A fixed string rather than the class's simpleName.
         */
        val TAG: String = "MFInfoViewBottomSheet"

        /**
         * changeFontStyle is stored under the key "keyShowButton". bottomSheetFrom is not copied
         * to a field; it is read from the arguments when the button is clicked.
         */
        fun newInstance(resTitle: String, resDescription: String, canDismiss: Boolean = false, changeFontStyle: Boolean = true, bottomSheetFrom: String = ""): MFUpdatedInfoViewBottomSheet {
            val fragment = MFUpdatedInfoViewBottomSheet()
            val bundle = Bundle().apply {
                putString("keyResTitle", resTitle)
                putString("keyResDesc", resDescription)
                putBoolean("keyDismiss", canDismiss)
                putBoolean("keyShowButton", changeFontStyle)
                putString("isBottomSheetFrom", bottomSheetFrom)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps the default dialog that super creates so that it can be referenced later.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _dialogInfoBinding = MfInfoViewBottomsheetBinding.inflate(inflater, container, false)
        return dialogInfoBinding.root
    }

    /**
     * Dropping the binding here means that any later access through dialogInfoBinding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _dialogInfoBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        updateContent()
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val dialogInfoBinding: MfInfoViewBottomsheetBinding
        get() {
            return _dialogInfoBinding!!
        }


    /**
     * A null string becomes "", so updateContent's isEmpty checks treat an absent text as empty.
     */
    private fun getBundleArguments() {
        try {
            arguments?.let {
                resTitle = it.getString("keyResTitle")?.toString() ?: ""
                resDescription = it.getString("keyResDesc")?.toString() ?: ""
                canDismiss = it.getBoolean("keyDismiss")
                changeFontStyle = it.getBoolean("keyShowButton")
            }
        } catch (ex: Exception){
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    /**
     * Sends a fixed CleverTap button-click event for the "okay" button on the mf_portfolio page.
     */
    private fun triggerCleverTapClickEvent() = MFAnalytics.logEventsForCleverTapAnalytics(
        event = CleverTapEventType.ButtonClickedEvent(
            buttonText = "okay",
            buttonName = "ecas_24h_limit",
            pageName = "mf_portfolio"
        )
    )

    /**
     * An empty title or description hides its view with GONE, so no blank space is left in the
     * layout.
     */
    private fun updateContent() {
        dialogInfoBinding.apply {
            if (resTitle.isEmpty())
                tvHeader.visibility = View.GONE
            else {
                tvHeader.visibility = View.VISIBLE
                tvHeader.text = resTitle
            }
            if (resDescription.isEmpty())
                tvDescription.visibility = View.GONE
            else
                tvDescription.text = resDescription

            tvNo.setOnClickListener {
                // The source is read from arguments on each click, not from a cached field.
                if (arguments?.getString("isBottomSheetFrom") == "ecas") {
                    triggerCleverTapClickEvent()
                }
                redirectionCallback?.invoke()
                dismiss()
            }

            // canDismiss defaults to false in newInstance, so unless the caller passes true the
            // sheet can only be closed through its button.
            setCancelable(canDismiss)
        }
    }
}
