/*
 * Base dialog fragment whose dialog is a TopSheetDialog built from the fragment's context and
 * theme.
 */
package com.elsavo.equity.scenes.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

open class TopSheetDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TopSheetDialog(requireContext(), theme)
    }
}
