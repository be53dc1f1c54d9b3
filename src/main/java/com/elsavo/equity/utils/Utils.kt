/*
 * Collects stateless helpers for the equity screens: reading, caching and parsing instrument
 * search data, turning prices, changes and dates into display text, building FailureResponse
 * objects, and showing toasts, snackbars, bottom sheets and timed dialogs. Instrument data moves
 * as JSON text. The save methods write stock.json, fno.json or cds.json under the app's files
 * directory, the load methods read it back, the process methods parse it with Gson, and the
 * filterOut methods add parsed symbol, strike and date fields before serializing again. Parse
 * failures that come with a context show a toast, and malformed JSON also deletes the matching
 * cached file so the same bad text is not read again. State between calls lives outside the
 * object: the equity_is_today timestamp written by storeCurrentDate and compared by isSameDay,
 * plus values taken from Injection.equityRepository and Preferences.
 */
package com.elsavo.equity.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.DialogOrderConfirmBinding
import com.elsavo.databinding.DialogOrderConfirmedBinding
import com.elsavo.equity.scenes.common.EquityPreference
import com.elsavo.equity.scenes.common.setColorFilters
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Asks
import com.elsavo.equity.scenes.model.Bids
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.scenes.model.FailureResponse
import com.elsavo.equity.scenes.model.MarketDepthData
import com.elsavo.equity.scenes.model.Response
import com.elsavo.equity.scenes.model.SearchFile
import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.elsavo.equity.scenes.model.WatchList
import com.elsavo.equity.scenes.order.DDPIActivationDetailsBottomSheet
import com.elsavo.equity.scenes.order.DDPIBottomSheet
import com.elsavo.equity.scenes.order.MTFDDPIBottomSheet
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQStockSIPOrder
import com.elsavo.equity.service.model.ErrorBody
import com.elsavo.equity.service.model.Errors
import com.elsavo.equity.service.model.SearchFileResponse
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.Segments
import com.elsavo.http.URLS
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.global.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.Reader
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.Paths
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.Inflater

import kotlin.math.abs

import okhttp3.ResponseBody

/**
 * Declares no properties, so nothing is cached here; each method reads the clock, files, resources
 * or injected repositories at the moment it is called.
 */
object Utils {
    /**
     * Returns true only when both calendars are non-null and agree on year, month and day of
     * month, each read in that calendar's own time zone. The time of day is ignored, so 00:05 and
     * 23:55 of one day match.
     */
    private fun areSameDays(dayOne: Calendar?, dayTwo: Calendar?): Boolean = if (dayOne == null || dayTwo == null) false
    else ((dayOne[Calendar.YEAR] == dayTwo[Calendar.YEAR])) &&
                (dayOne[Calendar.MONTH] == dayTwo[Calendar.MONTH]) &&
                (dayOne[Calendar.DAY_OF_MONTH] == dayTwo[Calendar.DAY_OF_MONTH])

    /**
     * Plain product with no rounding: an ltp of 250.5 and a quantity of 4 give 1002.0, and a
     * negative quantity gives a negative value.
     */
    fun calculateStockValue(ltp: Double, quantity: Int): Double {
        return ltp * quantity
    }

