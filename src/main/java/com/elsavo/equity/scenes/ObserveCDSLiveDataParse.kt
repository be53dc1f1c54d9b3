/*
 * Filters the CDS scrip data into search-file form and puts the result in the shared ref. When the
 * ref then holds a value, it records the contracts' ETag and saves that value.
 */
package com.elsavo.equity.scenes

import com.elsavo.equity.scenes.common.EquityPrefWrapper
import com.elsavo.equity.scenes.model.CDSContracts
import com.elsavo.equity.utils.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EquityActivity.observeCDSLiveDataParse(parsedData: Ref.ObjectRef<String>, scripData: String, cdsContracts: CDSContracts) {
    try {
        parsedData.element = Utils.filterOutCDSDataAndEmbedInSearchFile(scripData)
    } catch (e: OutOfMemoryError) {
        // This runs on the IO dispatcher when called from observeCDSLiveDataSave, so the toast is
        // switched to the main thread.
        withContext(Dispatchers.Main) {
            observeCDSLiveDataLowMemory()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            observeCDSLiveDataException()
        }
    }
    // A failed parse leaves the ref unchanged, so an earlier value in it would still be saved with
    // the new tag.
    parsedData.element?.let {
        EquityPrefWrapper.setCDSTag(cdsContracts.cdsETag)
        Utils.saveCDSContracts(this, it)
    }
}
