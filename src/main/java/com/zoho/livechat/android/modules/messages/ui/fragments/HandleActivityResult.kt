package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.salesiqembed.ktx.isNotNull

@Suppress("DEPRECATION")
internal fun ChatFragment.handleActivityResult(requestCode: Int) {
    // 301 opens a file picker; 302 continues after the camera permission request.
    if (requestCode == 301) {
        if (activity.isNotNull()) {
            val target = Intent(Intent.ACTION_GET_CONTENT)
            // Accept any MIME type; CATEGORY_OPENABLE keeps to content that can be opened as a
            // stream.
            target.setType("*/*")
            target.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                // The result goes to the activity with request code 0, not to this fragment.
                activity?.startActivityForResult(Intent.createChooser(target, "Select a File to Upload"), 0)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
            }
        }
    } else if (requestCode == 302) {
        if (!(activity.isNotNull() && ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            // No rationale after a denial means the user chose not to be asked again, so the
            // camera is recorded as blocked.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
            }
        } else {
            takePicture()
        }
    }
}
