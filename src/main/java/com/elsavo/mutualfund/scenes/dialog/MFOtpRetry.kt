/*
 * Shows a bottom sheet that lets the user request a fresh mutual fund OTP, then hands off to the
 * OTP entry sheet. newInstance packs the arguments into a bundle. onViewCreated copies them into
 * companion-object fields, fills the text, and wires the button to getOtp. getOtp sends an
 * MFOtpRequest through MFOtpViewModel. Its observers show error snackbars and, once the response
 * reports triggered, replace this sheet with MFOtpBottomSheet. The parsed values sit in the
 * companion object, so every instance shares them.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.OtpResendBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFOtpRetry : BottomSheetDialogFragment() {
    private lateinit var binding: OtpResendBinding

    companion object {
        val TAG: String = MFOtpRetry::class.java.simpleName
        /**
         * These fields are static. A key that is missing or null is skipped by ?.let, so the value
         * from an earlier instance stays in place.
         */
        private var resTitle: String? = null
        private var resDescription: String? = null
        private var canDismiss: Boolean = false
        private var referenceId: String? = null
        private var idType: FIOtpIDType? = null
        /**
         * Other classes can read this but cannot set it. Unlike the fields above, it is assigned
         * directly, so a missing key clears it to null.
         */
        var workflow: String? = null
            private set

        fun newInstance(
            resTitle: String,
            resDescription: String,
            canDismiss: Boolean,
            idType: String,
            idTypeValue: FIOtpIDType,
            workflow: String
        ) = MFOtpRetry().apply {
            // These keys must match the ones read in getBundleArguments. idTypeValue is read back
            // with getParcelable.
            arguments = bundleOf(
                "keyResTitle" to resTitle,
                "keyResDesc" to resDescription,
                "keyDismiss" to canDismiss,
                "id_type" to idType,
                "id_type_value" to idTypeValue,
                "workflow" to workflow
            )
        }
    }

    override fun getTheme() = R.style.Widget_Theme_BottomSheetDialogTransparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { MFUtils.setBottomSheetBehaviour(this) }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OtpResendBinding.inflate(inflater, container, false)
        return binding.root
    }

    private lateinit var viewModel: MFOtpViewModel


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        // The ViewModel is scoped to this fragment, so its LiveData and request state go away with
        // this sheet.
        viewModel = ViewModelProvider(this)[MFOtpViewModel::class.java]
        // This runs after onCreateView because updateContent writes to the inflated binding.
        getBundleArguments()
        observeLiveData()
        // Taps are debounced by 1200 ms, so quick repeat taps do not send duplicate OTP requests.
        binding.verifyBtn.setOnClickWithDebounce(1200L) {
            getOtp()
        }
    }


    private fun getBundleArguments() {
        try {
            arguments?.apply {
                getString("keyResTitle")?.let { resTitle = it }
                getString("keyResDesc")?.let { resDescription = it }
                // getBoolean returns false when the key is absent, which makes the sheet
                // non-cancelable.
                canDismiss = getBoolean("keyDismiss")
                getString("id_type")?.let { referenceId = it }
                getParcelable<FIOtpIDType>("id_type_value")?.let { idType = it }
                workflow = getString("workflow")

                updateContent()
            }
        } catch (ex: Exception) {
            // If any step throws, the exception is logged and the view keeps its layout defaults.
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun getOtp() {
        // When offline, a tap does nothing and gives no feedback.
        if (Utils.isInternetConnected(requireContext())) {
            // If any required value is missing, no request is sent. The casts below rely on this
            // check.
            if (referenceId == null || idType == null || workflow == null) return
            val requestData = MFOtpRequest(
                FIOtpType.MobileAndEmail,
                referenceId as String,
                idType as FIOtpIDType,
                workflow as String
            )
            viewModel.getUserOtp(requestData)
        }
    }

    private fun observeLiveData() {
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            when {
                it == null -> return@observe
                else -> {
                    // The snackbar is anchored to the dialog's decor view so it appears over the
                    // sheet. Empty messages are ignored.
                    dialog?.window?.decorView?.let { view ->
                        if (it.isNotEmpty()) {
                            Utils.showSnackBar(requireContext(), view, it)
                        }
                    }
                }
            }
        }

        viewModel.mfOtp.observe(viewLifecycleOwner) {
            when (it) {
                null -> return@observe
                else -> {
                    // Only a triggered OTP moves the flow on. A response that is not triggered
                    // leaves this sheet open.
                    if (it.triggered) {
                        dismiss()
                        referenceId?.let { id ->
                            idType?.let { type ->
                                workflow?.let { flow ->
                                    showOtpBottomSheet(id, type, flow)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showOtpBottomSheet(
        referenceId: String,
        idType: FIOtpIDType,
        workflow: String
    ) {
        // If the host is finishing, this returns before dismissing, so no transaction runs on a
        // finished screen.
        if (com.elsavo.utils.Utils.isFinished(requireContext())) return
        dismiss()
        // The entry sheet opens non-dismissable with an empty description and the same reference,
        // type and workflow.
        MFOtpBottomSheet.newInstance(getString(R.string.mf_otp_verify), "", false, referenceId, idType, workflow)
            .show(parentFragmentManager, MFOtpBottomSheet.TAG)
    }
    private fun updateContent() {
        binding.tvTitleText.text = resTitle
        // The description is replaced only when one was supplied. Otherwise the layout text stays.
        if (resDescription != null) binding.tvDesc.text = resDescription
        isCancelable = canDismiss
    }
}
