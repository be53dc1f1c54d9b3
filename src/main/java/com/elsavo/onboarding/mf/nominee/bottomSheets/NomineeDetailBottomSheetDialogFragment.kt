/*
 * Shows a nominee's mobile number, email and address summary in a bottom sheet and sends its two
 * actions back through callbacks. Save trims both fields and asks onSaveClick to validate them. A
 * valid result closes the sheet, but first opens address editing through onEditAddressClick when
 * no address is stored yet. An invalid result shows the returned errors. Edit address forwards the
 * current mobile number and email and closes the sheet. Every dismissal ends in the onDismiss
 * callback.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.FragmentNomineeDetailBottomSheetBinding
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeDetail
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeValidationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeDetailBottomSheetDialogFragment(
    private val nomineeDetail: NomineeDetail,
    private val onSaveClick: (mobileNumber: String, emailId: String) -> NomineeValidationResult,
    private val onEditAddressClick: (mobileNumber: String, emailId: String) -> Unit,
    private val onDismiss: () -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: FragmentNomineeDetailBottomSheetBinding? = null
    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNomineeDetailBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.etMobile.setText(nomineeDetail.mobile.text)
        binding.etEmail.setText(nomineeDetail.email.text)

        binding.btnSave.setOnClickListener {
            saveNominee(it)
        }

        // With address "12 Main Rd", city "Pune", state "MH", country "India" and pin "411001",
        // this reads "12 Main Rd, Pune, MH, India- 411001.".
        val addressValue = "${nomineeDetail.address.text}" +
                ", ${nomineeDetail.city.text}, ${nomineeDetail.state.text}, ${nomineeDetail.country.text}" +
                "- ${nomineeDetail.pinCode.text}."

        // Only the street address decides which form is shown, so a filled address with a blank
        // city or pin still gets the full summary and the edit label.
        if (nomineeDetail.address.text.isNotEmpty()) {
            binding.tvAddressValue.text = addressValue
            binding.tvEdit.text = requireContext().getString(R.string.edit)
        } else {
            binding.tvAddressValue.text = requireContext().getString(R.string.nominee_empty_message)
            binding.tvEdit.text = requireContext().getString(R.string.add_caps)
        }

        binding.btnEditAddress.setOnClickListener { editNomineeAddress(it) }
    }

    fun saveNominee(it: View) {
        val mobile = binding.etMobile.text?.toString()?.trim().orEmpty()
        val email = binding.etEmail.text?.toString()?.trim().orEmpty()
        val result = onSaveClick(mobile, email)
        if (result.isValid) {
            // A valid save with no address yet moves on to address entry and passes the already
            // trimmed values, so they are carried over.
            if (nomineeDetail.address.text.isNotEmpty()) {
                dismiss()
            } else {
                onEditAddressClick(mobile, email)
                dismiss()
            }
        } else {
            observers(result.mobileError, result.emailError)
        }
    }

    fun editNomineeAddress(it: View) {
        val mobile = binding.etMobile.text?.toString()?.trim().orEmpty()
        val email = binding.etEmail.text?.toString()?.trim().orEmpty()
        onEditAddressClick(mobile, email)
        dismiss()
    }

    /**
     * Called when validation fails. Shows the mobile and email error texts;
     * a null or blank error hides its text.
     */
    private fun observers(mobileError: String?, emailError: String?) {
        binding.tvMobileError.apply {
            text = mobileError
            visibility = if (mobileError.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        binding.tvEmailError.apply {
            text = emailError
            visibility = if (emailError.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        // Show spacer only when email error is visible
        binding.spacerErrorView.visibility =
            if (emailError.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
