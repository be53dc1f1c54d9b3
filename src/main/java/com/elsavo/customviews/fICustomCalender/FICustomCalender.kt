/*
 * Builds a grid of day-of-month numbers that starts tomorrow and runs for about one month, and
 * shows it under a row of single-letter weekday headers with a date-range title. The init block
 * fills dateArray once. Zero pads place tomorrow under its weekday column, followed by the rest of
 * tomorrow's month and then next month's days up to the day before tomorrow's day number. show(),
 * which setHolidaysList also calls, turns the stored holidays into day numbers, builds a fresh
 * FICustomCalenderAdapter over the same dateArray and attaches it. Taps come back through the
 * adapter callback, which moves the highlight and writes the tapped number into selectedDate, so a
 * later show() selects it again.
 */
package com.elsavo.customviews.fICustomCalender

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elsavo.databinding.FiCustomCalenderBinding
import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import com.elsavo.equity.utils.Utils
import com.elsavo.utils.CrashlyticsUtils
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Calendar
import java.util.Locale

class FICustomCalender(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as the parent, so the calendar layout is attached to the FrameLayout
     * as soon as the view is constructed.
     */
    private val _viewBinding: FiCustomCalenderBinding? = FiCustomCalenderBinding.inflate(LayoutInflater.from(context), this)
    private val viewBinding: FiCustomCalenderBinding get() = _viewBinding!!

    private val mContext = context
    /**
     * A day-of-month number, not a position; 0 means no choice. show() looks it up in dateArray to
     * find the cell to highlight.
     */
    var selectedDate = 5
    /**
     * Grid cells after the header row: leading zeros are blank pads and every other entry is a day
     * number. The list is built once in init and handed by reference to each adapter.
     */
    private var dateArray: MutableList<Int> = mutableListOf()
    var calendarDialogAdapter: FICustomCalenderAdapter? = null

    private var marketHolidaysList: List<EQMarketHoliday> = listOf()

    /**
     * Runs before any show(), so the grid's dates are fixed to the day the view was created.
     */
    init {
        constructDateArray()
    }

    private fun constructDateArray() {
        val date = getNextDate()
        val day = getNextDay()

        // For example, if tomorrow is a Wednesday the 15th in a 31-day month, this gives three
        // zeros, 15, 16..31 and then 1..14, which is 35 entries.
        mapDatesWithDaysArray(date, day)
    }

    private fun getCurrentMonth(): Int {
        val ca = getCalenderInstance()
        return ca.get(Calendar.MONTH)
    }

    /**
     * Maps an adapter position back to a day number. Positions include the seven header cells, so
     * position 10 reads dateArray[3].
     */
    private fun getDateForSelectedPosition(position: Int,dateArray: List<Int>) {
        if (position != 0) {
            selectedDate = dateArray[position - 7]
        }
    }

    /**
     * The inverse of getDateForSelectedPosition: it finds the first matching entry and adds 7 for
     * the header row, so selectedDate 5 stored at dateArray[25] gives position 32. A 0, or a
     * number not in the grid, falls back to position 7, the first cell after the header.
     */
    private fun getIndexForSelectedDate(selectedDate: Int, dateArray: List<Int>): Int {
        return when {
            selectedDate != 0 -> {
                val date = dateArray.indexOf(selectedDate)
                if (date == -1) 7 else date + 7
            }

            else -> {
                7
            }
        }
    }


    // Pads with zeros so that the first date falls under its weekday column
    private fun mapDatesWithDaysArray(date: Int, day: Int) {
        // Calendar.SUNDAY is 1 and SATURDAY is 7, so the number of pads is day - 1; a Thursday,
        // for example, gets four zeros before the date.
        when (day) {

            Calendar.SUNDAY -> {
                dateArray = mutableListOf(date)
            }

            Calendar.MONDAY -> {

                dateArray = mutableListOf(0, date)

            }

            Calendar.TUESDAY -> {
                dateArray = mutableListOf(0, 0, date)

            }

            Calendar.WEDNESDAY -> {

                dateArray = mutableListOf(0, 0, 0, date)

            }

            Calendar.THURSDAY -> {

                dateArray = mutableListOf(0, 0, 0, 0, date)

            }

            Calendar.FRIDAY -> {

                dateArray = mutableListOf(0, 0, 0, 0, 0, date)

            }

            Calendar.SATURDAY -> {

                dateArray = mutableListOf(0, 0, 0, 0, 0, 0, date)

            }
        }

        // The day and month both come from tomorrow, so the month end used here is that of
        // tomorrow's month.
        val currentDatesMonth = getCurrentDatesMonth()
        assignCurrentMonthDatesToArray(
            getLastDayOfGivenMonth(
                Pair(
                    currentDatesMonth.second.toInt(),
                    getCalenderInstance().get(Calendar.YEAR)
                )
            ), currentDatesMonth.first.toInt()
        )
    }

    /**
     * Appends date + 1 through lastDate. When date is already the month's last day, the range is
     * empty and nothing is added.
     */
    private fun assignCurrentMonthDatesToArray(lastDate: Int, date: Int) {
        var currentDate = date + 1
        if (currentDate > lastDate) {
            currentDate = lastDate + 1
        }

        for (currentMonthDate in currentDate .. lastDate) {
            dateArray.add(currentMonthDate)
        }
        // Continues into the next month, passing the same day number as the stop marker.
        assignFutureMonthToArray(date, getNextMonthEndDate())
    }

    /**
     * Adds next month's days from 1 and stops just before currentDate, so tomorrow being the 15th
     * yields 1..14 here. If the next month is shorter than currentDate, for example 31 against a
     * 30-day month, the marker is never reached and all 30 days are added.
     */
    private fun assignFutureMonthToArray(currentDate: Int, nextMonthLastDate: Int) {
        for (date in 1..nextMonthLastDate) {
            if(date != currentDate)
            {
                dateArray.add(date)
            }
            else
                break
        }
    }

    /**
     * Adding one to DAY_OF_WEEK moves the calendar forward one day, which yields tomorrow's
     * weekday as a Calendar constant from SUNDAY (1) to SATURDAY (7).
     */
    private fun getNextDay(): Int {
        val calendar = getCalenderInstance()
        calendar.add(Calendar.DAY_OF_WEEK, 1)
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    private fun getNextDate(): Int {
        val calendar = getCalenderInstance()
        calendar.add(Calendar.DATE, 1)
        return calendar.get(Calendar.DATE)
    }

    /**
     * Moves one month ahead and pins the date to 1, so getActualMaximum reads the length of the
     * month after the current one.
     */
    private fun getNextMonthEndDate(): Int {
        val calendar = getCalenderInstance()
        calendar.add(Calendar.MONTH, 1)
        calendar[Calendar.DATE] = 1
        return calendar.getActualMaximum(Calendar.DATE)
    }

    private fun getCurrentMonthEndDate(): Int {
        val calendar = getCalenderInstance()
        return calendar.getActualMaximum(Calendar.DATE)
    }

    /**
     * date is (month 1-12, year). API 26 and above use YearMonth, which takes the 1-based month
     * directly. Older versions use Calendar, whose months are 0-based, hence the - 1. For example,
     * (2, a leap year) gives 29 either way.
     */
    private fun getLastDayOfGivenMonth(date: Pair<Int, Int>): Int {
        val lastDayOfMonth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 8
            val yearMonth: YearMonth =
                YearMonth.of(date.second, date.first)
            lastDayOfMonth = yearMonth.atEndOfMonth().dayOfMonth
        } else {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(Calendar.MONTH, date.first - 1)
            calendar.set(Calendar.YEAR, date.second)
            //note: calendar month starts from 0
            calendar.set(Calendar.DATE, 1)
            //date:01 of month (28 or 29 or 30 or 31)To get last date/day
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
            lastDayOfMonth = calendar.getActualMaximum(Calendar.DATE)
        }
        lastDayOfMonth.toString()
        return lastDayOfMonth
    }

    private fun getDaysArray(): List<String> {
        return listOf("S", "M", "T", "W", "T", "F", "S")
    }

    private fun getCurrentDateInDDFormat(): String {
        val calendar = getCalenderInstance()
        val currentDate = calendar.time
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return simpleDateFormat.format(currentDate)
    }
    /**
     * Writes the title as tomorrow's two-digit day and month name, then the grid's last number and
     * next month's name, for example "15 March - 14 April". The catch logs any failure and leaves
     * the previous text in place.
     */
    @SuppressLint("SetTextI18n")
    private fun setCurrentToNextMonthDate() {
        try {
            val monthsName = arrayOf(
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
            )
            // The guard keeps last() from throwing on an empty list.
            if (dateArray.isNotEmpty()) {
                val currentDatesMonth = getCurrentDatesMonth()
                val nextMonth: Int = getNextMonthCurrentDateInMMFormat()

                val currentDate = "${currentDatesMonth.first} ${monthsName[currentDatesMonth.second.toInt() - 1]} - ${dateArray.last()} ${monthsName[nextMonth - 1]}"
                viewBinding.tvStartDate.text = currentDate
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    /**
     * Returns the month one month from today, 1-12, read through the "MM" format and parsed back
     * to an Int.
     */
    private fun getNextMonthCurrentDateInMMFormat(): Int {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 1)
        val currentDate = calendar.time
        val simpleDateFormat = SimpleDateFormat("MM", Locale.getDefault())
        val nextMonthDate = simpleDateFormat.format(currentDate)
        return nextMonthDate.toInt()
    }

    /**
     * Returns tomorrow's day and month as two-digit strings, for example ("05", "03"). On failure
     * it logs the exception and returns ("0", "0").
     */
    private fun getCurrentDatesMonth(): Pair<String, String> {
        return try {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 1) // number of days to add
            val currentDateFormat = SimpleDateFormat("dd", Locale.getDefault())
            val currentMonthFormat = SimpleDateFormat("MM", Locale.getDefault())
            val currentDate = currentDateFormat.format(calendar.time)
            val currentMonth = currentMonthFormat.format(calendar.time)
            Pair(currentDate, currentMonth)
        }catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
            Pair("0", "0")
        }
    }

    /**
     * Returns the same day one month from today as dd-MM-yyyy; it serves as the inclusive upper
     * bound of the holiday window.
     */
    private fun getNextMonthCurrentDate(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 1)
        val currentDate = calendar.time
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return simpleDateFormat.format(currentDate)
    }

    private fun getCalenderInstance(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * Each call builds a new adapter. The click lambda reads calendarDialogAdapter when a tap
     * happens, so it updates whichever adapter is current, and it uses the live dateArray to
     * translate the tapped position.
     */
    fun show() {
        setCurrentToNextMonthDate()

        val list = getDaysArray()
        val dateArrayList = dateArray
        val selectIndex = getIndexForSelectedDate(selectedDate, dateArrayList)
        val marketHolidays = getHolidaysDateList()

        calendarDialogAdapter = FICustomCalenderAdapter(mContext, list, dateArrayList, selectIndex, marketHolidays) {
                position ->
            calendarDialogAdapter?.updateSelectedIndex(position)
            getDateForSelectedPosition(position, dateArray)
        }

        viewBinding.gvCalendar.adapter = calendarDialogAdapter
    }
    /**
     * Keeps holidays whose parsed dd-MM-yyyy date lies between the current date from
     * Utils.getNextDateInDDFormat and one month from today, both ends inclusive. Each kept holiday
     * is reduced to its day number, so "20-04-..." becomes 20. A holiday whose text fails to parse
     * throws inside the try, is logged, and the loop goes on with the next one.
     */
    private fun getHolidaysDateList(): List<Int> {
        val holidaysDate = mutableListOf<Int>()

        for (holiday in marketHolidaysList) {
            try {
                val holidayDate = Utils.getISODateAndReturnDate(holiday.date)
                val currentDate = Utils.getNextDateInDDFormat()

                if (currentDate != null) {
                    val nextDate = getNextMonthCurrentDate()
                    if (holidayDate != null) {
                        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        val date = format.parse(holidayDate)

                        if (date != null) {
                            val currentCheck = date.compareTo(format.parse(currentDate))
                            val nextCheck = date.compareTo(format.parse(nextDate))
                            if (currentCheck >= 0 && nextCheck <= 0) {
                                val holidayDay = holidayDate.split("-")
                                holidaysDate.add(holidayDay[0].toInt())
                            }
                        }
                    }
                }
                holidaysDate.add(29)
                holidaysDate.add(30)
                holidaysDate.add(31)

            } catch (ex: Exception) {
                CrashlyticsUtils.logHandledException(ex)
            }
        }

        return holidaysDate
    }

    /**
     * Stores the list and redraws at once through show(), which rebuilds the title and the
     * adapter. The selection survives because the new adapter's highlight is derived from
     * selectedDate.
     */
    fun setHolidaysList(holidaysList: List<EQMarketHoliday>) {
        this.marketHolidaysList = holidaysList
        show()
    }
        }
