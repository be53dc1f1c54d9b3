package com.elsavo.start

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerActivity
import com.google.gson.Gson
import com.torvenor.kyc_ml.MlCameraActivity
import com.torvenor.torvenor_permissions.PermissionsActivity
import `in`.torvenor.sdk.gateway.interfaces.AndroidSdkListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * A new investor whose PAN the KYC agency doesn't know verifies with the Aadhaar after the PAN:
 * the journey's KYC step opens the KYC gateway's SDK (DigiLockerActivity, TorvenorActivity); the
 * gateway's page asks for a selfie, which the SDK's camera module (MlCameraActivity) takes with the
 * device's camera after its permission screen (PermissionsActivity) finds the camera granted; the
 * page uploads it to the gateway; the SDK's result returns to the app's callback, the server says
 * the KYC is verified, and the journey goes on to the KYC details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class KycSdkTest {
    @Test
    fun theAadhaarIsVerifiedWithASelfieAtTheKycGateway() {
        StubServer().start().use { server ->
            val user = server.state.createUser("ravi@example.com", "9123456789").apply {
                pan = "ABCPR1234K"; name = "Ravi Kumar"; dateOfBirth = "1982-04-13"
                completedBlocks += listOf("email-verification", "mobile-verification", "pan-search")
            }
            server.state.pansWithoutKyc += "ABCPR1234K"
            val run = AppRun(server) { println(it) }
            // the grant the phone's user gave the app
            shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
            run.start()
            assertTrue("e-mail step: ${run.screens}", run.settle(maxMs = 60_000) { run.fields() == 1 })
            run.type(0, "ravi@example.com")
            run.tap("Onboarding continue")
            run.settle(maxMs = 15_000) { "Onboarding verify" in run.texts() }
            run.type(run.fields() - 1, server.state.lastOtpSentTo("ravi@example.com")!!)
            run.tap("Onboarding verify")
            assertTrue("Aadhaar step: ${run.screens}", run.settle(maxMs = 20_000) { "Digilocker header content" in run.texts() })
            val journey = run.top!!
            // the step's instructions in their order: the selfie (step two) above the signature (step three)
            fun shownAt(text: String) = AppRun.nodes(true, listOf(journey.window.decorView))
                .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInRoot.top
            assertTrue("steps: ${run.texts()}", shownAt("Digilocker aadhar kyc step2 header") < shownAt("Digilocker aadhar kyc step3 header"))
            val returned = mutableSetOf<Activity>()

            /** Lets the app go on; as Android does, a finished activity's result goes back to the one that started it. */
            fun settle(maxMs: Long) {
                while (true) {
                    run.settle(quietMs = 1_500, maxMs = maxMs)
                    val all = run.activities
                    val started = all.drop(all.indexOf(journey))
                    val done = started.drop(1).firstOrNull { it.isFinishing && it !in returned } ?: return
                    val caller = started.subList(0, started.indexOf(done)).last { it !in returned }
                    returned += done
                    run.returnResult(done, caller)
                }
            }

            // the step's button (it shows no label): the one clickable button on the screen without a text
            AppRun.nodes(true, listOf(journey.window.decorView))
                .single { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                    it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() }
                .config[SemanticsActions.OnClick].action?.invoke()
            settle(20_000)
            assertTrue(run.launched.contains(DigiLockerActivity::class.java))

            // the gateway's page, as the phone's web engine runs it (Robolectric's WebView runs no script):
            // it names the request and its token in its address, asks the SDK for the KYC camera and opens its picture field
            val gateway = run.top!!
            val web = viewTree(gateway.window.decorView).filterIsInstance<WebView>().single()
            val page = Uri.parse(shadowOf(web).lastLoadedUrl.replace("/#/", "/"))
            val kid = page.pathSegments[2]
            val sdk = shadowOf(web).getJavascriptInterface("androidSdkListener") as AndroidSdkListener
            assertTrue(sdk.startKycCamera("""{"type":"SELFIE","title":"Selfie","description":"Your face in the frame"}""", "KYC_ML"))
            var picked: Array<Uri>? = null
            shadowOf(web).webChromeClient!!.onShowFileChooser(web, ValueCallback { picked = it }, object : WebChromeClient.FileChooserParams() {
                override fun getMode() = MODE_OPEN
                override fun getAcceptTypes() = arrayOf("image/*")
                override fun isCaptureEnabled() = false
                override fun getTitle(): CharSequence? = null
                override fun getFilenameHint(): String? = null
                override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            })
            settle(10_000)
            val camera = run.top!!
            assertTrue(camera is MlCameraActivity)
            while (shadowOf(camera).nextStartedActivityForResult != null) Unit
            // the camera module asks: from the storage or the camera
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            settle(5_000)
            assertTrue(run.launched.contains(PermissionsActivity::class.java))
            // back from the permission screen, the question is not asked again
            assertTrue("asked again", ShadowDialog.getShownDialogs().none { it.isShowing })

            // the device's camera app takes the picture into the file the app shares for it (its provider's "cache" path)
            val shot = generateSequence { shadowOf(camera).nextStartedActivityForResult }.last { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
            val out = shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            val photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFD2A07A.toInt()) }
            File(run.app.cacheDir, out.pathSegments.drop(1).joinToString("/")).outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null)
            settle(10_000)

            // the page gets the (cropped, compressed) selfie, uploads it with the request's token and reports success
            val selfie = File(picked!!.single().path!!).readBytes()
            val upload = URL("https://app.gateway.example/gateway/kyc/$kid/selfie").openConnection() as HttpURLConnection
            upload.requestMethod = "POST"; upload.doOutput = true; upload.setRequestProperty("Content-Type", "application/json")
            upload.outputStream.use { it.write(Gson().toJson(mapOf("token" to page.getQueryParameter("token_id"), "image" to Base64.getEncoder().encodeToString(selfie))).toByteArray()) }
            assertEquals(200, upload.responseCode)
            assertTrue(sdk.onGatewayEventSuccess("""{"kid":"$kid","status":"approved"}"""))

            // the SDK's result reaches the app's callback; the server has the KYC verified; the journey goes on
            settle(20_000)
            assertTrue("after the gateway: ${run.screens}", run.settle(maxMs = 15_000) { "Onboarding father name" in run.texts() })
            assertTrue("torvenor" in user.completedBlocks)
            run.finish()
        }
    }
}
