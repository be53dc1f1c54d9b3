/*
 * Data-binding adapters that layouts reach through attribute names. One turns a guardian name
 * error into its message text. Two show an error view only when an email or mobile number fails
 * validation. The last sets the text of an input and puts the cursor at the end.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.adapter

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.fiadvisor.R
import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianNameErrorType
import com.elsavo.util.isEmailID
import com.elsavo.util.isValidMobile
import com.google.android.material.textfield.TextInputEditText

object NomineePendingAdapter {
    @JvmStatic
    @BindingAdapter("guardianErrors")
    fun TextView.geesetGuardianErrors(errors: GuardianNameErrorType) {
        // EMPTY clears the message. The else branch catches any other entry and shows the generic
        // invalid-name message.
        this.text = when (errors) {
            GuardianNameErrorType.EMPTY -> ""
            GuardianNameErrorType.INVALID_NAME ->
                context.getString(R.string.please_enter_valid_guardian_name)

            GuardianNameErrorType.SAME_AS_INVESTOR ->
                context.getString(R.string.guardian_name_investor_name)

            GuardianNameErrorType.SAME_AS_NOMINEE ->
                context.getString(R.string.ob_guardian_and_nominee_is_same_error_message)

            GuardianNameErrorType.INVALID_FORMAT ->
                context.getString(R.string.ob_guardian_name_invalid_character)
            else -> context.getString(R.string.please_enter_valid_guardian_name)
        }
    }

    @JvmStatic
    @BindingAdapter("emailVisibility")
    fun setEmailVisibility(view: View, email: String?) {
        // A null email leaves the current visibility unchanged. A valid email hides the view and
        // an invalid one shows it.
        if (email != null) {
            val isValid = email.isEmailID()
            view.visibility = if (isValid) View.GONE else View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("mobilevisibility")
    fun setMobileVisibility(view: View, mobile: String?) {
        // Follows the same rule as the email version: null changes nothing and a valid number
        // hides the view.
        if (mobile != null) {
            val isValid = mobile.isValidMobile()
            view.visibility = if (isValid) View.GONE else View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("setTextAndMoveCursor")
    fun setTextAndMoveCursor(editText: TextInputEditText, value: String?) {
        editText.setText(value)
        // The cursor goes to the end of the new text. A null value sets empty text with the cursor
        // at 0, which stays within bounds.
        editText.setSelection(value?.length ?: 0)
    }
}
