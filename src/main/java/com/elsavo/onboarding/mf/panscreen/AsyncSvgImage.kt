/*
 * Renders a remote SVG through Coil, starting with the primary URL while a background HEAD probe
 * decides whether to keep it or switch to the fallback. The probe reruns whenever primaryUrl
 * changes, and a bundled drawable shows if the chosen URL fails to load.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.fiadvisor.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Async image loader with fallback
@Composable
fun AsyncSvgImage(
    primaryUrl: String,
    fallbackUrl: String,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    var selectedUrl by remember { mutableStateOf(primaryUrl) }
    val context = LocalContext.current

    // Until this probe finishes, the primary URL is already being loaded, so a dead primary can
    // briefly show the error drawable.
    LaunchedEffect(primaryUrl) {
        val isUrlAvailable = withContext(Dispatchers.IO) {
            isUrlAvailable(primaryUrl)
        }
        selectedUrl = if (isUrlAvailable) primaryUrl else fallbackUrl
    }

    val request = ImageRequest.Builder(context)
        .data(selectedUrl)
        .decoderFactory(SvgDecoder.Factory())
        .error(R.drawable.img_pan_banner_a)
        .build()

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier
    )
}

// Helper function to check if URL is available
internal fun isUrlAvailable(url: String): Boolean {
    // An empty URL fails without any network call.
    if (url.isEmpty()) return false
    return try {
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        connection.setRequestMethod("HEAD")
        connection.setConnectTimeout(3000)
        // Only status 200 counts as available; 404, a rejected HEAD, a 3-second connect timeout or
        // any thrown exception all give false and select the fallback.
        connection.responseCode == HttpURLConnection.HTTP_OK
    } catch (e: Exception) {
        false
    }
}
