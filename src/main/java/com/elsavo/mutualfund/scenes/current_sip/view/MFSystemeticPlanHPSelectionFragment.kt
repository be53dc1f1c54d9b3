/*
 * Shows a bottom sheet listing holding profiles from the view model's LiveData, and lets the user
 * tap one and then confirm it with the select button. A tap stores the profile in the
 * fragment-scoped view model. The fragment exposes that value to the adapter through selectedItem,
 * and the button forwards it to mfHoldingProfile before dismissing.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFSystematicplanHPSelectionViewModel
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFSystemeticPlanHPSelectionFragment : BottomSheetDialogFragment(), MFSelectedItem {

    /**
     * Scoped to this fragment, so the tapped profile survives configuration changes but is cleared
     * when the fragment is destroyed.
     */
    private val mfSipHoldingProfileViewModel: MFSystematicplanHPSelectionViewModel by viewModels()

    /**
     * Simple class name, reported to MFAnalytics as the screen name.
     */
    private val TAG = MFSystemeticPlanHPSelectionFragment::class.java.simpleName

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private lateinit var myRootView: View

    private lateinit var mfCurrentSipHoldingProfileAdapter: MFSchemeSortAdapter

    private lateinit var titleText: TextView
    private lateinit var holdingProfileRecyclerView: RecyclerView
    private lateinit var buttonSelect: AppCompatTextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field so the select button can dismiss the sheet later.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sheet behaviour is applied each time the dialog is shown, not when it is created.
        bottomSheetDialog.setOnShowListener {
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored because initView looks up its child views from this root.
        myRootView =
            inflater.inflate(R.layout.mf_scheme_nri_user_dialog, container, false)
        return myRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Order matters: initView binds the RecyclerView, initRecyclerView then creates the
        // adapter, and observeFormData feeds that adapter. Any other order reads an uninitialized
        // lateinit property.
        initView()
        initRecyclerView()
        observeFormData()
        onClickListeners()
    }

    private fun initRecyclerView() {
        // Each tapped item is cast to MFHoldingProfile, so an item of any other type throws
        // ClassCastException.
        mfCurrentSipHoldingProfileAdapter = MFSchemeSortAdapter { holdingProfile ->
            mfSipHoldingProfileViewModel.holdingProfile = holdingProfile as MFHoldingProfile
        }
        // Registers this fragment as MFSelectedItem so the adapter can query the current choice.
        mfCurrentSipHoldingProfileAdapter.setOnClickListener(this)

        holdingProfileRecyclerView.adapter = mfCurrentSipHoldingProfileAdapter
        // Fixes the list height at half the display height; for example, a 1920 px display gives
        // 960 px.
        holdingProfileRecyclerView.layoutParams.height = MFUtils.getDisplayHeight(requireContext()) / 2
    }

    private fun initView() {
        titleText = myRootView.findViewById(R.id.mf_choose_investment_bank_title)
        holdingProfileRecyclerView = myRootView.findViewById(R.id.rv_investment_type_list)
        buttonSelect = myRootView.findViewById(R.id.btn_select)

        titleText.text = getString(R.string.mf_select_investor)
    }

    private fun observeFormData() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        mfSipHoldingProfileViewModel.mfListOfHoldingProfileData.observe(viewLifecycleOwner) { mfHoldingProfiles ->
            mfCurrentSipHoldingProfileAdapter.updateData(mfHoldingProfiles)
        }
    }

    private fun onClickListeners() {
        buttonSelect.setOnClickListener {
            // Report the chosen profile to the package-level listener, then close the sheet
            mfSipHoldingProfileViewModel.holdingProfile?.let {
                mfHoldingProfile?.selectedHoldingProfile(it)
            }
            // Runs even when no profile was chosen, so pressing select without a tap simply closes
            // the sheet.
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Returns the view model's current profile, which may be null.
     */
    override val selectedItem: Any? get() {
        return mfSipHoldingProfileViewModel.holdingProfile
    }
}
