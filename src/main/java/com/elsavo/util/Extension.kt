/*
 * Independent top-level and extension helpers: launching other apps and browser intents, length
 * and regex checks on form input, a size threshold and a percentage-shortfall test, converting
 * dates between "dd MMM yyyy" and "yyyy-MM-dd", copying an object's properties into a string map,
 * and shortening long filenames. No helper keeps state, and none depends on another being called
 * first.
 */
package com.elsavo.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.http.URLS
import com.elsavo.onboarding.mf.nominee.utils.NomineeValidation

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

fun Context.isAppInstalled(packageName: String): Boolean {
    return try {
        // getPackageInfo throws NameNotFoundException when the package is not found, which is
        // turned into false.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context.openApp(packageName: String) {
    // The result is null when the package has no launchable activity, so a toast is shown instead.
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    if (intent != null)
        startActivity(intent) else
        Toast.makeText(this, "Cannot open the app", Toast.LENGTH_SHORT).show()
}
fun Context.redirectToPlayStore(playStoreUrl: String) {
    // startActivity throws ActivityNotFoundException if nothing can handle the URL.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
    startActivity(intent)
}
fun String.isValidMobile(): Boolean {
    return (this.isNotEmpty() && NomineeValidation.phoneRegex.matches(this))
}
fun isFileSize3MB(size: Long): Boolean {
    // 3 * 1024 * 1024 = 3,145,728 bytes. The check is true at or above this, so exactly 3,145,728
    // already counts.
    val maxSize = 3 * 1024 * 1024 // 3 MB
    return size >= maxSize
}

@JvmName("isFileSize3MBExt")
fun Long.isFileSize3MB(): Boolean = isFileSize3MB(this)

fun String.isValidPincode(): Boolean {
    // The first digit must be 1-9, followed by 2 to 9 more digits, giving 3 to 10 digits in all:
    // "560001" passes and "060001" fails.
    return Regex("^[1-9][0-9]{2,9}$").matches(this)
}

fun String.isValidName(): Boolean {
    // Accepts 2 to 39 characters; a 40-character name fails.
    return (this.isNotEmpty() && this.length>=2 && this.length<40)
}

fun String.isValidState(): Boolean {
    return (this.isNotEmpty() && this.length in 2..25)
}
fun String.isValidCity(): Boolean {
    return (this.isNotEmpty() && this.length in 2..40)
}
fun String.isValidAddress(): Boolean {
    return (this.isNotEmpty() && this.length in 8..200)
}
fun createFormState(fields: List<FieldConfig>): FormState<BaseState<*>> {
    // Builds one FormTextValidators per FieldConfig, in the same order as the list.
    return FormState(fields.map { fieldConfig ->
       FormTextValidators(fieldConfig.name, validators = fieldConfig.validators)
    })
}

fun String.isEmailID(): Boolean {
    val emailRegex = Regex("^[\\w.-]+@[\\w.-]+\\.\\w+$")
    return (this.isNotEmpty() && emailRegex.matches(this))
}
fun isWithinPercentage(referenceValue: Int, valueToCheck: Int, diffPercentage: Int): Boolean {
    var difference = false
    // Values at or above the reference are always accepted. Below it, the shortfall percentage
    // must be strictly under diffPercentage. With reference 200 and limit 10, 190 gives a 5%
    // shortfall and passes, while 180 gives exactly 10% and fails.
    if (valueToCheck < referenceValue) {
        difference = 100-Math.abs((valueToCheck * 100.0 / referenceValue)) < diffPercentage
    } else {
        difference = true
    }
    return difference
}

@JvmName("isWithinPercentageExt")
fun Int.isWithinPercentage(valueToCheck: Int, diffPercentage: Int): Boolean =
    isWithinPercentage(this, valueToCheck, diffPercentage)
fun extractFileNameUsingRegex(input: String): String {
    val pattern = "filename=(.+)"
    // Captures everything after the first "filename=" to the end of the line, including any
    // quotes. 'attachment; filename="a.pdf"' gives "a.pdf" with its quotes, and a missing match
    // gives an empty string.
    val matcher = Regex(pattern).find(input)
    return matcher?.groupValues?.get(1) ?: ""
}
fun Context.openWebBrowser(url: Uri) {
    val intent = Intent(Intent.ACTION_VIEW)
    try {
        intent.data = url
    } catch (e: Exception) {
        e.localizedMessage
        // Falls back to URLS.BASE_URL with all whitespace removed.
        intent.data = Uri.parse(URLS.BASE_URL.replace(Regex("\\s"),"").trim())
    }
    startActivity(intent)
}
fun Uri.openWebBrowser(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)
    try {
        intent.data = this
    } catch (e: Exception) {
        e.localizedMessage
        intent.data = Uri.parse(URLS.BASE_URL.replace(Regex("\\s"),"").trim())
    }
    context.startActivity(intent)
}
fun isFundsindiadomain(urlString: String): Boolean {
    try {
        val uri = Uri.parse(urlString)
        val domain = uri.host
        if (domain!=null){
            // A trailing dot is dropped, and the second-to-last label is compared
            // case-insensitively with a fixed label. For a host like app.<label>.com that is the
            // middle part; a host with no dots fails.
            val labels = domain.trimEnd('.').split(".")
            return labels.size >= 2 && labels[labels.size - 2].equals("acmeCapital", ignoreCase = true)
        }else{
            return false
        }
    } catch (e: Exception) {
        return false
    }
}

