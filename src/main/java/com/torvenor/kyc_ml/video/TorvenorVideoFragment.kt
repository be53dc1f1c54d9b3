/*
 * Records a short front-camera video for a verification flow, showing the record control only
 * after ML Kit reports a face in the live camera frames. Setup runs in a fixed order: the view is
 * created, a permissions screen is launched, and only an OK result starts CameraX, which binds
 * preview, face analysis and a Recorder-backed video capture to this fragment's lifecycle.
 * Recording writes to the MediaStore video collection and stops on the stop button, on back press
 * or when a chronometer reaches the configured length. The finished clip's URI goes to the
 * activity-scoped workflow view model before the preview fragment replaces this one, unless a
 * pending restart flag makes it rebuild the camera instead; cancellation and failures finish the
 * activity with a result bundle.
 */
package com.torvenor.kyc_ml.video

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Range
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.MirrorMode.MIRROR_MODE_ON_FRONT_ONLY
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.torvenor.torvenor_permissions.PermissionsActivity
import com.torvenor.kyc_ml.MlCameraActivity
import com.torvenor.kyc_ml.R
import com.torvenor.kyc_ml.databinding.TorvenorMlVideoFragLayoutBinding
import com.torvenor.kyc_ml.sdk_utils.TorvenorUtil
import com.torvenor.kyc_ml.visionProcessor.vision.TorvenorFaceDetection
import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.ui.BaseFragment

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Reads its configuration from the activity-scoped MlCameraWorkflowViewModel's cameraStateObject
 * and reports outcomes only through the host activity's result.
 */
class TorvenorVideoFragment : BaseFragment(R.layout.torvenor_ml_video_frag_layout) {

