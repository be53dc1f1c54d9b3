/*
 * A scrip-list callback whose invoke ignores the list and returns.
 */
package com.elsavo.equity.scenes

import com.elsavo.equity.scenes.model.ScripInfo

object ObserveLiveDataScrips: (List<ScripInfo>) -> Unit {
    override fun invoke(p1: List<ScripInfo>) {
    }

}
