/*
 * Lets the user change a password: it collects the current password, a new one and its
 * confirmation, checks them on the device, and asks ChangePasswordViewModel to make the change.
 * The activity is the text watcher and focus listener for all three fields. A field that loses
 * focus runs its own validator, and editing a field hides that field's error label. Proceed runs
 * the validators and calls doChangePasswordCall only when none reports an error. Two LiveData
 * observers handle the replies: isLoading toggles a status image and shows errors in a dialog, and
 * resetPassword, on success, clears a stored flag, signs in again with the new password and shows
 * a bottom sheet whose callback closes the activity.
 */
package com.elsavo.login.view

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.fiadvisor.R
import com.elsavo.customviews.LoginErrorDialog
import com.elsavo.databinding.ActivityChangePasswordBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.login.LoginUtils
import com.elsavo.login.viewModel.ChangePasswordViewModel
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Preferences
import com.elsavo.utils.global.Validator

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this activity so that viewModels() can build ChangePasswordViewModel; the activity
 * also implements TextWatcher and OnFocusChangeListener for its three password fields.
 */
@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity(), TextWatcher, View.OnFocusChangeListener {

    private lateinit var binding: ActivityChangePasswordBinding
    private  var loginErrorDialog : LoginErrorDialog ?= null
    private val TAG = ChangePasswordActivity::class.java.simpleName
    private var sharedPreference: Preferences ?= null
    /**
     * Tracks whether each field shows plain text; each eye icon's click handler reads and flips
     * its own flag, and all start false to match the masking applied in onCreate.
     */
    private var isOldPasswordShowing = false
    private var isNewPasswordShowing = false
    private var isNewConfirmPasswordShowing = false

    private val viewmodel: ChangePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding is inflated, so the theme set here applies to the inflated
        // views.
        setDarkTheme()
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loginErrorDialog = LoginErrorDialog(this)
        sharedPreference = Preferences.getInstance(applicationContext)
        setSupportActionBar(binding.llActionbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // All three fields start masked, which keeps them in step with the three showing flags
        // being false.
        binding.etNewPassword.transformationMethod = PasswordTransformationMethod()
        binding.etOldPassword.transformationMethod = PasswordTransformationMethod()
        binding.etConfirmPassword.transformationMethod = PasswordTransformationMethod()


        // A single watcher and a single focus listener serve all three fields; afterTextChanged
        // tells them apart by their editable, and onFocusChange by view id.
        binding.etOldPassword.addTextChangedListener(this)
        binding.etNewPassword.addTextChangedListener(this)
        binding.etConfirmPassword.addTextChangedListener(this)

        binding.etOldPassword.onFocusChangeListener = this
        binding.etNewPassword.onFocusChangeListener = this
        binding.etConfirmPassword.onFocusChangeListener = this

        // Set click listeners for toggling password visibility
        binding.ivOldShowPwd.setOnClickListener {
            // Picks hide or show from the current flag, then flips the flag, so every tap swaps
            // both the masking and the icon.
            if (isOldPasswordShowing) {
                hidePassword(binding.etOldPassword, binding.ivOldShowPwd)
            } else {
                showPassword(binding.etOldPassword, binding.ivOldShowPwd)
            }
            isOldPasswordShowing = !isOldPasswordShowing
        }

        binding.ivConfirmNewShowPwd.setOnClickListener {
            if (isNewConfirmPasswordShowing) {
                hidePassword(binding.etConfirmPassword, binding.ivConfirmNewShowPwd)
            } else {
                showPassword(binding.etConfirmPassword, binding.ivConfirmNewShowPwd)
            }
            isNewConfirmPasswordShowing = !isNewConfirmPasswordShowing
        }

        binding.ivNewShowPwd.setOnClickListener {
            if (isNewPasswordShowing) {
                hidePassword(binding.etNewPassword, binding.ivNewShowPwd)
            } else {
                showPassword(binding.etNewPassword, binding.ivNewShowPwd)
            }
            isNewPasswordShowing = !isNewPasswordShowing
        }

        // Reads all three fields' current text only at the moment of the debounced click.
        binding.btnProceed.setOnClickWithDebounce {
            validatePassword(
                binding.etOldPassword.text.toString(),
                binding.etNewPassword.text.toString(),
                binding.etConfirmPassword.text.toString()
            )
        }

        // Observe LiveData
        observeLiveData()


    }

    private fun observeLiveData() {
        // The ?.let skips any event for which getContentIfNotHandled yields null, so only fresh
        // content changes the UI.
        viewmodel.isLoading.observe(this) { loadingStatus ->
            loadingStatus.getContentIfNotHandled()?.let {
                when(it){
                    FINetworkLoadingStatus.Loading -> {
                        binding.statusImage.visible()
                    }
                    FINetworkLoadingStatus.Done -> {
                        binding.statusImage.gone()
                    }
                    is FINetworkLoadingStatus.Error -> {
                        // On failure the spinner is hidden before the message is shown in the
                        // error dialog.
                        binding.statusImage.gone()
                        showAlertMessage(it.errorMessage)
                    }
                }
            }
        }

        viewmodel.resetPassword.observe(this) {result ->
            result.getContentIfNotHandled()?.let {
                // The pair's first value is the success flag and its second is the new password;
                // on a false flag nothing happens.
                if (it.first) {
                    sharedPreference?.username?.let { username ->
                        var key = LoginUtils.convertKey(username, it.second)
                        sharedPreference?.setKeyValue(key, false)

                        // The success sheet is shown only when authSignIn calls back; if no
                        // username is stored, the whole block is skipped and no sheet appears.
                        viewmodel.authSignIn(username, it.second) {
                            showSuccessBottomSheet()
                        }
                    }
                }
            }
        }
    }

    private fun showSuccessBottomSheet() {
        val fragmentManager=supportFragmentManager
        // Checks for a sheet already added under TAG, and the same TAG is used to show it, so
        // repeated success events don't stack sheets.
        if
                (!MFUtils.isBottomSheetAdded(supportFragmentManager, TAG)
        ) {
            // The sheet has no button and dismisses itself, and its callback finishes this
            // activity.
            val fragment = MFSuccessBottomSheet.newInstance(getString(R.string.success),getString(R.string.password_changed), showButton = false, autoDismiss = true)
            fragment.setCallback {
                finish()
            }
            fragment.show(fragmentManager, TAG)
        }
    }

    companion object {
        const val FAILURE = 0
        const val SUCCESS = 1

        /**
         * Puts the cursor after the last character, or at 0 when the text is null.
         */
        private fun moveCursorToEnd(etOldPassword: AppCompatEditText) {
            if (etOldPassword.text != null) {
                etOldPassword.setSelection(etOldPassword.text?.length ?: 0)
            } else {
                etOldPassword.setSelection(0)
            }
    }

        private fun showAlertMessageOnUi(
            activity: ChangePasswordActivity,
            message: String
        ) {
            // The dialog is shown only when buildDialog returns a non-null value.
            activity.loginErrorDialog?.buildDialog("", message, false) {}?.let {
                activity.loginErrorDialog?.show(it)
            }
        }
    }

    private fun showAlertMessage(message: String) {
        // Posts to the UI thread, so the dialog is shown from the main thread whichever thread
        // calls this.
        runOnUiThread {
            showAlertMessageOnUi(this,message)
        }
    }

    private fun showPassword(etPassword: AppCompatEditText, ivImageView: AppCompatImageView) {
        // A null transformation method shows the text as typed, and the icon is swapped to match.
        etPassword.transformationMethod = null
        ivImageView.setImageDrawable(
            AppCompatResources.getDrawable(this,R.drawable.ic_pwd_eye)
        )
        setCursorPositionLast(etPassword)
    }

    private fun hidePassword(etPassword: AppCompatEditText, ivImageView: AppCompatImageView) {
        etPassword.transformationMethod = PasswordTransformationMethod()
        ivImageView.setImageDrawable(
            AppCompatResources.getDrawable(this,R.drawable.ic_pwd_eye_off)
        )
        setCursorPositionLast(etPassword)
    }

    private fun setCursorPositionLast(etOldPassword: AppCompatEditText) {
        // Moves the cursor in a later pass of the view's message queue, after the transformation
        // change has been applied.
        etOldPassword.post {
            moveCursorToEnd(etOldPassword)
        }
    }

    private fun validatePassword(oldPass: String, newPass: String, confirmNewPass: String) {
        // Each validator returns true on error, and && stops at the first one that fails. For
        // example, with an empty old password only oldPassError is shown and the other two fields
        // are not checked on that click.
        if (!validateOldPassword(oldPass) && !validateNewPassword(newPass) && !validateConfirmPassword(newPass, confirmNewPass)) {
            viewmodel.doChangePasswordCall(oldPass, newPass)
        }
    }

    private fun validateOldPassword(passwordText: String): Boolean {
        // Shows the label and returns true when the text is blank. It never hides the label
        // itself; afterTextChanged does that when the field is edited.
        when {
            passwordText.isEmpty() -> {
                binding.oldPassError.text = getString(R.string.password_blank)
                binding.oldPassError.visible()
                return true
            }
        }
        return false
    }

    private fun validateNewPassword(passwordText: String): Boolean {
        when {
            passwordText.isEmpty() -> {
                binding.newPassError.text = getString(R.string.password_blank)
                binding.newPassError.visible()
                return true
            }
            // Non-empty text that fails Validator().PasswordValidator gets the invalid_password
            // message.
            !Validator().PasswordValidator(passwordText) -> {
                binding.newPassError.text = getString(R.string.invalid_password)
                binding.newPassError.visible()
                return true
            }
        }
        return false
    }

    private fun validateConfirmPassword(newPass: String, confirmNewPass: String): Boolean {
        when {
            // The comparison is exact, so two empty strings pass here; an empty new password is
            // caught by validateNewPassword instead.
            newPass != confirmNewPass -> {
                binding.confirmNewPassError.text = getString(R.string.not_matching_password)
                binding.confirmNewPassError.visible()
                return true
            }
        }
        return false
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        when {
            // Compares by identity with each field's editable to find which field changed, then
            // hides only that field's error label.
            p0 == binding.etOldPassword.editableText -> {
                binding.oldPassError.gone()
            }
            p0 == binding.etNewPassword.editableText -> {
                binding.newPassError.gone()
            }
            p0 == binding.etConfirmPassword.editableText -> {
                binding.confirmNewPassError.gone()
            }
        }
    }

    /**
     * Validation runs only when a field loses focus, not when it gains it.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        val id = v?.id
        when {
            id == R.id.etOldPassword -> {
                if(!hasFocus){
                    validateOldPassword(binding.etOldPassword.text.toString())
                }
            }
            id == R.id.etNewPassword -> {
                if(!hasFocus){
                    validateNewPassword(binding.etNewPassword.text.toString())
                }
            }
            id == R.id.etConfirmPassword -> {
                if(!hasFocus){
                    // Checks against the new-password field's current text, so the match uses
                    // whatever the user has typed there so far.
                    validateConfirmPassword(binding.etNewPassword.text.toString(),binding.etConfirmPassword.text.toString())
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the activity; other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun setDarkTheme() {
        // Each of the three night-mode values handled here selects AppThemeLight; any other value
        // leaves the theme unchanged.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                setTheme(R.style.AppThemeLight)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                setTheme(R.style.AppThemeLight)
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                setTheme(R.style.AppThemeLight)
            }
        }
    }

}
