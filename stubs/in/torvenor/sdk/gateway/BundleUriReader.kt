// Stand-in for a class of the gateway SDK (in.torvenor.sdk.gateway) that its partial copy in the
// tree lacks: reads the Uri extras the gateway's result intents and bundles carry, with the typed
// getParcelable of API 33+ (its callers use it only there).
package `in`.torvenor.sdk.gateway

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object BundleUriReader {
    @JvmStatic
    fun readParcelableUri(intent: Intent): Uri? = intent.getParcelableExtra("aadhaar_xml", Uri::class.java)

    @JvmStatic
    fun getAadhaarXmlUri(bundle: Bundle): Uri? = bundle.getParcelable("aadhaar_xml", Uri::class.java)

    @JvmStatic
    fun getMediaFileUri(bundle: Bundle): Uri? = bundle.getParcelable("mediaFileUri", Uri::class.java)
}
