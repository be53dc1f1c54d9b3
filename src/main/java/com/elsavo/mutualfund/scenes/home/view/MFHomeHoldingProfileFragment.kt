/*
 * Shows a bottom sheet where the user picks a holding profile from the list held by the
 * activity-scoped MutualFundMainViewModel, and can also mark the pick as the default. The current
 * selection lives in the fragment-scoped MFHomeHoldingProfileViewModel: adapter taps write it, and
 * the Select button reads it. On Select, the fragment passes the selection and the cart state to
 * the function given to setCallback, then dismisses the sheet. The flags from newInstance must be
 * read before the views are bound, because showDefaultHoldingView also checks isAllShowing.
 */
package com.elsavo.mutualfund.scenes.home.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.home.viewmodel.MFHomeHoldingProfileViewModel
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFHomeHoldingProfileFragment : BottomSheetDialogFragment(), MFSelectedItem {

    private val mfHoldingProfileViewModel by viewModels<MFHomeHoldingProfileViewModel>()
    private val mutualFundMainViewModel by activityViewModels<MutualFundMainViewModel>()
    /**
     * Stays null unless setCallback is called. In that case Select still dismisses the sheet but
     * reports the choice to no one.
     */
    private var callback: ((MFHoldingProfile, Boolean) -> Unit)? = null
    private lateinit var mfHoldingProfileAdapter: MFSchemeSortAdapter
    private var isAllShowing = false
    private var isShowDefaultHoldingProfileView = false
    private lateinit var titleText: TextView
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var myRootView: View
    private lateinit var grpDfltHoldProf:Group
    private lateinit var buttonSelect:AppCompatTextView
    private lateinit var rbSetDefaultHP:AppCompatRadioButton
    private lateinit var holdingProfileRecyclerView: RecyclerView

    companion object {
        val TAG = "MFHomeHoldProfFragment"

        /**
         * Both flags travel in the arguments bundle, and getBundleArguments reads them back under
         * the same keys.
         */
        fun newInstance(isShowDefaultHPView: Boolean, isAll: Boolean): MFHomeHoldingProfileFragment {

            return MFHomeHoldingProfileFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean("defaultHoldingProfile", isShowDefaultHPView)
                        putBoolean("showAllOptions", isAll)
                    }
                }
        }

        /**
         * Builds a placeholder row with id "0", the name "All" and empty fields and lists.
         * observeFormData puts it at index 0 when showAllOptions is true.
         */
        fun getAllEmptyHoldingProfile(): MFHoldingProfile {
            return MFHoldingProfile(
                holdingProfileId = "0",
                holdingProfileName = "All",
                holdingProfilePan = "",
                kyc = 0,
                activated = false,
                joint = false,
                nri = false,
                minor = false,
                country = "",
                transactionLimit = 0,
                fatca = false,
                type = MFInvestorType(""),
                banks = emptyList(),
                investors = listOf())
        }
    }


    private fun getBundleArguments() {
        arguments?.let {
            try {
                isAllShowing = it.getBoolean("showAllOptions")
                isShowDefaultHoldingProfileView = it.getBoolean("defaultHoldingProfile")
                // The view model gets the All flag here, before any item has been tapped.
                mfHoldingProfileViewModel.setHoldingProfile(isAllShowing)
            } catch (e: Exception) {
                // If reading fails, the exception is logged and any flag not yet read stays false,
                // so neither the All row nor the default group appears.
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter hands back an untyped item, which is cast and stored as the selection. When
        // the default group is in use, the radio button is then checked only if the new selection
        // matches the view model's default.
        mfHoldingProfileAdapter = MFSchemeSortAdapter(callback = {
            mfHoldingProfileViewModel.setHoldingProfile(it as MFHoldingProfile)
            if (isShowDefaultHoldingProfileView) {
                rbSetDefaultHP.isChecked = (mfHoldingProfileViewModel.isDefaultHoldingProfile())
            }
        })
        // The fragment registers itself as MFSelectedItem, so the adapter can ask it for the
        // current selection through selectedItem.
        mfHoldingProfileAdapter.setOnClickListener(this)
        holdingProfileRecyclerView.adapter = mfHoldingProfileAdapter
        // Caps the list at half the display height, so a 2000 px tall display gives a 1000 px tall
        // list.
        holdingProfileRecyclerView.layoutParams.height =
            MFUtils.getDisplayHeight(
                requireContext()
            ).div(2)
        if (isShowDefaultHoldingProfileView) {
            rbSetDefaultHP.isChecked = (mfHoldingProfileViewModel.isDefaultHoldingProfile())
        }
    }

    private fun initView() {
        titleText = myRootView.findViewById(R.id.mf_choose_investment_bank_title)
        holdingProfileRecyclerView =
            myRootView.findViewById(R.id.rv_investment_type_list)
        buttonSelect =  myRootView.findViewById(R.id.btn_select)
        grpDfltHoldProf = myRootView.findViewById(R.id.group_default_holdProf)
        rbSetDefaultHP =  myRootView.findViewById(R.id.rb_mf_hp)
        // The group appears only if both isShowDefaultHoldingProfileView and isAllShowing are
        // true. Both were set in getBundleArguments.
        showDefaultHoldingView(isShowDefaultHoldingProfileView)
    }

    private fun observeFormData() {
        // Each emission is copied into a mutable list, so the All row can be added without
        // touching the list the LiveData holds.
        mutualFundMainViewModel.mfListOfHoldingProfileData.observe(viewLifecycleOwner) {
            val list = it.toMutableList()
            if (isAllShowing)
                list.add(0, getAllEmptyHoldingProfile())

            mfHoldingProfileAdapter.updateData(list)
            // Scrolls using the list with the All row included, so indexes match adapter
            // positions. A profile at index 2 of the source list becomes position 3.
            scrollToSelectedPosition(list)
        }
    }

    private fun onClickListeners() {
        buttonSelect.setOnClickListener {
            // With no selection, nothing happens and the sheet stays open.
            mfHoldingProfileViewModel.getHoldingProfile()?.let {
                it.holdingProfileId
                // The second argument tells the receiver whether the cart currently holds items.
                callback?.invoke(it, mutualFundMainViewModel.isCartContainsItems())
                if (isShowDefaultHoldingProfileView)
                    // The default is saved only after the callback has run, and only when the
                    // default group is in use.
                    mfHoldingProfileViewModel.setDefaultHoldingProfile()
                bottomSheetDialog.dismiss()
            }

        }
        rbSetDefaultHP.setOnClickListener {
            // Only checking the button stores a temporary default id. Unchecking it leaves any
            // earlier id in place.
            if (rbSetDefaultHP.isChecked) {
                mfHoldingProfileViewModel.getHoldingProfile()?.let { holdingProfile ->
                    mfHoldingProfileViewModel.setDefaultTempHoldingProfileId(
                        holdingProfile.holdingProfileId
                    )
                }
            }
        }
    }

    /**
     * Finds the first profile whose id matches the selection; with duplicate ids, the earliest one
     * wins. It does not scroll when nothing is selected or the id is not in the list.
     */
    private fun scrollToSelectedPosition(mfHoldingProfileList: List<MFHoldingProfile>) {
        val holdingProfileId: String? = mfHoldingProfileViewModel.getHoldingProfile()?.holdingProfileId
        var position = -1
        holdingProfileId?.let { id ->
            val index = mfHoldingProfileList.indexOfFirst { it.holdingProfileId == id }
            if (index != -1) {
                position = index
            }
        }
        if (position != -1) {
            val recyclerView = holdingProfileRecyclerView
            val layoutManager = recyclerView.layoutManager
            layoutManager?.scrollToPosition(position)
        }
    }

    private fun setDefaultText() {
        titleText.text = getString(R.string.mf_select_investor)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Dragging is turned off. MFUtils then adjusts the sheet's behaviour once the dialog is
        // shown.
        bottomSheetDialog.behavior.isDraggable = false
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
        myRootView = inflater.inflate(R.layout.mf_scheme_nri_user_dialog, container, false)
        return myRootView
    }

    /**
     * The order matters. Arguments come first, then view binding, then the adapter, which needs
     * rbSetDefaultHP. The observer comes last because it calls the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        getBundleArguments()
        initView()
        setDefaultText()
        initRecyclerView()
        onClickListeners()
        observeFormData()
    }

    fun setCallback(callback: (MFHoldingProfile, Boolean) -> Unit) {
        this.callback = callback
    }


    fun showDefaultHoldingView(isShow: Boolean) {
        if (isShow && isAllShowing)
            grpDfltHoldProf.visible()
        else grpDfltHoldProf.gone()
    }

    /**
     * Lets the adapter read the view model's current selection. It returns null until a profile
     * has been chosen.
     */
    override val selectedItem: MFHoldingProfile? get() {
        return mfHoldingProfileViewModel.getHoldingProfile()
    }


}
