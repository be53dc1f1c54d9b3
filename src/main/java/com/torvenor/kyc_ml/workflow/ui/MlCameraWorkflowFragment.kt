/*
 * Runs one media capture for the hosting activity and finishes it with either a media URI or an
 * error bundle. On first resume it reads the accepted types from the activity-scoped view model.
 * Capture-enabled flows ask for permissions and then open an in-app camera or video fragment,
 * image-only flows offer a choice between file storage and the native camera, and all other flows
 * go straight to a video file picker. Picked or captured images are cropped and then compressed
 * before the result is returned, while videos are returned as picked. Activity results come back
 * through launchers registered as fields, and each launcher routes to a static handler in the
 * companion object that receives this fragment.
 */
package com.torvenor.kyc_ml.workflow.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torvenor.torvenor_permissions.PermissionsActivity
import com.torvenor.digioimageprocess.compressor.TorvenorCompressor
import com.torvenor.digioimageprocess.cropper.CropImage
import com.torvenor.digioimageprocess.cropper.CropImageView
import com.torvenor.kyc_ml.R
import com.torvenor.kyc_ml.mlkit.TorvenorMLCameraFragment
import com.torvenor.kyc_ml.video.TorvenorVideoFragment
import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel
import com.google.mlkit.common.MlKit
import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MlCameraWorkflowFragment : Fragment() {
    /**
     * Set in startCameraEvent from the accepted types. False selects the video path: audio
     * permission, video fragment or video picker, and no cropping.
     */
    private var isImage: Boolean = false
    private var isCropping: Boolean = false
    private lateinit var mlCameraWorkFlowViewModel: MlCameraWorkflowViewModel
    private var imageTaken: ImageView? = null
    private var imageBitmap: Bitmap? = null
    private var outputDirectory: File? = null
    private var storageSelectionDialog: AlertDialog? = null
    /**
     * Keeps onResume from starting the flow more than once. onStop and a cancelled crop reset it
     * so that the next resume starts the flow again.
     */
    private var flowStarted: Boolean = false

    /**
     * True sends image capture to the in-app ML camera fragment, and false sends it to the system
     * camera app through openNativeCamera.
     */
    private var isFrontCamera: Boolean = true
    private var mediaPath: File? = null

    /**
     * Launchers must be registered before the fragment is created, so they are field initializers
     * rather than being built when launched.
     */
    private val fileChooserActivity =
        registerForActivityResult(StartActivityForResult()) { result -> onFileChooserResult(this, result) }

    /**
     * Crop aspect defaults are 1:1 and free, and cropImage overrides them for non-selfie images.
     */
    private var ratioX = 1F
    private var ratioY = 1F
    private var fixRatio = false

    private var isSelfie = false
    private var cropActivityResult =
        registerForActivityResult(StartActivityForResult()) { result -> onCropResult(this, result) }

    private val takePicture =
        registerForActivityResult(StartActivityForResult()) { result -> onTakePictureResult(this, result) }

    private val cameraPermissionsActivityLauncher =
        registerForActivityResult(StartActivityForResult()) { result -> onCameraPermissionResult(this, result) }


    /**
     * Camera permission is always requested, and video also requests audio recording. The list
     * goes to the permissions activity as a string array under "permissions", and its answer
     * arrives in onCameraPermissionResult.
     */
    private fun checkRequiredPermission(isImage: Boolean) {
        val permissions = arrayListOf(Manifest.permission.CAMERA)
        if (!isImage) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        Intent(requireActivity(), PermissionsActivity::class.java).apply {
            putExtra("permissions", permissions.toTypedArray())

            cameraPermissionsActivityLauncher.launch(this)
        }

    }

    /**
     * Ends the activity using responseCode as the activity result code, so the caller sees the
     * same value as the result code and as "response_code" in the bundle. The state fields come
     * from the view model's current state object and are null when it has none.
     */
    private fun close(
        responseCode: Int,
        message: String,
        errorCode: Int,
        failingUrl: String,
        permissions: String?
    ) {
        val resultIntent = Intent().apply {
            putExtra("module", ModuleType.KYC_ML.toString())
            putExtra(
                "bundle",
                bundleOf(
                    "document_id" to "",
                    "message" to message,
                    "last_state" to mlCameraWorkFlowViewModel.getCurrentStateObject()?.last_state,
                    "screen_name" to mlCameraWorkFlowViewModel.getCurrentStateObject()?.screen_name,
                    "step" to mlCameraWorkFlowViewModel.getCurrentStateObject()?.step,
                    "response_code" to responseCode,
                    "permissions" to permissions,
                    "error_code" to errorCode,
                    "failing_url" to failingUrl,
                )
            )
        }
        requireActivity().apply {
            setResult(responseCode, resultIntent)
            finish()
        }
    }

    /**
     * If compression throws, the error is dropped, outputDirectory keeps its previous value, and
     * the cropped URI is returned unchanged. On success, mediaUri points at the compressed file.
     */
    private fun compressImage() {
        try {
            val torvenorCompressor = TorvenorCompressor(requireContext())
            outputDirectory = torvenorCompressor.compressToFile(mlCameraWorkFlowViewModel.mediaUri?.toFile())
        } catch (e: Exception) {
        }

        outputDirectory?.let {
            mlCameraWorkFlowViewModel.mediaUri = Uri.fromFile(it)
        }
        finishActivityWithData()
    }


    /**
     * For non-selfie images the crop box is locked to 4:2.5, so a crop 1600 px wide is 1000 px
     * tall. The result is handled in onCropResult.
     */
    private fun cropImage() {
        if (!isSelfie) {
            ratioX = 4F
            ratioY = 2.5F
            fixRatio = true
        }
        isCropping = true
        CropImage.activity(mlCameraWorkFlowViewModel.mediaUri).setAspectRatio(ratioX, ratioY).setFixAspectRatio(fixRatio)
            .setGuidelines(CropImageView.Guidelines.ON).start(cropActivityResult, requireActivity(), this)
    }

    /**
     * Does nothing when mediaUri is null, which leaves the activity open.
     */
    private fun finishActivityWithData() {
        mlCameraWorkFlowViewModel.mediaUri?.let { uri ->
            val resultIntent = Intent().apply {
                putExtra("mediaFileUri", uri)
                putExtra("module", ModuleType.KYC_ML.toString())
            }
            requireActivity().apply {
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * Decodes the file the camera app wrote to mediaPath, shows it if an image view is set, and
     * passes its file URI on to cropping.
     */
    private fun handleMediaCaptureResult() {
        imageBitmap = BitmapFactory.decodeFile(mediaPath?.absolutePath)
        imageTaken?.apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageBitmap(imageBitmap)
        }

        mlCameraWorkFlowViewModel.mediaUri =
            mediaPath?.let(Uri::fromFile)

        cropImage()
    }

    /**
     * The MIME filter follows isImage, and the chosen document is handled in onFileChooserResult.
     */
    private fun launchFilePicker() {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = when {
                isImage -> "image/*"
                else -> "video/*"
            }
            fileChooserActivity.launch(this)
        }
    }

    /**
     * Called only after permissions were granted. Replacing the content of ml_nav_host_fragment
     * removes this fragment from that container.
     */
    private fun openCameraFragments() {
        if (isImage) {
            if (isFrontCamera) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.ml_nav_host_fragment, TorvenorMLCameraFragment()).commit()
            } else {
                openNativeCamera()
            }
        } else {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.ml_nav_host_fragment, TorvenorVideoFragment()).commit()
        }
    }

    /**
     * The camera app writes the full-size photo to a new cache file, exposed through a
     * FileProvider whose authority is the package name plus ".fileprovider". That authority must
     * match a provider declared in the manifest or getUriForFile throws, and any exception here
     * closes the flow with code 1002.
     */
    private fun openNativeCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            mediaPath = createNewImageFile(requireContext())
            val uri = FileProvider.getUriForFile(
                requireContext(), requireActivity().packageName + ".fileprovider",
                mediaPath!!
            )

            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            takePicture.launch(takePictureIntent)
        } catch (e: Exception) {
            close(1002, e.message.toString(), 1002, "", "")
        }
    }

    private fun startCameraEvent() {
        // Any accepted type containing "image" makes this an image flow, so ["video/mp4",
        // "image/jpeg"] gives true. A null list leaves it false.
        mlCameraWorkFlowViewModel.acceptType?.forEach {
            isImage = isImage || it.contains("image")
        }
        if (mlCameraWorkFlowViewModel.captureEnabled) {
            isFrontCamera = true
            checkRequiredPermission(isImage)
        } else if (isImage) {
            // show storage options
            storageSelectionDialog =
                AlertDialog.Builder(requireContext()).setMessage(R.string.storage_selection)
                    .setPositiveButton(R.string.file_storage) { dialog, which -> onFileStorageSelected(this, dialog, which) }
                    .setNegativeButton(R.string.camera_capture) { dialog, which -> onCameraCaptureSelected(this, dialog, which) }.show()
            // Dismissing the dialog without choosing an option closes the activity with -1000.
            storageSelectionDialog?.setOnCancelListener { dialog -> onStorageSelectionCancelled(this, dialog) }
        } else {
            launchFilePicker()
        }
    }

    @Throws(IOException::class)
    fun createNewImageFile(context: Context): File {
        // The timestamp plus the random suffix added by createTempFile keeps names unique, and the
        // files live in the app cache directory.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = context.cacheDir
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            absolutePath
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ML Kit initialization failures are ignored here.
        try{
            MlKit.initialize(requireContext())
        }catch (e: Exception){}
        // The activity scope shares mediaUri, acceptType and state with the camera fragments that
        // replace this one.
        mlCameraWorkFlowViewModel = ViewModelProvider(requireActivity()).get(MlCameraWorkflowViewModel::class.java)

    }

    override fun onResume() {
        super.onResume()
        if (!flowStarted) {
            flowStarted = true
            startCameraEvent()
        }
    }

    override fun onStop() {
        // If the dialog was showing when the fragment stopped, the flow is re-armed so onResume
        // shows it again. Dismissing it keeps its window from outliving the fragment.
        if (storageSelectionDialog?.isShowing == true) {
            flowStarted = false
        }
        storageSelectionDialog?.dismiss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback is removed along with the view. Back ends
        // the activity with result 1010 and error code 1002.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    close(1010, "User cancelled by back press", 1002, "", "")
                }
            })

    }

    companion object {

        @JvmStatic fun onFileChooserResult(fragment: MlCameraWorkflowFragment, activityResult: ActivityResult) {
            with(fragment) {
                // Without returned data the flow closes with 1002. With data, parseResult yields
                // null for a non-OK result code, and the handler then returns without closing.
                if (activityResult.data?.data != null) {
                    val uri: Uri? =  WebChromeClient.FileChooserParams.parseResult(
                        activityResult.resultCode, activityResult.data
                    )?.get(0)
                    mlCameraWorkFlowViewModel.mediaUri = uri ?: return
                    if (isImage) {
                        cropImage()
                    } else {
                        finishActivityWithData()
                    }
                } else {
                    close(
                        1002,
                        "Failed to get file from storage",
                        1002,
                        "",
                        ""
                    )
                }
            }
        }

        @JvmStatic fun onCropResult(fragment: MlCameraWorkflowFragment, result: ActivityResult) {
            // A non-OK crop result returns nothing here; the flow starts again when the fragment
            // resumes.
            val cropResult = CropImage.getActivityResult(result.data)
            if (result.resultCode == Activity.RESULT_OK) {
                with(fragment) {
                    // The cropped file's URI replaces the source URI before compressImage reads
                    // it.
                    mlCameraWorkFlowViewModel.mediaUri = cropResult.uri
                    compressImage()
                }
            } else {
                fragment.flowStarted = false
            }
        }

        /**
         * A non-OK result, which includes the user backing out of the camera, shows a toast and
         * closes with 1002.
         */
        @JvmStatic fun onTakePictureResult(fragment: MlCameraWorkflowFragment, result: ActivityResult) {
            with(fragment) {
                if (result.resultCode == Activity.RESULT_OK) {
                    handleMediaCaptureResult()
                } else {
                    Toast.makeText(requireContext(), "Media capture failed", Toast.LENGTH_SHORT)
                        .show()
                    close(
                        1002,
                        "Media capture failed",
                        1002,
                        "",
                        ""
                    )
                }
            }
        }

        /**
         * The picker's result arrives through onFileChooserResult after the dialog is gone.
         */
        @JvmStatic fun onFileStorageSelected(fragment: MlCameraWorkflowFragment, dialog: DialogInterface, which: Int) {
            fragment.launchFilePicker()
            fragment.storageSelectionDialog?.dismiss()
        }

        /**
         * Choosing the camera clears isFrontCamera, so once permissions are granted
         * openCameraFragments launches the system camera instead of the ML fragment.
         */
        @JvmStatic fun onCameraCaptureSelected(fragment: MlCameraWorkflowFragment, dialog: DialogInterface, which: Int) {
            fragment.isFrontCamera = false
            fragment.checkRequiredPermission(fragment.isImage)
            fragment.storageSelectionDialog?.dismiss()
        }

        @JvmStatic fun onStorageSelectionCancelled(fragment: MlCameraWorkflowFragment, dialog: DialogInterface) {
            fragment.close(-1000,
                "File selection cancelled",
                -1000,
                "",
                ""
            )
        }

        /**
         * On denial, the "permissions" extra returned by the permissions activity, if present, is
         * forwarded in the close bundle.
         */
        @JvmStatic fun onCameraPermissionResult(fragment: MlCameraWorkflowFragment, result: ActivityResult) {
            with(fragment) {
                if (result.resultCode == Activity.RESULT_OK) {
                    openCameraFragments()
                } else {
                    close(
                        TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                        TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                        TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                        "",
                        result.data?.getStringExtra("permissions")
                    )
                }
            }
        }
    }
}
