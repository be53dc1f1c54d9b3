/*
 * Shows a bottom sheet where the user either picks a nominee from a list or types another name,
 * and passes the result to the function given to setCallback. newInstance packs a name, a starting
 * index, a dismiss flag and the nominee list into the arguments. onViewCreated then calls
 * getBundleArguments before initializeRecyclerView, because the list setup reads the name and list
 * that step stores. The select button sends either the chosen Nominee with an empty string, or
 * null with the typed name.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.adapter.NomineeSelectAdapter
import com.elsavo.databinding.NomineeSelectLayoutBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NomineeSelectBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = NomineeSelectBottomSheet::class.java.simpleName
        /**
         * These two live in the companion object, so every instance shares them, and each
         * getBundleArguments call overwrites the values left by the last one.
         */
        private var nomineeName = ""
        private var canDismiss = false

        fun newInstance(
            nomineeName: String,
            selected: Int,
            canDismiss: Boolean,
            nominee: List<Nominee>?
        ): NomineeSelectBottomSheet {
            val fragment = NomineeSelectBottomSheet()
            val args = Bundle()
            args.putString("keyResTitle", nomineeName)
            args.putInt("keySelected", selected)
            args.putBoolean("keyDismiss", canDismiss)
            nominee?.let {
                // The list is copied into an ArrayList for the bundle.
                args.putParcelableArrayList("keyNominee", ArrayList(it))
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: NomineeSelectLayoutBinding
    /**
     * Index into the adapter's items; -1 means nothing is picked from the list, which sends the
     * select button into the typed-name path.
     */
    private var selected: Int = -1
    /**
     * Starts as the "keySelected" argument for the header number, and is later replaced by the
     * adapter's onSelect callback.
     */
    private var previous: Int = -1
    /**
     * Free text reported through the adapter's onOthers callback; it is used only when selected is
     * -1.
     */
    private var others = ""
    private var nominee: List<Nominee>? = null
    private lateinit var callback: (Nominee?, String) -> Unit
    private lateinit var mAdapter: NomineeSelectAdapter

    private fun getBundleArguments() {
        try {
            arguments?.let {
                nomineeName = it.getString("keyResTitle") ?: ""
                previous = it.getInt("keySelected")
                canDismiss = it.getBoolean("keyDismiss")
                // The sheet can be closed by tapping outside or pressing back only when the caller
                // passed canDismiss as true.
                isCancelable = canDismiss

                @Suppress("DEPRECATION")
                it.getParcelableArrayList<Nominee>("keyNominee")?.let { list ->
                    nominee = list
                }
                // The header number is one-based: a keySelected of 0 fills the nominee_type format
                // with "1".
                val nomineeType = requireContext().getString(R.string.nominee_type)
                binding.tvBottomSheetHeader.text =
                    String.format(nomineeType, (previous + 1).toString())
            }
        } catch (e: Exception) {
            // Any exception here is logged and the sheet keeps going, so fields not yet read keep
            // their defaults.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun initializeRecyclerView() {
        // The adapter reports the previously selected position and the newly selected one
        mAdapter = NomineeSelectAdapter(onSelect = { prev, position ->
            selected = position
            previous = prev
            mAdapter.setSelected(position)
            mAdapter.notifyDataSetChanged()
        }, onOthers = { others = it })
        binding.rvNominee.adapter = mAdapter
        nominee?.let { list ->
            val index = list.indexOfFirst {
                it.firstName == nomineeName
            }
            if (index != -1) {
                selected = index
                mAdapter.setSelected(index)
            }

            val items = list.toMutableList()
            mAdapter.setData(items)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NomineeSelectLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The sheet is closed whenever the host pauses, so it is never shown again after the app
        // returns to the foreground.
        dismiss()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBundleArguments()
        initializeRecyclerView()

        binding.btnSelect.setOnClickListener {
            // Typed-name path: a blank entry shows enter_nominee_name. The length check uses the
            // untrimmed text, so "ab " (3 characters) passes while "ab" shows error_name_nom.
            if (selected == -1) {
                if (others.trim().isEmpty()) {
                    requireDialog().window?.decorView?.let { decorView ->
                        Utils.showSnackBar(
                            requireContext(),
                            decorView,
                            getString(R.string.enter_nominee_name)
                        )
                    }
                    return@setOnClickListener
                }

                if (others.length < 3) {
                    requireDialog().window?.decorView?.let { decorView ->
                        Utils.showSnackBar(
                            requireContext(),
                            decorView,
                            requireContext().getString(R.string.error_name_nom)
                        )
                    }
                    return@setOnClickListener
                }

                callback(null, others)
                dismissAllowingStateLoss()
            } else {
                // The selected index refers to the adapter's items, which come from the same list
                // used for the preselection.
                callback(mAdapter.items[selected], "")
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Must be called before the button is tapped, because callback is lateinit and reading it
     * unset throws UninitializedPropertyAccessException.
     */
    fun setCallback(callback: (Nominee?, String) -> Unit) {
        this.callback = callback
    }
}
