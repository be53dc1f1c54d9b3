/*
 * Provides shared helpers for the mutual-fund screens: clickable and colored text spans, rupee,
 * percentage and ordinal formatting, financial-year and alert-window date calculations,
 * account-number masking, KYC message and referral handling, bottom sheets, snackbars, toasts and
 * image loading. Nearly every function is a pure transform from its arguments, or acts only on the
 * View, dialog or Context it is given, and the object keeps little state. The alert-date helpers
 * pass month/year Pairs to each other, and the element order differs by helper: getMonthYear
 * yields (year, 0-based month), getMonthYearFromISO yields (1-based month, year), and the alert
 * helpers use (0-based month, year). A pair must therefore come from the helper whose consumer
 * expects that order. Many date parsers catch their parse failures and return an empty string,
 * null, false or a hyphen instead of throwing.
 */
package com.elsavo.mutualfund.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSwitchScheme
import com.elsavo.mutualfund.services.model.MFGroupSip
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationCurrentSIP
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationPortfolioSIP
import com.elsavo.mutualfund.services.model.MFRedemptionScheme
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainType
import com.elsavo.mutualfund.services.model.enumeration.MFConditionExpression
import com.elsavo.mutualfund.services.model.enumeration.MFConfirmationType
import com.elsavo.mutualfund.services.model.enumeration.MFRedemptionType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchAction
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchType
import com.elsavo.mutualfund.services.model.enumeration.MFSwpType
import com.elsavo.mutualfund.services.model.enumeration.TriggerConditionValueUnit
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.request.MFAuthorizationConfirm
import com.elsavo.mutualfund.services.network.request.MFAuthorizationConfirmRequest
import com.elsavo.mutualfund.theme.mf_primary_blue
import com.elsavo.network.model.request.OBCampaign
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.solsavik.sdk.SolsavikSDK
import java.math.RoundingMode
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.StringTokenizer
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json

object MFUtils {

    /**
     * Both vars are plain mutable state on the singleton, so every screen that reads them sees the
     * last value written by any other. No function in this object reads or writes them, and the
     * capital-gains type starts as Realized.
     */
    var selectedCGSType: MFCapitalGainType? = MFCapitalGainType.Realized
    var isCGSEquityData: Boolean = false

    /** Makes the given range of [newString] a clickable, colored link */
    fun makeTextLink(context: Context, newString: String, textView: TextView, underlined: Boolean, startIndex : Int, endIndex: Int, color : Int = R.color.color_primary, action: (() -> Unit)? = null):SpannableString {

        // color is a color resource id, not a packed ARGB int; ContextCompat resolves it below.
        // The returned SpannableString must still be set on textView by the caller.
        val ss = SpannableString(newString)

        // The span only forwards the tap to action. With a null action the range still looks like
        // a link but does nothing.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                action?.invoke()
            }

