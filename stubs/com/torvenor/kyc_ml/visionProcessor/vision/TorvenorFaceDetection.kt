// Stand-in for a class of the KYC camera SDK (com.torvenor.kyc_ml) that its partial copy in the
// tree lacks: the CameraX analyzer that runs each frame through the face detector, one at a time,
// tells the overlay the frame's size and hands the faces found to onFacesDetected on the main
// thread. When exactly one face is found, its crop is handed to onFaceCropped.
package com.torvenor.kyc_ml.visionProcessor.vision

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetector
import com.torvenor.kyc_ml.visionProcessor.utils.TorvenorGraphicOverlay

class TorvenorFaceDetection(
    private val context: Context,
    private val overlay: TorvenorGraphicOverlay,
    private val detector: FaceDetector,
    private val onFacesDetected: (List<Face>) -> Any?,
    private val onFaceCropped: (Bitmap) -> Unit,
    private val lensFacing: Int,
) : ImageAnalysis.Analyzer {
    private val main = Handler(Looper.getMainLooper())
    @Volatile
    private var stopped = false

    init {
        // What ML Kit's init provider does at start-up from the libraries' merged manifests
        MlKitContext.initializeIfNeeded(context.applicationContext, listOf(CommonComponentRegistrar(), VisionCommonRegistrar()))
    }

    override fun analyze(image: ImageProxy) {
        if (stopped) {
            image.close()
            return
        }
        val rotation = image.imageInfo.rotationDegrees
        val bitmap = try {
            image.toBitmap()
        } catch (e: RuntimeException) {
            image.close()
            return
        }
        val upright = rotation == 0 || rotation == 180
        overlay.setImageSourceInfo(if (upright) bitmap.width else bitmap.height, if (upright) bitmap.height else bitmap.width, lensFacing == 0)
        detector.process(InputImage.fromBitmap(bitmap, rotation))
            .addOnSuccessListener { faces ->
                if (stopped) return@addOnSuccessListener
                if (faces.size == 1) crop(bitmap, faces[0])?.let(onFaceCropped)
                main.post { onFacesDetected(faces) }
            }
            .addOnCompleteListener { image.close() }
    }

    private fun crop(bitmap: Bitmap, face: Face): Bitmap? {
        val box = face.boundingBox
        val left = box.left.coerceIn(0, bitmap.width - 1)
        val top = box.top.coerceIn(0, bitmap.height - 1)
        val width = box.width().coerceAtMost(bitmap.width - left)
        val height = box.height().coerceAtMost(bitmap.height - top)
        return if (width > 0 && height > 0) Bitmap.createBitmap(bitmap, left, top, width, height) else null
    }

    fun stop() {
        stopped = true
        detector.close()
    }
}
