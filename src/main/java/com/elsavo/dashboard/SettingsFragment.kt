/*
 * Shows the settings screen: a phone-lock switch, rows for privacy, password change and
 * appearance, and SMS and WhatsApp notification switches. onAttach takes the host as listener when
 * it is FIDashboardActivity, and onCreateView reads whether device lock is enabled. onViewCreated
 * then wires the views and fetches channel states before the channel switches get their listener.
 * Phone-lock changes run through onCheckedChanged and two activity-result launchers, and a
 * cancelled flow is reverted by onDeviceLockAuthCancelled. Channel changes send subscribe or
 * unsubscribe requests, and a failed request flips the switch back with its listener detached so
 * no second request goes out.
 */
package com.elsavo.dashboard

import android.app.Activity
import android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.abstracts.BaseFragment
import com.elsavo.analytics.AnalyticsManager
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.databinding.MfCommonBottomsheetBinding
import com.elsavo.databinding.SettingsFragmentBinding
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.login.view.ChangePasswordActivity
import com.elsavo.mutualfund.scenes.investment.adapter.FIThemeSelectionRvAdapter
import com.elsavo.mutualfund.services.model.enumeration.MFNotificationChannelType
import com.elsavo.mutualfund.services.network.request.MFNotificationChannelSubscriptionRequest
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.utils.Constants
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.google.android.material.switchmaterial.SwitchMaterial

