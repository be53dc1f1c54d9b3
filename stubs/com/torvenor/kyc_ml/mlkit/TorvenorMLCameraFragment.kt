// Stand-in for a class of the KYC camera SDK (com.torvenor.kyc_ml) that its partial copy in the
// tree lacks: the front-camera selfie screen that MlCameraWorkflowFragment opens. Written from
// what the tree holds around it: its layout binding (FragmentTorvenorCameraXBinding), its click
// listener and runnable (TorvenorMLCameraClickListener: use this / retake / capture / back;
// TorvenorMLCameraRunnable: hide capture button / description / instructions), the camera helper
// (TorvenorCameraXHelper) and the workflow view model. Capture is offered while exactly one face
// is seen; the photo is previewed with retake / use this; "use this" returns the file's uri to the
// caller the way the workflow fragment does (extras mediaFileUri and module).
package com.torvenor.kyc_ml.mlkit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torvenor.kyc_ml.databinding.FragmentTorvenorCameraXBinding
import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel
import `in`.torvenor.sdk.gateway.enums.ModuleType

class TorvenorMLCameraFragment : Fragment() {
    private var binding: FragmentTorvenorCameraXBinding? = null
    private var helper: TorvenorCameraXHelper? = null
    private lateinit var viewModel: MlCameraWorkflowViewModel
    private var capturedUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity())[MlCameraWorkflowViewModel::class.java]
        return FragmentTorvenorCameraXBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.captureButton.setOnClickListener(TorvenorMLCameraClickListener(this, 2))
        b.btnCapture.setOnClickListener(TorvenorMLCameraClickListener(this, 2))
        b.btnRetake.setOnClickListener(TorvenorMLCameraClickListener(this, 1))
        b.btnUseThis.setOnClickListener(TorvenorMLCameraClickListener(this, 0))
        b.torvenorCloseScreen.setOnClickListener(TorvenorMLCameraClickListener(this, 3))
        b.lnrRetakeLayout.visibility = View.GONE
        b.torvenorImgPreview.visibility = View.GONE
        view.post(TorvenorMLCameraRunnable(this, 0))
        view.post(TorvenorMLCameraRunnable(this, 1))
        view.post(TorvenorMLCameraRunnable(this, 2))
        helper = TorvenorCameraXHelper.Builder()
            .withContext(requireActivity() as AppCompatActivity)
            .setCameraId(CameraSelector.LENS_FACING_FRONT)
            .setTorvenorOverlay(b.torvenorGraphicOverlay)
            .setPreview(b.previewView)
            .setCameraLivePort(true)
            .setFaceDetectedCallback { faces -> onFaces(faces.size) }
            .build()
        helper?.startCamera()
    }

    private fun onFaces(count: Int) {
        val b = binding ?: return
        if (capturedUri != null) return
        b.captureButton.visibility = if (count == 1) View.VISIBLE else View.GONE
        b.torvenorLnrError.visibility = if (count == 1) View.GONE else View.VISIBLE
        b.torvenorTxtMessage.text = when (count) {
            0 -> "No face found"
            1 -> ""
            else -> "More than one face found"
        }
    }

    override fun onDestroyView() {
        helper?.stopVisionProcessor()
        helper = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onCaptureClick(fragment: TorvenorMLCameraFragment, view: View) {
            val b = fragment.binding ?: return
            b.captureButton.isEnabled = false
            fragment.helper?.takePhoto({ uri ->
                fragment.capturedUri = uri
                fragment.binding?.apply {
                    torvenorImgPreview.setImageURI(uri)
                    torvenorImgPreview.visibility = View.VISIBLE
                    previewView.visibility = View.GONE
                    lnrRetakeLayout.visibility = View.VISIBLE
                    captureButton.visibility = View.GONE
                    captureButton.isEnabled = true
                }
            }, { message ->
                fragment.binding?.apply {
                    torvenorTxtMessage.text = message
                    torvenorLnrError.visibility = View.VISIBLE
                    captureButton.isEnabled = true
                }
            })
        }

        @JvmStatic
        fun onRetakeClick(fragment: TorvenorMLCameraFragment, view: View) {
            fragment.capturedUri = null
            fragment.binding?.apply {
                torvenorImgPreview.visibility = View.GONE
                previewView.visibility = View.VISIBLE
                lnrRetakeLayout.visibility = View.GONE
            }
            fragment.helper?.startCamera()
        }

        @JvmStatic
        fun onUseThisClick(fragment: TorvenorMLCameraFragment, view: View) {
            val uri = fragment.capturedUri ?: return
            fragment.viewModel.mediaUri = uri
            fragment.requireActivity().apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("mediaFileUri", uri)
                    putExtra("module", ModuleType.KYC_ML.toString())
                })
                finish()
            }
        }

        @JvmStatic
        fun onBackClick(fragment: TorvenorMLCameraFragment, view: View) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        @JvmStatic
        fun hideCaptureButton(fragment: TorvenorMLCameraFragment) {
            fragment.binding?.captureButton?.visibility = View.GONE
            fragment.binding?.btnCapture?.visibility = View.GONE
        }

        @JvmStatic
        fun postSetDescription(fragment: TorvenorMLCameraFragment) {
            val state = fragment.viewModel.cameraStateObject ?: return
            fragment.binding?.torvenorTxtDescription?.text = state.description
        }

        @JvmStatic
        fun postSetInstructions(fragment: TorvenorMLCameraFragment) {
            val state = fragment.viewModel.cameraStateObject ?: return
            fragment.binding?.torvenorTxtCapture?.text = state.userInstructionList.joinToString("\n").ifEmpty { state.typeInstruction }
        }
    }
}
