/*
 * Shows a bottom sheet with a header and a list of text items, with both passed in as arguments.
 * newInstance stores the cancel flag, title and string array in the argument Bundle. After
 * onCreateView has stored the binding, onViewCreated reads the Bundle back: it sets the header,
 * hands the array to a SchemeInfoAdapter on the RecyclerView, and applies cancelability. The
 * cancel flag is kept in a companion variable that every instance shares.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavo.databinding.CurrentSipBottomSheetFragmentBinding
import com.elsavo.mutualfund.scenes.scheme_detail.adapter.SchemeInfoAdapter
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 *  A [BottomSheetDialogFragment] subclass which displays a title and a list of info texts for:
 *
 * - **Scheme Detail Screen**
 */

class SchemeInfoBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: CurrentSipBottomSheetFragmentBinding
    /**
     * Assigned only when the arguments contain the string array, so it stays uninitialized
     * otherwise.
     */
    private lateinit var mAdapter: SchemeInfoAdapter

    companion object {
        val TAG = "SchemeInfoBottomSheet"
        private const val KEY_DISMISS = "keyDismiss"
        private const val KEY_RES_TITLE = "keyResTitle"
        private const val KEY_RES_DESC = "keyResDesc"

        /**
         * Shared by all instances, and overwritten each time a sheet reads its arguments.
         */
        private var canDismiss = false

        fun newInstance(canDismiss: Boolean, title: String, desc: Array<String>) =
            SchemeInfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_DISMISS, canDismiss)
                    putString(KEY_RES_TITLE, title)
                    putStringArray(KEY_RES_DESC, desc)
                }
            }
    }

    /**
     * Any exception is logged to Crashlytics instead of being thrown, and the steps after the
     * failure are skipped.
     */
    private fun getBundleArguments() {
        try {
            val bundle = arguments
            bundle?.apply {
                canDismiss = bundle.getBoolean(KEY_DISMISS)
                binding.tvHeader.text = bundle.getString(KEY_RES_TITLE)
                // With no array under the key, no adapter is attached and the list stays empty. An
                // empty array attaches an adapter that holds no items.
                bundle.getStringArray(KEY_RES_DESC)?.let {
                    mAdapter = SchemeInfoAdapter()
                    mAdapter.data = it
                    binding.rvBottomsheet.setAdapter(mAdapter)
                }
                // A missing flag reads as false, so such a sheet cannot be dismissed by a tap
                // outside it or by the back button.
                setCancelable(canDismiss)
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CurrentSipBottomSheetFragmentBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
    }
}