class SettingsFragment : BaseFragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set only when the host is FIDashboardActivity; otherwise it stays null and a privacy click
     * does nothing.
     */
    private var optionListener: OptionListener? = null

    private var analyticsManager: AnalyticsManager? = null
    private val FINGERPRINT_VERIFICATION = 241
    private val FINGERPRINT_SECURITY_OPTION = 240

    /**
     * Stays true until onCreateView reads the app-wide device lock check; onViewCreated uses it to
     * hide the touch layout.
     */
    private var shouldShowDeviceLock: Boolean = true

    private var mContext: Context? = null

    /**
     * Id passed to the host through onOptionClickListener when the privacy row is clicked.
     */
    private val PRIVACY = R.id.item_privacy

    private lateinit var binding: SettingsFragmentBinding

    private var swWhatsApp: SwitchMaterial? = null
    private var swSMS: SwitchMaterial? = null

    /**
     * Assigned in onViewCreated; subscribe requests can only fire after the fetch callback
     * attaches the channel listeners, so it is set by then.
     */
    private lateinit var repository: EquityRepository

    private var themeSelectedListener: ThemeSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIDashboardActivity) {
            optionListener = context
            // The host is cast unchecked here, so FIDashboardActivity must implement
            // ThemeSelectedListener or attaching throws ClassCastException.
            this.themeSelectedListener = context as ThemeSelectedListener
        }
        mContext = context
    }

    /**
     * Creating view using view binding and setting shouldShowDeviceLock as per device lock enabled check
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        shouldShowDeviceLock = MyApplication.getInstance().isDeviceLockEnabled()
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Initializing views, click listeners and setting onChangeListener
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsManager = MyApplication.getInstance().analyticsManager

        if (!shouldShowDeviceLock) {
            binding.touchLayout.visibility = View.GONE
        }

        binding.appearanceLayout.gone()
        // The stored value is set before the listener is attached below, so restoring the switch
        // does not start a device-lock flow.
        binding.switchPhoneLock.isChecked =
            Preferences.getInstance(activity).isPhoneLockEnabled()
        // Joins the title and message on two lines with the platform line separator.
        binding.touchTxt.text = StringBuilder(
            getString(R.string.screen_lock) + System.getProperty(
                "line.separator"
            ) + getString(R.string.screen_lock_message)
        )
        // Must run before the fetch below, or swSMS and swWhatsApp are still null when its
        // callback sets them.
        initView()
        binding.privacyLayout.setOnClickListener(this)
        binding.changePassLayout.setOnClickListener(this)
        binding.switchPhoneLock.setOnCheckedChangeListener(this)
        binding.appearanceLayout.setOnClickListener(this)

        // Context comes from onAttach; if it is null the tints are skipped.
        mContext?.let {
            binding.switchPhoneLock.trackTintList =
                ContextCompat.getColorStateList(it, R.color.track_selector)
            binding.whatsappLock.trackTintList =
                ContextCompat.getColorStateList(it, R.color.track_selector)
        }

        "release".equals("qa_test_release", true)
        repository = Injection.equityRepository

        // When data is null, both switches keep their layout defaults, but their listeners are
        // still attached.
        repository.fetchNotificationChannels { data, errorResponse ->
            // The switches show the channels' states before they listen, so setting them sends nothing
            data?.forEach {
                when (it.channel.channel) {
                    "sms" -> swSMS?.isChecked = it.status
                    "whatsapp" -> swWhatsApp?.isChecked = it.status
                }
            }
            swSMS?.setOnCheckedChangeListener(onCheckedChangeListener)
            swWhatsApp?.setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }


    /**
     * Maps each switch id to its channel name; ids other than the SMS and WhatsApp switches are
     * ignored.
     */
    val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView?.id) {
                R.id.sms_lock -> {
                    subscribeOrUnsubscribeNotifications(
                        isChecked,
                        MFNotificationChannelType("sms")
                    )
                }

                R.id.whatsapp_lock -> {
                    subscribeOrUnsubscribeNotifications(
                        isChecked,
                        MFNotificationChannelType("whatsapp")
                    )
                }
            }

        }


    /**
     * Inflates a new binding on each call, so each sheet gets its own views.
     */
    private fun getBottomSheetLayoutView(): MfCommonBottomsheetBinding {
        return MfCommonBottomsheetBinding.inflate(layoutInflater)
    }

    /**
     * Option positions are what is stored: 0 Light, 1 Dark, 2 device settings. For example, with 2
     * stored, tapping Dark sets selectedValuePos to 1, and Select saves 1, calls changeTheme on
     * the host and dismisses. Pressing Select without tapping re-saves the stored value.
     */
    fun showThemeBottomSheet() {
        val bottomSheetLayoutMFCommonBottomsheetBinding = getBottomSheetLayoutView()
        val bottomSheetDialog = bottomSheetLayoutMFCommonBottomsheetBinding.root?.let {
            MFUtils.getBottomSheetDialog(it, true)
        }

        val rvBottomsheet = bottomSheetLayoutMFCommonBottomsheetBinding.rvBottomsheet
        val lp = rvBottomsheet.layoutParams
        // The list gets a fixed height from dimen_200 before the adapter is set.
        lp.height = resources.getDimensionPixelOffset(R.dimen.dimen_200)
        var selectedValuePos: Int = 0

        bottomSheetLayoutMFCommonBottomsheetBinding.apply {
            tvHeader.text = getString(R.string.title_appearance)
            val optionList = listOf("Light", "Dark", "Use device settings")
            val lastSelectedPosition =
                Preferences.getInstance(activity).getTheme()
            selectedValuePos = lastSelectedPosition
            ivInfoIcon.gone()
            val adapter = FIThemeSelectionRvAdapter(
                requireContext(), optionList, lastSelectedPosition
            ) { index ->
                selectedValuePos = index
            }

            tvSelect.setOnClickListener {

                Preferences.getInstance(activity).setTheme(selectedValuePos)
                this@SettingsFragment.themeSelectedListener?.changeTheme()
                bottomSheetDialog?.dismiss()
            }
            rvBottomsheet.adapter = adapter
        }
        bottomSheetDialog?.show()
    }

    /**
     * Only the phone-lock switch uses this listener. Without a secure keyguard, switching off just
     * saves false, and switching on opens the system set-password screen. With a secure keyguard,
     * either direction asks for the device credential first, and the outcome is saved in
     * startForLockResult.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!Utils.isKeyGuardSecure(activity)) {
            if (!isChecked) {
                Preferences.getInstance(activity).setPhoneLockEnabled(false)
                Utils.showToast(
                    activity,
                    getString(R.string.phone_lock_disabled)
                )
            } else {
                // The result arrives in startForSecurityOption.
                val intent = Intent(ACTION_SET_NEW_PASSWORD)
                startForSecurityOption.launch(intent)
                Utils.showToast(
                    activity,
                    getString(com.fiadvisor.R.string.warning_enable_phone_lock)
                )
                activity?.let {
                    analyticsManager?.trackScreen(
                        it,
                        Constants.DEVICE_LOCK_SETTING
                    )
                }
            }
        } else {
            val intent = Utils.getDeviceLockIntent(
                activity,
                resources.getString(com.fiadvisor.R.string.enable_elsavo_title),
                resources.getString(com.fiadvisor.R.string.fi_phone_lock_message)
            )
            startForLockResult.launch(intent)

            activity?.let { analyticsManager?.trackScreen(it, Constants.DEVICE_LOCK_SCREEN) }

        }
    }


    /**
     * Handling click events of views added with click listeners
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.privacy_layout -> {
                optionListener?.onOptionClickListener(PRIVACY)
            }

            R.id.change_pass_layout -> {
                startActivity(ChangePasswordActivity::class.java)
            }
            R.id.appearance_layout -> {
                showThemeBottomSheet()
            }
        }
    }

    /**
     * A cancel result while the keyguard is still not secure reverts the switch. If the user set a
     * lock anyway, the switch state is saved and the credential check follows. Any other result
     * saves the switch state.
     */
    private val startForSecurityOption =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                if (!Utils.isKeyGuardSecure(activity)) {
                    onDeviceLockAuthCancelled()
                } else {
                    Preferences.getInstance(activity)
                        .setPhoneLockEnabled(binding.switchPhoneLock.isChecked())
                    val intent = Utils.getDeviceLockIntent(
                        activity,
                        resources.getString(com.fiadvisor.R.string.enable_elsavo_title),
                        resources.getString(com.fiadvisor.R.string.fi_phone_lock_message)
                    )
                    startForLockResult.launch(intent)
                    activity?.let {
                        analyticsManager?.trackScreen(
                            it,
                            Constants.DEVICE_LOCK_SCREEN
                        )
                    }
                }
            } else {
                Preferences.getInstance(activity)
                    .setPhoneLockEnabled(binding.switchPhoneLock.isChecked())
            }

        }

    /**
     * Detaching the listener keeps the programmatic flip from re-entering onCheckedChanged and
     * launching another screen. For example, a switch just turned on (true) becomes false, false
     * is stored, and then the listener is reattached.
     */
    private fun onDeviceLockAuthCancelled() {
        binding.switchPhoneLock.setOnCheckedChangeListener(null)
        val flagLockEnabled = binding.switchPhoneLock.isChecked()
        binding.switchPhoneLock.isChecked = !flagLockEnabled
        Preferences.getInstance(activity)
            .setPhoneLockEnabled(!flagLockEnabled)
        binding.switchPhoneLock.setOnCheckedChangeListener(this)
    }

    /**
     * Handles the device credential check: a cancel undoes the toggle, and any other result stores
     * the switch's current state.
     */
    private val startForLockResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                onDeviceLockAuthCancelled()
            } else {
                Preferences.getInstance(activity)
                    .setPhoneLockEnabled(binding.switchPhoneLock.isChecked())
            }

        }


    /**
     * Maps the switch state to "subscribe" or "unsubscribe" for the given channel. The callback
     * acts only while the context exists and the fragment is added.
     */
    private fun subscribeOrUnsubscribeNotifications(
        isChecked: Boolean,
        channelName: MFNotificationChannelType
    ) {
        val status: String
        if (isChecked) {
            status = "subscribe"
        } else {
            status = "unsubscribe"
        }
        val request = MFNotificationChannelSubscriptionRequest(
            channelName.channel,
            status
        )

        repository.subscribeNotificationChannel(request) { data, errorResponse ->
            mContext?.let { ctx ->
                if (isFragmentAdded(ctx)) {
                    // A response counts as success only when it is non-null with code 200; a null
                    // response or any other code takes the revert branch.
                    if (data != null && data.code == 200) {

                        if (data.code == 200) {
                            // Only WhatsApp shows a toast on success; an SMS success is silent.
                            if (channelName.channel == "whatsapp") {
                                swWhatsApp?.let { whatsAppSwitch ->
                                    if (whatsAppSwitch.isChecked()) {
                                        Toast.makeText(
                                            ctx,
                                            ctx.getString(R.string.whats_app_notification_enabled),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    } else {
                                        Toast.makeText(
                                            ctx,
                                            ctx.getString(R.string.whats_app_notification_disabled),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                        }
                    } else {
                        // The failed channel's switch is flipped back to its prior state with its
                        // listener detached, mirroring the SMS branch below.
                        if (channelName.channel == "whatsapp") {
                            swWhatsApp?.setOnCheckedChangeListener(null)
                            toggleSwitch(swWhatsApp)
                            swWhatsApp?.setOnCheckedChangeListener(onCheckedChangeListener)
                        } else {
                            if (channelName.channel == "sms") {
                                // Detach the listener so reverting the switch does not resend the request
                                swSMS?.setOnCheckedChangeListener(null)
                                toggleSwitch(swSMS)
                                swSMS?.setOnCheckedChangeListener(onCheckedChangeListener)
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Does nothing for a null switch.
     */
    private fun toggleSwitch(switch: SwitchMaterial?) {
        if (switch != null) {
            switch.isChecked = !switch.isChecked
        }
    }

    /**
     * Caches the two notification switches so callbacks can reach them through nullable fields.
     */
    private fun initView() {
        swWhatsApp = binding.whatsappLock
        swSMS = binding.smsLock
    }
}