    /**
     * Reads a token of two-digit day, three-letter month and four-digit year, using English month
     * names whatever the device locale. An empty string, a string the validator rejects or a null
     * parse result all fall back to the current date and time.
     */
    private fun convertToDate(strDate: String): Date {
        if (StringUtils.isStringEmpty(strDate)) return Date()

        return if (DateValidatorUsingDateFormat("ddMMMyyyy").isValid(strDate)) {
            SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH).parse(strDate) ?: Date()
        } else {
            Date()
        }
    }

    /**
     * Returns true when fno.json is absent, so a missing file counts as a successful delete;
     * otherwise returns whatever File.delete reports.
     */
    private fun deleteFnoFile(context: Context): Boolean {
        val file = File(context.filesDir.path + "/fno.json")
        if (file.exists()) {
            return file.delete()
        }
        return true
    }

    /**
     * Both calendar getters return a new instance set to now in the default time zone and locale,
     * so a caller may move it with add or set without affecting any other caller.
     */
    private fun getCalendar() = Calendar.getInstance()
    private fun getCalenderInstance() = Calendar.getInstance()

    /**
     * Unlike getFailureResponse, this replaces a null desc with a fixed fallback message and
     * forces type to an empty string and errors to null. An empty desc is kept as it is, because
     * only null triggers the fallback.
     */
    fun getDefaultFailureResponse(code: Int, desc: String? = "") =
        FailureResponse().apply {
            this.code = code
            this.desc = desc ?: "Some Failure Occur"
            this.type = ""
            this.errors = null
        }

    /**
     * The exchange is uppercased with the root locale first, so nse, Nse and NSE map to the same
     * color; any other code falls through to the grey shade.
     */
    @ColorRes
    private fun getExchangeColor(exchange: String): Int {
        return when (exchange.uppercase(Locale.ROOT)) {
            "NSE" -> R.color.blue_text_color
            "CDS" -> R.color.violet_color
            "BSE" -> R.color.eq_orange_color
            else -> R.color.grey_dark_shade
        }
    }

    /**
     * Deserializes the error body as ErrorBody and rebuilds it through the defaulted
     * getFailureResponse, keeping only code and desc; a missing code becomes 0. Any exception
     * while parsing or reading the fields returns the all-default response (code 0, empty desc and
     * type, null errors), so callers always get an object.
     */
    fun getFailureResponse(responseBody: Reader): FailureResponse {
        return try {
            val errorBody = Gson().fromJson(responseBody, ErrorBody::class.java)
            getFailureResponse(
                errorBody.code ?: 0,
                errorBody.desc
            )
        } catch (e: Exception) {
            getFailureResponse()
        }
    }

    /**
     * Checks in a fixed order. A message mentioning no space shows the not-enough-space toast.
     * Otherwise a device in a low-memory state shows the low-memory toast. Only when neither
     * applies is the exception logged, so a disk-full error reaches the user but is not logged.
     */
    private fun handleFileException(context: Context, exception: Exception) {
        // toString() turns a null message into "null", so this check never throws. The match is
        // case-insensitive.
        if (exception.message.toString().contains("no space", ignoreCase = true)) {
            val errorMsg = context.getString(R.string.eq_not_enough_space)
            showToast(context, errorMsg)
        } else if (isLowMemory(context)) {
            val errorMsg = context.getString(R.string.eq_device_low_memory)
            showToast(context, errorMsg)
        } else {
            EquityLogger.logHandledException(exception)
        }
    }

    /**
     * Fills an ActivityManager.MemoryInfo snapshot and returns its lowMemory flag, which is set
     * when the system considers itself short of memory.
     */
    private fun isLowMemory(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.lowMemory
    }

    /**
     * Returns null when the file does not exist, and the load methods pass that null straight to
     * their callers. Otherwise the buffer is sized from available(), filled by a single read and
     * decoded as UTF-8. An IOException propagates to the caller.
     */
    @Throws(IOException::class)
    private fun readFromFile(filePath: String): String? {
        val file = File(filePath)
        if (!file.exists()) {
            return null
        }
        val inputStream = file.inputStream()
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, Charsets.UTF_8)
    }

    /**
     * FileWriter opens the path for writing from the start, so an existing cache file is replaced
     * rather than appended to. An IOException propagates to the save method that called this.
     */
    @Throws(IOException::class)
    private fun writeToFile(filePath: String, data: String) {
        val writer = FileWriter(filePath)
        writer.write(data)
        writer.flush()
        writer.close()
    }

    /**
     * Turns every transition into the collapsed state into a hide, so the sheet never rests
     * collapsed: reaching that state, by drag or by code, hides it at once. Slide offsets are
     * ignored.
     */
    fun bottomSheetBehaviorCallback(behavior: BottomSheetBehavior<*>) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Parses the argument as year-month-day in the default time zone, which yields that day's
     * midnight, and compares it with today's midnight built below. Text after the date, such as a
     * time part, is ignored by parse. A parse failure is logged and gives false, and any other day
     * also gives false.
     */
    fun checkISDateAreSame(date: String): Boolean {
        try {
            val currentDate = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).parse(date)

            val todaysDate = Date()
            val calendar = Calendar.getInstance()
            calendar.time = todaysDate
            // Zeroing hour, minute, second and millisecond makes today comparable with the parsed
            // midnight. Without these four lines the equality would hold only at the exact start
            // of the day.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            return currentDate == calendar.time
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
        return false
    }

    /**
     * Reads the stored key from Preferences, deletes every occurrence of the word Basic, trims,
     * Base64-decodes the rest as UTF-8 and keeps what follows the first colon. Any exception, such
     * as invalid Base64, is swallowed and gives an empty string.
     */
    fun decryptKey(): String {
        try {
            val base64EncodedCredentials: String = Preferences().keyValue
            val formattedText = base64EncodedCredentials.replace("Basic", "")
            val token = String(Base64.decode(formattedText.trim(), Base64.DEFAULT), Charsets.UTF_8)
            // With decoded text abc:xyz the result is xyz. When there is no colon, indexOf returns
            // -1, the start index becomes 0 and the whole decoded text is returned.
            return token.substring(token.indexOf(":") + 1, token.length)
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Removes the cached stock.json and returns true when there was nothing to delete, otherwise
     * the result of File.delete. processEquityStocks calls this after malformed JSON.
     */
    fun deleteFile(context: Context): Boolean {
        val file = File(context.filesDir.path + "/stock.json")
        if (file.exists()) {
            return file.delete()
        }
        return true
    }

    /**
     * Multiplies by the display density and truncates toward zero: 16 dp at density 2.75 gives 44
     * px, and 3 dp at density 1.5 gives 4 px, not 5.
     */
    fun dpToPx(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    /**
     * Parses the cached currency-derivatives text and fills parsedSymbol, parsedStrikePrice,
     * parsedDateString and parsedDate on each cds entry from its companyName. It then serializes
     * the entries back to a JSON array of SearchFile. Empty input comes back unchanged, and a
     * result with no cds entries gives an empty string.
     */
    fun filterOutCDSDataAndEmbedInSearchFile(cdsDataString: String): String {
        if (cdsDataString.isEmpty()) {
            return cdsDataString
        }
        // Four patterns read companyName: a day-month-year token, a month-year token, the leading
        // run of letters, and a number with optional decimals between whitespace. For a name like
        // XYZ 1500.5 CE the symbol is XYZ and the strike is 1500.5.
        val redDate = Pattern.compile("\\d{2}[A-Za-z]{3}\\d{4}")
        val redMnth = Pattern.compile("[A-Za-z]{3}\\d{4}")
        val findStartAlpha = Pattern.compile("^[a-zA-Z]+")
        // Requiring whitespace on both sides stops digits that touch letters, as inside a date
        // token, from being read as the strike. The surrounding spaces are trimmed off afterwards.
        val findStKrPrice = Pattern.compile("\\s\\d+(\\.\\d*)?\\s")

        // No context is passed, so a parse failure here shows no toast and deletes no file; only
        // the default SearchFileResponse comes back.
        val flattenFnoData = processCDSContracts(cdsDataString).cds
        if (flattenFnoData.isEmpty()) {
            return ""
        }

        flattenFnoData.forEach {
            var matcher = findStartAlpha.matcher(it.companyName)
            if (matcher.find()) {
                it.parsedSymbol = matcher.group()
            }

            matcher = findStKrPrice.matcher(it.companyName)
            if (matcher.find()) {
                it.parsedStrikePrice = matcher.group().trim()
            }

            // The full day-month-year token is tried first. Only when none is found does the
            // month-year fallback run, and it prefixes 01 so parsedDate becomes the first day of
            // that month while parsedDateString keeps the token without the day.
            matcher = redDate.matcher(it.companyName)
            if (matcher.find()) {
                val date = matcher.group()
                it.parsedDateString = date
                it.parsedDate = convertToDate(date)
            } else {
                matcher = redMnth.matcher(it.companyName)
                if (matcher.find()) {
                    val date = "01${matcher.group()}"
                    it.parsedDateString = matcher.group()
                    it.parsedDate = convertToDate(date)
                }
            }
        }
        val type = object : TypeToken<List<SearchFile>>() {}.type
        return Gson().toJson(flattenFnoData, type)
    }

    /**
     * Applies the same enrichment as the currency version, but the cached text is expected to be a
     * bare JSON array of SearchFile rather than an object holding a cds list. Empty input is
     * returned unchanged. An empty or unparseable array gives an empty string, because
     * processFNOContracts returns an empty list on failure and, with no context passed, shows no
     * toast and deletes no file.
     */
    fun filterOutFnoDataAndEmbedInSearchFile(fnoDataString: String): String {
        if (fnoDataString.isEmpty()) {
            return fnoDataString
        }
        val redDate = Pattern.compile("\\d{2}[A-Za-z]{3}\\d{4}")
        val redMnth = Pattern.compile("[A-Za-z]{3}\\d{4}")
        val findStartAlpha = Pattern.compile("^[a-zA-Z]+")
        val findStKrPrice = Pattern.compile("\\s\\d+(\\.\\d*)?\\s")

        val flattenFnoData = processFNOContracts(fnoDataString)
        if (flattenFnoData.isEmpty()) {
            return ""
        }

        flattenFnoData.forEach {
            var matcher = findStartAlpha.matcher(it.companyName)
            if (matcher.find()) {
                it.parsedSymbol = matcher.group()
            }

            matcher = findStKrPrice.matcher(it.companyName)
            if (matcher.find()) {
                it.parsedStrikePrice = matcher.group().trim()
            }

            // Entries whose name has neither date token keep whatever parsedDate and
            // parsedDateString they were deserialized with.
            matcher = redDate.matcher(it.companyName)
            if (matcher.find()) {
                val date = matcher.group()
                it.parsedDateString = date
                it.parsedDate = convertToDate(date)
            } else {
                matcher = redMnth.matcher(it.companyName)
                if (matcher.find()) {
                    val date = "01${matcher.group()}"
                    it.parsedDateString = matcher.group()
                    it.parsedDate = convertToDate(date)
                }
            }
        }
        val type = object : TypeToken<List<SearchFile>>() {}.type
        return Gson().toJson(flattenFnoData, type)
    }

    /**
     * Turns search hits into WatchList rows with zeroed prices, mapping each websocket exchange
     * code to a segment and a display exchange. isSelected is set when the given watch list
     * already holds the same symbol and exchange, both compared ignoring case. The output has one
     * row per hit, in input order.
     */
    fun filterSearchData(
        searchedList: List<SearchFile>,
        watchList: List<WatchList>,
    ): List<WatchList> {
        val searchHistory: ArrayList<WatchList> = arrayListOf()
        searchedList.forEach {
            var type: EQSegment = EQSegment.Cash
            var exchange = ""
            var niftyType = ""
            // Codes outside the four cases keep the Cash segment and an empty exchange, so they
            // can only match watch list rows whose exchange is empty.
            when (it.exchangeWebSocket) {
                "nse_cm" -> {
                    exchange = "NSE"
                }

                "bse_cm" -> {
                    exchange = "BSE"
                }

                "nse_fo" -> {
                    type = EQSegment.Nfo
                    // Futures-and-options hits keep their own code as the exchange, so nse_fo
                    // becomes NSE_FO, not NSE. Only watch list rows stored under NSE_FO will mark
                    // these hits as selected.
                    exchange = it.exchangeWebSocket.trim().uppercase(Locale.ROOT)
                    niftyType = getFnoNiftyType(it.symbolName)
                }

                "cde_fo" -> {
                    type = EQSegment.Cds
                    exchange = "NSE"
                }
            }
            // deleted is true when no watch list row matches. The row receives its negation, so a
            // match yields a selected row.
            val deleted = watchList.none { wl ->
                wl.symbol.equals(it.symbolName, true) &&
                        wl.exchange.equals(exchange, true)
            }

            searchHistory.add(
                WatchList(
                    it.symbolName,
                    it.scripId,
                    exchange,
                    0.0,
                    0.0,
                    0.0,
                    it.companyName,
                    "",
                    "",
                    "",
                    0.0,
                    !deleted,
                    type,
                    desc = niftyType,
                    dateFno = it.parsedDate,
                    symbolFno = it.parsedSymbol
                )
            )
        }
        return searchHistory
    }

    /**
     * Converts a weight in percent into a whole share count. Weight 25 on a basket of 10000 at
     * price 800 gives 2500 / 800 = 3.125, truncated to 3. A zero price returns 0 instead of
     * dividing.
     */
    fun getAdjustedShares(minBasketValue: Double, weightage: Double, ltp: Double): Int {
        if (ltp == 0.0) {
            return 0
        }
        return ((weightage / 100) * minBasketValue / ltp).toInt()
    }

    /**
     * Reads the whole file and Base64-encodes it with the default flags, which wrap lines. Any
     * IOException prints the trace and yields an empty string. The result is logged before it is
     * returned.
     */
    fun getBase64FromPath(path: String): String {
        val result: String = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bytes: ByteArray = Files.readAllBytes(Paths.get(path))
                android.util.Base64.encodeToString(bytes, 0, bytes.size, android.util.Base64.DEFAULT)
            } else {
                val file = File(path)
                // Before API 26 the file is read in one call into an array 100 bytes larger than
                // its length, and only the byte count that read reports is encoded.
                val size = file.length().toInt() + 100
                val bytes = ByteArray(size)
                val readBytes = FileInputStream(file).use { it.read(bytes) }
                android.util.Base64.encodeToString(bytes, 0, readBytes, android.util.Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        EquityLogger.d("file upload base64  : ", result)
        return result
    }

    fun getCalculatorProductList() = arrayListOf("Futures", "Options")

    /**
     * Returns the absolute change and the percent change against the previous close. A last price
     * of 110 after a close of 100 gives (10.0, 10.0), and 95 after 100 gives (-5.0, -5.0).
     */
    fun getChangeAndChangePercentage(
        lastTradedPrice: Double,
        prevClosePrice: Double
    ): Pair<Double, Double> {
        val change = lastTradedPrice - prevClosePrice
        // Starting from prevClosePrice means a zero close leaves the percentage at 0.0 and skips
        // the division.
        var changePercentage = prevClosePrice
        if (prevClosePrice != 0.0) {
            changePercentage = (change * 100) / prevClosePrice
        }
        return Pair(change, changePercentage)
    }

    /**
     * Builds change(percent) with no space between the parts. The change is a rupee string with
     * two decimals and a leading minus for losses. The percent is first rounded to two places,
     * then passed through the percentage resource format.
     */
    fun getChangePercentageText(
        context: Context,
        change: Double,
        changePercentage: Double
    ): String {
        return "${
            getRupeeFormattedDecimalString(
                context,
                change
            )
        }(${
            getPercentFormattedString(
                context,
                getTwoDigitDecimalNumber(changePercentage)
            )
        })"
    }

    fun getClientId(): String {
        return Injection.equityRepository.getClientId()
    }

    /**
     * A zero change picks grey, a negative one red and anything else green. NaN fails both
     * comparisons and lands on green.
     */
    @ColorRes
    fun getColorBasedOnChangePercent(change: Double): Int {
        return when {
            change == 0.0 -> {
                R.color.dark_gray_color
            }
            change < 0.0 -> {
                R.color.light_red_color
            }
            else -> {
                R.color.green_color
            }
        }
    }

    /**
     * Only the exact, case-sensitive segment NFO gets a label, chosen by getFnoNiftyType from the
     * symbol. Every other segment returns an empty string.
     */
    fun getCompanyNameForNiftyStocks(symbol: String, segment: String): String {
        return if (segment == "NFO") {
            getFnoNiftyType(symbol)
        } else {
            ""
        }
    }

    fun getCurrentMonth(): Int {
        // Calendar.MONTH is zero-based. Adding one to it gives the current month numbered from 1,
        // so March (MONTH 2) returns 3.
        return getCalenderInstance().get(Calendar.MONTH) + 1
    }

    /**
     * getActualMaximum reads the real length of the current month, so this returns 28 to 31, with
     * 29 in a leap February.
     */
    fun getCurrentMonthEndDate(): Int {
        return getCalenderInstance().getActualMaximum(Calendar.DATE)
    }

    fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * Chains getStringInDate and getFormattedDate. An ISO-style timestamp with a T separator and
     * seconds becomes day-month-year with dashes, and text that fails to parse gives null.
     */
    fun getDate(createdOnString: String): String? {
        return getStringInDate(createdOnString)?.let {
            getFormattedDate(it)
        }
    }

    /**
     * Slash-separated day/month/year, using the default locale and time zone.
     */
    fun getDateFormatted(date: Date): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)

    /**
     * hh is the 12-hour clock from 01 to 12, and a adds the locale's AM/PM marker. Any exception
     * while formatting yields an empty string.
     */
    fun getDateTimeIn12hoursFormat(date: Date): String {
        return try {
            SimpleDateFormat(
                "dd/MM/yyyy hh:mm a",
                Locale.getDefault()
            ).format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Formats any Number with grouping and at most two fraction digits, dropping trailing zeros,
     * so 12.5 stays 12.5 and 3.0 prints as 3. A non-numeric argument makes format throw, and the
     * catch returns its toString instead.
     */
    fun getDecimalFormattedNumberString(number: Any): String = try {
        val formatter = DecimalFormat("##,##,###.##")
        formatter.format(number)
    } catch (e: Exception) {
        number.toString()
    }

    /**
     * For numbers it prints exactly two fraction digits and at least one integer digit, so 0.5
     * becomes 0.50. Non-numeric input falls back to toString.
     */
    fun getDecimalFormattedNumberStringWithZero(number: Any): String = try {
        val formatter = DecimalFormat("##,##,##,##0.00")
        formatter.format(number)
    } catch (e: Exception) {
        number.toString()
    }

    /**
     * Reverses a Base64-then-deflate encoding. It decodes the Base64 text, inflates the bytes as
     * zlib data (the default Inflater expects the zlib header) and reads the result as UTF-8.
     * Invalid Base64 or invalid compressed data throws to the caller, because nothing here
     * catches.
     */
    fun getDecodedString(encodedString: String): String {
        val data = encodedString.toByteArray(charset("UTF-8"))
        val decodeByteData = Base64.decode(data, Base64.DEFAULT)
        val decompresser = Inflater()
        decompresser.setInput(decodeByteData, 0, decodeByteData.size)
        // Only one inflate call into a 4096-byte buffer is made, so the output is capped at 4096
        // bytes. decompressedIndex is the count actually written, and it bounds the returned
        // string.
        val byteArray = ByteArray(4096)
        val decompressedIndex = decompresser.inflate(byteArray)
        decompresser.end()

        return String(byteArray, 0, decompressedIndex, Charset.forName("UTF-8"))
    }

    /**
     * Builds the account-closure page address from URLS.BASE_URL, a fixed page path, and the user
     * code from Preferences appended as the last query value.
     */
    fun getEQAccClosureUrl() =
        URLS.BASE_URL + "content/jsp/equity/equityaccountclosure.do?method=home&ucode=" +
                Preferences.preference.usercode

    /**
     * Writes NSE before BSE whatever the list order, colors NSE blue and BSE orange, and ignores
     * other entries. BSE, NSE in that order gives NSE, BSE with spans over 0 to 3 and 5 to 8. A
     * list with neither gives an empty builder.
     */
    fun getExchangeSpannableString(
        exchanges: List<String>,
        context: Context,
    ): SpannableStringBuilder {

        val stringBuilder = SpannableStringBuilder()
        var index = 0

        if (exchanges.contains("NSE")) {
            stringBuilder.append("NSE")
            // The span end is written as the length of NSE, which equals index plus 3 only because
            // index is still 0 at this point.
            stringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.blue_text_color)
                ), index, "NSE".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            index += "NSE".length
        }

        // The separator is added only when NSE was written and BSE follows.
        if (stringBuilder.isNotEmpty() && exchanges.contains("BSE")) {
            stringBuilder.append(", ")
            index += ", ".length
        }

        if (exchanges.contains("BSE")) {
            stringBuilder.append("BSE")
            // index already counts the NSE text and separator when they were added, so the BSE
            // span starts right after them, or at 0 when BSE stands alone.
            stringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.eq_orange_color)
                ), index, index + "BSE".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return stringBuilder
    }

    /**
     * Null and empty both map to grey before getExchangeColor is reached, so that method only ever
     * sees a non-empty code.
     */
    @ColorRes
    fun getExchangeTextColor(exchange: String?): Int {
        when {
            exchange.isNullOrEmpty() -> {
                return R.color.grey_dark_shade
            }
            else -> {
                return getExchangeColor(exchange)
            }
        }
    }

    /**
     * Prefers the first entry of errors over the top-level desc. When errors is non-empty but its
     * first desc is null, null is returned even if the top-level desc is set.
     */
    fun getFailureMessage(it: FailureResponse): String? {
        return if (!it.errors.isNullOrEmpty()) {
            it.errors?.get(0)?.desc
        } else {
            it.desc
        }
    }

    /**
     * The FUT check is a case-sensitive substring test, so any symbol without FUT, lowercase fut
     * included, is labelled as options.
     */
    fun getFnoNiftyType(symbol: String) =
        if (symbol.contains("FUT")) "Nifty Future" else "Nifty Options"

    fun getFormattedDate(date: Date): String =
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date)

    /**
     * Uses HH, the 24-hour clock, unlike getDateTimeIn12hoursFormat.
     */
    fun getFormattedOrderDateTime(date: Date): String =
        SimpleDateFormat(
            "dd-MM-yyyy HH:mm", Locale.getDefault()
        ).format(date)

    /**
     * Prints four fixed fraction digits and at least one integer digit, so 82.5 becomes 82.5000.
     * Non-numeric input falls back to toString.
     */
    fun getFourDigitFormattedString(value: Double): String = try {
        val formatter = DecimalFormat("##,##,##,##0.0000")
        formatter.format(value)
    } catch (e: Exception) {
        value.toString()
    }

    /**
     * Masks off the alpha byte and prints the remaining RGB bits in lowercase hex without zero
     * padding, so 0xFF336699 gives #336699 but 0xFF0000FF gives #ff.
     */
    fun getHex(colorCode: Int) = "#" + Integer.toHexString(colorCode and 0x00ffffff)

    /**
     * Performs the same conversion as getDate, written inline. It parses an ISO-style timestamp
     * with a T separator and returns day-month-year with dashes, or null after printing the trace
     * when parsing fails.
     */
    fun getISODateAndReturnDate(dateString: String): String? {
        val inputFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        )
        var date: Date? = null
        try {
            date = inputFormat.parse(dateString)
            val outputFormat = SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.getDefault()
            )
            if (date != null) {
                return outputFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Shifts today by dateCount days, rolling over months and years. A negative count moves
     * backwards, so -1 gives yesterday as day-month-year with dashes.
     */
    fun getIncrementedDate(dateCount: Int): String {
        val calendar = getCalenderInstance()
        calendar.add(Calendar.DATE, dateCount)
        return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.time)
    }

    fun getLayoutManager(context: Context) =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    /**
     * Sets isSelected on each entry matching symbol and exchange, ignoring case, and adds every
     * entry to a new list. The entries themselves are the same objects, so the change is also
     * visible through the caller's original list.
     */
    fun getModifiedWatchListForSearch(
        watchList: List<WatchList>,
        symbol: String,
        exchange: String,
        shouldSelect: Boolean
    ): List<WatchList> {
        val watchListArrayList = ArrayList<WatchList>()
        if (watchList.isNotEmpty()) {
            watchList.forEach {
                if (it.symbol.equals(symbol, true) && it.exchange.equals(exchange, true)) {
                    it.isSelected = shouldSelect
                }
                watchListArrayList.add(it)
            }
        }
        return watchListArrayList
    }

    /**
     * Gives tomorrow's date as day-month-year with dashes, the same result as
     * getIncrementedDate(1).
     */
    fun getNextDateInDDFormat(): String {
        return getCalenderInstance().apply {
            this.add(Calendar.DATE, 1)
        }.let {
            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(it.time)
        }
    }

    /**
     * Case-insensitive in both directions: CE with Call and PE with Put. Any other input gives an
     * empty string, so the pair of methods round-trips only for those two values.
     */
    fun getOptionType(optionTypeCode: String): String {
        return when {
            optionTypeCode.equals("CE", true) -> "Call"
            optionTypeCode.equals("PE", true) -> "Put"
            else -> ""
        }
    }

    fun getOptionTypeCode(optionType: String): String {
        return when {
            optionType.equals("Call", true) -> "CE"
            optionType.equals("Put", true) -> "PE"
            else -> ""
        }
    }

    /**
     * Quantity orders are checked first, so a list holding both quantity and amount orders is
     * labelled as a quantity SIP. A list with neither, including an empty one, gives an empty
     * string.
     */
    fun getOrderTypeFromList(
        eqStockSIPList: List<EQStockSIPOrder>,
        context: Context
    ): String {
        val stockType: String = when {
            eqStockSIPList.isInstanceOfQuantityOrder()
                .isNotEmpty() -> context.getString(R.string.stock_sip_quantity)
            eqStockSIPList.isInstanceOfAmountOrder()
                .isNotEmpty() -> context.getString(R.string.stock_sip_amount)
            else -> ""
        }
        return stockType
    }

    /**
     * Formats text with the percentage string resource through String.format in the default
     * locale. A bad format or argument is logged, and the plain toString of text is returned.
     */
    fun getPercentFormattedString(context: Context, text: Any): String {
        try {
            val formatter = context.getString(R.string.percentage_formatter)
            return String.format(formatter, text)
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
            return text.toString()
        }
    }

    /**
     * The two rounded numbers are Doubles printed with Kotlin's toString, so a change of 1.5 shows
     * as 1.5 and a change of 2 shows as 2.0, not with two fixed decimals.
     */
    fun getPercentageText(context: Context, change: Double, changePercentage: Double) =
        "${
            getTwoDigitDecimalNumber(change)
        }(${
            getPercentFormattedString(
                context,
                getTwoDigitDecimalNumber(changePercentage)
            )
        })"

    /**
     * Has the same shape as getPercentageText, but the change keeps four fixed decimals through
     * getFourDigitFormattedString while the percent is still rounded to two.
     */
    fun getPercentageTextForCDS(context: Context, change: Double, changePercentage: Double) =
        "${getFourDigitFormattedString(change)}(${
            getPercentFormattedString(
                context,
                getTwoDigitDecimalNumber(changePercentage)
            )
        })"

    /**
     * Builds a failure-only Response whose data is always null. With an error body, its JSON is
     * parsed through getFailureResponse(Reader); otherwise the HTTP code and message become code
     * and desc.
     */
    fun <T : Any> getResponse(
        code: Int,
        message: String,
        errorBody: ResponseBody?
    ): Response<T, FailureResponse> {
        return if (errorBody != null) {
            Response(null, getFailureResponse(errorBody.charStream()))
        } else {
            Response(null, getFailureResponse(code, message))
        }
    }

    /**
     * A null context returns the raw toString. Doubles get two fixed decimals, and a negative
     * Double is formatted from its absolute value with the minus placed before the whole formatted
     * text, so -12.5 becomes a minus sign followed by the resource format applied to 12.50.
     */
    fun getRupeeFormattedDecimalString(
        context: Context?,
        number: Any
    ): String {
        return try {
            when {
                context == null -> number.toString()
                number is Double -> {
                    when {
                        number >= 0.0 -> {
                            String.format(
                                context.getString(R.string.eq_rupees_formatter_no_space),
                                getDecimalFormattedNumberStringWithZero(number)
                            )
                        }
                        else -> {
                            val formattedNumber = String.format(
                                context.getString(R.string.eq_rupees_formatter_no_space),
                                getDecimalFormattedNumberStringWithZero(abs(number))
                            )
                            "-$formattedNumber"
                        }
                    }
                }
                else -> {
                    // Ints, Longs and Floats land here, so trailing zeros are dropped and a
                    // negative keeps its sign inside the resource format.
                    String.format(
                        context.getString(R.string.eq_rupees_formatter_no_space),
                        getDecimalFormattedNumberString(number)
                    )
                }
            }
        } catch (e: NumberFormatException) {
            number.toString()
        }
    }

    /**
     * Double-only variant of the rupee formatter with the same sign placement. Any exception, not
     * just NumberFormatException, is logged, and the raw toString is returned.
     */
    fun getRupeeFormattedDecimalStringWithZero(
        context: Context?,
        number: Double
    ): String {
        return try {
            when {
                context == null -> number.toString()
                number >= 0.0 -> {
                    String.format(
                        context.getString(R.string.eq_rupees_formatter_no_space),
                        getDecimalFormattedNumberStringWithZero(number)
                    )
                }
                else -> {
                    val formattedNumber = String.format(
                        context.getString(R.string.eq_rupees_formatter_no_space),
                        getDecimalFormattedNumberStringWithZero(abs(number))
                    )
                    "-$formattedNumber"
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            number.toString()
        }
    }

    /**
     * Integer counterpart of the rupee formatter. The digits come from the shared formatter in the
     * other Utils object, and a negative is formatted from its absolute value with a leading
     * minus, as in the Double versions.
     */
    fun getRupeeFormattedIntegerString(context: Context?, number: Int): String {
        return try {
            when {
                context == null -> number.toString()
                number >= 0 -> {
                    String.format(
                        context.getString(R.string.eq_rupees_formatter_no_space),
                        com.elsavo.utils.Utils.getFormattedNumberStringIntegerWithDigits(number)
                    )
                }
                else -> {
                    val formattedNumber = String.format(
                        context.getString(R.string.eq_rupees_formatter_no_space),
                        com.elsavo.utils.Utils.getFormattedNumberStringIntegerWithDigits(abs(number))
                    )
                    "-$formattedNumber"
                }
            }
        } catch (e: NumberFormatException) {
            number.toString()
        }
    }

    /**
     * Wraps an already formatted string in the rupee resource format without parsing it. With a
     * null context the string comes back untouched.
     */
    fun getRupeeString(context: Context?, number: String): String {
        return try {
            context?.let {
                String.format(
                    context.getString(R.string.eq_rupees_formatter_no_space),
                    number
                )
            } ?: run {
                number
            }
        } catch (e: NumberFormatException) {
            number
        }
    }

    /**
     * Reads the pixel height from the system Resources, so it needs no context and does not depend
     * on any window.
     */
    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Joins each enum's value with the default comma-and-space separator; an empty list gives an
     * empty string.
     */
    fun getSegmentsStringFromEnum(segment: List<Segments>): String {
        return segment.joinToString { it.value }
    }

    /**
     * Falls back to 0 when the repository has no stored sequence object or the object holds a null
     * id.
     */
    fun getSequenceId(): String {
        return Injection.equityRepository.getSequenceID()?.sequenceId ?: "0"
    }

    /**
     * Parses in the default time zone, so the same timestamp text can give different instants on
     * devices in different zones. Parse failures print the trace and give null.
     */
    fun getStringInDate(dateString: String): Date? {
        val inputFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        )
        return try {
            inputFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Prints two fixed decimals with no grouping, so 1234.5 becomes 1234.50. Non-numeric input
     * falls back to toString.
     */
    fun getStringWithZero(number: Any): String = try {
        val formatter = DecimalFormat("########0.00")
        formatter.format(number)
    } catch (e: Exception) {
        number.toString()
    }

    /**
     * Parses the whole cached equity text, then keeps only the exchanges requested. segment and
     * exchange are substring tests, so CASH,FNO and NSE,BSE both qualify. Without CASH in segment
     * the result is empty whatever the exchange.
     */
    fun getSupportedSearchData(
        searchEquityData: String,
        segment: String,
        exchange: String,
        context: Context
    ): List<SearchFile> {
        val equityStocks =
            processEquityStocks(searchEquityData, context)
        val data = ArrayList<SearchFile>()
        if (segment.contains("CASH")) {
            if (exchange.contains("NSE")) {
                data.addAll(equityStocks.nse)
            }
            if (exchange.contains("BSE")) {
                data.addAll(equityStocks.bse)
            }
        }
        return data
    }

    /**
     * Lowercases the whole string, then titlecases only its first character, so hELLO wORLD
     * becomes Hello world. Empty input comes back empty.
     */
    fun getTitleCaseWord(string: String): String {
        var lowerCaseString = string.lowercase()
        if (lowerCaseString.isNotEmpty()) {
            lowerCaseString = lowerCaseString.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        }
        return lowerCaseString
    }

    /**
     * Rounds by formatting with two decimals and parsing the text back, so 3.14159 becomes 3.14.
     * The default locale drives the format, so where the decimal separator is a comma the parse
     * throws and the unrounded number is returned.
     */
    fun getTwoDigitDecimalNumber(number: Double): Double {
        return try {
            String.format("%.2f", 1f * number).toDouble()
        } catch (e: Exception) {
            number
        }
    }

    /**
     * Looks up the logged-in client id and returns the first investor in the cached profile with
     * that exact id. It returns null when there is no cached profile, no investors or no match.
     */
    fun getUserDetails(): EquityInvestors? {
        val equityRepository = Injection.equityRepository
        var userDetails: EquityInvestors? = null
        val clientId = equityRepository.getClientId()
        val customerDetails = equityRepository.getCachedUserProfile()
        customerDetails?.let {
            val equityInvestors = it.equityInvestors
            if (!equityInvestors.isNullOrEmpty()) {
                for (investor: EquityInvestors in equityInvestors) {
                    if (investor.clientId == clientId) {
                        userDetails = investor
                        break
                    }
                }
            }
        }
        return userDetails
    }

    /**
     * Serializes a five-key map: an empty channel, task cn, the client id as both acctid and user,
     * and the current sequence id as token. HashMap does not guarantee key order, so the order of
     * keys in the JSON is not fixed.
     */
    fun getWebSocketAcknowledgeJson(clientId: String): String {
        val map: HashMap<String, String> = hashMapOf(
            "channel" to "",
            "task" to "cn",
            "acctid" to clientId,
            "user" to clientId,
            "token" to getSequenceId()
        )

        val type = object : TypeToken<HashMap<String, String>>() {}.type
        return Gson().toJson(map, type)
    }

    /**
     * Does nothing for a null activity or when no view has focus. A NullPointerException from the
     * system calls is logged rather than thrown.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        try {
            if (activity != null) {
                val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                if(inputMethodManager.isAcceptingText || inputMethodManager.isActive) {
                    activity.currentFocus?.let { view ->
                        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        } catch (e: NullPointerException) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Hides the keyboard through the given view's window token. Unlike hideSoftKeyboard, it needs
     * no focused view and skips the accepting-text and active checks.
     */
    fun hideSoftKeyboardFromView(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Reports only whether the file exists; an empty or corrupt cds.json still counts.
     */
    fun isCDSFileExist(context: Context): Boolean {
        val file = File(context.filesDir.path + "/cds.json")
        return file.exists()
    }

    /**
     * Needs the exact entry NSE_CDS in the profile list and CDS anywhere in the segment text.
     */
    fun isCDSSupported(
        profile: List<String>,
        segment: String
    ) = profile.contains("NSE_CDS") && segment.contains("CDS")

    /**
     * A null context counts as finished. Only an Activity can be finished; any other context,
     * including the application or a wrapper around an activity, counts as alive.
     */
    fun isFinished(context: Context?): Boolean {
        context ?: return true
        return if (context is android.app.Activity) {
            context.isDestroyed || context.isFinishing
        } else {
            false
        }
    }

    fun isFnoFileExist(context: Context): Boolean {
        val file = File(context.filesDir.path + "/fno.json")
        return file.exists()
    }

    /**
     * Accepts either NSE_FNO or NSE_NFO in the profile, but the segment text must contain FNO.
     */
    fun isFnoSupported(
        profile: List<String>,
        segment: String
    ) = (profile.contains("NSE_FNO") || profile.contains("NSE_NFO")) && segment.contains("FNO")

    /**
     * A fragment counts as usable only while it is added, not being removed, and hosted by an
     * activity that isFinished treats as alive; a null activity counts as finished.
     */
    fun isFragmentAdded(fragment: Fragment): Boolean {
        return fragment.isAdded && !fragment.isRemoving && !isFinished(fragment.activity)
    }

    /**
     * Despite the name, these return the matching elements, not a Boolean, and callers test
     * isNotEmpty on the result.
     */
    fun <E> List<E>.isInstanceOfAmountOrder(): List<EQStockSIPOrder.Amount> =
        filterIsInstance<EQStockSIPOrder.Amount>()

    fun <E> List<E>.isInstanceOfQuantityOrder(): List<EQStockSIPOrder.Quantity> =
        filterIsInstance<EQStockSIPOrder.Quantity>()

    /**
     * Reads connectivity from the FIConnectivityService singleton.
     */
    fun isInternetConnected(context: Context): Boolean {
        return FIConnectivityService.instance.isOnline()
    }

    /**
     * Accepts only digits and dots, so 12.5 and 1.2.3 both pass while -5, 1e3 and a space fail;
     * null and empty give false. Character.isDigit also accepts digits from other scripts.
     */
    fun isNumber(cs: CharSequence?): Boolean {
        if (cs == null) return false
        val sz: Int = cs.length
        if (sz == 0) return false
        for (i in 0 until sz) {
            if (!Character.isDigit(cs[i]) && cs[i] != '.') {
                return false
            }
        }
        return true
    }

    /**
     * Compares the timestamp saved by storeCurrentDate with now by calendar day in the default
     * time zone, so the result turns false at local midnight.
     */
    fun isSameDay(): Boolean {
        val nowCalendar = getCalendar()
        val beforeCalendar: Calendar = getCalendar()
        val time: Long = EquityPreference.getValueLong("equity_is_today")
        beforeCalendar.timeInMillis = time

        return areSameDays(beforeCalendar, nowCalendar)
    }

    /**
     * Returns true for null, empty and whitespace-only strings, and false for anything else.
     */
    fun isStringEmpty(valString: String?): Boolean {
        val isEmptyString = TextUtils.isEmpty(valString)
        if (isEmptyString) return true
        var updatedStr: String? = null
        if (valString != null) updatedStr = valString.trim()
        if (updatedStr == "" || updatedStr == null || updatedStr.isEmpty()) return true
        return false
    }

    /**
     * Allows the action when there is no user profile or no allowed-types list. Otherwise the buy
     * or sell label from resources must appear in the list exactly or in root-uppercase form; any
     * other casing fails.
     */
    fun isTransactionTypeAllowed(context: Context, action: Int): Boolean {
        val userProfile = getUserDetails()
        val allowedTransactionTypes = userProfile?.allowedTransactionTypes
        if (allowedTransactionTypes != null) {
            // 21 is the sell action
            val validateType = if (action == ModalBottomSheetDialog.ACTION_SELL) {
                context.getString(R.string.eq_sell)
            } else {
                context.getString(R.string.eq_buy)
            }

            if (!allowedTransactionTypes.contains(validateType) && !allowedTransactionTypes.contains(
                    validateType.uppercase(Locale.ROOT)
                )) {
                return false
            }
        }
        return true
    }

    /**
     * Returns null when cds.json is missing or reading fails. A failure goes to
     * handleFileException, which shows a toast or logs it.
     */
    fun loadCDSContractFromFile(context: Context): String? {
        var cdsContracts: String? = null
        try {
            val filePath = context.filesDir.path + "/cds.json"
            cdsContracts = readFromFile(filePath)
        } catch (e: IOException) {
            handleFileException(context, e)
        }
        return cdsContracts
    }

    /**
     * Same contract as the CDS loader, for stock.json.
     */
    fun loadEquityStocksFromFile(context: Context): String? {
        try {
            val filePath = context.filesDir.path + "/stock.json"
            return readFromFile(filePath)
        } catch (e: IOException) {
            handleFileException(context, e)
        }
        return null
    }

    /**
     * Same contract as the CDS loader, for fno.json.
     */
    fun loadFNOContractFromFile(context: Context): String? {
        var fnoContracts: String? = null
        try {
            val filePath = context.filesDir.path + "/fno.json"
            fnoContracts = readFromFile(filePath)
        } catch (e: IOException) {
            handleFileException(context, e)
        }
        return fnoContracts
    }

    /**
     * Copies up to five buy levels from a live market-depth message onto the bid rows already held
     * in symbolMarketDepthData. The cast does not copy, so the rows are changed in place and the
     * returned list is that same list. A field is overwritten only when the incoming text is
     * non-empty, so a blank value keeps the previous one, and rows past index 4 are left as they
     * are.
     */
    fun mapMarketWebSocketBuyData(
        symbolMarketDepthData: SymbolMarketDepth,
        marketDepth: MarketDepthData
    ): MutableList<Bids> {
        val mappedData: MutableList<Bids> = symbolMarketDepthData.bids as MutableList<Bids>
        mappedData.onEachIndexed { index, bids ->
            when (index) {
                0 -> {
                    if (!marketDepth.buyOrders.isNullOrEmpty() && marketDepth.buyOrders
                            .isNotEmpty()
                    )
                        // toInt throws NumberFormatException on a non-numeric order count, and
                        // nothing in this method catches it.
                        bids.orders = marketDepth.buyOrders.toInt()
                    if (!marketDepth.bid.isNullOrEmpty() && marketDepth.bid.isNotEmpty())
                        bids.priceFormatted = marketDepth.bid
                    if (!marketDepth.buyQuantity.isNullOrEmpty() && marketDepth.buyQuantity
                            .isNotEmpty()
                    ) bids.quantityFormatted = marketDepth.buyQuantity
                }
                1 -> {
                    if (!marketDepth.buyOrders1.isNullOrEmpty() && marketDepth.buyOrders1
                            .isNotEmpty()
                    )
                        bids.orders = marketDepth.buyOrders1.toInt()
                    if (!marketDepth.bid1.isNullOrEmpty() && marketDepth.bid1.isNotEmpty())
                        bids.priceFormatted = marketDepth.bid1
                    if (!marketDepth.buyQuantity1.isNullOrEmpty() && marketDepth.buyQuantity1
                            .isNotEmpty()
                    ) bids.quantityFormatted = marketDepth.buyQuantity1
                }
                2 -> {
                    if (!marketDepth.buyOrders2.isNullOrEmpty() && marketDepth.buyOrders2
                            .isNotEmpty()
                    )
                        bids.orders = marketDepth.buyOrders2.toInt()
                    if (!marketDepth.bid2.isNullOrEmpty() && marketDepth.bid2.isNotEmpty())
                        bids.priceFormatted = marketDepth.bid2
                    if (!marketDepth.buyQuantity2.isNullOrEmpty() && marketDepth.buyQuantity2
                            .isNotEmpty()
                    ) bids.quantityFormatted = marketDepth.buyQuantity2
                }
                3 -> {
                    if (!marketDepth.buyOrders3.isNullOrEmpty() && marketDepth.buyOrders3
                            .isNotEmpty()
                    )
                        bids.orders = marketDepth.buyOrders3.toInt()
                    if (!marketDepth.bid3.isNullOrEmpty() && marketDepth.bid3.isNotEmpty())
                        bids.priceFormatted = marketDepth.bid3
                    if (!marketDepth.buyQuantity3.isNullOrEmpty() && marketDepth.buyQuantity3
                            .isNotEmpty()
                    ) bids.quantityFormatted = marketDepth.buyQuantity3
                }
                4 -> {
                    if (!marketDepth.buyOrders4.isNullOrEmpty() && marketDepth.buyOrders4
                            .isNotEmpty()
                    )
                        bids.orders = marketDepth.buyOrders4.toInt()
                    if (!marketDepth.bid4.isNullOrEmpty() && marketDepth.bid4.isNotEmpty())
                        bids.priceFormatted = marketDepth.bid4
                    if (!marketDepth.buyQuantity4.isNullOrEmpty() && marketDepth.buyQuantity4
                            .isNotEmpty()
                    ) bids.quantityFormatted = marketDepth.buyQuantity4
                }
            }
            mappedData[index] = bids
        }
        return mappedData
    }

    /**
     * Sell-side twin of the buy mapper. Levels 0 to 4 of ask, sell orders and sell quantity fill
     * the asks rows in place, skipping empty incoming values, and a non-numeric order count throws
     * in the same way.
     */
    fun mapMarketWebSocketSellData(
        symbolMarketDepthData: SymbolMarketDepth,
        marketDepth: MarketDepthData
    ): MutableList<Asks> {
        val mappedData: MutableList<Asks> = symbolMarketDepthData.asks as MutableList<Asks>
        mappedData.onEachIndexed { index, asks ->
            when (index) {
                0 -> {
                    if (!marketDepth.sellOrders.isNullOrEmpty() && marketDepth.sellOrders
                            .isNotEmpty()
                    )
                        asks.orders = marketDepth.sellOrders.toInt()
                    if (!marketDepth.ask.isNullOrEmpty() && marketDepth.ask.isNotEmpty())
                        asks.priceFormatted = marketDepth.ask
                    if (!marketDepth.sellQuantity.isNullOrEmpty() && marketDepth.sellQuantity
                            .isNotEmpty()
                    ) asks.quantityFormatted = marketDepth.sellQuantity
                }
                1 -> {
                    if (!marketDepth.sellOrders1.isNullOrEmpty() && marketDepth.sellOrders1
                            .isNotEmpty()
                    )
                        asks.orders = marketDepth.sellOrders1.toInt()
                    if (!marketDepth.ask1.isNullOrEmpty() && marketDepth.ask1.isNotEmpty())
                        asks.priceFormatted = marketDepth.ask1
                    if (!marketDepth.sellQuantity1.isNullOrEmpty() && marketDepth.sellQuantity1
                            .isNotEmpty()
                    ) asks.quantityFormatted = marketDepth.sellQuantity1
                }
                2 -> {
                    if (!marketDepth.sellOrders2.isNullOrEmpty() && marketDepth.sellOrders2
                            .isNotEmpty()
                    )
                        asks.orders = marketDepth.sellOrders2.toInt()
                    if (!marketDepth.ask2.isNullOrEmpty() && marketDepth.ask2.isNotEmpty())
                        asks.priceFormatted = marketDepth.ask2
                    if (!marketDepth.sellQuantity2.isNullOrEmpty() && marketDepth.sellQuantity2
                            .isNotEmpty()
                    ) asks.quantityFormatted = marketDepth.sellQuantity2
                }
                3 -> {
                    if (!marketDepth.sellOrders3.isNullOrEmpty() && marketDepth.sellOrders3
                            .isNotEmpty()
                    )
                        asks.orders = marketDepth.sellOrders3.toInt()
                    if (!marketDepth.ask3.isNullOrEmpty() && marketDepth.ask3.isNotEmpty())
                        asks.priceFormatted = marketDepth.ask3
                    if (!marketDepth.sellQuantity3.isNullOrEmpty() && marketDepth.sellQuantity3
                            .isNotEmpty()
                    ) asks.quantityFormatted = marketDepth.sellQuantity3
                }
                4 -> {
                    if (!marketDepth.sellOrders4.isNullOrEmpty() && marketDepth.sellOrders4
                            .isNotEmpty()
                    )
                        asks.orders = marketDepth.sellOrders4.toInt()
                    if (!marketDepth.ask4.isNullOrEmpty() && marketDepth.ask4.isNotEmpty())
                        asks.priceFormatted = marketDepth.ask4
                    if (!marketDepth.sellQuantity4.isNullOrEmpty() && marketDepth.sellQuantity4
                            .isNotEmpty()
                    ) asks.quantityFormatted = marketDepth.sellQuantity4
                }
            }
            mappedData[index] = asks
        }
        return mappedData
    }

    /**
     * Blank input gives 0 without parsing. Text that toInt rejects, such as 12.5, an out-of-range
     * value or digits with surrounding spaces, is logged and also gives 0.
     */
    fun parseInteger(value: String): Int {
        return try {
            if(!isStringEmpty(value)) {
                value.toInt()
            } else 0
        } catch (exception: NumberFormatException) {
            EquityLogger.logHandledException(exception)
            0
        }
    }

    fun parseToDouble(value: String?): Double {
        return try {
            if (isStringEmpty(value)) {
                0.0
            } else value?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Parses an object-shaped search file. Out of memory, malformed JSON and other errors each
     * return an empty SearchFileResponse, and with a context each also shows a toast, with low
     * memory getting its own message. OutOfMemoryError is caught as well, so an oversized file
     * gives the empty result instead of escaping to the caller.
     */
    fun processCDSContracts(searchEquityData: String, context: Context? = null): SearchFileResponse {
        return try {
            val type = object : TypeToken<SearchFileResponse>() {}.type
            Gson().fromJson(searchEquityData, type) as SearchFileResponse
        } catch (e: OutOfMemoryError) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.eq_device_low_memory)
                showToast(context, errorMsg)
            }
            SearchFileResponse()
        } catch (e: JsonSyntaxException) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.api_failure_desc)
                showToast(context, errorMsg)
                // Malformed JSON also deletes the cached cds.json before the empty result is
                // returned.
                File(context.filesDir.path + "/cds.json").delete()
            }
            SearchFileResponse()
        } catch (e: Exception) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.api_failure_desc)
                showToast(context, errorMsg)
            }
            SearchFileResponse()
        }
    }

    /**
     * Handles errors the same way as processCDSContracts but deserializes by class. Malformed JSON
     * also deletes stock.json through deleteFile, so the next load finds no cached file.
     */
    fun processEquityStocks(
        searchEquityData: String,
        context: Context? = null
    ): SearchFileResponse {
        return try {
            Gson().fromJson(searchEquityData, SearchFileResponse::class.java)
        } catch (e: OutOfMemoryError) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.eq_device_low_memory)
                showToast(context, errorMsg)
            }
            SearchFileResponse()
        } catch (e: JsonSyntaxException) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.api_failure_desc)
                showToast(context, errorMsg)
                deleteFile(context)
            }
            SearchFileResponse()
        } catch (e: Exception) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.api_failure_desc)
                showToast(context, errorMsg)
            }
            SearchFileResponse()
        }
    }

    /**
     * Parses a bare JSON array of SearchFile, and every failure returns an empty list. With a
     * context, malformed JSON also deletes fno.json, and other errors show the generic
     * something-went-wrong message instead of the API failure one.
     */
    fun processFNOContracts(searchEquityData: String, context: Context? = null): List<SearchFile> {
        return try {
            val type = object : TypeToken<List<SearchFile>>() {}.type
            Gson().fromJson(searchEquityData, type) as List<SearchFile>
        } catch (e: OutOfMemoryError) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.eq_device_low_memory)
                showToast(context, errorMsg)
            }
            emptyList()
        } catch (e: JsonSyntaxException) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.api_failure_desc)
                showToast(context, errorMsg)
                deleteFnoFile(context)
            }
            emptyList()
        } catch (e: Exception) {
            e.message
            context?.run {
                val errorMsg = context.getString(R.string.eq_something_went_wrong)
                showToast(context, errorMsg)
            }
            emptyList()
        }
    }

    /**
     * Has no error handling, so malformed JSON throws to the caller, unlike processCDSContracts.
     */
    fun processSearchCDSContracts(searchEquityData: String, context: Context? = null): List<SearchFile> {
        val type = object : TypeToken<List<SearchFile>>() {}.type
        return Gson().fromJson(searchEquityData, type) as List<SearchFile>
    }

    /**
     * Overwrites cds.json with the given text. IO failures go to handleFileException and are not
     * rethrown, so the caller gets no signal that the save failed.
     */
    fun saveCDSContracts(context: Context, jsonContracts: String) {
        try {
            val filePath = context.filesDir.path + "/cds.json"
            writeToFile(filePath, jsonContracts)
        } catch (e: IOException) {
            handleFileException(context, e)
        }
    }

    /**
     * Same contract as saveCDSContracts, for stock.json.
     */
    fun saveEquityStocks(context: Context, jsonEquityStocks: String) {
        try {
            val filePath = context.filesDir.path + "/stock.json"
            return writeToFile(filePath, jsonEquityStocks)
        } catch (e: IOException) {
            handleFileException(context, e)
        }
    }

    /**
     * Same contract as saveCDSContracts, for fno.json.
     */
    fun saveFNOContracts(context: Context, jsonContracts: String) {
        try {
            val filePath = context.filesDir.path + "/fno.json"
            writeToFile(filePath, jsonContracts)
        } catch (e: IOException) {
            handleFileException(context, e)
        }
    }

    /**
     * Sets only the right compound drawable and clears left, top and bottom, so an icon set
     * earlier on another side is removed.
     */
    fun setCompoundDrawableRight(context: Context, view: TextView, @DrawableRes resId: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(context, resId),
            null
        )
    }

    /**
     * Left-side counterpart of setCompoundDrawableRight; it likewise clears the other three sides.
     */
    fun setDrawable(context: Context, view: TextView, @DrawableRes resId: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, resId),
            null,
            null,
            null
        )
    }

    /**
     * Applies the style's text appearance through TextViewCompat, which also handles API levels
     * before 23.
     */
    fun setTextStyle(view: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(view, style)
    }

    /**
     * Shows a bottom sheet with the message and dismisses it 2800 ms later on the main thread,
     * provided the context still counts as alive. The layout is inflated with the context's own
     * inflater. Any exception is logged instead of thrown.
     */
    fun showBuySellOrderSuccessDialog(context: Context, message: String) {
        try {
            if (!isFinished(context)) {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = DialogOrderConfirmBinding.inflate(inflater)
                val dialog = BottomSheetDialog(context)
                dialog.setContentView(binding.root)
                binding.tvSuccess.text = message
                dialog.show()
                // The delayed dismiss still runs if the user closed the sheet early; dismissing a
                // dialog that is no longer showing has no effect.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinished(context)) {
                        dialog.dismiss()
                    }
                }, 2800)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Shows the sheet only for an added, attached fragment with an activity, and only when no
     * sheet with the same tag is already in the child fragment manager. That is checked both
     * through MFUtils and by a direct tag lookup.
     */
    fun showDDPIDialog(fragment: Fragment, title: String, desc: String) {
        if (fragment.isAdded && !fragment.isDetached && fragment.activity != null) {
            if (!MFUtils.isBottomSheetAdded(fragment.childFragmentManager, DDPIBottomSheet.TAG)) {
                val bottomSheet = DDPIBottomSheet().newInstance(title, desc)
                bottomSheet.setCallBack(DdpiDismissCallback(bottomSheet))
                if (fragment.childFragmentManager.findFragmentByTag(DDPIBottomSheet.TAG) == null) {
                    bottomSheet.show(fragment.childFragmentManager, DDPIBottomSheet.TAG)
                }
            }
        }
    }

    /**
     * Shows the activation-details sheet only while the activity is at least RESUMED; in any other
     * state the call is dropped, not queued.
     */
    fun showDematDebitBottomSheet(
        fragment: FragmentActivity,
        data: DDPI,
        callback: (DDPI) -> Unit,
        cartCallBack: () -> Unit
    ) {
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val bottomSheet = DDPIActivationDetailsBottomSheet().newInstance()
            bottomSheet.setCallBack(DematDebitCallbackOne(callback, data, cartCallBack, bottomSheet))
            bottomSheet.show(fragment.supportFragmentManager, DDPIActivationDetailsBottomSheet.TAG)
        }
    }

    /**
     * Applies the same guards as showDDPIDialog and wraps callback together with the sheet in
     * MtfDdpiDismissCallback.
     */
    fun showMTFDDPIDialog(
        ctaTitle: String,
        fragment: Fragment,
        desc: String,
        callback: () -> Unit
    ) {
        if (fragment.isAdded && !fragment.isDetached && fragment.activity != null) {
            if (!MFUtils.isBottomSheetAdded(
                    fragment.childFragmentManager,
                    MTFDDPIBottomSheet.TAG
                )
            ) {
                val bottomSheet = MTFDDPIBottomSheet().newInstance(ctaTitle, desc = desc)
                bottomSheet.callBack = MtfDdpiDismissCallback(bottomSheet, callback)
                if (fragment.childFragmentManager.findFragmentByTag(MTFDDPIBottomSheet.TAG) == null) {
                    bottomSheet.show(fragment.childFragmentManager, MTFDDPIBottomSheet.TAG)
                }
            }
        }
    }

    /**
     * Works like the other order-success sheet, but runs onDismiss whenever the sheet closes,
     * whether the user closes it or the timed dismiss does.
     */
    fun showOrderSuccessDialog(context: Context, message: String,onDismiss: () -> Unit) {
        try {
            if (!isFinished(context)) {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = DialogOrderConfirmedBinding.inflate(inflater)
                val dialog = BottomSheetDialog(context)
                dialog.setContentView(binding.root)
                binding.tvSuccess.text = message
                dialog.setOnDismissListener {
                    onDismiss.invoke()
                }
                dialog.show()
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinished(context)) {
                        dialog.dismiss()
                    }
                }, 2800)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }
    /**
     * Shows the same timed sheet as the overload above, without a dismiss listener.
     */
    fun showOrderSuccessDialog(context: Context, message: String) {
        try {
            if (!isFinished(context)) {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = DialogOrderConfirmedBinding.inflate(inflater)
                val dialog = BottomSheetDialog(context)
                dialog.setContentView(binding.root)
                binding.tvSuccess.text = message
                dialog.show()
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinished(context)) {
                        dialog.dismiss()
                    }
                }, 2800)
            }
        } catch (e: Exception) {
            EquityLogger.logHandledException(e)
        }
    }

    /**
     * Shows a long snackbar on view with the message centered in up to five lines, the sell-option
     * icon on its left and a red background. The text view is found through the Material
     * R.id.snackbar_text id.
     */
    fun Context.showSellNotAllowedSnackBar(view: View, text: String) {
        val snackbar: Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        val snackBarLayout = snackbar.view
        val snackerText: TextView = snackBarLayout.findViewById(R.id.snackbar_text)
        snackerText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        TextViewCompat.setTextAppearance(snackerText, R.style.style_textview_snackbar)
        snackerText.maxLines = 5
        snackerText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_sell_option,
            0,
            0,
            0
        )
        snackBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.light_red_color))
        snackbar.show()
    }

    /**
     * Shows the same red, centered, five-line snackbar as showSellNotAllowedSnackBar, but without
     * the icon, and takes the context as a parameter instead of a receiver.
     */
    fun showSnackBar(context: Context, view: View, text: String) {
        val snackbar: Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        val snackBarLayout = snackbar.view
        val snackerText: TextView = snackBarLayout.findViewById(R.id.snackbar_text)
        snackerText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        TextViewCompat.setTextAppearance(snackerText, R.style.style_textview_snackbar)
        snackerText.maxLines = 5
        snackBarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.light_red_color))
        snackbar.show()
    }

    fun Context.showSuccessSnackBar(view: View, text: String) {
        // setDuration replaces LENGTH_LONG with 3500 ms, so this green success snackbar stays for
        // a fixed time and allows up to six lines.
        val snackbar: Snackbar =
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).setDuration(3500)
        val snackBarLayout = snackbar.view
        val snackerText: TextView = snackBarLayout.findViewById(R.id.snackbar_text)
        snackerText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        TextViewCompat.setTextAppearance(snackerText, R.style.style_textview_snackbar)
        snackerText.maxLines = 6
        snackBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.green_color))
        snackbar.show()
    }

    /**
     * Skips empty messages and finished activities, and posts to the UI thread so it can be called
     * from a background thread. Only an Activity or the MyApplication instance produces a toast;
     * any other context, such as a service, shows nothing.
     */
    fun showToast(context: Context, message: String) {
        if (!isFinished(context) && !TextUtils.isEmpty(message)) {
            when (context) {
                is Activity -> {
                    context.runOnUiThread {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }
                is MyApplication -> {
                    MyApplication.runOnUiThread(Runnable {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    })
                }
            }
        }
    }

    /**
     * isFinished is checked first, so a finished activity does not resolve the string; the text
     * then goes through the Activity overload below.
     */
    fun showToast(activity: Activity, @StringRes resId: Int) {
        if (isFinished(activity)) return
        showToast(activity, activity.getString(resId))
    }

    /**
     * Activity-only version of the Context overload, with the same empty-message and finished
     * checks.
     */
    fun showToast(activity: Activity, message: String) {
        if (!isFinished(activity) && !TextUtils.isEmpty(message)) {
            activity.runOnUiThread {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Saves the current time under equity_is_today, so isSameDay returns true until local
     * midnight.
     */
    fun storeCurrentDate() {
        EquityPreference.putLong("equity_is_today", System.currentTimeMillis())
    }

    /**
     * Applies setColorFilters with the color resource to each of the four compound drawables,
     * skipping empty slots. Drawables set after this call are not tinted.
     */
    fun tintViewDrawable(view: TextView, @ColorRes resColor: Int) {
        val drawables: Array<out Drawable?> = view.compoundDrawables
        for (drawable: Drawable? in drawables) {
            drawable?.let {
                it.setColorFilters(resColor)
            }
        }
    }

    /**
     * Copies every argument as given, so a null desc stays null. The no-argument call gives code
     * 0, an empty desc and type, and null errors, and getFailureResponse(Reader) uses it as its
     * fallback.
     */
    fun getFailureResponse(
        code: Int = 0,
        desc: String? = "",
        type: String? = "",
        errors: List<Errors>? = null
    ) = FailureResponse().apply {
        this.code = code
        this.desc = desc
        this.type = type
        this.errors = errors
    }

    /**
     * Fragment overload. It requires the fragment to be added and RESUMED and shows the sheet
     * through the parent fragment manager, whereas the activity overload uses the support fragment
     * manager.
     */
    fun showDematDebitBottomSheet(
        fragment: Fragment,
        data: DDPI,
        callback: (DDPI) -> Unit,
        cartCallBack: () -> Unit
    ) {
        if (fragment.isAdded && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val bottomSheet = DDPIActivationDetailsBottomSheet().newInstance()
            bottomSheet.setCallBack(DematDebitCallbackTwo(callback, data, cartCallBack, bottomSheet))
            bottomSheet.show(fragment.parentFragmentManager, DDPIActivationDetailsBottomSheet.TAG)
        }
    }
}
