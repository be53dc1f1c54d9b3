package com.torvenor.kyc_ml.sdk_utils

import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.ui.NavigationUI
import com.torvenor.torvenor_permissions.PermissionsActivity
import com.google.gson.Gson

// Touches a class of each required dependency; returns true when one of them is missing
fun isDependencyForKycMlNeededImported(): Boolean {
    // Each reference forces its class to load, and a missing one throws ClassNotFoundException
    // or NoClassDefFoundError, reported as true.
    return try {
        PermissionsActivity.NONE_CODE
        // Loaded by name, so no compile-time reference to that library is needed.
        Class.forName("com.torvenor.digioimageprocess.compressor.CompressorUtils")
        NavigationUI
        Gson::class.java
        ExifInterface.TAG_IMAGE_WIDTH
        CameraSelector.LENS_FACING_UNKNOWN
        VideoCapture::class.java
        PreviewView::class.java
        ProcessCameraProvider.Companion
        false
    } catch (e:ClassNotFoundException) {
        true
    } catch (e:NoClassDefFoundError) {
        true
    }
}
