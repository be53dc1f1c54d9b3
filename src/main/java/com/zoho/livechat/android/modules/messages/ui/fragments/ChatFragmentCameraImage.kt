/*
 * Finds the camera capture file on disk from the file name derived from the URI cached in
 * SalesIQCache. It then runs a given image file through ImageUtils.checkImageDimension and returns
 * the resulting file and its byte length through Ref holders.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.SalesIQCache
import java.io.File
import kotlin.jvm.internal.Ref

internal fun loadCameraImageFile(): File = ImageUtils.getFileFromDisk(
    ImageUtils.getFileNameFromUri(
        SalesIQCache.cameraimageuri
    )
)

/**
 * Resolves the captured image file through ImageUtils.checkImageDimension and stores its byte size.
 */
internal fun resolveCapturedImage(
    file: Ref.ObjectRef<File?>,
    imageFile: File,
    fileName: String,
    messageTime: Long,
    size: Ref.LongRef,
) {
    file.element = ImageUtils.checkImageDimension(
        imageFile,
        ImageUtils.getFileName(fileName, messageTime)
    )
    // If checkImageDimension gives null, the size is set to 0.
    size.element = file.element?.length() ?: 0L
}
