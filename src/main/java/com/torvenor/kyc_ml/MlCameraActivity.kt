/*
 * Reads the launch extras (a camera state string, an accept-type array, a capture flag and a
 * theme) and stores them on an activity-scoped ViewModel. It then places the camera workflow
 * fragment into the host container. All the ViewModel fields are set before the fragment
 * transaction is committed. If anything in that block throws, the stack trace is printed and no
 * fragment is added.
 */
package com.torvenor.kyc_ml

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torvenor.kyc_ml.workflow.model.TorvenorCameraStateObject
import com.torvenor.kyc_ml.workflow.ui.MlCameraWorkflowFragment
import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel
import `in`.torvenor.sdk.gateway.model.TorvenorTheme

class MlCameraActivity() : AppCompatActivity() {

    private lateinit var mlCameraWorkFlowViewModel: MlCameraWorkflowViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ml_camera)
        mlCameraWorkFlowViewModel =
            ViewModelProvider(this)[MlCameraWorkflowViewModel::class.java]
        try {
            val cameraStateObject = intent?.extras?.getString("cameraObject")
            val mAcceptType = intent?.extras?.getStringArray("acceptType")
            // Bundle.getBoolean returns false when the key is absent, so the true default applies
            // only when the intent carries no extras at all.
            val enableCapture = intent?.extras?.getBoolean("captureEnabled") ?: true
            val themeRet = run ret@{
                // From API 33 the typed getSerializableExtra is used. Older levels use the untyped
                // call with a safe cast, which gives null if the value is not a TorvenorTheme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return@ret intent.getSerializableExtra(
                        "configTheme",
                        TorvenorTheme::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") return@ret intent.getSerializableExtra("configTheme") as? TorvenorTheme
                }
            }

            mlCameraWorkFlowViewModel.theme = themeRet
            // The raw string is wrapped only when present, so a missing extra leaves the
            // ViewModel's state object null.
            mlCameraWorkFlowViewModel.cameraStateObject =
                if (cameraStateObject != null) TorvenorCameraStateObject(cameraStateObject) else null
            mlCameraWorkFlowViewModel.acceptType = mAcceptType
            mlCameraWorkFlowViewModel.captureEnabled = enableCapture

            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.ml_nav_host_fragment,
                    MlCameraWorkflowFragment()
                )
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
