/*
 * Connects gateway events to Android. It asks the package manager which apps can handle an intent
 * URL. It launches optional feature modules, looked up by ModuleType, through the shared activity
 * result launcher, and records camera and OKYC state in WebViewModel. To close the flow it sets a
 * result intent on the hosting TorvenorActivity and finishes it after a short coroutine delay.
 * Every callback catches exceptions and reports the outcome as a Boolean, except getInstalledApps,
 * which returns null on failure.
 */
package `in`.torvenor.sdk.gateway.interfaces

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import `in`.torvenor.sdk.gateway.TorvenorActivity
import `in`.torvenor.sdk.gateway.SessionInfo
import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.event.model.ALL_UPI_PACKAGE_LIST
import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.event.model.PackageInfo
import `in`.torvenor.sdk.gateway.event.model.toJSONArray
import `in`.torvenor.sdk.gateway.providersList.AvailableFeatureRegistrationInterfaces
import `in`.torvenor.sdk.gateway.viewmodel.TorvenorViewModel
import `in`.torvenor.sdk.gateway.viewmodel.WebViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FeatureEventListenerImpl(
    private val activityLauncher: ActivityResultLauncher<Intent>,
    private val requireActivity: TorvenorActivity,
    private val viewModel: WebViewModel, private val torvenorViewModel: TorvenorViewModel
) : FeatureEventListener {


    /**
     * Builds a PackageInfo for one package from its application label, versionName and version
     * code. On TIRAMISU and later the flag-object overloads are used; earlier releases use the
     * int-flag ones. An unknown package makes the lookups throw NameNotFoundException, which
     * reaches the caller.
     */
    private fun getPackageInfo(packageName: String): PackageInfo {
        val packageInfo = PackageInfo()

        packageInfo.packageName = packageName

        val applicationInfo: ApplicationInfo?
        val appName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationInfo = requireActivity.packageManager?.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(0)
            )
            applicationInfo?.let { requireActivity.packageManager?.getApplicationLabel(it) }
        } else {
            applicationInfo = requireActivity.packageManager?.getApplicationInfo(packageName, 0)
            applicationInfo?.let { requireActivity.packageManager?.getApplicationLabel(it) }
        }
        packageInfo.name = appName.toString()

        val appPackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity.packageManager?.getPackageInfo(
                packageName, PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            requireActivity.packageManager?.getPackageInfo(packageName, 0)
        }
        packageInfo.versionName = appPackageInfo?.versionName.toString()

        // From P onward longVersionCode gives the full code. Before that the int versionCode is
        // widened, so both branches yield Long?.
        var versionCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) appPackageInfo?.longVersionCode
            else appPackageInfo?.versionCode?.toLong()

        packageInfo.versionCode = versionCode

        return packageInfo
    }

    /**
     * Lists the activities that can handle the intent, choosing the API overload by SDK level. The
     * result is null only when packageManager is null.
     */
    private fun resolveInfos(intent: Intent): List<ResolveInfo>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity.packageManager?.queryIntentActivities(
                intent, PackageManager.ResolveInfoFlags.of(0)
            )
        } else {
            requireActivity.packageManager?.queryIntentActivities(intent, 0)
        }

    /**
     * Returns a JSON array string of the apps that can open intentUrl. Any exception, such as a
     * failed package lookup in getPackageInfo, makes the whole call return null rather than a
     * partial list.
     */
    override fun getInstalledApps(intentUrl: String): String? {
        try {
            val packageInfoList = mutableSetOf<PackageInfo>()
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
            // setFlags replaces any existing flags. The same intent, flag included, is reused for
            // the mandate queries below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.setFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
            }
            val resolveInfos = resolveInfos(intent)
            resolveInfos?.forEach {
                packageInfoList.add(getPackageInfo(it.activityInfo.packageName))
            }
            // For mandate URLs, the intent is pinned to each package in ALL_UPI_PACKAGE_LIST in
            // turn with setPackage. The handlers found are added to the same set as the general
            // query's results.
            if (intentUrl.contains("upi://mandate")) {
                PackageInfo.ALL_UPI_PACKAGE_LIST.forEach {
                    intent.setPackage(it)
                    val resolveInfos = resolveInfos(intent)
                    resolveInfos?.forEach {
                        packageInfoList.add(getPackageInfo(it.activityInfo.packageName))
                    }
                }
            }
            return packageInfoList.toJSONArray().toString()
        } catch (exception: Exception) {
            return null
        }

    }

    /**
     * Reports a KYC failure by putting payload and errorCode in the result intent under result
     * code 1002. The activity finishes one second later.
     */
    override fun kycEventFailure(errorCode: String, payload: String, type: String): Boolean {

        return try {
            val intent = Intent()
            intent.putExtra("message", payload)
            intent.putExtra("errorCode", errorCode)
            requireActivity.setResult(1002, intent)
            // The finish runs in a coroutine, so this method returns true at once. If the
            // activity's lifecycle ends first, the coroutine is cancelled with lifecycleScope.
            requireActivity.lifecycleScope.launch {
                delay(1000)
                requireActivity.finish()
            }
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }

    }

    /**
     * Packs the signing inputs into a HashMap extra, along with environment, identifier (an empty
     * string when userIdentifier is null) and serviceMode from SessionInfo. It then launches the
     * ESIGN_BIOMETRICS module through activityLauncher, so the module's result returns to the
     * launcher's callback.
     */
    override fun onBiometricSigningTriggerEventTrigger(
        txnId: String, docId: String, xml: String, aadhaarId: String, sign: String,
        seedDocId: String, provider: String
    ): Boolean {

        return try {
            val extraInputs = HashMap<String, Any?>()
            extraInputs["txnId"] = txnId
            extraInputs["docId"] = docId
            extraInputs["xml"] = xml
            extraInputs["aadhaarId"] = aadhaarId
            extraInputs["sign"] = sign
            extraInputs["seedDocId"] = seedDocId
            extraInputs["provider"] = provider
            extraInputs["environment"] = SessionInfo.torvenorConfig.environment
            extraInputs["identifier"] = SessionInfo.torvenorConfig.userIdentifier ?: ""
            extraInputs["serviceMode"] = SessionInfo.torvenorConfig.serviceMode

            // Reaching true needs both a registered module and a non-null intent; otherwise the
            // trailing ?: false applies.
            AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(
                ModuleType.ESIGN_BIOMETRICS
            )?.getModuleIntent(requireActivity)?.let { intent ->
                intent.putExtra("extraInputs", extraInputs)
                activityLauncher.launch(intent)
                true
            }
                ?: false
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * Uses the same result shape and code 1002 as kycEventFailure, adding document_id and txn_id.
     * Null arguments are stored as null extras.
     */
    override fun onEsignFailureResponse(
        txnId: String?,
        docId: String?,
        data: String?,
        errorCode: String?
    ): Boolean {

        return try {
            val intent = Intent()
            intent.putExtra("document_id", docId)
            intent.putExtra("message", data)
            intent.putExtra("txn_id", txnId)
            intent.putExtra("errorCode", errorCode)
            requireActivity.setResult(1002, intent)
            requireActivity.lifecycleScope.launch {
                delay(1000)
                requireActivity.finish()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The success path sets RESULT_OK with the payload, requestId and userIdentifier from
     * torvenorViewModel.config, and responseCode 1001 as an Int extra.
     */
    override fun onGatewayEventSuccess(objectdata: String): Boolean {

        return try {
            val intent = Intent()
            intent.putExtra("message", objectdata)
            intent.putExtra("document_id", torvenorViewModel.config.requestId)
            intent.putExtra("customer_identifier", torvenorViewModel.config.userIdentifier)
            intent.putExtra("responseCode", 1001)
            requireActivity.setResult(Activity.RESULT_OK, intent)
            requireActivity.lifecycleScope.launch {
                delay(1000)
                requireActivity.finish()
            }
            true
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Mirrors onBiometricSigningTriggerEventTrigger key for key, but launches the ESIGN_OTP
     * module.
     */
    override fun onOtpSigningTriggerEventTrigger(
        txnId: String, docId: String, xml: String, aadhaarId: String, sign: String,
        seedDocId: String, provider: String
    ): Boolean {

        return try {
            val extraInputs = HashMap<String, Any?>()
            extraInputs["txnId"] = txnId
            extraInputs["docId"] = docId
            extraInputs["xml"] = xml
            extraInputs["aadhaarId"] = aadhaarId
            extraInputs["sign"] = sign
            extraInputs["seedDocId"] = seedDocId
            extraInputs["provider"] = provider
            extraInputs["environment"] = SessionInfo.torvenorConfig.environment
            extraInputs["identifier"] = SessionInfo.torvenorConfig.userIdentifier ?: ""
            extraInputs["serviceMode"] = SessionInfo.torvenorConfig.serviceMode

            AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(
                ModuleType.ESIGN_OTP
            )
                ?.getModuleIntent(requireActivity)?.let { intent ->
                    intent.putExtra("extraInputs", extraInputs)
                    activityLauncher.launch(intent)
                    true
                }
                ?: false
        } catch (exception: Exception) {
            false
        }

    }

    /**
     * Opens url in whichever app handles ACTION_VIEW. If startActivity throws, for example
     * ActivityNotFoundException when no app matches, the method returns false.
     */
    override fun openExternalLink(url: String): Boolean {

        return try {

            // offline-ekyc links are not opened externally
            if (url.contains("offline-ekyc")){
                return false
            }

            requireActivity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Closes an eSign flow with RESULT_OK. This path waits 3000 ms before finish, where the other
     * finishing paths wait 1000 ms.
     */
    override fun sendESignEvent(txnId: String, docId: String, message: String): Boolean {

        return try {
            val intent = Intent()
            intent.putExtra("document_id", docId)
            intent.putExtra("message", message)
            intent.putExtra("txn_id", txnId)
            requireActivity.setResult(Activity.RESULT_OK, intent)
            requireActivity.lifecycleScope.launch {
                delay(3000)
                requireActivity.finish()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Stores the camera payload and feature type in viewModel, but only when a KYC_ML or
     * KYC_NATIVE module is registered; it launches nothing itself. It also clears okycFlow,
     * undoing triggerOkycFlow.
     */
    override fun startKycCamera(objectdata: String, featureType: String): Boolean {

        return try {
            if (AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(ModuleType.KYC_ML) != null
                || AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(ModuleType.KYC_NATIVE) != null
            ) {
                viewModel.cameraObject = objectdata
                // valueOf needs an exact constant name such as "KYC_ML". Any other string throws
                // IllegalArgumentException and the method returns false, with cameraObject already
                // written.
                viewModel.featureType = ModuleType.valueOf(featureType)
                viewModel.okycFlow = false
                true
            } else false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Launches the KYC_OFFLINE module with no extras. It is not an override, so callers need this
     * concrete type to reach it.
     */
    fun startOkycFlow(): Boolean {
        return try {
            AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(ModuleType.KYC_OFFLINE)
                ?.getModuleIntent(requireActivity)?.let { intent ->
                    activityLauncher.launch(intent)
                    true
                }
                ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Passes the chosen UPI package and intent URL to the ESIGN_MANDATE module instead of starting
     * the UPI app directly.
     */
    override fun startUpiApp(packageName: String, intentUrl: String): Boolean {
        return try {
            val extraInputs = hashMapOf<String, Any?>()
            extraInputs["packageName"] = packageName
            extraInputs["intentUrl"] = intentUrl

            AvailableFeatureRegistrationInterfaces.getFeatureInterfaceForModuleType(ModuleType.ESIGN_MANDATE)
                ?.getModuleIntent(requireActivity)?.let {
                    it.putExtra("extraInputs", extraInputs)
                    activityLauncher.launch(it)
                    true
                }
                ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only sets the flag that startKycCamera later clears, so it always returns true.
     */
    override fun triggerOkycFlow(): Boolean {
        viewModel.okycFlow = true
        return true
    }

    /**
     * Broadcasts the event's toString form under a fixed action. setPackage limits delivery to
     * receivers in the host app's own package.
     */
    override fun updateEvent(gatewayEventObj: GatewayEvent): Boolean {
        return try {
            val intent = Intent()
            intent.setAction("in.torvenor.sdk.gateway.event")
            intent.setPackage(requireActivity.packageName)
            intent.putExtra("updateGatewayEvent", gatewayEventObj.toString())
            requireActivity.sendBroadcast(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

}
