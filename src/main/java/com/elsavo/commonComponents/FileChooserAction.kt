package com.elsavo.commonComponents

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.elsavo.bottomsheet.FileChooser
import com.elsavo.util.ComposeFileProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * Runs the choice made in the file chooser sheet: Gallery picks an image, PDF opens a PDF
 * document, Camera takes a picture into a new file whose uri is handed to setImageUri first (the
 * camera launcher's result reads it there). Without the camera permission, showCameraPermission(true)
 * asks the caller to show its permission sheet instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun fileChooser(
    chooser: FileChooser,
    galleryLauncher: ActivityResultLauncher<String>,
    permissionState: PermissionState,
    setImageUri: (Uri) -> Unit,
    cameraLauncher: ActivityResultLauncher<Uri>,
    showCameraPermission: (Boolean) -> Unit,
    documentLauncher: ActivityResultLauncher<Array<String>>,
    context: Context
) {
    when (chooser) {
        FileChooser.Gallery -> galleryLauncher.launch("image/*")
        FileChooser.PDF -> documentLauncher.launch(arrayOf("application/pdf"))
        FileChooser.Camera -> {
            if (permissionState.status.isGranted) {
                ComposeFileProvider.getCamImageUri(context)?.let { uri ->
                    setImageUri(uri)
                    cameraLauncher.launch(uri)
                }
            } else {
                showCameraPermission(true)
            }
        }
    }
}
