/*
 * Runs the Torvenor SDK session for DigiLocker KYC and turns its callbacks into an activity
 * result. onCreate registers LiveData observers, clears old PAN KYC data, reads the extras,
 * initialises the SDK, fills the config and starts the session. SDK callbacks go to
 * TorvenorViewModel: a 1001 success asks for KYC completion, and each gateway event is forwarded
 * as JSON text. The observers then close the screen, with RESULT_OK when KYC is complete, or
 * RESULT_FIRST_USER with availability extras.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels

import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.FIProductNew

import dagger.hilt.android.AndroidEntryPoint

import `in`.torvenor.sdk.gateway.Torvenor
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse
import `in`.torvenor.sdk.gateway.model.TorvenorTheme

/**
 * Runs one Torvenor face-mode session and hands its outcome back to the caller through setResult.
 */
@AndroidEntryPoint
class DigiLockerActivity : Hilt_DigiLockerActivity(), TorvenorSuccessFailureInterface {

    private val viewModel: TorvenorViewModel by viewModels()
    /**
     * Defaults to MutualFund and is replaced by the "selectedFIProduct" extra; it is passed to
     * every view-model fetch and event call.
     */
    private var selectedFIProduct: String = FIProductNew.MutualFund.value

    var torvenor: Torvenor = Torvenor()
    var torvenorConfig: TorvenorConfig = TorvenorConfig()
    var theme: TorvenorTheme = TorvenorTheme()


    /**
     * Every field must be set here, because the session starts with torvenorConfig as it stands.
     */
    private fun initTorvenorConfig(token: String, kId: String, email: String) {
        // The theme is attached with its default values, since nothing else sets it.
        torvenorConfig.theme = theme
        torvenorConfig.faqButton = android.R.drawable.ic_menu_help
        torvenorConfig.closeButton = android.R.drawable.ic_menu_close_clear_cancel
        torvenorConfig.logo = "https://www.torvenor.in/images/torvenor_blue.png"
        torvenorConfig.environment = TorvenorEnvironment.PRODUCTION
        torvenorConfig.serviceMode = TorvenorServiceMode.FACE
        torvenorConfig.gToken = token
        torvenorConfig.requestId = kId
        torvenorConfig.userIdentifier = email
        // Called last, so the session sees every field set above.
        startSession()
    }

    private fun observeLiveData() {
        with(viewModel) {
            // Null messages are ignored; any other message is shown as a toast without closing the
            // screen.
            snackBarError.observe(this@DigiLockerActivity) {
                it?.let {
                    MFUtils.showSuccessToast(
                        this@DigiLockerActivity, it
                    )
                }
            }


            isTorvenorAvailability.observe(this@DigiLockerActivity) {
                with(this@DigiLockerActivity) {
                    it?.let {
                        // RESULT_FIRST_USER sets this outcome apart from RESULT_OK and
                        // RESULT_CANCELED; the pair's first value goes in the
                        // "isTorvenorAvailability" extra and the second in "TorvenorError".
                        setResult(
                            RESULT_FIRST_USER, Intent()
                                .putExtra("isTorvenorAvailability", it.first)
                                .putExtra("TorvenorError", it.second)
                        )
                        finish()
                    }
                }
            }

            isKycComplete.observe(this@DigiLockerActivity) {
                // If the pair's first value is true, the screen finishes with RESULT_OK; otherwise
                // its second value goes to fetchPanKycDetail, and the screen stays open.
                if (it.first)
                    with(this@DigiLockerActivity) {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                else
                    viewModel.fetchPanKycDetail(it.second, selectedFIProduct)
            }
        }

    }

    private fun startSession() {
        // Start errors are logged and end the screen with RESULT_CANCELED.
        try {
            // Passing this activity makes it the listener for onSuccess, onFailure and
            // onUpdateEvent.
            torvenor.startSession(this.torvenorConfig, this)
        } catch (e: Exception) {
            e.printStackTrace()
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are registered before any session work begins.
        observeLiveData()
        // Clears PAN KYC data held from an earlier run before a new session starts.
        viewModel.clearPANKYCData()

        val bundle = intent.extras

        // With no extras, no session is started and the screen stays open.
        bundle?.let {
            // Unlike email and token, kid has no default: if it is missing, the SDK is initialised
            // but never configured or started.
            val kid = it.getString("kid")
            val email = it.getString("email", "")
            val token = it.getString("token", "")
            selectedFIProduct = it.getString("selectedFIProduct", FIProductNew.MutualFund.value)
            // initSession must come before initTorvenorConfig, which starts the session.
            torvenor.initSession(this@DigiLockerActivity, this@DigiLockerActivity)
            kid?.let { initTorvenorConfig(token, it, email) }
        }


    }


    /** Called when the Torvenor SDK reports an error; a cancelled session ends with RESULT_CANCELED. */
    override fun onFailure(response: TorvenorSdkResponse) {

        // A null message does nothing. With a message, the toast is shown and the screen finishes
        // whatever the code; only -1000 sets a result here.
        response?.let { netResponse ->
            netResponse.message?.let {
                netResponse.code?.let { code ->
                    if (code == -1000) {
                        (this@DigiLockerActivity).setResult(RESULT_CANCELED, Intent())
                    }
                }
                with(this@DigiLockerActivity) {
                    MFUtils.showSuccessToast(
                        this, it

                    )
                }
                this@DigiLockerActivity.finish()
            }
        }
    }

    /** Called when the Torvenor SDK reports success; a completed session checks the KYC status. */
    override fun onSuccess(response: TorvenorSdkResponse) {
        response?.let { netResponse ->
            netResponse.code?.let {
                // Codes other than 1001 are ignored, and the screen waits for further callbacks.
                if (it == 1001) {
                    viewModel.fetchKycComplete(selectedFIProduct)

                }
            }
        }
    }


    override fun onUpdateEvent(response: GatewayEvent) {
        // If jsonObject is null, Kotlin's toString on a null value sends the text "null".
        viewModel.updateTorvenorEvents(response?.jsonObject.toString(), selectedFIProduct)

    }

    companion object
}
