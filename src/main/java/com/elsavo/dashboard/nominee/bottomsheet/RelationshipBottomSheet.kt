/*
 * Shows a bottom sheet where the user picks a relationship from lookup values fetched through
 * RelationshipViewModel, with a free-text row for the entry whose order is 8. onViewCreated first
 * runs getBundleArguments, which turns the pre-selected label from the arguments into a list index
 * stored in the view model, and then initRecyclerView, which builds the adapter from that index.
 * The view model's selectedLookup is the shared state: adapter taps write it and the Select button
 * reads it. setCallback must be called before Select is pressed, otherwise the button does
 * nothing.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.adapter.RelationshipAdapter
import com.elsavo.databinding.RelationshipLayoutBinding
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RelationshipBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: RelationshipLayoutBinding
    private lateinit var mAdapter: RelationshipAdapter
    /**
     * Free text typed into the order-8 row; it stays empty until the adapter reports text for that
     * row.
     */
    var others = ""
    private var selected: String? = null
    private lateinit var callback: (Int, String) -> Unit
    private val viewModel: RelationshipViewModel by viewModels()

    companion object {
        val TAG = RelationshipBottomSheet::class.java.simpleName
        // Kept in the companion object, so every instance shares it and keeps the last type set;
        // an instance whose arguments lack relationShipType reuses the previous key.
        private var keyRelationShip = ""

        fun newInstance(title: String, relationShipType: String): RelationshipBottomSheet {
            val fragment = RelationshipBottomSheet()
            val args = Bundle()
            args.putString("keySelected", title)
            args.putString("relationShipType", relationShipType)
            fragment.arguments = args
            return fragment
        }
    }

    private fun getBundleArguments() {
        try {
            arguments?.let {
                selected = it.getString("keySelected")
                it.getString("relationShipType")?.let { type ->
                    keyRelationShip = type
                }
                selected?.let {
                    // The placeholder label means nothing is pre-selected, so selectedLookup keeps
                    // its -1 default.
                    if (it == getString(R.string.nom_Select)) {
                        return
                    }
                    // An exact value match wins; a label absent from the list is treated as custom
                    // text, so for example "Cousin" with no such entry selects the "Others"
                    // entry's index.
                    viewModel.getLookupRelationShipsByKey(keyRelationShip)?.let { list ->
                        list.find { value -> value.value == it }?.let {
                            viewModel.selectedLookup = list.indexOf(it)
                        } ?: run {
                            list.find { value -> value.value == "Others" }?.let {
                                viewModel.selectedLookup = list.indexOf(it)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun initRecyclerView() {
        viewModel.getLookupRelationShipsByKey(keyRelationShip)?.let { list ->
            with(binding.rvRelationshipList) {
                // Order 8 is the free-text "Others" entry
                mAdapter = RelationshipAdapter { position, otherString ->
                    if (list[position].order == 8) {
                        others = otherString
                        viewModel.selectedLookup = position
                    } else {
                        viewModel.selectedLookup = position
                    }
                }
                itemAnimator = null
                adapter = mAdapter
                mAdapter.setSelected(viewModel.selectedLookup)
                mAdapter.setLookUp(list)

                // The text field is pre-filled only for the nom_relationship key and a real
                // selection, not the placeholder.
                if (keyRelationShip.isEmpty() || selected.isNullOrEmpty() || keyRelationShip != getString(R.string.nom_relationship) || selected?.contains(
                        getString(
                            R.string.nom_Select
                        )
                    ) == true
                ) {
                    return
                }

                // When the matched entry is "Others", the saved label is itself the custom text,
                // so it is shown in the field; any other entry clears it.
                if (list[viewModel.selectedLookup].name == "Others") {
                    mAdapter.setOthersTxt(selected!!)
                } else {
                    mAdapter.setOthersTxt("")
                }
            }
        }
    }

    fun setCallback(callback: (Int, String) -> Unit) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
            .apply {
                with(behavior) {
                    // Opens fully expanded instead of at the default peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RelationshipLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on every pause means the sheet never survives backgrounding or a
        // configuration change.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        initRecyclerView()

        binding.btnSelect.setOnClickListener {
            if (!::callback.isInitialized || viewModel.selectedLookup == -1) return@setOnClickListener

            viewModel.getLookupRelationShipsByKey(keyRelationShip)?.let { list ->
                if (list[viewModel.selectedLookup].order == 8) {
                    if (others.isNotEmpty()) {
                        // Custom text must have at least 3 characters: "Ab" shows a toast and
                        // keeps the sheet open, while "Abc" is passed to the callback.
                        if (others.length < 3) {
                            Utils.showToast(
                                requireActivity(),
                                R.string.error_name_nom
                            )
                            return@let
                        }
                        callback.invoke(viewModel.selectedLookup, others)
                        dismiss()
                    } else {
                        // Empty text flags an error on that row and redraws only that item.
                        mAdapter.setOthersError(true)
                        mAdapter.notifyItemChanged(viewModel.selectedLookup)
                    }
                } else {
                    // Entries other than order 8 return an empty string as the text.
                    dismiss()
                    callback.invoke(viewModel.selectedLookup, "")
                }
            }
        }
    }
}
