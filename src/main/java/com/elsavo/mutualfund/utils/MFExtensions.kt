package com.elsavo.mutualfund.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.annotation.MenuRes
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the menu menuRes in this host's toolbar while lifecycleOwner is resumed, and hands every
 * selected item to onItemSelected.
 */
fun MenuHost.bindMenu(
    context: Context,
    @MenuRes menuRes: Int,
    lifecycleOwner: LifecycleOwner,
    onItemSelected: (MenuItem) -> Unit
) {
    addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.clear()
            MenuInflater(context).inflate(menuRes, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            onItemSelected(menuItem)
            return true
        }
    }, lifecycleOwner, Lifecycle.State.RESUMED)
}

/**
 * Hides the soft keyboard of the activity's focused view, if any.
 */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Converts dp to whole pixels with this context's display metrics.
 */
fun Context.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/**
 * Writes bitmap as "<fileName>.png" into the cache's "images" folder, replacing an older file of
 * that name, and returns the folder's path.
 */
fun Context.saveImageInternalStorage(bitmap: Bitmap, fileName: String): String {
    val directory = File(cacheDir, "images")
    directory.mkdirs()
    FileOutputStream(File(directory, "$fileName.png")).use { stream ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    }
    return directory.path
}