// Converts a "dd MMM yyyy" date string into a "yyyy-MM-dd" string
fun convertDateToISOFormat(dateString: String): String? {
    // Define the input and output date formats
    val inputDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    // "MMM" uses the default locale's month abbreviations, so "05 Mar 2024" becomes "2024-03-05"
    // only where "Mar" is a valid month. SimpleDateFormat is lenient by default, so "32 Jan 2024"
    // rolls over to 2024-02-01.
    try {
        // Parse the input date string
        val date = inputDateFormat.parse(dateString)
        // Create a SimpleDateFormat with the desired output format
        val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Format the Date object as a string in the desired output format
        return date?.let { outputDateFormat.format(it) }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}
fun convertISOToDateFormat(dateString: String): String? {
    // Define the input and output date formats
    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // The reverse conversion: in an English locale "2024-03-05" becomes "05 Mar 2024", and
    // unparseable input gives null.
    try {
        // Parse the input date string
        val date = inputDateFormat.parse(dateString)
        // Create a SimpleDateFormat with the desired output format
        val outputDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // Format the Date object as a string in the desired output format
        return date?.let { outputDateFormat.format(it) }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}

fun <T : Any> T.toHashMap(): HashMap<String, String> {
    val hashMap = HashMap<String, String>()

    // Collects every member property through kotlin-reflect, including private ones made
    // accessible below.
    val properties = this::class.members.filterIsInstance<KProperty1<Any, *>>()

    for (property in properties) {
        property.isAccessible = true // Enable access to private properties

        val value = property.get(this)

        // Avoid null values
        if (value != null) {
            // Values are stored through toString, and null-valued properties are left out of the
            // map.
            hashMap[property.name] = value.toString()
        }
    }

    return hashMap
}
fun clipFilename(fullFilename: String, maxLength: Int): String {
    if (fullFilename.length <= maxLength) {
        return fullFilename
    }

    val nameWithoutExtension = fullFilename.substring(0, fullFilename.lastIndexOf('.'))
    val extension = fullFilename.substring(fullFilename.lastIndexOf('.') + 1)
    // Keeps 5 leading characters and 4 from near the end of the base name.
    // "quarterly_report_final.pdf" with maxLength 20 becomes "quart...fina.pdf"; the result length
    // does not depend on maxLength.
    val trimmedName = nameWithoutExtension.substring(0, 5) + "..." + nameWithoutExtension.substring(nameWithoutExtension.lastIndex-4,nameWithoutExtension.lastIndex )
    return "$trimmedName.$extension"
}
