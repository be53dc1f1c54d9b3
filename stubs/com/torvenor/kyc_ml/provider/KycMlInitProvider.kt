// Stand-in for the KYC camera SDK's start-up registration (com.torvenor.kyc_ml), which its partial
// copy in the tree lacks: nothing in the tree adds KycMlCameraProviderInterfaceImpl to the gateway's
// module registry, so the gateway could never open the KYC camera. Like a library's init provider,
// this ContentProvider (declared in the manifest) registers the module when the app process starts.
package com.torvenor.kyc_ml.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import `in`.torvenor.sdk.gateway.providersList.AvailableFeatureRegistrationInterfaces

class KycMlInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val registered = AvailableFeatureRegistrationInterfaces.getAllFeaturesInterfacesList()
        if (registered.none { it is KycMlCameraProviderInterfaceImpl }) {
            AvailableFeatureRegistrationInterfaces.addFeatureInterface(KycMlCameraProviderInterfaceImpl())
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
