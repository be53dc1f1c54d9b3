/*
 * Parses and saves CDS contracts off the main thread. If the activity is not finished, it saves
 * the parsed string again, but only when the nav host's primary fragment is the search fragment.
 * The shared ref carries the parsed string from the IO step to the main step.
 */
package com.elsavo.equity.scenes

import com.fiadvisor.R
import com.elsavo.equity.scenes.model.CDSContracts
import com.elsavo.equity.scenes.search.SearchFragment
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.CrashlyticsUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EquityActivity.observeCDSLiveDataSave(parsedData: Ref.ObjectRef<String>, scripData: String, cdsContracts: CDSContracts) {
    // This suspends until parsing on the IO dispatcher ends, so the ref is filled before it is
    // read below.
    withContext(Dispatchers.IO) { observeCDSLiveDataParse(parsedData, scripData, cdsContracts) }
    if (!Utils.isFinished(this@observeCDSLiveDataSave)) {
        try {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_eq_fragment)
            if (navHostFragment != null) {
                val childFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                // With a missing nav host or any other current destination, the second save is
                // skipped.
                if (childFragment != null && childFragment is SearchFragment) {
                    val element = parsedData.element
                    if (element != null) {
                        Utils.saveCDSContracts(this, element)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            CrashlyticsUtils.logHandledException(e)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}
