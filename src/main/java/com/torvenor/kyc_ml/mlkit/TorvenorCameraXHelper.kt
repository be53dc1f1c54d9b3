/*
 * Wraps CameraX and ML Kit face detection for one activity: it opens the chosen lens, shows a live
 * preview, sends analysis frames to a face detector that draws contours on an overlay, and
 * captures still photos as compressed JPEGs in the cache. startCamera asks for the camera
 * provider; when it arrives on the main thread, the detector is created and the preview, analysis
 * and capture use cases are bound in that order to the activity's lifecycle. onFacesDetected
 * redraws the overlay and passes the faces to the caller's callback. takePhoto needs that binding
 * to have finished, and a successful capture unbinds preview and analysis.
 */
package com.torvenor.kyc_ml.mlkit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.torvenor.digioimageprocess.compressor.TorvenorCompressor
import com.torvenor.kyc_ml.R
import com.torvenor.kyc_ml.visionProcessor.utils.TorvenorGraphicOverlay
import com.torvenor.kyc_ml.visionProcessor.utils.FaceContourGraphic
import com.torvenor.kyc_ml.visionProcessor.vision.TorvenorFaceDetection
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class TorvenorCameraXHelper private constructor(builder: Builder) {

    /**
     * A single worker thread runs all frame analysis. The lifecycle observer registered in init
     * shuts it down on ON_DESTROY.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val onFaceDetected: ((List<Face>) -> Unit)?
    var mActivity: AppCompatActivity? = null
    private val detectiotypen: String?
    private val cameraId: Int
    private val torvenorGraphicOverlay: TorvenorGraphicOverlay
    private val previewView: PreviewView?
    private val landmark: Int?
    private val contourMode: Int?
    private val classificationMode: Int?
    private val performanceMode: Int?
    var outputDirectory: File? = null
    var previewUseCase: Preview? = null
    var analysisUseCase: ImageAnalysis? = null
    /**
     * These stay null until the provider future completes and initFaceDetector runs. Methods that
     * use them return early or depend on that order.
     */
    private var faceDetection: TorvenorFaceDetection? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector: CameraSelector? = null
    private var imageCapture: ImageCapture? = null
    private lateinit var faceDetector: FaceDetector

    init {
        this.onFaceDetected = builder.onFaceDetected
        this.mActivity = builder.mActivity
        this.detectiotypen = builder.detectiotypen
        // cameraId and torvenorGraphicOverlay are force-unwrapped, so build() throws if either was
        // not set on the Builder.
        this.cameraId = builder.cameraId!!
        this.torvenorGraphicOverlay = builder.torvenorGraphicOverlay!!
        this.previewView = builder.previewView
        this.landmark = builder.landmark
        this.contourMode = builder.contourMode
        this.classificationMode = builder.classificationMode
        this.performanceMode = builder.performanceMode
        mActivity?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) cameraExecutor.shutdown()
        })

        // mActivity is force-unwrapped here, so a Builder without an activity also fails at
        // construction.
        PreferenceUtils.setCameraLiveportEnabled(
            mActivity?.applicationContext!!,
            builder.isCameraLivePort,
            R.string.pref_key_camera_live_viewport
        )
    }

    /**
     * Unbinds any earlier analysis and capture use cases before building new ones, so repeated
     * calls do not bind duplicates to the same lifecycle.
     */
    private fun bindAnalysisUseCase() {
        val cameraProvider = cameraProvider ?: return
        analysisUseCase?.let {
            cameraProvider.unbind(it)
        }
        imageCapture?.let {
            cameraProvider.unbind(it)
        }
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()

        analysisUseCase = ImageAnalysis.Builder().build()

        // Screen size in dp, or a fixed size when no display metrics are available
        val displayMetrics = mActivity?.resources?.displayMetrics
        // Pixels are converted to dp. For example, 1080×2340 px at 420 dpi divides by 420/160 =
        // 2.625, giving 411×891 as the target.
        val targetResolution = if (mActivity != null && displayMetrics != null) {
            Size(
                displayMetrics.widthPixels.toDp(mActivity),
                displayMetrics.heightPixels.toDp(mActivity)
            )
        } else {
            Size(720, 1200)
        }

        // FALLBACK_RULE_CLOSEST_LOWER lets CameraX pick the nearest supported size at or below the
        // target when the exact size is unavailable.
        val resolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(
                ResolutionStrategy(
                    targetResolution,  // setResolutionStrategy is mandatory
                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER
                )
            ).build()

        val analysis = ImageAnalysis.Builder()
            .setResolutionSelector(resolutionSelector)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .build()

        // The analyzer is attached only when faceDetection exists. Otherwise frames are produced
        // but not analysed.
        faceDetection?.let { detection -> analysis.setAnalyzer(cameraExecutor, detection) }
        analysisUseCase = analysis
        // Capture, preview and analysis are bound together in one call. cameraSelector is set by
        // bindPreviewUseCase, which is why that method runs first.
        this.cameraProvider?.bindToLifecycle(
            mActivity!!, cameraSelector!!, imageCapture!!, previewUseCase, analysisUseCase!!
        )
    }

    /**
     * cameraId is passed as a lens-facing value, so it must be a CameraSelector LENS_FACING
     * constant.
     */
    private fun bindPreviewUseCase() {
        cameraSelector = CameraSelector.Builder().requireLensFacing(cameraId).build()
        cameraProvider ?: return
        previewUseCase?.let {
            cameraProvider!!.unbind(it)
        }
        previewUseCase = Preview.Builder().build()
        // With a null previewView, the surface provider is null and nothing is drawn.
        previewUseCase?.setSurfaceProvider(previewView?.surfaceProvider)
        bindAnalysisUseCase()
    }

    @Throws(IOException::class)
    private fun getBitmapFromUri(selectedPhotoUri: Uri): Bitmap? {
        // Below API 28 the legacy MediaStore decoder is used. From API 28 on, ImageDecoder is used
        // with a header listener.
        val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(
                mActivity?.contentResolver, selectedPhotoUri
            )
        } else {
            val source = ImageDecoder.createSource(mActivity?.contentResolver!!, selectedPhotoUri)
            ImageDecoder.decodeBitmap(source, CameraXHeaderListener())
        }
        return bitmap
    }

    /**
     * Each call creates a new uniquely named JPEG in cacheDir/torvenor, creating the folder if
     * needed. It returns null if creation throws IOException.
     */
    private fun getOutputMediaFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        try {
            val tempDirPath = mActivity?.cacheDir?.path + File.separator + "torvenor"
            val tempDir = File(tempDirPath)
            if (!tempDir.exists()) {
                tempDir.mkdir()
            }
            return File.createTempFile(imageFileName, ".JPEG", tempDir)
        } catch (e: IOException) {

        }
        return null
    }

    /**
     * The provider arrives asynchronously, and the listener runs on the main executor. Everything
     * after the provider lookup happens inside that callback.
     */
    private fun initCameraProviders() {
        mActivity?.applicationContext?.let {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(it)
            cameraProviderFuture.addListener(
                {
                    cameraProvider = cameraProviderFuture.get()
                    initFaceDetector()
                },
                ContextCompat.getMainExecutor(it)
            )
        }
    }

    private fun initFaceDetector() {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .build()

        faceDetector = FaceDetection.getClient(options)
        // The helper's own onFacesDetected and onFaceCropped are handed to the analyzer as result
        // callbacks.
        faceDetection = TorvenorFaceDetection(
            mActivity!!,
            torvenorGraphicOverlay,
            faceDetector,
            ::onFacesDetected,
            ::onFaceCropped,
            0
        )
        bindPreviewUseCase()

    }

    fun getCameraProvider(): ProcessCameraProvider? {
        return cameraProvider
    }

    internal fun onFaceCropped(face: Bitmap) {
        //todo to be implemented

    }

    /**
     * Decodes the image at the URI and rewrites it as a quality-100 JPEG into outputDirectory,
     * which takePhoto has set to the capture file. IOExceptions are printed, not rethrown.
     */
    fun saveBitmap(selectedPhotoUri: Uri) {
        var saveImageFile: FileOutputStream? = null
        try {
            val bitmap = getBitmapFromUri(selectedPhotoUri)
            saveImageFile = FileOutputStream(outputDirectory)
            bitmap?.compress(
                Bitmap.CompressFormat.JPEG, 100, saveImageFile
            )
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream is closed in finally, so it is released even when decoding or compressing
            // fails.
            try {
                saveImageFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The overlay is cleared on every result, so a frame with no faces erases the old contours.
     * Each face gets its own FaceContourGraphic.
     */
    internal fun onFacesDetected(faceList: List<Face>): Unit? {
        val overlay = torvenorGraphicOverlay
        if (faceList.isEmpty()) {
            overlay.clear()
        } else {
            overlay.clear()
            faceList
                .forEach {
                    val graphic = FaceContourGraphic(overlay)
                    overlay.add(graphic)
                    graphic.updatedFace(it)
                }
        }
        // Passes a mutable copy of the list to the caller. Returns null when no callback was set.
        return onFaceDetected?.let { it(faceList.toMutableList()) }
    }

    fun startCamera() {
        initCameraProviders()
    }


    private fun Int.toDp(context: Context?): Int {
        val density = context?.resources?.displayMetrics?.densityDpi ?: 0
        // densityDpi divided by DENSITY_DEFAULT (160) is the scale factor, and pixels divided by
        // that factor give dp.
        val dp = this.toFloat() / (density.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return dp.toInt()
    }

    fun stopVisionProcessor() {
        if (faceDetection != null) {
            faceDetection!!.stop()
        }
    }

    /**
     * Returns without calling either callback if the capture use case is not yet bound.
     */
    fun takePhoto(
        onImageCaptured: (Uri) -> Unit, onImageCapturedFailed: (String) -> Unit
    ) {
        outputDirectory = getOutputMediaFile()
        val imageCapture = imageCapture ?: return
        val outputFile = outputDirectory ?: return onImageCapturedFailed("Failed to create image file")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outputFile).setMetadata(
                ImageCapture.Metadata().apply {
                    // For the front lens the saved image is flagged as mirrored horizontally,
                    // matching the preview.
                    isReversedHorizontal = cameraId == CameraSelector.LENS_FACING_FRONT
                }).build()

        // Callbacks are delivered on the main thread.
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(mActivity?.applicationContext!!),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    onImageCapturedFailed(exception.message.toString())
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // If CameraX reports no saved URI, the failure callback runs and nothing else
                    // in this block does.
                    output.savedUri?.let {
                        saveBitmap(it)
                    } ?: return onImageCapturedFailed("Failed to get image")
                    try {
                        // A compressor exception is swallowed, and outputDirectory then still
                        // points at the uncompressed file.
                        outputDirectory =
                            TorvenorCompressor(mActivity?.applicationContext).compressToFile(
                                outputDirectory
                            )
                    } catch (e: Exception) {

                    }
                    val savedUri = Uri.fromFile(outputDirectory)
                    val cameraProvider = getCameraProvider()!!
                    // Stops the preview and analysis after a successful capture. The capture use
                    // case stays bound.
                    cameraProvider.unbind(previewUseCase, analysisUseCase)
                    onImageCaptured(savedUri)
                }
            })
    }


    /**
     * cameraId, torvenorGraphicOverlay and mActivity are required.
     */
    data class Builder(
        var detectiotypen: String? = null,
        var cameraId: Int? = null,
        var torvenorGraphicOverlay: TorvenorGraphicOverlay? = null,
        var previewView: PreviewView? = null,
        var landmark: Int? = null,
        var contourMode: Int? = null,
        var classificationMode: Int? = null,
        var performanceMode: Int? = null,
        var mActivity: AppCompatActivity? = null,
        var isCameraLivePort: Boolean? = null,
        var onFaceDetected: ((List<Face>) -> Unit)? = null
    ) {
        /**
         * Builder setters return the Builder for chaining. landmark, contourMode and
         * performanceMode have no setter and can only be given through the data-class constructor.
         */
        fun withContext(context: AppCompatActivity) = apply { this.mActivity = context }
        fun setDetectionType(detectiotypen: String) =
            apply { this.detectiotypen = detectiotypen }

        fun setCameraId(cameraId: Int) = apply { this.cameraId = cameraId }
        fun setTorvenorOverlay(torvenorGraphicOverlay: TorvenorGraphicOverlay) =
            apply { this.torvenorGraphicOverlay = torvenorGraphicOverlay }

        fun setPreview(previewView: PreviewView) = apply { this.previewView = previewView }
        fun setClassificationMode(classificationMode: Int) =
            apply { this.classificationMode = classificationMode }

        fun setCameraLivePort(isCameraLivePort: Boolean) =
            apply { this.isCameraLivePort = isCameraLivePort }

        fun setFaceDetectedCallback(faceDetectedCallback: (List<Face>) -> Unit) =
            apply { this.onFaceDetected = faceDetectedCallback }

        fun build() = TorvenorCameraXHelper(this)
    }

    companion object {
        /**
         * Makes the decoder produce a software, mutable bitmap, which can then be compressed or
         * edited.
         */
        @JvmStatic
        fun configureImageDecoder(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
            // Software-backed, mutable bitmap so it can be compressed afterwards
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            decoder.isMutableRequired = true
        }
    }
}
