// Stand-in for a class of the KYC camera SDK (com.torvenor.kyc_ml) that its partial copy in the
// tree lacks: a view drawn over the camera preview that holds graphics (face boxes) and maps image
// coordinates to view coordinates (scaled to fill, mirrored for the front camera).
package com.torvenor.kyc_ml.visionProcessor.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class TorvenorGraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    var imageWidth = 0
        private set
    var imageHeight = 0
        private set
    var isImageFlipped = true
        private set

    /** One item drawn on the overlay, in image coordinates. */
    abstract class Graphic(protected val overlay: TorvenorGraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        fun scale(imagePixels: Float): Float = imagePixels * overlay.scaleFactor()

        fun translateX(x: Float): Float {
            val viewX = x * overlay.scaleFactor() - overlay.offsetX()
            return if (overlay.isImageFlipped) overlay.width - viewX else viewX
        }

        fun translateY(y: Float): Float = y * overlay.scaleFactor() - overlay.offsetY()

        fun postInvalidate() = overlay.postInvalidate()
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
    }

    fun remove(graphic: Graphic) {
        synchronized(lock) { graphics.remove(graphic) }
        postInvalidate()
    }

    /** Size of the analysed image and whether it is mirrored (front camera). */
    fun setImageSourceInfo(width: Int, height: Int, isFlipped: Boolean) {
        require(width > 0 && height > 0) { "image size must be positive" }
        synchronized(lock) {
            imageWidth = width
            imageHeight = height
            isImageFlipped = isFlipped
        }
        postInvalidate()
    }

    private fun scaleFactor(): Float =
        if (imageWidth == 0 || imageHeight == 0 || width == 0 || height == 0) 1f
        else maxOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)

    private fun offsetX(): Float = (imageWidth * scaleFactor() - width) / 2f
    private fun offsetY(): Float = (imageHeight * scaleFactor() - height) / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) { graphics.forEach { it.draw(canvas) } }
    }
}
