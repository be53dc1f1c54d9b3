/*
 * Holds a feature's name, a resource id (default 0) and a shown flag.
 */
package com.elsavo.equity.scenes.features

data class Features(val name: String, val resId: Int = 0, val showFeature : Boolean = true)
