/*
 * Shows a bottom sheet with contact options: a title and optional description supplied through
 * newInstance, a call button and a tappable email link. newInstance packs its values into the
 * fragment arguments. onViewCreated unpacks them into companion-object fields and applies them to
 * the inflated binding, so this must happen after onCreateView. The phone number and email come
 * from MyApplication, chosen by Utils.isFIAFlavor. onCreateDialog registers a show listener that
 * hands the dialog to MFUtils.setBottomSheetBehaviour once it is displayed.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import com.fiadvisor.R

import com.elsavo.MyApplication
import com.elsavo.databinding.MfContactUsDialogBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ContactBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val TAG = ContactBottomSheet::class.java.simpleName
        /**
         * These companion fields are shared by every instance and keep their values between shows.
         * The newInstance parameters shadow them, so they change only through getBundleArguments.
         */
        private var canDismiss = false
        private var resTitle: String = ""
        private var resDescription: String = ""
        fun newInstance(
            resTitle: String,
            resDescription: String,
            canDismiss: Boolean
        ): ContactBottomSheet {
            return ContactBottomSheet().apply {
                // These keys must match the ones read in getBundleArguments.
                arguments = bundleOf(
                    "keyResTitle" to resTitle,
                    "keyResDesc" to resDescription
                ).also {
                    it.putBoolean("keyDismiss", canDismiss)
                }
            }
        }
    }

    /**
     * A missing title or description key leaves the previous companion value in place. A missing
     * keyDismiss reads as false. updateContent runs only when arguments are present.
     */
    private fun getBundleArguments() {
        try {
            arguments?.let {
                it.getString("keyResTitle")?.let { title ->
                    resTitle = title
                }
                it.getString("keyResDesc")?.let { desc ->
                    resDescription = desc
                }
                canDismiss = it.getBoolean("keyDismiss")
                updateContent()
            }
        } catch (exp: Exception) {
            CrashlyticsUtils.logHandledException(exp)
        }

    }

    private fun updateContent() {
        binding.tvTitleText.text = resTitle
        // An empty description leaves tvDesc with whatever text the layout gives it.
        if (resDescription.isNotEmpty()) {
            binding.tvDesc.text = resDescription
        }
        // A false value blocks dismissal by back press or an outside tap, so the sheet must be
        // closed from code.
        isCancelable = canDismiss
    }

    private lateinit var binding: MfContactUsDialogBinding
    private lateinit var bottomSheetDialog: BottomSheetDialog
    override fun getTheme(): Int = R.style.Widget_Theme_BottomSheetDialogTransparent


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is kept in a field so onDialogShow can pass it to the behaviour helper.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(DialogInterface.OnShowListener { onDialogShow() })
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfContactUsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        // Option to call
        var number = ""
        // Non-FIA flavors use fiContactNumber, and the FIA flavor uses fipContactNumber. If the
        // chosen value is null or empty, number stays empty and the call button does nothing.
        if (!Utils.isFIAFlavor()) {
            MyApplication.getInstance().fiContactNumber?.let {
                if (it.isNotEmpty()) {
                    number = it
                }
            }
        } else {
            MyApplication.getInstance().fipContactNumber?.let {
                if (it.isNotEmpty()) {
                    number = it
                }
            }
        }

        // Repeated taps within the 1200 debounce interval are ignored.
        binding.callus.setOnClickWithDebounce(1200) {
            if (number.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The catch handles devices with no app for this intent.
                intent.data = Uri.parse(getString(R.string.tel) + number)
                try {
                    startActivity(intent)
                } catch (exp: ActivityNotFoundException) {
                    CrashlyticsUtils.logHandledException(exp)
                }
            }
        }

        var email = ""
        if (!Utils.isFIAFlavor()) {
            MyApplication.getInstance().fiEmail?.let {
                if (it.isNotEmpty()) {
                    email = it
                }
            }
        } else {
            MyApplication.getInstance().fipEmail?.let {
                if (it.isNotEmpty()) {
                    email = it
                }
            }
        }
        // With no email, tvContact keeps its layout text and has no link.
        if (email.isNotEmpty()) {

            // Option to Email
            try {
                // The link span runs from index 13 to email.length + 16 of the formatted string,
                // so it grows with the email. A 10-character email gives 13 to 26.
                binding.tvContact.text = MFUtils.makeTextLink(
                    requireContext(),
                    getString(R.string.mf_contact_us, email),
                    binding.tvContact,
                    false,
                    13,
                    email.length + 16,
                ) {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        // ACTION_SENDTO with the mailto scheme limits the handlers to email apps.
                        // The resolveActivity check skips startActivity when none is installed.
                        data = Uri.parse(getString(R.string.mailto))
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject))
                        putExtra(Intent.EXTRA_TEXT, getString(R.string.body))
                    }
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(intent)
                    }

                }

            } catch (exp: Exception) {
                // Any failure while building the link is logged, and the text is left unlinked.
                CrashlyticsUtils.logHandledException(exp)
            }
        }

    }

    /**
     * Runs from the show listener set in onCreateDialog.
     */
    private fun onDialogShow() {
        MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
    }
}
