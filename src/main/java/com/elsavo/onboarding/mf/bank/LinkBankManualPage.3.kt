package com.elsavo.onboarding.mf.bank

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elsavo.util.ComposeFileProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraPermission(
    permissionAlreadyRequested: Boolean,
    permissionState: PermissionState,
    pickPictureCameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    showCameraPermission: (Boolean) -> Unit,
    setCameraPermissionSheet: (Boolean) -> Unit,
    setImageUri: (Uri) -> Unit
) {
    // Read during composition because composition locals can't be read inside the effect's
    // coroutine.
    val context = LocalContext.current
    if (permissionState.status.isGranted) {
        // Keyed on Unit, so the camera launches once each time the granted branch enters
        // composition, not again on every recomposition.
        LaunchedEffect(Unit) {
            showCameraPermission(false)
            val camUri = ComposeFileProvider.getCamImageUri(context)
            // The uri is stored before launching so the result callback can read where the photo
            // went; a null uri skips both steps and no camera opens.
            camUri?.let { setImageUri(it) }
            camUri?.let { pickPictureCameraLauncher.launch(it) }
        }
    } else if (permissionAlreadyRequested || permissionState.status.shouldShowRationale) {
        // Permission was denied without a rationale: offer the settings sheet
        if (!permissionState.status.shouldShowRationale) {
            setCameraPermissionSheet(true)
        }
    }
}

@Composable
fun CardWithoutTonalElevation(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: Color = Color.White,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable RowScope.() -> Unit = {}
) {
    // Padding by the same amount as the shadow leaves room for it inside the modifier's bounds.
    val shadowElevation = 3.dp
    // Zero tonal elevation keeps the fill exactly the given color, with no Material 3 tint; the
    // gray 3.dp shadow comes on top of the Surface's own shadowElevation.
    Surface(
        modifier = modifier
            .padding(shadowElevation)
            .shadow(
                elevation = shadowElevation,
                shape = shape,
                spotColor = Color.Gray
            ),
        shape = shape,
        color = colors,
        border = border,
        shadowElevation = elevation,
        tonalElevation = 0.dp,
        content = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                content = content
            )
        }
    )
}
