/*
 * Lists nominee contacts in a bottom sheet together with an amcName string. newInstance puts the
 * contact list and the name into the arguments. onViewCreated copies them into companion fields,
 * and initRecyclerView then hands both to a new ExistingNomineeInfoAdapter. Every instance shares
 * those companion fields, and the sheet closes whenever the fragment pauses.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.adapter.ExistingNomineeInfoAdapter
import com.elsavo.databinding.NomineeInfoLayoutBinding
import com.elsavo.mutualfund.services.network.response.NomineeContact
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

class NomineeInfoBottomSheet : BottomSheetDialogFragment() {
    companion object {
        val TAG = "NomineeInfoBottomSheet"
        private var nomineeContactsList : ArrayList<NomineeContact>? = arrayListOf()
        private var amcName: String = ""
        fun newInstance(
            nomineeContactList: ArrayList<NomineeContact>,
            amcName: String
        ): NomineeInfoBottomSheet {
            val nomineeInfoBottomSheet = NomineeInfoBottomSheet()
            val args = Bundle()
            // The list is stored under "keyResTitle" and the name under "keyShowText";
            // getBundleArguments must read the same keys.
            args.putParcelableArrayList("keyResTitle", nomineeContactList)
            args.putString("keyShowText", amcName)
            nomineeInfoBottomSheet.arguments = args
            return nomineeInfoBottomSheet
        }
    }

    /**
     * Never cleared, so it keeps the last inflated view after onDestroyView.
     */
    private lateinit var binding: NomineeInfoLayoutBinding
    private lateinit var mAdapter: ExistingNomineeInfoAdapter

    private fun getBundleArguments() {
        try {
            arguments?.let {
                nomineeContactsList = it.getParcelableArrayList("keyResTitle")
                // A missing name comes back as null, and toString() on null gives the text "null",
                // not an empty string.
                amcName = it.getString("keyShowText").toString()
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun initRecyclerView() {
        mAdapter = ExistingNomineeInfoAdapter()
        binding.rvAllFolioDetails.adapter = mAdapter
        // When the list key is absent, getParcelableArrayList returns null and the adapter is left
        // without data.
        nomineeContactsList?.let { mAdapter.setNomineeList(it, amcName) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.Widget_Theme_BottomSheetDialogTransparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NomineeInfoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read first because initRecyclerView uses the companion fields they
        // set.
        getBundleArguments()
        initRecyclerView()
    }


}
