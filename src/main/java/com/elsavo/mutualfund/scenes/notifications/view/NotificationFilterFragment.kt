/*
 * Shows a bottom sheet where the user picks one notification product filter from a list and passes
 * the choice back to the caller. The starting choice comes in through newInstance's arguments and
 * is read in onCreate. onViewCreated asks the view model for the list and feeds each emission into
 * the adapter. Row taps and Reset both write selectedFilter, which the fragment also exposes
 * through selectedItem after handing itself to the adapter. Apply sends that value to the callback
 * registered with setCallback and closes the sheet.
 */
package com.elsavo.mutualfund.scenes.notifications.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.mutualfund.scenes.notifications.viewModel.NotificationViewModel
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationFilterFragment : BottomSheetDialogFragment(),
    MFSelectedItem {
    private lateinit var myRootView: View
    private lateinit var sortAdapter: MFSchemeSortAdapter
    private lateinit var title: TextView
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var constraintLayoutHightoLow: ConstraintLayout
    private lateinit var highToLow: TextView
    private lateinit var lowToHigh: TextView
    private lateinit var applyFilter: AppCompatButton
    private lateinit var resetFilter: AppCompatButton
    private lateinit var notificationViewModel: NotificationViewModel
    private lateinit var recyclerView: RecyclerView
    /**
     * Null until the arguments or a row tap supply a value; while it is null, Apply does nothing.
     */
    private var selectedFilter: FINotificationProduct? = null
    /**
     * Stays null until setCallback is called; in that case Apply still dismisses the sheet but
     * reports nothing.
     */
    private var filterSelectionCallback: ((FINotificationProduct) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If reading the parcelable throws, the error is logged and selectedFilter stays null.
            try {
                selectedFilter = it.getParcelable<FINotificationProduct>(FILTER)
            } catch (e: Exception) {
                EquityLogger.logHandledException(e)
            }
        }
    }

    companion object {
        private const val FILTER = "filter"
        val TAG: String = NotificationFilterFragment::class.java.simpleName


        /**
         * Stores the filter under FILTER so that onCreate can restore it from the arguments.
         */
        fun newInstance(selectedFilter: FINotificationProduct): NotificationFilterFragment {
            val fragment = NotificationFilterFragment()
            val args = Bundle()
            args.putParcelable(FILTER, selectedFilter)
            fragment.arguments = args
            return fragment
        }
    }


    private fun clickListener() {
        applyFilter.setOnClickListener {
            onApplyButtonClick()
        }
        resetFilter.setOnClickListener {
            onResetButtonClick()
        }
    }


    private fun initRecyclerView() {
        // The tapped item is cast to FINotificationProduct, so an item of any other type throws
        // here.
        sortAdapter = MFSchemeSortAdapter { item ->
            selectedFilter = item as FINotificationProduct
        }
        sortAdapter.setOnClickListener(this)
        recyclerView.adapter = sortAdapter
    }

    private fun initViews() {
        constraintLayoutHightoLow = myRootView.findViewById(R.id.cl_high_to_low)
        highToLow = myRootView.findViewById(R.id.tv_high)
        lowToHigh = myRootView.findViewById(R.id.tv_low)
        // Hides the high/low ordering row, leaving only the header, the list and the two buttons.
        constraintLayoutHightoLow.gone()
        applyFilter = myRootView.findViewById(R.id.btn_apply_sort)
        resetFilter = myRootView.findViewById(R.id.btn_reset_sort)
        title = myRootView.findViewById(R.id.tv_bottom_sheet_header)
        recyclerView = myRootView.findViewById(R.id.rv_sort_list)
        title.text = context?.getString(R.string.mf_select)
    }

    private fun observeFormData() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed; LiveData only
        // delivers to started owners, which lets initRecyclerView assign sortAdapter before the
        // first update arrives.
        notificationViewModel.sortFormFilterData.observe(viewLifecycleOwner) { data ->
            sortAdapter.updateData(data)
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field so that onApplyButtonClick can dismiss it later.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener {
            // Applied when the dialog is shown, once its window is on screen.
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myRootView = inflater.inflate(R.layout.mf_scheme_sort, container, false)
        // ViewModelProvider(this) scopes the view model to this fragment rather than to the
        // activity.
        notificationViewModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        return myRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // The fetch starts before the observer attaches; its result is still delivered through
        // sortFormFilterData.
        notificationViewModel.fetchFormData()
        initViews()
        observeFormData()
        initRecyclerView()
        clickListener()
    }

    fun onApplyButtonClick() {
        selectedFilter?.let {
            filterSelectionCallback?.invoke(it)
            bottomSheetDialog.dismiss()
        }
    }

    fun onResetButtonClick() {
        // Reset selects the product with id "0" and name "ALL", but it neither applies nor
        // dismisses; Apply is still needed to report it.
        val productList = FINotificationProduct("0", "ALL")
        selectedFilter = productList
        // Redraws every row so that the list can reflect the new selection.
        sortAdapter.notifyDataSetChanged()
    }

    fun setCallback(callback: (FINotificationProduct) -> Unit) {
        filterSelectionCallback = callback
    }

    override val selectedItem: FINotificationProduct? get() {
        return selectedFilter
    }
}
