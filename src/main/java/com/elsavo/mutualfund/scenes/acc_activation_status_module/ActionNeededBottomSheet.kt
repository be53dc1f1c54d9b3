/*
 * A bottom-sheet dialog that lists the users whose registration is pending or whose KYC failed.
 * newInstance stores both names in the arguments bundle. onViewCreated reads them back into the
 * lateinit fields and then builds the row list for ActionNeededAdapter. The binding lives in a
 * nullable field that onCreateView sets. onDismiss runs the optional listener after the superclass
 * has handled the dismissal.
 */
package com.elsavo.mutualfund.scenes.acc_activation_status_module

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fiadvisor.R
import com.elsavo.databinding.ActionNeededBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionNeededBottomSheet : BottomSheetDialogFragment() {

    private var _binding: ActionNeededBottomsheetBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView has set
     * it.
     */
    private val binding get() = checkNotNull(_binding)
    var onDismissListener: (() -> Unit)? = null
    private lateinit var kycRejectedUser: String
    private lateinit var registrationPendingUser: String

    companion object {
        val TAG = ActionNeededBottomSheet::class.java.simpleName
        /**
         * The first parameter holds the KYC-failed users, even though it is stored second. The
         * bundle keys must match the ones read in getBundleArguments.
         */
        fun newInstance(kycFailedUsers: String, registrationPendingUsers: String) =
            ActionNeededBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("registrationPendingUser", registrationPendingUsers)
                    putString("kycFailedUser", kycFailedUsers)
                }
            }
    }

    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActionNeededBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs on every dismissal, whether or not a caller set it before the sheet
        // was shown.
        onDismissListener?.invoke()
    }

    private fun getBundleArguments() {
        arguments?.let {
            // A missing key becomes an empty string, and initialiseAdapter then skips that row.
            kycRejectedUser = it.getString("kycFailedUser") ?: ""
            registrationPendingUser =
                it.getString("registrationPendingUser") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be read first, because initialiseAdapter reads the lateinit fields
        // they fill.
        getBundleArguments()
        initialiseAdapter()
    }


    private fun initialiseAdapter() {
        val items = mutableListOf<ActionNeededBottomSheetValues>()
        // The registration-pending row comes before the KYC row. If both strings are empty, the
        // adapter gets an empty list.
        if (registrationPendingUser.isNotEmpty()) items.add(
            ActionNeededBottomSheetValues(
                getString(R.string.mf_registration_pending),
                registrationPendingUser
            )
        )
        if (kycRejectedUser.isNotEmpty()) items.add(
            ActionNeededBottomSheetValues(
                getString(R.string.mf_kyc_failed),
                kycRejectedUser
            )
        )
        binding.rvKycRejection.adapter = ActionNeededAdapter(items,requireContext())
        binding.rvKycRejection.layoutManager = LinearLayoutManager(context)
    }
}
