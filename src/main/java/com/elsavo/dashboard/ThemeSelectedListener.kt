/*
 * Host callback invoked after the settings screen saves a new theme.
 */
package com.elsavo.dashboard

interface ThemeSelectedListener {
    fun changeTheme()
}