            // super applies the paint's link color and underline, and the flag then decides
            // whether the underline stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
            }
        }

        // Both indices must lie inside newString with start <= end, or setSpan throws. The end is
        // exclusive, so for "Read terms" with 5 and 10 only "terms" is clickable.
        ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView never routes touches to the ClickableSpan, so
        // the link would not fire. This changes the passed view even before the text is assigned.
        textView.movementMethod = LinkMovementMethod.getInstance()

        // Change the color of the clickable part
        ss.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    color
                )
            ),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * Only the first character is title-cased, in the default locale, and the rest is kept as is:
     * "elss fund" gives "Elss fund". An empty string comes back empty.
     */
    fun capitalizeWord(value: String): String = value.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString()
    }
    /**
     * The financial year runs April to March. MONTH is 0-based, so 1 is added to compare against
     * April (4). In June of year Y the current year began in April of Y, so the previous one is
     * "(Y-1)-Y". In February of Y it is "(Y-2)-(Y-1)".
     */
    fun getPreviousFinancialYear(): String {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        return if (month >= 4) {
            (year - 1).toString() + "-" + year
        } else {
            (year - 2).toString() + "-" + (year - 1)
        }
    }

    /**
     * April of Y gives "Y-(Y+1)", while March of Y still belongs to "(Y-1)-Y".
     */
    fun getCurrentFinancialYear(): String {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        return if (month >= 4) {
            year.toString() + "-" + (year + 1)
        } else {
            (year - 1).toString() + "-" + year
        }
    }

    fun dpToPx(dp: Int, context: Context): Int {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // The 0.5 makes the truncation at toInt round to nearest: 3dp at density 2.625 is 7.875,
        // plus 0.5 gives 8.375, so 8. getPixels truncates and gives 7 for the same input.
        val px = dp * metrics.density + 0.5f
        return px.toInt()
    }

    /**
     * The id is appended as the file name with a .png suffix. A null id puts the literal text
     * "null" into the path.
     */
    fun getBankImageUrl(bankId: String?): String {
        return "https://cdn.investco.example/postlogin/images/bankimages/banklogo/$bankId.png"
    }

    /**
     * The exception is only reported as handled, so the caller carries on normally after this
     * call.
     */
    fun catchException(exception: Exception) {

        CrashlyticsUtils.logHandledException(exception)
    }

    /**
     * Expects hyphen-separated numbers and returns (first part, second part minus 1), turning a
     * 1-based month into Calendar's 0-based one: "Y-03" gives (Y, 2). Non-numeric parts throw
     * NumberFormatException, and input without a hyphen throws IndexOutOfBoundsException.
     */
    fun getMonthYear(date: String): Pair<Int, Int> {
        val partOfDate = date.split("-")
        return Pair(partOfDate[0].toInt(), partOfDate[1].toInt() - 1)
    }



    /**
     * Null or empty gives "NC", and the known placeholders pass through untouched. Anything else
     * gets "%" appended with no numeric check, so "12.5" gives "12.5%".
     */
    fun getPercentageFormatter(value: String?): String {
        if(value.isNullOrEmpty()) return "NC"
        return when (value) {
            "-", "NC","N/A","NA" -> value
            else -> "$value%"
        }
    }

    /**
     * Zero is shown as the hyphen, the same as null, so a real zero amount is never shown as a
     * rupee value.
     */
    fun handleEmptyValue(context: Context, value: Double?): String {
        return if(value == null || value == 0.0){
            context.getString(R.string.single_hypen)
        }
        else
            getDecimalRupeeFormattedString(context,value)
    }

    /**
     * A non-null value is printed with Double.toString, so 1500 shows as "1500.0" and values from
     * 10 million up use exponent form such as "1.0E7".
     */
    fun handleNullValue(context: Context, value: Double?): String {
        return if(value == null){
            context.getString(R.string.single_hypen)
        }
        else
            value.toString()
    }

    fun getOffLineDownloadUrl(
        product: String,
        holdingProfileId: String,
        folios: String,
        amcCode: String,
        declarationType: String
    ): String {
        var url = ""
        // The base URL comes from MFRetrofitBuilder. Parameters follow in a fixed order and are
        // appended raw, without URL encoding, and the query starts with "?&".
        url = url + MFRetrofitBuilder.getBASE_URL() + "investor/nominees/download" + "?" + "&product=" + product + "&holdingProfileId=" + holdingProfileId + "&folios=" + folios + "&amcCode=" + amcCode + "&declarationType=" + declarationType
        return url
    }

    /**
     * Only "flexi" and "alert" pass through. "regular" and every other value, including
     * differently cased ones such as "Flexi", become "regular".
     */
    fun getSIPString(type: String) : String {
        return when (type) {
            "flexi" -> "flexi"
            "alert" -> "alert"
            "regular" -> "regular"
            else -> "regular"
        }
    }

    fun getPixels(dipValue: Int, context: Context): Int {
        val r = context.resources
        // applyDimension gives a float and toInt truncates it, so results can be one pixel below
        // dpToPx's rounded value.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dipValue.toFloat(),
            r.displayMetrics
        ).toInt()
    }

    fun getSipDuration(context: Context, tenure: Int?): String {
        return when (tenure) {
            // A tenure of 999 is shown as the until-cancelled text. Every other value, null
            // included, is shown as "<tenure> Months", so null gives "null Months".
            999 -> "${context.getString(R.string.mf_until_cancelled)}"
            else -> "$tenure Months"
        }
    }

    fun getMonthYearFromISO(date: String): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        // The pattern's Z accepts offsets written like +0530. A string that does not match throws
        // ParseException, which is not caught here. Setting the Calendar converts the instant to
        // the device time zone, so month and year are local, not those written in the string.
        calendar.time = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            Locale.ENGLISH
        ).parse(date)
        // The order is (1-based month, year), the reverse of getMonthYear's pair.
        return Pair(calendar[Calendar.MONTH] + 1, calendar[Calendar.YEAR])
    }

    private fun getMonthName(monthOfYear: Int): String {
        val c: Calendar = Calendar.getInstance()
        // Day 1 is set first so that today's day cannot overflow a shorter month. On the 31st,
        // setting February would otherwise roll the date into March and give the wrong name.
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.set(Calendar.MONTH, monthOfYear)
        // MMM follows the default locale. The substring needs at least three characters and cuts
        // longer abbreviations down to three.
        val format = SimpleDateFormat("MMM")
        val month: String = format.format(c.time)
        return month.substring(startIndex = 0, endIndex = 3)
    }

    /**
     * Behaves like capitalizeWord for non-empty input: only the first character changes, so "sip"
     * gives "Sip".
     */
    fun capitalizeFirstChar(myString: String): String {
        return if (myString.isNotEmpty()) {
            myString.substring(0, 1)
                .replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                } + myString.substring(1)
        } else {
            myString
        }
    }

    fun getMonthYearString(date: Pair<Int, Int>): String {
        try {
            // The pair is read as (year, 0-based month), which matches getMonthYear: (Y, 2) gives
            // "Mar Y" in an English locale. Any failure is logged and "" is returned.
            val monthName = getMonthName(date.second)
            return monthName + " " + date.first
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
        return ""
    }

    fun calculateDifferenceInDate(
        alertStartDate: Pair<Int, Int>,
        alertEndDate: Pair<Int, Int>
    ): Int {
        // Each pair is (year, 0-based month) and days are pinned to 1, so only whole months count.
        // (Y, 10) to (Y+1, 3) gives 12 + 3 - 10 = 5, and the result is negative when the end comes
        // before the start.
        val date1 = GregorianCalendar(alertStartDate.first, alertStartDate.second, 1)
        val date2 = GregorianCalendar(alertEndDate.first, alertEndDate.second, 1)
        val difference =
            ((date2.get(Calendar.YEAR) - date1.get(Calendar.YEAR)) * 12 + date2.get(Calendar.MONTH) - date1.get(
                Calendar.MONTH
            ))
        return difference
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun getSpannableFont(context: Context, targetString: String, lookFor: String): SpannableString? {
        // The font covers the last lookFor.length + 1 characters no matter where lookFor actually
        // occurs. For "Amount ₹500" with lookFor "500", the start is 11 - 4 = 7, so "₹500" is
        // styled. A lookFor longer than the target makes start negative, and the throw is logged
        // as null below.
        val start = targetString.length - (lookFor.length + 1)
        val end = targetString.length
        return try {
            // TypefaceSpan(Typeface) exists only from API 28, which is why the function requires
            // P.
            val typeFace = ResourcesCompat.getFont(context, R.font.open_sans)
            val customTypefaceSpan = typeFace?.let { TypefaceSpan(it) }
            SpannableString(targetString).apply {
                setSpan(customTypefaceSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            null
        }
    }

    fun getConditionString(conditionExpression: MFConditionExpression): String {
        // Maps the enum's raw value to an operator symbol. An unknown value gives "". The returns
        // inside the branches leave the function with the same result the when would produce.
        return when (conditionExpression.value) {
            "greater_than" -> return ">"
            "less_than" -> return "<"
            "equals" -> return "="
            "greater_than_or_equal" -> return ">="
            "less_than_or_equal" -> return "<="
            else -> ""
        }
    }
    fun getBankName(bankName: String, accountNo: String): String {
        // Covers five cases: both blank gives "", and the other cases mask or join the parts by
        // length as shown below.
        val maskAccNo = when {
            bankName.isBlank() && accountNo.isBlank() -> {
                ""
            }
            // With no bank name, an account longer than 5 characters shows only its last four
            // digits: "12345678" gives "****5678".
            bankName.isBlank() && accountNo.length > 5 -> {
                "****" + accountNo.substring(
                    accountNo.length - 4,
                    accountNo.length
                )
            }
            // With no bank name, a short account of 5 characters or fewer is shown unmasked.
            bankName.isBlank() && accountNo.length <= 5 -> {
                accountNo
            }
            // With a bank name and an account under 5 characters, the account is appended unmasked
            // and with no separator: "State Bank" with "1234" gives "State1234". An empty account
            // gives just "State". StringTokenizer skips leading spaces, and a non-blank name
            // always has a token.
            !bankName.isBlank() && accountNo.length < 5 -> {
                val firstWord = StringTokenizer(bankName, " ").nextToken()
                firstWord + accountNo
            }
            else -> {
                // This branch is reached only with an account of 5 or more characters, so the
                // blank check here matches only an all-whitespace account.
                if (accountNo.isBlank()) {
                    bankName
                } else {
                    // "State Bank" with "9876543210" gives "State****3210".
                    val firstWord = StringTokenizer(bankName, " ").nextToken()
                    val lastFourDigits = accountNo.substring(accountNo.length - 4, accountNo.length)
                    "$firstWord****$lastFourDigits"
                }

            }
        }
        return maskAccNo
    }

    fun getBottomSheetDialog(view: View, canDismiss: Boolean): BottomSheetDialog {
        // The view must not already have a parent, or setContentView throws. canDismiss only
        // controls taps outside the sheet, because setCancelable is left at its default.
        val dialog = BottomSheetDialog(view.context)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(canDismiss)
        return dialog
    }

     fun rotateAnim(view: View?, degree: Float) {
        // Rotates to an absolute angle, not by a delta, so two calls with 180 leave the view at
        // 180. A null view does nothing.
        view?.animate()?.rotation(degree)?.start()
    }

    fun extractHtmlString(htmlValue: String): Pair<String, String> {
        // The match is case-sensitive, so only a capital-S "<Strong>" tag matches. The lazy group
        // stops at the first closing tag, and "." does not cross line breaks.
        val redFlagRegex = Regex("<Strong>(.*?)</Strong>")

        // Find and capture the <Strong> content
        val redFlagValue = redFlagRegex.find(htmlValue)?.groupValues?.get(1) ?: "" // Get the 1st captured group

        // Removes every Strong block and every "<br>", then trims: "<Strong>Exit
        // load</Strong><br>Switch out" gives ("Exit load", "Switch out").
        val fundHouseAction = redFlagRegex.replace(htmlValue, "").replace("<br>", "").trim()

        return Pair(redFlagValue, fundHouseAction)
    }
    fun getDate(timeInput: String, currentFormat: String): Date?{
        // parse reads from the start of the text and ignores anything after the pattern. It is
        // lenient, so out-of-range fields such as month 13 roll into the next year. Unparseable
        // text returns null.
        val sdf = SimpleDateFormat(currentFormat, Locale.getDefault())
        var date:Date?= null
        try{
             date = sdf.parse(timeInput)
        }catch (e:ParseException){
            e.printStackTrace()
        }
        return date
    }



    fun changeDateFormat(timeInput:String, currentFormat: String, newFormat:String):String{
        var formattedDate = ""
        // Only ParseException is caught and turned into "". An invalid pattern throws
        // IllegalArgumentException from the constructor.
        val originalFormat: DateFormat = SimpleDateFormat(currentFormat, Locale.getDefault())

        val targetFormat: DateFormat = SimpleDateFormat(newFormat, Locale.getDefault())
        try {
            val date: Date = originalFormat.parse(timeInput)
            formattedDate = targetFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return formattedDate
    }

    fun setBottomSheetBehaviour(bottomSheetDialog: BottomSheetDialog) {
        // The id is Material's internal sheet container, which exists once the dialog has its
        // content view. If it is not found, nothing happens.
        val bottomSheetDialogInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheetDialogInternal?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            // skipCollapsed makes a dismissing sheet skip the half-open state, and STATE_EXPANDED
            // opens it fully at once.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setBottomSheetDisableDragging(bottomSheetDialog: BottomSheetDialog) {
        // Unlike setBottomSheetBehaviour, the cast throws when the sheet view is not found.
        val sheetView = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val bottomSheetBehavior = BottomSheetBehavior.from(sheetView)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // keep the sheet expanded instead of letting the user drag it
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Each time a drag starts, the state is forced back to expanded, so the user
                    // cannot pull the sheet down. The callback stays attached for the life of the
                    // dialog.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun getFormattedDateWithYYYYFormat(transactionDate: String): String? {
        // Parses a timestamp with milliseconds and a numeric offset. On failure the error is
        // logged and null is returned. Output uses the device time zone and locale, in the form
        // "05-Mar-Y".
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        var d: Date? = null
        try {
            d = sdf.parse(transactionDate)
        } catch (e: ParseException) {
            CrashlyticsUtils.logHandledException(e)
        }
        return d?.let { getFormattedDateSlashSeparated(it) }
    }

    fun getFormattedDateValueWithYYYYFormat(transactionDate: String): String? {
        // Same parsing as above, but formatted as "05.03.Y".
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        var d: Date? = null
        try {
            d = sdf.parse(transactionDate)
        } catch (e: ParseException) {
            CrashlyticsUtils.logHandledException(e)
        }
        return d?.let { getFormattedDateDotSeparated(it) }
    }

    private fun getFormattedDateDotSeparated(date: Date): String {
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return format.format(date)
    }

    private fun getFormattedDateSlashSeparated(date: Date): String {
        val format = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        return format.format(date)
    }

    fun getHyperLinkFromHTML(text: String): AnnotatedString {
        val html = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Legacy mode turns block tags into blank lines. The builder copies the text, so match
        // ranges found on html stay valid on spannable until the first edit.
        val spannable = SpannableStringBuilder(html)
        "\n{2,}".toRegex().findAll(html).toList().asReversed().forEach {
            // Runs of two or more line breaks collapse to one. They are replaced from last to
            // first, because shortening the text at an early range would shift the indices of
            // every later one.
            spannable.replace(it.range.first, it.range.last + 1, "\n")
        }
        // Removes trailing whitespace, then leading whitespace. Spans move with these edits, so
        // their offsets still line up with the text appended below.
        spannable.delete(spannable.trimEnd().length, spannable.length)
        spannable.delete(0, spannable.length - spannable.trimStart().length)
        return buildAnnotatedString {
            append(spannable.toString())
            // Every URLSpan becomes a blue SpanStyle plus a "URL" string annotation carrying the
            // href, which a Compose click handler can look up by offset.
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            spans.forEach { span ->
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                addStyle(SpanStyle(color = mf_primary_blue), start, end)
                addStringAnnotation("URL", span.url, start, end)
            }
        }
    }

    fun getTermsAndConditionsPdfUrl(investorIds: String, consumerCode: String): String {
        // Both ids are inserted into the query string without encoding.
        return "${MFRetrofitBuilder.getBASE_URL()}investor/documents/download?documentType=mandate-form&investorId=${investorIds}&documentId=${consumerCode}"
    }

    fun snakeToCapitalizeWords(value: String): String {
        // snakeRegex replaces an underscore and the letter after it with that letter upper-cased,
        // and each space-separated word then gets its first letter capitalised: "mutual_fund"
        // gives "MutualFund". An underscore before a digit is kept, and snakeRegex is initialised
        // with the object before any call.
        return value.replace(snakeRegex){ transform ->
            "${transform.value[1].uppercase()}"
        }.split(" ").map { input ->
            input.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            }
        }.joinToString(" ")
    }

    fun getTitleCaseString(value: String?): String?{
        // Null stays null, and only the first character changes.
        return value?.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
        }
    }

    fun getDeviceResolution(context: Context): String {
        val displayMetrics = context.resources.displayMetrics
        // Reports the pixel size for the current orientation, so width and height swap after
        // rotation.
        return "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
    }

    /**
     * Returns the year difference, reduced by one when the birthday has not yet come this year:
     * either the current month is before the birth month, or it is the same month with an earlier
     * day. Born on day 20 of June, on day 10 of June thirty years later gives 29. Both calendars
     * use the device time zone.
     */
    fun calculateAge(birthDate: Date): Int {
        var age = 0
        val born: Calendar = Calendar.getInstance()
        born.timeInMillis = birthDate.time

        val now = System.currentTimeMillis()
        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = now
        // get age by simple year subtraction
        age = nowCal[Calendar.YEAR] - born[Calendar.YEAR]
        var nowMonth = nowCal[Calendar.MONTH] + 1
        var bornMonth = born[Calendar.MONTH] + 1
        var monthDiff = nowMonth - bornMonth
        // birthday month not reached yet this year
        if (monthDiff < 0) {
            // The birth month is still ahead this year, so a full year has not passed.
            age--
            monthDiff = 12 - bornMonth + nowMonth
            if (nowCal[Calendar.DAY_OF_MONTH] < born[Calendar.DAY_OF_MONTH]) {
                monthDiff--
            }
        }
        // if the date of birth and current date are in same month
        else if (monthDiff == 0) {
            // Same month but the birth day is still ahead, so one year less.
            if (nowCal[Calendar.DAY_OF_MONTH] < born[Calendar.DAY_OF_MONTH]) {
                age--
                monthDiff = 11
            }
        }

        if (nowCal[Calendar.DAY_OF_MONTH] > born[Calendar.DAY_OF_MONTH]) {
            nowMonth = nowCal[Calendar.DAY_OF_MONTH]
            bornMonth = born[Calendar.DAY_OF_MONTH]
        } else if (nowCal[Calendar.DAY_OF_MONTH] < born[Calendar.DAY_OF_MONTH]) {
            nowMonth = nowCal[Calendar.DAY_OF_MONTH]
            nowCal.add(Calendar.MONTH, -1)
            val daysInMonth_nowCAl = nowCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            bornMonth = born[Calendar.DAY_OF_MONTH]
        } else if (monthDiff == 12) {
            age++
        }
        return age
    }
    fun isBottomSheetAdded(childFragmentManager: FragmentManager, tagName:String):Boolean {
        // True whenever a fragment with the tag is attached, whether it is shown or not. A show()
        // whose transaction has not run yet is not seen.
        return childFragmentManager.findFragmentByTag(tagName) != null
    }
    fun getAuthItemId(item: Any): String? {
        when {
            // A group SIP gives the first detail's reference id, or null when it has no details.
            // Types not listed give null.
            item is MFGroupSip -> return (item as MFGroupSip).sipDetails.firstOrNull()?.referenceId
            item is MFPendingAuthorisationCurrentSIP -> return (item as MFPendingAuthorisationCurrentSIP).referenceId
            item is MFPendingAuthorisationPortfolioSIP -> return (item as MFPendingAuthorisationPortfolioSIP).referenceId
            item is MFCurrentSTPScheme -> return (item as MFCurrentSTPScheme).stpId
            item is MFCurrentSWPScheme -> return (item as MFCurrentSWPScheme).swpId
            item is MFRedemptionScheme -> return (item as MFRedemptionScheme).id
            item is MFCurrentSwitchScheme -> return (item as MFCurrentSwitchScheme).id
        }
        return null
    }

    fun createConfirmAuthListRequest(
        authList: List<Any>,
        action: String,
        referenceId: String?
    ): MFAuthorizationConfirmRequest {
        // Each item becomes one confirm entry, and all entries share the same action and
        // referenceId. Any unsupported type throws, which fails the whole request.
        val confirmList = authList.map { item ->
            when (item) {
                is MFGroupSip -> {
                    // Set inside the id lookup below, so it stays null only when the group has no
                    // SIP details.
                    var confirmationType: MFConfirmationType? = null
                    val itemId = if (!item.sipDetails.isNullOrEmpty()) {
                        val folioGroupId = item.sipDetails.first().folioGroupId
                        // A non-empty folio group id on the first detail wins, and the whole group
                        // is confirmed by that id. Otherwise the first detail's own SIP type and
                        // reference id are used.
                        if (!folioGroupId.isNullOrEmpty()) {
                            confirmationType = MFConfirmationType.FolioGroupId(MFSIPType.FolioGroupId)
                            item.sipDetails.first().folioGroupId.toString()
                        } else {
                            confirmationType = MFConfirmationType.Sip(MFSIPType(item.sipDetails.first().sipType.value))
                            item.sipDetails.first().referenceId.toString()
                        }
                    } else {
                        ""
                    }
                    // An empty group sends an id of "" and falls back to the folio-group type. The
                    // third argument is true only for portfolio SIPs.
                    MFAuthorizationConfirm(
                        itemId,
                        confirmationType ?: MFConfirmationType.FolioGroupId(MFSIPType.FolioGroupId),
                        false,
                        MFSwitchAction(action),
                        referenceId
                    )
                }
                is MFPendingAuthorisationCurrentSIP -> MFAuthorizationConfirm(
                    item.referenceId.toString(),
                    MFConfirmationType.Sip(MFSIPType(item.sipType.value)),
                    false,
                    MFSwitchAction(action),
                    referenceId
                )
                is MFPendingAuthorisationPortfolioSIP -> MFAuthorizationConfirm(
                    item.referenceId,
                    MFConfirmationType.Sip(MFSIPType(item.portfolioSipType.value)),
                    true,
                    MFSwitchAction(action),
                    referenceId
                )
                is MFCurrentSTPScheme -> MFAuthorizationConfirm(
                    item.stpId,
                    MFConfirmationType.Stp(item.stpType),
                    false,
                    MFSwitchAction(action),
                    referenceId
                )
                is MFCurrentSwitchScheme -> MFAuthorizationConfirm(
                    item.id,
                    MFConfirmationType.Switch(MFSwitchType(item.switchType?.value.toString())),
                    false,
                    MFSwitchAction(action),
                    referenceId
                )
                is MFRedemptionScheme -> MFAuthorizationConfirm(
                    item.id,
                    MFConfirmationType.Redemption(MFRedemptionType(item.redemptionType?.value.toString())),
                    false,
                    MFSwitchAction(action),
                    referenceId
                )
                is MFCurrentSWPScheme -> MFAuthorizationConfirm(
                    item.swpId,
                    MFConfirmationType.Swp(MFSwpType("regular")),
                    false,
                    MFSwitchAction(action),
                    referenceId
                )
                else -> throw Exception("ilegal arg exception confirm auth list item type is not supported")
            }
        }
        return MFAuthorizationConfirmRequest(confirmList.toList())
    }

    fun getCorrespondingHoldingProfileID(item: Any): String? {
        return when {
            // first() throws NoSuchElementException on a group with no SIP details, unlike the
            // firstOrNull used in getAuthItemId.
            item is MFGroupSip -> (item as MFGroupSip).sipDetails.first().holdingProfileId
            item is MFPendingAuthorisationCurrentSIP -> (item as MFPendingAuthorisationCurrentSIP).holdingProfileId
            item is MFPendingAuthorisationPortfolioSIP -> (item as MFPendingAuthorisationPortfolioSIP).holdingProfileId
            item is MFCurrentSTPScheme -> (item as MFCurrentSTPScheme).holdingProfileId
            item is MFCurrentSwitchScheme -> (item as MFCurrentSwitchScheme).holdingProfileId
            item is MFRedemptionScheme -> (item as MFRedemptionScheme).holdingProfileId
            item is MFCurrentSWPScheme -> (item as MFCurrentSWPScheme).holdingProfileId
            else -> null
        }
    }
    fun setGainLayoutTextColor(textView: TextView, value: Double, showArrowIcon: Boolean) {
        // NaN is neither above nor equal to zero, so it takes the red loss branch. When
        // showArrowIcon is false, the gain and loss branches leave any existing drawables as they
        // are.
        if (value > 0.0) {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.very_light_green
                )
            )
            if (showArrowIcon) {
                textView.setCompoundDrawableRight(R.drawable.ic_gain_new)
            }
        } else if (value == 0.0) {
            // Zero removes every compound drawable, including an arrow set by an earlier call on
            // the same view.
            textView.setCompoundDrawables(null, null, null, null)
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.light_black
                )
            )
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.red_error_indicator
                )
            )
            if (showArrowIcon) {
                textView.setCompoundDrawableRight(R.drawable.ic_loss_new)
            }
        }
    }

    fun isValidPan(pan: String?): Boolean? {
        // pan regex
        val regex = "^[a-zA-Z]{5}\\d{4}[a-zA-Z]$"

        // Requires five letters, four digits and one letter, in either case, for the whole string:
        // "ABCDE1234F" matches. Null input returns null, not false.
        return pan?.matches(
            regex.toRegex()
        )
    }

    fun getColorList(): IntArray {
        // Returns color resource ids, not color ints, so they must be resolved with
        // ContextCompat.getColor. Each call builds a new array, and callers that index it must
        // stay within its size.
        return intArrayOf(
            R.color.blue_jeans,
            R.color.Turquoise,
            R.color.spiro_disco_ball,
            R.color.rich_electric_blue,
            R.color.bleu_de_france,
            R.color.Medium_sky_blue,
            R.color.cyan_process,
            R.color.Keppel,
            R.color.sky_blue_crayola2,
            R.color.bleu_de_france2,
            R.color.metallic_seaweed,
            R.color.winter_wizard,
            R.color.pacific_blue,
            R.color.sky_blue_crayola,
            R.color.celtic_blue2,
            R.color.pale_cornflower_blue,
            R.color.maximum_blue_green,
            R.color.electric_blue2,
            R.color.Iceberg,
            R.color.celtic_blue,
            R.color.skobeloff,
            R.color.vivid_sky_blue,
            R.color.medium_turquoise3,
            R.color.celadon_green2,
            R.color.aero,
            R.color.moonstone,
            R.color.jet_stream,
            R.color.lapis_lazuli,
            R.color.medium_turquoise2,
            R.color.light_blue2,
            R.color.blue_sapphire,
            R.color.jordy_blue,
            R.color.yale_blue,
            R.color.lavender_blue,
            R.color.cG_blue2,
            R.color.medium_turquoise,
            R.color.celadon_green,
            R.color.baby_blue_eyes,
            R.color.cg_blue,
            R.color.Keppel2,
            R.color.french_sky_blue,
            R.color.deep_green_cyan_turquoise,
            R.color.dark_cerulean,
            R.color.munsell_blue,
            R.color.non_photo_blue,
            R.color.cyan_cornflower_blue,
            R.color.blue_sapphire2,
            R.color.cornflower,
            R.color.celadon_green3,
            R.color.pale_blue,
            R.color.maximum_blue_green2,
            R.color.fountain_blue,
            R.color.eastern_blue,
            R.color.denim_blue,
            R.color.blue_diamond,
            R.color.blue_hosta,
            R.color.curious_blue,
            R.color.aqua_blue,
            R.color.science_Blue,
            R.color.persian_green,
            R.color.pearl_aqua,
            R.color.glacial_Blue_ice,
            R.color.dark_royal_blue,
            R.color.midnight_blue,
            R.color.dove_Grey,
            R.color.grey_blue,
            R.color.tory_blue,
            R.color.dodgerblue,
            R.color.black_color
        )
    }

    fun getAlertEndDateIso(date: Pair<Int, Int>): String {
        val calendar = Calendar.getInstance()
        // The pair here is (0-based month, year). Calendar recomputes lazily, so the day, year and
        // month set one after another are combined only when time is read. The day is already the
        // last of the target month, so nothing rolls over, and the time of day stays the current
        // one.
        calendar[Calendar.DAY_OF_MONTH] = getLastDayOfGivenMonth(date)
        calendar[Calendar.YEAR] = date.second
        calendar[Calendar.MONTH] = date.first
        val format = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            Locale.getDefault()
        ).format(calendar.time)
        return format
    }

    private fun getLastDayOfGivenMonth(alertEndDate: Pair<Int, Int>): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // YearMonth months are 1-based, hence the +1: (1, a leap year) asks for February and
            // gives 29.
            val lastDate = YearMonth.of(alertEndDate.second, alertEndDate.first + 1).atEndOfMonth()
            return lastDate.dayOfMonth
        } else {
            val cal: Calendar = Calendar.getInstance()
            cal.set(Calendar.MONTH, alertEndDate.first)
            cal.set(Calendar.YEAR, alertEndDate.second)
            // Day 1 is set before asking for the maximum so that today's day cannot push a short
            // month into the next one and return that month's length.
            cal.set(Calendar.DATE, 1)
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
            val lastdate = cal.getActualMaximum(Calendar.DAY_OF_MONTH).toString()
            return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }

    fun getAlertMinEndDate(): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        // add rolls the year, so month 10 plus 5 gives month 3 of the next year. The pair is
        // (0-based month, year), which matches the alert helpers.
        calendar.add(Calendar.MONTH, 5)
        return Pair(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
    }

    fun getAlertStartDateStringIso(date: Pair<Int, Int>): String {
        val calendar = Calendar.getInstance()
        // Pins the first day of the given (0-based month, year) at the current time of day and
        // formats it with a numeric offset.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = date.second
        calendar[Calendar.MONTH] = date.first
        val format = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            Locale.getDefault()
        ).format(calendar.time)
        return format
    }

    fun getAlertEndDate(month: Int, year: Int): Pair<Int, Int> {
        val calendar = Calendar.getInstance()

        calendar[Calendar.DAY_OF_MONTH] = 1
        // Months past 11 roll into the next year, because all three fields are set before any
        // read: month 9 of Y gives (2, Y+1).
        calendar[Calendar.MONTH] = month + 5
        calendar[Calendar.YEAR] = year
        return Pair(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
    }

    fun getMFConditionValueUnitValue(triggerConditionValueUnit: TriggerConditionValueUnit?): String {
        // "index_value" is shown as "Points". Null or an unknown unit gives "-".
        triggerConditionValueUnit?.value?.let {
            when (it) {
                "amount" -> return "Amount"
                "percentage" -> return "Percentage"
                "index_value" -> return "Points"
            }
        }
        return "-"
    }

    // color is a 0xAARRGGBB value (Alpha, Red, Green, Blue)
    @ColorInt
    fun adjustAlpha(@ColorInt color: Int, factor: Float): Int {
        // Scales the existing alpha instead of replacing it: 255 × 0.5 = 127.5, which roundToInt
        // makes 128. The factor must keep the result within 0..255.
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    @Suppress("UNUSED_EXPRESSION", "EXPERIMENTAL_API_USAGE")
    fun isValidJson(jsonString: String): Boolean {
        return try {
            // Any JSON value counts, including a bare number. Empty or malformed text throws and
            // gives false.
            Json.parseToJsonElement(jsonString)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun isValidDateFormat(dateString: String): Boolean {
        // Checks only the dd/MM/yyyy shape, with days 01-31, months 01-12 and years starting 19 or
        // 20. Day 31 with month 02 still passes. The anchors make find act as a full match.
        val datePattern = """^(0[1-9]|[12][0-9]|3[01])[/](0[1-9]|1[012])[/](19|20)\d\d$"""
        val regex: Regex = datePattern.toRegex()
        val matchResult: MatchResult? = regex.find(dateString)
        return matchResult != null
    }

    fun getViewVisibility(booleanValue: Boolean): Int {
        // The flag means hide: true gives GONE.
        return if (booleanValue) View.GONE else View.VISIBLE
    }

    fun findCommonValues(list1: List<String>, list2: List<String>): List<String> {
        // Convert the first list to a mutable list and retain only common elements
        val commonElements = list1.toMutableList().apply {
            // Keeps list1's order and its duplicates: ["a","a","b"] with ["a"] gives ["a","a"].
            retainAll(list2)
        }
        return commonElements
    }

    fun findLcmMutiples(multiIn: Int, multiOut: Int): Int {
        // greatest common divisor of both values
        var gcd = 1
        var i = 1
        // Scans 1..min(a, b) and keeps the largest common divisor. For (4, 6) that is 2, so the
        // result is 24 / 2 = 12. A zero or negative input skips the loop and returns the plain
        // product, and the product is computed before dividing.
        while (i <= multiIn && i <= multiOut) {
            if (multiIn % i == 0 && multiOut % i == 0) {
                gcd = i
            }
            i++
        }
        return multiIn * multiOut / gcd
    }

    fun getDecimalRupeeFormatString(
        context: Context?,
        number: Double
    ): String {
        var doubleToStringWithRupeeSymbol: String
        try{
            // Without a context the raw Double.toString is returned. Negatives are formatted from
            // their absolute value with a second resource and helper, then "-" is put in front.
            if(context == null){
                doubleToStringWithRupeeSymbol = number.toString()
            }
            else if(number >= 0.0){
                doubleToStringWithRupeeSymbol = String.format(context.getString(R.string.rupees_formatter_no_space), Utils.getFormattedDecimalNumber(number))
            }
            else{
                doubleToStringWithRupeeSymbol = "-" + String.format(context.getString(R.string.eq_rupees_formatter_no_space), Utils.getDecimalFormattedNumberStringWithZero(abs(number)))
            }
        }
        catch(e: NumberFormatException){
            doubleToStringWithRupeeSymbol = number.toString()
        }
        return doubleToStringWithRupeeSymbol
    }

    fun getDecimalRupeeFormattedString(
        context: Context,
        number: Double?
    ): String {
        var doubleToStringWithRupeeSymbol: String
        try{
            if(number == null){
                // Null is formatted as zero with the same resource used for negatives, and a
                // NumberFormatException falls back to the same output.
                doubleToStringWithRupeeSymbol = String.format(context.getString(R.string.eq_rupees_formatter_no_space), 0)
            }
            else if(number >= 0.0){
                doubleToStringWithRupeeSymbol = String.format(context.getString(R.string.rupees_formatter_no_space), Utils.getFormattedDecimalNumber(number))
            }
            else{
                doubleToStringWithRupeeSymbol = "-" + String.format(context.getString(R.string.eq_rupees_formatter_no_space), Utils.getDecimalFormattedNumberStringWithZero(abs(number)))
            }
        }
        catch(e: NumberFormatException){
            doubleToStringWithRupeeSymbol = String.format(context.getString(R.string.eq_rupees_formatter_no_space), 0)
        }
        return doubleToStringWithRupeeSymbol
    }

    fun getDecimalFormattedNumber(number: Double): Double {
        val decimalFormat = DecimalFormat("#")
        // No fraction digits and DOWN rounding truncate toward zero: 12.99 gives 12.0 and -12.99
        // gives -12.0.
        decimalFormat.roundingMode = RoundingMode.DOWN
        return decimalFormat.format(number).toDouble()
    }

    fun getDecimalFormattedString(input: Double): String {
        val formatted = Utils.getFormattedDecimalNumber(input).toString()
        // The sign is taken from the formatted text. A minus moves in front of the rupee sign, and
        // anything without one, zero included, gets "+₹".
        return if (formatted.contains("-")) "-₹" + formatted.replace("-", "") else "+₹$formatted"
    }

    fun fromHtml(html: String?): Spanned {
        // Null gives an empty Spanned instead of throwing.
        return if(html == null) SpannableString("")
        else Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }


    /**
     * Three fixed, unlocalised sentences, built into a new list on every call.
     */
    fun getDisclaimerList(): List<String> {
        //Fill disclaimers
        return arrayListOf(
            "The Capital Gains information shown on this screen is general in nature, and is provided for investor’s information purposes only",
            "This information has been generated on a best-effort basis and InvestCo will not be liable for its accuracy nor any damage arising out of any decisions/actions taken by the investor based on the details shown here",
            "This information should also not be construed as Capital Gains advice nor as your Capital Gains liability. Investors are advised to consult their legal or Capital Gains consultant to verify the correctness and appropriateness of the LTCG/STCG shown LTCG for equity investments for the year"
        )
    }

    fun getSipDateText(sipDate: Int): String {
        // 1 gives "1st", 22 gives "22nd", 13 gives "13th".
        return sipDate.ordinalOf()
    }

    fun getFormattedDecimalNumber(number: Double): String {
        return try {
            "₹" + DecimalFormat("#,##,###.##").format(number)
        } catch (e: Exception) {
            "$number"
        }
    }

    fun isMinor(value: String): Boolean{
        if(value.isEmpty()) return false
        try{
            // Accepts only the yyyy-MM-dd shape that isValidDate can parse. The result is true
            // only for an age under 18. Empty, unparseable or failing input gives false.
            if(isValidDate(value, "yyyy-MM-dd")){
                val dob = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(value)
                val age = dob?.let { calculateAge(it) }
                if (age != null) {
                    if(age<18){
                        return true
                    }
                }
            }
        }
        catch(e: Exception){
            CrashlyticsUtils.logHandledException(e)
        }
        return false
    }
    fun isValidDate(dateOfBirth: String, format: String):Boolean{
        return try{
            // True whenever parse does not throw. Leniency and ignored trailing text let some
            // impossible or padded dates pass.
            val text = SimpleDateFormat(format, Locale.getDefault()).parse(dateOfBirth)
            true
        }
        catch (t:Exception){
            false
        }
    }
    fun formatDateAndGetAge(dateOfBirth: String): Boolean{

        try{
            // Tries "dd MMM yyyy" first. Its month names follow the device locale, so English
            // abbreviations may not parse on other locales.
            var parsedDate: Date? = if(isValidDate(dateOfBirth.toString(), "dd MMM yyyy")){
                SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(dateOfBirth)
            }
            else null
            // Falls back to a timestamp with offset. Formatting to "dd MMM yyyy" and parsing back
            // drops the time of day, leaving local midnight of the day that date has in the device
            // zone.
            if(parsedDate == null && isValidDate(dateOfBirth.toString(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ")){
                parsedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(dateOfBirth)
                parsedDate?.let {
                    val stringDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it)
                    parsedDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(stringDate)
                }
            }
            val age = parsedDate?.let { calculateAge(it) }
            return if (age != null) {
                if(age<18){
                    true
                } else{
                    false
                }
            }else{
                false
            }
        }
        catch (e:Exception){
            CrashlyticsUtils.logHandledException(e)
        }
        return false
    }
    @Throws(ParseException::class)
    fun isoDate(startDate: String): Date? {
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            Locale.getDefault()
        )
        return sdf.parse(startDate)
    }
    fun getAccountMaskString(accountNumber: String): String {
        val accountNoEncrypted: String
        // Masks only when the number is longer than 4 characters, with a fixed seven asterisks
        // whatever the real length. Four or fewer are returned unmasked.
        accountNoEncrypted =
            if (accountNumber.length > 4) {
                "*******" + accountNumber.substring(accountNumber.length - 4, accountNumber.length)
            } else {
                accountNumber
            }
        return accountNoEncrypted
    }

    fun getAccountMaskStringForDigit(accountNumber: String): String {
        // Same rule with four asterisks: "12345678" gives "****5678".
        return if (accountNumber.length > 4) {
            "****" + accountNumber.substring(accountNumber.length - 4, accountNumber.length)
        } else {
            accountNumber
        }
    }

    fun getBankAccountNumberMask(accountNumber: String): String {
        // Same rule, with "XXXXXXX " and a space before the last four.
        return if (accountNumber.length > 4) {
            "XXXXXXX " + accountNumber.substring(accountNumber.length - 4, accountNumber.length)
        } else {
            accountNumber
        }
    }

    fun getCurrentMonthYear(): Pair<Int, Int> {
        val cal = Calendar.getInstance()
        // Returns (0-based month, year), the order the alert helpers take.
        return Pair(cal[Calendar.MONTH], cal[Calendar.YEAR])
    }

    fun getTomorrowDate(): String {
        val c: Calendar = Calendar.getInstance()
        // Adding to DAY_OF_YEAR rolls into the next year after the last day of December. The time
        // of day is kept.
        c.add(Calendar.DAY_OF_YEAR, 1)
        val currentDate = c.time
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            Locale.getDefault()
        ).format(currentDate)
    }
    fun getCurrentDateWithExtendedValidity(validity: Int):String {
        val c: Calendar = Calendar.getInstance()
        // add clamps invalid days, so February 29 plus one year becomes February 28. This variant
        // formats for display, and the next one formats yyyy-MM-dd for the server.
        c.add(Calendar.YEAR, validity)
        val currentDate = c.time
        return SimpleDateFormat(
            "dd MMM yyyy",
            Locale.getDefault()
        ).format(currentDate)
    }
    fun getCurrentDateWithExtendedValidityForServer(validity: Int):String {
        val c: Calendar = Calendar.getInstance()
        c.add(Calendar.YEAR, validity)
        val currentDate = c.time
        return SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(currentDate)
    }

    fun getDateINddMMMYYYFormat(dateString: String): String? {
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val date = inputFormat.parse(dateString)
            // LLL is the stand-alone month abbreviation, which in some locales differs in form
            // from MMM. Unparseable input gives null.
            val outputFormat: DateFormat = SimpleDateFormat("dd LLL yyyy", Locale.getDefault())
            if (date != null) {
                return outputFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun getISODateINddMMMYYYFormat(dateString: String): String? {
        // The pattern has no milliseconds or offset. Any text after the seconds is ignored, and
        // the time is read in the device zone.
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        try {
            val date = inputFormat.parse(dateString)
            val outputFormat: DateFormat = SimpleDateFormat("dd LLL yyyy", Locale.getDefault())
            if (date != null) {
                return outputFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun isSameDay(dateString: String): Boolean {
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        var isSame = false
        try {
            val date = inputFormat.parse(dateString) ?: return false
            val dayFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Compares calendar days as text in the device zone, so only the date part matters.
            isSame = dayFormat.format(date) == dayFormat.format(Date())
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return isSame
    }

    fun isPresentOrPastDate(timeInput:String, currentFormat: String):Boolean{
        return try{
            val sdf = SimpleDateFormat(currentFormat, Locale.getDefault())
            val date = sdf.parse(timeInput)
            // Now is cut to the same precision by formatting and reparsing it with the same
            // pattern. With "yyyy-MM-dd", today gives true and tomorrow gives false, and any
            // failure gives false.
            val currentDate = sdf.parse(sdf.format(java.util.Date()))
            return date?.after(currentDate)?.not() ?: false
        }catch (e:Exception){
            false
        }
    }

    fun parseDate(input: String, output: String, time: String?): String {
        // Null gives "" here, while parseDateTime gives "-" for null or empty. Both give "" when
        // the text cannot be parsed.
        if (time == null) return ""
        val inputFormat: DateFormat = SimpleDateFormat(input, Locale.getDefault())
        val outputFormat: DateFormat = SimpleDateFormat(output, Locale.getDefault())
        return try {
            outputFormat.format(inputFormat.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun parseDateTime(input: String, output: String, time: String?): String {
        if (time.isNullOrEmpty()) return "-"
        val inputFormat: DateFormat = SimpleDateFormat(input, Locale.getDefault())
        val outputFormat: DateFormat = SimpleDateFormat(output, Locale.getDefault())
        return try {
            outputFormat.format(inputFormat.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun formatIdentityNumber(value: String?): SpannableString?{
        // Exactly four characters become "XXXX XXXX " in grey (indices 0-9) followed by the value
        // in black. Any other non-null value comes back plain, and null stays null.
        return if( value != null && value.length == 4) {
            val thisString = SpannableString("XXXX XXXX $value")
            thisString.setSpan(ForegroundColorSpan(Color.GRAY), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            thisString.setSpan(ForegroundColorSpan(Color.BLACK), 10, thisString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return thisString
        } else{
            value?.let {
                SpannableString(it)
            }
        }
    }

    fun formatIndianCurrency(input: String?): String {
        var formattedNumber = ""
        try{
            // Commas and the rupee sign are stripped before parsing: "₹ 1,500.456" gives
            // "1,500.46". Null, blank or non-numeric input gives "", and numeric failures are
            // logged.
            input?.replace(",","")?.replace("₹","")?.trim()?.let {
                if(it.isNotEmpty()){
                    formattedNumber = DecimalFormat("##,##,###.##").format(it.toDouble())
                }
            }
        }catch (ex:Exception){
            CrashlyticsUtils.logHandledException(ex)
        }
        return formattedNumber
    }

    fun getPureStringValue(value: String): String {
        return value.replace("₹","").replace(",","")
    }



    fun viewVisible(listOfViews: List<View>) {
        listOfViews.forEach {view ->
            view.visibility = View.VISIBLE
        }
    }

    fun viewGone(listOfViews: List<View>) {
        listOfViews.forEach {view ->
            view.visibility = View.GONE
        }
    }

    @JvmName("ordinalOfDay")
    fun ordinalOf(day: Int): String = day.ordinalOf()

    /**
     * The 11-13 check runs before the last-digit checks, so 11 and 112 end in "th" while 21 gives
     * "21st".
     */
    fun Int.ordinalOf(): String {
        return this.toString() + when {
            this % 100 in 11..13 -> "th"
            this % 10 == 1 -> "st"
            this % 10 == 2 -> "nd"
            this % 10 == 3 -> "rd"
            else -> "th"
        }
    }
     fun checkForRupeeSymbolAndAppend(context: Context?, value: String): String {
        // Without a context this returns "", even for a value that has no rupee sign. A value
        // without the sign is returned untouched, commas included.
        if(context == null) return ""
        val rupeeSymbol = context.getString(R.string.rupee)
        if (value.startsWith(rupeeSymbol)){
            val modifiedString = value.substring(1)
            // Trim leading and trailing whitespace
            var startIndex = 0
            var endIndex = modifiedString.length - 1
            var startedTrimmingWhiteSpace = false

            // The first phase moves startIndex past leading characters at or below the space code.
            // After the first visible character it moves endIndex back instead. All-whitespace
            // text ends with start past end and gives "".
            while (startIndex <= endIndex) {
                val index = if (startedTrimmingWhiteSpace) endIndex else startIndex

                val match = modifiedString[index].code <= ' '.code

                if (!startedTrimmingWhiteSpace) {
                    if (!match) startedTrimmingWhiteSpace = true else startIndex++
                } else {
                    if (!match) break else endIndex--
                }
            }
            // The result drops the leading rupee character, surrounding whitespace and the
            // grouping commas: "₹ 1,500 " gives "1500". substring(1) assumes the rupee resource is
            // a single character.
            return modifiedString.subSequence(startIndex, endIndex + 1).toString().replace(",", "")

        }
        return value
    }

    fun getDisplayWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getDisplayHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun isDarkTheme(): Boolean {
        val uiMode = MyApplication.getInstance().resources.configuration.uiMode
        // dark theme is not supported, always reports the light theme
        return false
    }

    fun getKycRejectedMessage(context: Context, message: String): String {
        // The flavor picks the stored contact email, and if that is empty, a string resource as
        // fallback.
        val contactEmail = if (Utils.isFIAFlavor()) {
            if (!MyApplication.getInstance().getFIPEmail().isNullOrEmpty()) MyApplication.getInstance().getFIPEmail()
            else context.getString(R.string.fip_email)
        } else {
            if (!MyApplication.getInstance().getFIEmail().isNullOrEmpty()) MyApplication.getInstance().getFIEmail()
            else context.getString(R.string.contact_elsavo)
        }
        // message is a format string, so any "%" in it must form a valid specifier, or
        // String.format throws.
        return String.format(message, contactEmail)
    }

    fun parseTextMessageBasedOnAccStatus(kycRejectionOrRegisterationStatus: String, requireContext: Context): String {
        // Only text containing "%s" is formatted, so other messages are never parsed as format
        // strings.
        return if (kycRejectionOrRegisterationStatus.contains("%s")) {
            getKycRejectedMessage(requireContext, kycRejectionOrRegisterationStatus)
        } else {
            kycRejectionOrRegisterationStatus
        }
    }

    private fun parseUtmParameters(queryString: String): Map<String, String> {
        val utmParams = mutableMapOf<String, String>()
        // Finds every utm_ key=value pair anywhere in the text. Values are not decoded and are cut
        // at their first "=", and a repeated key keeps its last value.
        Regex("utm_[^&]+=[^&]+").findAll(queryString).forEach { match ->
            val keyValue = match.value.split('=')
            utmParams[keyValue[0]] = keyValue[1]
        }
        return utmParams
    }

    fun parseReferralURL(context: Context, referrerUrl: String) {
        val utmParams = parseUtmParameters(referrerUrl)
        // Source, campaign, medium and id default to "" when absent, while content and term stay
        // null.
        val campaign = OBCampaign(
            utmParams["utm_source"] ?: "",
            utmParams["utm_campaign"] ?: "",
            utmParams["utm_medium"] ?: "",
            utmParams["utm_id"] ?: "",
            utmParams["utm_content"],
            referrerUrl,
            utmParams["utm_term"],
            SolsavikSDK.getPartner()
        )
        // the install partner overrides the utm source
        if (SolsavikSDK.getPartner().isNotEmpty() || !SolsavikSDK.getPartner().isBlank()) {
            // The override happens before saving, so both the stored campaign and the analytics
            // event carry the partner as source.
            campaign.utmSource = SolsavikSDK.getPartner()
        }
        MfPrefWrapper.saveOBCampaignToSharedPreferences(campaign)
        Utils.recordEventToAnalytics("utmSource", campaign.utmSource)
    }

    fun copyReferralLink(text: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text labelled "text". The confirmation uses the custom toast below.
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
        val copiedToClipboard = context.getString(R.string.copied_to_clipboard)
        showSuccessToast(context, copiedToClipboard)
    }

    fun setTabTypeface(tab: TabLayout.Tab, typeface: Typeface) {
        // Only direct TextView children of the tab view are changed.
        for (i in 0 until tab.view.childCount) {
            val tabViewChild = tab.view.getChildAt(i)
            if (tabViewChild is TextView) {
                tabViewChild.typeface = typeface
            }
        }
    }

    fun setTextTypeface (view: AppCompatRadioButton, typeface: Typeface) {
        view.typeface = typeface
    }

    fun showSnackBar(context: Context, view: View, text: String) {
        val snackbar = Snackbar.make(
            view,
            text,
            Snackbar.LENGTH_LONG
        )
        val snackbarView = snackbar.view
        // Relies on Material's internal snackbar_text id and casts it, then styles it as an error
        // message: centered, up to five lines, on a red background.
        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        TextViewCompat.setTextAppearance(textView, R.style.style_snackbar)
        textView.maxLines = 5
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red_error_indicator))
        snackbar.show()
    }

    fun showNomineeUpdatedSnackBar(context: Context, view: View, onDismissed:()->Unit) {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null root drops the layout's own root layout_* attributes.
        val customView: View = inflater.inflate(R.layout.custom_nominee_snackbar, null)

        val snackbar = Snackbar.make(
            view,
            "",
            Snackbar.LENGTH_LONG
        )

        val text = snackbar.view
        // The default background is cleared and the custom view is inserted at index 0, so it sits
        // before the snackbar's built-in content. Padding is in raw pixels, not dp.
        text.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = text as FrameLayout
        snackbarLayout.setPadding(25, 0, 25, 50)

        snackbarLayout.addView(customView, 0)
        snackbar.addCallback(object :Snackbar.Callback(){
            // Runs for every kind of dismissal, including timeout, swipe and being replaced by
            // another snackbar.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismissed()
            }
        })
        snackbar.show()
    }

    fun showMFCustomSnackBar(context: Context, view: View, text: String) {
        val inflater = LayoutInflater.from(context)
        val customView: View = inflater.inflate(R.layout.custom_mf_snackbar, null)

        // The text goes into the custom layout's textView1. Unlike the nominee variant, there is
        // no dismiss callback.
        val tv = customView.findViewById<View>(R.id.textView1) as TextView
        tv.text = text

        val snackbar = Snackbar.make(
            view,
            "",
            Snackbar.LENGTH_LONG
        )
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = snackbarView as FrameLayout
        snackbarLayout.setPadding(25, 0, 25, 50)

        snackbarLayout.addView(customView, 0)
        snackbar.show()
    }

    fun setMarginStart(view: View, marginStart: Int) {
        // The cast requires the view's parent to be a ConstraintLayout, or it throws
        // ClassCastException. Assigning layoutParams again requests the new layout.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = marginStart
        view.layoutParams = params
    }

    fun setMarginEnd(view: View, marginEnd: Int) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = marginEnd
        view.layoutParams = params
    }

    fun setMarginTop(view: View, marginTop: Int) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = marginTop
        view.layoutParams = params
    }



    fun loadImage(imageView: ImageView, url: String) {
        // Uses the same drawable for loading and for failure. Without fit, the image is decoded at
        // its full size.
        Picasso.get()
            .load(url)
            .placeholder(R.drawable.ic_bank_loading)
            .error(R.drawable.ic_bank_loading)
            .noFade()
            .into(imageView)
    }

    fun loadImageLogo(imageView: ImageView, url: String) {
        Picasso.get()
            .load(url)
            .noFade()
            .fit()
            .centerCrop()
            .placeholder(R.drawable.ic_bank_loading)
            .error(R.drawable.ic_bank_loading)
            .into(imageView)
    }

    fun loadLogo(imageView: ImageView, url: String, imageName: String) {
        // The name is concatenated directly after url, so url must already end with its path
        // separator.
        val logoUrl = "$url$imageName.png"
        Picasso.get()
            .load(logoUrl)
            .noFade()
            .fit()
            .centerCrop()
            .placeholder(R.drawable.ic_bank_loading)
            .error(R.drawable.ic_bank_loading)
            .into(imageView)
    }
    fun getWealthBankImagesUrl(bankId: String?): String {
        // The id is used as the file name, and null becomes the text "null".
        return "https://assets.investco.example/amc_logo/$bankId.png"
    }

    fun isValidURL(url: String?): Boolean {
        // Needs an http, https or wss scheme, and somewhere after it a dot followed by two to six
        // lowercase letters. matches() requires the whole string to fit, and the pattern is
        // compiled on every call.
        val Url_PATTERN =
            Pattern.compile("((http|https|wss)://)[a-zA-Z0-9@:%._\\+~#?&//=-]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%._\\+~#?&//=-]*)")
        if (url == null) {
            return false
        }
        val matcher: Matcher = Url_PATTERN.matcher(url)
        return matcher.matches()
    }

    //calculating the round off amount
    fun getRoundOffValue(amountValue: Double): Double {
        // Splits a yearly amount into months and floors it to a multiple of 500. 100000 / 12 =
        // 8333.33, 8333.33 / 500 = 16.67, floored to 16, so the result is 8000. Yearly amounts
        // under 6000 give 0.
        val monthly = amountValue / 12
        return floor(monthly / 500) * 500
    }

    fun showSuccessToast(context: Context, message: String) {
        // The toast is created with empty text and then given the inflated layout as its view. The
        // message goes into that layout's TextView found by the imported message id.
        val toast = Toast.makeText(context, "", Toast.LENGTH_LONG)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.include_custom_toast_layout, null)
        val text: AppCompatTextView = view.findViewById(com.facebook.R.id.message)
        text.text = message
        toast.view = view
        toast.show()
    }

    /**
     * Matches an underscore followed by one ASCII letter. snakeToCapitalizeWords uses it.
     */
    private val snakeRegex = "_[a-zA-Z]".toRegex()
    /**
     * Does not join words or remove underscores. It only capitalises the first letter of each
     * space-separated word and keeps the spaces: "mutual fund" gives "Mutual Fund".
     */
    fun toCamelCase(name: String): String {
        return name
            .split(" ") // Split by space
            .joinToString(" ") { word ->
                // Capitalize the first character of each word
                word.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
            }
    }
}
