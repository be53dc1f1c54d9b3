// Stand-in for a class of the KYC camera SDK (com.torvenor.kyc_ml) that its partial copy in the
// tree lacks: draws the box of one detected face on the overlay.
package com.torvenor.kyc_ml.visionProcessor.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.mlkit.vision.face.Face

class FaceContourGraphic(overlay: TorvenorGraphicOverlay) : TorvenorGraphicOverlay.Graphic(overlay) {
    private val boxPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    @Volatile
    private var face: Face? = null

    fun updatedFace(face: Face) {
        this.face = face
        postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        val box = face?.boundingBox ?: return
        val left = translateX(box.left.toFloat())
        val right = translateX(box.right.toFloat())
        canvas.drawRect(minOf(left, right), translateY(box.top.toFloat()), maxOf(left, right), translateY(box.bottom.toFloat()), boxPaint)
    }
}