    private lateinit var videoFragmentBinding: TorvenorMlVideoFragLayoutBinding
    /**
     * Written in several places: recordVideo flips it at its end, the recorder's Start and
     * Finalize events set it, and the second stop tap clears it directly.
     */
    private var isRecording : Boolean = false
    private var outputDirectory: File? = null
    private lateinit var mActivity : AppCompatActivity
    /**
     * Built fresh by initVideoRecorder and set to null by stopVisionProcessor, so between a stop
     * and the next rebuild no recording can be prepared.
     */
    private var videoCapture:  VideoCapture<Recorder> ? = null
    private var recording: Recording? = null
    private lateinit var mlCameraWorkFlowViewModel: MlCameraWorkflowViewModel
    /**
     * Single thread on which the face analyzer receives frames; it is shut down in onDestroy and,
     * being a val, is not recreated for this instance.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var cameraSelector: CameraSelector? = null
    private var faceDetection: TorvenorFaceDetection? = null
    private var faceDetector: FaceDetector? = null
    private var isCameraPause = false
    /**
     * Recording length in seconds; the chronometer stops the clip when elapsed whole seconds reach
     * it. initView replaces it with the view model's videoLength, falling back to 10.
     */
    private var threshold : Int = 10
    /**
     * Set only in onFacesDetected and not cleared in this class, so the one-time UI reveal there
     * happens once per instance.
     */
    private var isFaceDetected : Boolean = false
    private var preFaceDetectMessageOne : String? = null
    private var preFaceDetectMessageTwo : String? = null
    /**
     * Set by back press or the first stop tap, and cleared after 3 s or once the camera is rebuilt. While it is set, a finished
     * clip restarts the camera instead of going to preview.
     */
    private var doubleBackToExitPressedOnce : Boolean = false
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Registered as a field initializer, as the Activity Result API requires before the fragment
     * is created. An OK result starts the camera; any other result finishes the activity with the
     * permissions-required code as both response and error code, passing the returned
     * "permissions" string as failing_url.
     */
    private val cameraAudioPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            startCamera()
        } else {
            close(
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.message,
                TorvenorErrorCode.TORVENOR_PERMISSIONS_REQUIRED.errorCode,
                activityResult.data?.getStringExtra("permissions")
            )
        }
    }

    /**
     * Packs the outcome into an Intent with a "module" extra and a "bundle" extra, sets it as the
     * activity result using responseCode as the result code, and finishes the activity. Bundle
     * fields with no meaning here are sent as an empty string, null or an empty list.
     */
    private fun close(responseCode: Int, message: String?, errorCode: Int, failingUrl: String?) {

        val intent = Intent()
        intent.putExtra("module", ModuleType.KYC_ML.toString())
        val bundle = bundleOf(
            "document_id" to "",
            "message" to message,
            "last_state" to null,
            "screen_name" to null,
            "step" to null,
            "response_code" to responseCode,
            "permissions" to listOf<String>(),
            "error_code" to errorCode,
            "failing_url" to failingUrl
        )
        intent.putExtra("bundle", bundle)
        mActivity.setResult(responseCode, intent)
        mActivity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the hosting activity is any other type.
        mActivity = requireActivity() as MlCameraActivity
        // Tied to this fragment's lifecycle by addCallback(this, ...), so it is removed with the
        // fragment. Back while recording stops the clip and sets the restart flag;
        // stopVideoRecording leaves isRecording true, so the activity stays open and Finalize
        // rebuilds the camera. Back while idle finishes with code 1002.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = true
                if (isRecording) stopVideoRecording()
                doubleBackToExitPressedOnce = true
                if(isRecording == false) {
                    close(1002, "User cancelled video capture", 1002, "")
                }
            }
        }
        onBackPressedCallback?.let {
            mActivity.onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity so the preview fragment shares the same state, including mediaUri
        // written on Finalize. It must be fetched before otpInstruction, initView and setMessages,
        // which all read cameraStateObject.
        mlCameraWorkFlowViewModel = ViewModelProvider(mActivity)[MlCameraWorkflowViewModel::class.java]
        videoFragmentBinding = TorvenorMlVideoFragLayoutBinding.inflate(inflater, container, false)
        // The camera starts only from the permissions result, so the binding inflated above exists
        // before startCamera attaches viewFinder. This runs on every view creation.
        requestPermissions()
        otpInstruction()
        initView()
        setMessages()
        return videoFragmentBinding.root
    }

    private fun initView() {
        // The initial state hides the OTP block, both record buttons, the toast and the
        // instruction views, and shows the pre-detection message and error layout until a face is
        // seen.
        threshold = mlCameraWorkFlowViewModel.cameraStateObject?.videoLength ?: 10
        videoFragmentBinding.txtOtpTorvenor.text = mlCameraWorkFlowViewModel.cameraStateObject?.otp ?: ""
        videoFragmentBinding.txtInstruction.text = mlCameraWorkFlowViewModel.cameraStateObject?.description ?: ""
        videoFragmentBinding.txtInstruction.visibility = View.GONE
        videoFragmentBinding.txtButtonMsg.visibility = View.VISIBLE
        videoFragmentBinding.torvenorLnrError.visibility = View.VISIBLE
        videoFragmentBinding.torvenorLnrOtp.visibility = View.GONE
        videoFragmentBinding.fabRecordVideo.visibility = View.GONE
        videoFragmentBinding.fabstopVideo.visibility = View.GONE
        videoFragmentBinding.torvenorToastLayout.visibility = View.GONE
        videoFragmentBinding.txtPoweredTorvenor.visibility = View.GONE
        videoFragmentBinding.torvenorInstructionImg.visibility = View.GONE
        videoFragmentBinding.torvenorInstructionImgUp.visibility = View.GONE
        videoFragmentBinding.torvenorTxtUserInstruction.visibility = View.GONE
        videoFragmentBinding.torvenorTxtUserInstructionMore.visibility = View.GONE
        // The two arrows toggle between the short instruction text with a down arrow and the full
        // list with an up arrow.
        videoFragmentBinding.torvenorInstructionImg.setOnClickListener {
            videoFragmentBinding.torvenorInstructionImg.visibility = View.GONE
            videoFragmentBinding.torvenorInstructionImgUp.visibility = View.VISIBLE
            TorvenorUtil.expand(videoFragmentBinding.torvenorInstructionImgUp)
            videoFragmentBinding.torvenorTxtUserInstruction.visibility = View.GONE
            videoFragmentBinding.torvenorTxtUserInstructionMore.visibility = View.VISIBLE
        }
        videoFragmentBinding.torvenorInstructionImgUp.setOnClickListener {
            videoFragmentBinding.torvenorTxtUserInstructionMore.visibility = View.GONE
            videoFragmentBinding.torvenorInstructionImgUp.visibility = View.GONE
            TorvenorUtil.collapse(videoFragmentBinding.torvenorInstructionImgUp)
            videoFragmentBinding.torvenorTxtUserInstruction.visibility = View.VISIBLE
            videoFragmentBinding.torvenorInstructionImg.visibility = View.VISIBLE
        }
        videoFragmentBinding.fabRecordVideo.setOnClickListener {
            recordVideo()
        }
        // Two taps within 3 s restart the clip: the first shows a toast, arms the flag and
        // schedules its reset; the second stops recording, and because the flag is still set
        // Finalize rebuilds the camera instead of opening the preview. isRecording is cleared here
        // directly, since this path does not go through recordVideo's flip.
        videoFragmentBinding.fabstopVideo.setOnClickListener {
            if (doubleBackToExitPressedOnce) {
                isRecording = false
                stopVideoRecording()
            } else {
                videoFragmentBinding.torvenorTxtToast.text = "Click again to restart recording"
                videoFragmentBinding.torvenorToastLayout.visibility = View.VISIBLE
                doubleBackToExitPressedOnce = true
                Handler(Looper.getMainLooper()).postDelayed({
                    resetDoubleBackPress()
                }, 3000)
            }
        }
    }

    /**
     * Clears the restart flag and hides the toast; called by the 3000 ms timer and after a camera
     * restart in Finalize.
     */
    fun resetDoubleBackPress() {
        doubleBackToExitPressedOnce = false
        videoFragmentBinding.torvenorToastLayout.visibility = View.GONE
    }

    /**
     * Message two has its parentheses stripped, e.g. "(Keep your face in frame)" becomes "Keep
     * your face in frame"; a null message stays null and is set as null text.
     */
    private fun setMessages() {
        preFaceDetectMessageTwo = mlCameraWorkFlowViewModel.cameraStateObject?.preFaceDetectMessageTwo
        preFaceDetectMessageOne = mlCameraWorkFlowViewModel.cameraStateObject?.preFaceDetectMessageOne
        preFaceDetectMessageTwo = preFaceDetectMessageTwo?.replace("(", "")
        preFaceDetectMessageTwo = preFaceDetectMessageTwo?.replace(")", "")
        videoFragmentBinding.torvenorTxtSmallInstruction.text = preFaceDetectMessageTwo
        videoFragmentBinding.txtButtonMsg.text = preFaceDetectMessageOne
    }
    private fun otpInstruction() {
        // "otp_none" hides the OTP views; the text and audio types show the OTP with the matching
        // prompt. Any other type, or null, leaves the views as the layout and initView set them.
        when (mlCameraWorkFlowViewModel.cameraStateObject?.type) {
            "otp_none" -> {
                videoFragmentBinding.txtCallOtp.visibility = View.GONE
                videoFragmentBinding.torvenorLnrOtp.visibility = View.GONE
                videoFragmentBinding.txtOtpTorvenor.visibility = View.GONE
            }

            "otp_text" -> {
                videoFragmentBinding.txtOtpTorvenor.visibility = View.VISIBLE
                videoFragmentBinding.txtCallOtp.text =
                    mlCameraWorkFlowViewModel.cameraStateObject?.otpTextMessage ?: ""

            }

            "otp_audio" -> {
                videoFragmentBinding.txtOtpTorvenor.visibility = View.VISIBLE
                videoFragmentBinding.txtCallOtp.text =
                    mlCameraWorkFlowViewModel.cameraStateObject?.otpAudioMessage ?: ""
            }
        }
    }

    /**
     * The provider is obtained asynchronously; the listener runs on the main thread after the
     * future completes, so get() there returns without waiting.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(Runnable {
            cameraProvider = cameraProviderFuture.get()
            initVideoRecorder()
        }, ContextCompat.getMainExecutor(requireContext()))

    }


    @SuppressLint("UnsafeOptInUsageError")
    private fun initVideoRecorder() {
        // Rebuilds all three use cases on each call, including restarts after a finished clip; the
        // previous face detection is stopped before a new detector is created.
        cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
        cameraSelector?.let {
            val displayMetrics = mActivity.resources.displayMetrics
            cameraProvider?.let { cameraProvider ->
                previewUseCase?.let {
                    cameraProvider.unbind(
                        it
                    )
                }
                faceDetection?.stop()
                initFaceDetector()
                previewUseCase = Preview.Builder().build()
                previewUseCase!!.setSurfaceProvider(videoFragmentBinding.viewFinder.surfaceProvider)
                // Fallback rule 4: closest lower resolution
                val resolutionSelector = ResolutionSelector.Builder()
                    .setResolutionStrategy(
                        ResolutionStrategy(
                            Size(
                                displayMetrics.widthPixels.toDp(requireActivity()),
                                displayMetrics.heightPixels.toDp(requireActivity())
                            ), 4
                        )
                    )
                    .build()
                // The analysis target size is the screen size in dp, e.g. 1080x2400 px at 420 dpi
                // gives 411x914. Frames arrive as RGBA_8888 and are passed to the face detector on
                // cameraExecutor.
                analysisUseCase = ImageAnalysis.Builder()
                    .setResolutionSelector(resolutionSelector)
                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                    .build()

                // Without a detector no analyzer is attached, no faces are reported and the record
                // button stays hidden.
                faceDetection?.let { faceDet ->

                    analysisUseCase!!.setAnalyzer(
                        cameraExecutor,
                        faceDet
                    )
                }


                // SD quality, a 24–60 fps target range, and mirroring applied only for the front
                // camera.
                val recorder =
                    Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.SD)).build()
                videoCapture = VideoCapture.Builder(recorder)
                    .setTargetFrameRate(Range(24, 60))
                    .setMirrorMode(MIRROR_MODE_ON_FRONT_ONLY)
                    .build()
                // bindLifeCycle calls unbindAll before binding, so use cases from an earlier build
                // are released even when previewUseCase was already null and the unbind above was
                // skipped.
                bindLifeCycle()
            }
        }
    }

    /**
     * Divides pixels by densityDpi/160 and truncates: at 160 dpi values are unchanged, at 480 dpi
     * 1440 px becomes 480.
     */
    private fun Int.toDp(context: Context?): Int =
        (this.toFloat() / ((context?.resources?.displayMetrics?.densityDpi ?: 0).toFloat()
                / DisplayMetrics.DENSITY_DEFAULT)).toInt()

    private fun initFaceDetector() {

        // Fast performance mode; the resulting client goes to TorvenorFaceDetection together with
        // the overlay and the two callbacks below.
        val highAccuracyOpts =
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .build()

        faceDetector = FaceDetection.getClient(highAccuracyOpts)
        faceDetection = TorvenorFaceDetection(
            requireActivity(),
            videoFragmentBinding.mlCameraGraphicOverlay,
            faceDetector!!,
            ::onFacesDetected,
            ::onFaceCropped,
            0
        )
    }

    /**
     * Drops the use case references without unbinding them; Finalize unbinds, and
     * initVideoRecorder builds new ones on restart.
     */
    private fun stopVisionProcessor() {
        faceDetection?.stop()
        analysisUseCase=null
        previewUseCase=null
        videoCapture=null
    }

    /**
     * The overlay is cleared on every result. An empty list shows "No face found" and hides
     * whichever button matches the current state, so the user cannot start or stop without a
     * visible face.
     */
    fun onFacesDetected(faces: List<Face>) {

        val graphicOverlay = videoFragmentBinding.mlCameraGraphicOverlay
        if (faces.isEmpty()) {
                showToast("No face found")
                if (!isRecording) videoFragmentBinding.fabRecordVideo.visibility = View.GONE
                else videoFragmentBinding.fabstopVideo.visibility = View.GONE
                graphicOverlay.clear()

        } else {
            graphicOverlay.clear()
            // isFaceDetected is only ever set here, so this block runs at most once per fragment
            // instance. Later frames with faces restore the button live for the current state.
            if (faces.isNotEmpty() && !isFaceDetected) {
                isFaceDetected = true

            videoFragmentBinding.txtButtonMsg.visibility =  View.GONE
            videoFragmentBinding.fabRecordVideo.visibility = View.VISIBLE
            videoFragmentBinding.torvenorLnrOtp.visibility = View.VISIBLE
            videoFragmentBinding.txtPoweredTorvenor.visibility = View.VISIBLE
            videoFragmentBinding.torvenorLnrError.visibility = View.GONE
            videoFragmentBinding.fabstopVideo.visibility = View.GONE
            setInstructions()
            } else if (isRecording) videoFragmentBinding.fabstopVideo.visibility = View.VISIBLE
            else videoFragmentBinding.fabRecordVideo.visibility = View.VISIBLE
        }
    }
    /**
     * Runs only when typeInstruction contains "USER_INSTRUCTION" and the list is non-empty. Each
     * item becomes "* item" on its own line and the last newline is trimmed, e.g. ["Look
     * up","Smile"] gives "* Look up\n* Smile".
     */
    private fun setInstructions() {
        val type = mlCameraWorkFlowViewModel.cameraStateObject?.typeInstruction
        val instructions = mlCameraWorkFlowViewModel.cameraStateObject?.userInstructionList?.toList()

        if(type?.contains("USER_INSTRUCTION") == true) {
            videoFragmentBinding.torvenorTxtUserInstruction.visibility = View.VISIBLE
            if(!instructions.isNullOrEmpty()) {
                val instructionsBuilder = StringBuilder()
                for (instruction in instructions) {
                    instructionsBuilder.append("* $instruction\n")
                }
                instructionsBuilder.setLength(instructionsBuilder.length - 1)
                videoFragmentBinding.torvenorTxtUserInstructionMore.text = instructionsBuilder
                videoFragmentBinding.torvenorTxtUserInstruction.text = instructionsBuilder
                // lineCount is only meaningful after layout, so the check is posted to run once
                // the text has been measured.
                videoFragmentBinding.torvenorTxtUserInstruction.post {
                    updateInstructionImageVisibility()
                }
            }
        }
    }
    /**
     * Shows the expand arrow when the text needs more than three lines; this method only shows it,
     * and the click listeners hide it.
     */
    fun updateInstructionImageVisibility() {
        if (videoFragmentBinding.torvenorTxtUserInstruction.lineCount > 3) {
            videoFragmentBinding.torvenorInstructionImg.visibility  = View.VISIBLE
        }
    }
    internal fun onFaceCropped(face: Bitmap) {

    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Any binding exception finishes the activity with 1002; a null exception message is sent as
     * the string "null" because toString is called on it.
     */
    private fun bindLifeCycle() {
        try {
            cameraProvider?.unbindAll()
            cameraSelector?.let {
                cameraProvider?.bindToLifecycle(
                    this, it, previewUseCase, analysisUseCase, videoCapture
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            close(1002, e.message.toString(), 1002, "")
        }
    }


    /**
     * Acts as a start/stop toggle. With isRecording false it prepares and starts a clip, and the
     * flip at the end sets isRecording true before the Start event arrives; the next call, from a
     * tap or the timer, stops it and flips it back to false.
     */
    fun recordVideo() {
        // Only this temp file's name is used, as the MediaStore display name; the clip itself is
        // written to the external video collection. If no file was created, the name becomes "".
        outputDirectory = getOutputMediaFile()

        if (isRecording == false) {
            // Dimmed and disabled so repeated taps cannot start a second recording while this one
            // is being prepared.
            videoFragmentBinding.fabRecordVideo.isEnabled = false
            videoFragmentBinding.fabRecordVideo.alpha = 0.5f
            showTime()
            val fileObj = File(
                outputDirectory?.path ?: ""
            )

            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileObj.name ?: "")
            val mediaStoreOutputOptions = MediaStoreOutputOptions.Builder(
                requireContext().contentResolver,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            ).setContentValues(contentValues).build()
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            // Returns above without recording when RECORD_AUDIO is not granted, before the flip at
            // the end, so isRecording stays unchanged. Nothing is started if videoCapture is null,
            // since the safe-call chain ends early.
            videoCapture?.output?.prepareRecording(requireContext(), mediaStoreOutputOptions)?.withAudioEnabled()?.let { pendingRecording ->
             recording = pendingRecording.start(
                    MainExecutor()) { recordEvent ->
                when(recordEvent) {

                    is VideoRecordEvent.Start -> {
                        // Swaps the record button for an enabled stop button once the recorder has
                        // actually begun.
                        isRecording = true
                        videoFragmentBinding.fabstopVideo.visibility = View.VISIBLE
                        videoFragmentBinding.fabstopVideo.isEnabled = true
                        videoFragmentBinding.fabRecordVideo.visibility = View.GONE
                    }
                    is VideoRecordEvent.Finalize -> {
                        // Recorder events other than Start and Finalize are ignored. On success
                        // the camera use cases are unbound, then the URI goes to the view model
                        // and the preview fragment replaces this one, unless the restart flag or
                        // isCameraPause is set, in which case the camera is rebuilt and the flag
                        // cleared.
                        isRecording = false
                       if(!recordEvent.hasError()) {
                           val outputUri = recordEvent.outputResults.outputUri
                           cameraProvider?.unbind(previewUseCase,videoCapture)
                           cameraProvider?.unbind(previewUseCase,analysisUseCase)
                           if (!doubleBackToExitPressedOnce && !isCameraPause) {
                               mlCameraWorkFlowViewModel.mediaUri = outputUri
                               mActivity.supportFragmentManager.beginTransaction()
                                   .replace(R.id.ml_nav_host_fragment, TorvenorVideoPreviewFragment())
                                   .commit()
                           } else {
                               initVideoRecorder()
                               resetDoubleBackPress()
                           }
                       }
                        else {
                           // A failed clip releases the recording and finishes the activity with
                           // 1002 and the cause's message.
                           recording?.close()
                           recording = null
                           close(1002, recordEvent.cause?.message.toString(), 1002, "")
                           recordEvent.cause?.printStackTrace()
                       }

                    }
                }
            }
            }
        } else {
            stopVideoRecording()
        }
        // Reached after both the start and the stop branches.
        isRecording = !isRecording
    }

    /**
     * Creates an empty .mp4 under cacheDir/torvenor, named with the yyyyMMdd_HHmmss pattern and an
     * underscore followed by the digits createTempFile adds. mkdir makes one level, which suffices
     * because cacheDir exists; an IOException is swallowed and null returned.
     */
    private fun getOutputMediaFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_"
        val torvenorStorageDir = mActivity.cacheDir.path + File.separator + "torvenor"
        val storageDir = File(torvenorStorageDir)
        if (!storageDir.exists()) storageDir.mkdir()
        var image: File? = null
        try {
            image = File.createTempFile(
                timeStamp,  /* prefix */
                ".mp4",  /* suffix */
                storageDir /* directory */
            )
        } catch (e: IOException) {

        }
        return image
    }

    /**
     * Asks PermissionsActivity for both CAMERA and RECORD_AUDIO; its result is handled by
     * cameraAudioPermissionsLauncher.
     */
    private fun requestPermissions() {
        val intent = Intent(requireActivity(), PermissionsActivity::class.java).apply {
            putExtra("permissions", arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        }
        cameraAudioPermissionsLauncher.launch(intent)
    }


    /**
     * The total label is "/mm:ss" of threshold, e.g. 75 gives "/01:15" and the default 10 gives
     * "/00:10". The chronometer is based at the current elapsed-realtime clock.
     */
    private fun showTime() {
        videoFragmentBinding.chronometer.visibility = View.VISIBLE
        videoFragmentBinding.txtChronometerTotal.visibility = View.VISIBLE
        videoFragmentBinding.txtChronometerTotal.text = "/%02d:%02d".format(threshold / 60, threshold % 60)
        videoFragmentBinding.chronometer.base = SystemClock.elapsedRealtime()
        videoFragmentBinding.chronometer.start()
        videoFragmentBinding.chronometer.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer ->
                val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
                // Compared in whole seconds, so with threshold 10 the clip is stopped on the first
                // tick at or after 10 s. recordVideo stops because isRecording is already true,
                // and stopTime then halts further ticks.
                if (TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) >= threshold) {
                    recordVideo()
                }
            }
    }
    /**
     * stop() only requests the end; the Finalize event arrives later through the recording
     * listener. The vision processor and timer are then stopped and the record button restored,
     * and any exception is only logged.
     */
    private fun stopVideoRecording() {
        try {
            recording?.stop()
            stopVisionProcessor()
            stopTime()
            videoFragmentBinding.fabRecordVideo.isEnabled = true
            videoFragmentBinding.fabRecordVideo.alpha = 1f
            videoFragmentBinding.fabRecordVideo.visibility = View.VISIBLE
            videoFragmentBinding.fabstopVideo.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun stopTime() {
        videoFragmentBinding.chronometer.visibility = View.GONE
        videoFragmentBinding.txtChronometerTotal.visibility = View.GONE
        videoFragmentBinding.chronometer.stop()
    }

    /**
     * Ends the analyzer thread; frames still queued may be dropped once the executor is shut down.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    companion object

}
