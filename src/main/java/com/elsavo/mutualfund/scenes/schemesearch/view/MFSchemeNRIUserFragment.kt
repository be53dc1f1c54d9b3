/*
 * Shows a bottom sheet where an NRI user picks a bank account type, then reports the choice to the
 * host through a callback. onViewCreated fills the list with the view model's NRI banks, wires the
 * select button and starts observing available banks and error events. Tapping a row stores that
 * bank in the view model, which selectedItem also returns. The select button commits the choice,
 * dismisses the sheet and runs the callback, so setCallback must be called before the user can
 * press it.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.elsavo.databinding.MfSchemeNriUserDialogBinding
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeNRIUserViewModel
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFSchemeNRIUserFragment : BottomSheetDialogFragment(), MFSelectedItem {

    private var _nriViewBinding: MfSchemeNriUserDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read outside that
     * window.
     */
    private val nriViewBinding: MfSchemeNriUserDialogBinding get() = _nriViewBinding!!

    private lateinit var nriBanksAdapter: MFSchemeSortAdapter
    private val nriViewModel: MFSchemeNRIUserViewModel by viewModels()

    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Unset until setCallback runs; invoking it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: (() -> (Unit))

    companion object {
        fun newInstance(): MFSchemeNRIUserFragment {
            return MFSchemeNRIUserFragment()
        }
    }

    private fun initRecyclerView() {
        // A row tap stores the bank before the type-change check runs; the cast throws
        // ClassCastException if the adapter passes anything other than an MFBank.
        nriBanksAdapter = MFSchemeSortAdapter(callback = {
            nriViewModel.mfSelectedBank = it as MFBank
            nriViewModel.checkIfBankAccountTypeChanged(it)
        })
        // Passing this lets the adapter read selectedItem, which is the view model's current bank.
        nriBanksAdapter.setOnClickListener(this)
        nriBanksAdapter.updateData(nriViewModel.getNRIBanks())
        nriViewBinding.rvInvestmentTypeList.adapter = nriBanksAdapter
    }

    private fun observeLiveData() {
        nriViewModel.getAvailableBanks().observe(viewLifecycleOwner) { availableBanks ->
            if(availableBanks.isNotEmpty()) {
                MFUtils.viewVisible(listOf(nriViewBinding.availableBanksLayout))
                // Each entry is the bank name directly followed by its masked account number, and
                // entries are joined with the default ", " separator.
                nriViewBinding.tvAvailableBankSubTitle.text = availableBanks.map { avlBank ->
                    return@map avlBank.bankName + "" + MFUtils.getAccountMaskString(avlBank.accountNo)
                }.joinToString { avlBankName -> return@joinToString avlBankName }
            }
        }

        nriViewModel.getShowError().observe(viewLifecycleOwner) { showError ->
            showError?.getContentIfNotHandled()?.let {
                if(it) {
                    MFUtils.viewVisible(listOf(nriViewBinding.errorLayout))
                }else {
                    MFUtils.viewGone(listOf(nriViewBinding.errorLayout))
                }
            }
        }
    }

    private fun setClickListeners() {
        nriViewBinding.btnSelect.setOnClickListener {
            // Without a selection nothing is committed and the sheet stays open.
            if(nriViewModel.mfSelectedBank != null) {
                nriViewModel.setSelectedBank()
                bottomSheetDialog.dismiss()
                callback.invoke()
            }else {
                Toast.makeText(context, "Please select any Bank Account Type", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept so the select handler can dismiss this same dialog.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener {
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _nriViewBinding = MfSchemeNriUserDialogBinding.inflate(inflater, container, false)
        return nriViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not hold the destroyed view.
        _nriViewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding these steps use is already set.
        initRecyclerView()
        setClickListeners()
        observeLiveData()
    }

    fun setCallback(callback : () -> (Unit)) {
        this.callback = callback
    }

    override val selectedItem: MFBank? get() {
        return nriViewModel.mfSelectedBank
    }
}
