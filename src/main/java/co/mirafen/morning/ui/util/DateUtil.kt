/*
 * Converts between the server's ISO-8601 UTC timestamps and the text shown on the recent, brew and
 * notification screens. The ISO and day-only formatters are fixed at load. The display formatters
 * follow the device locale and are built only by updateTimeFormatter, so it must run before any
 * build method that formats for display. extractDateString produces the yyyy-MM-dd day string that
 * buildRecentCalendarDate later reads back.
 */
package co.mirafen.morning.ui.util

import android.content.res.Resources
import co.mirafen.morning.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtil {
    companion object {
        private val utcTimeZone = TimeZone.getTimeZone("UTC")
        /**
         * Works in UTC with a literal Z, so formatting Date() gives the current instant as UTC
         * text, and parsing treats its input as UTC.
         */
        private val isoDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = utcTimeZone
        }
        /**
         * The same format for timestamps that carry no milliseconds, as read by
         * buildNotificationItemTime.
         */
        private val isoDateTimeFormatterWithoutMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = utcTimeZone
        }
        /** In the device's zone, so a date names the day on which the user brewed. */
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        /**
         * Depends on the locale and stays unset until updateTimeFormatter runs; reading any of
         * these earlier throws UninitializedPropertyAccessException.
         */
        private lateinit var timeFormatterRecentScreen: DateFormat
        private lateinit var dateFormatterRecentScreen: android.icu.text.DateFormat
        private lateinit var dateFormatterWithYearRecentScreen: DateFormat
        private lateinit var dateTimeFormatterBrewScreen: android.icu.text.DateFormat
        private lateinit var dateTimeFormatterNotificationScreen: DateFormat

        /**
         * Rebuilds every display formatter from the current default locale, so calling it again
         * after a locale change refreshes them.
         */
        fun updateTimeFormatter() {
            timeFormatterRecentScreen = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            dateFormatterRecentScreen = android.icu.text.DateFormat.getPatternInstance("MMMd", Locale.getDefault())
            dateFormatterWithYearRecentScreen = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            dateTimeFormatterBrewScreen = android.icu.text.DateFormat.getPatternInstance("MMMd", Locale.getDefault())
            dateTimeFormatterNotificationScreen = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        }

        fun buildDateForRequest() = isoDateTimeFormatter.format(Date())

        /**
         * Turns a UTC timestamp with milliseconds into the local calendar day, so an instant near
         * midnight UTC can land on the previous or next local date.
         */
        fun extractDateString(isoString: String): String =
            dateFormatter.format(isoDateTimeFormatter.parse(isoString)!!)

        fun buildRecentCalendarDate(resources: Resources, stringDate: String): String {
            // Expects yyyy-MM-dd, read as a date in the device's zone.
            val date = dateFormatter.parse(stringDate) ?: return ""
            val cal = Calendar.getInstance().apply { time = date }
            val curCal = Calendar.getInstance()
            val curYear = curCal.get(Calendar.YEAR)
            val curDate = curCal.get(Calendar.DAY_OF_YEAR)
            val dayBefore = (curCal.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
            val year = cal.get(Calendar.YEAR)
            val calendarDate = cal.get(Calendar.DAY_OF_YEAR)
            // The branches are tried in order: today, yesterday, same year without the year, else
            // a medium date with the year. On 1 January 2025 the date 2024-12-31 has year 2024 and
            // day 366, which match dayBefore, so it shows as yesterday.
            return when {
                year == curYear && calendarDate == curDate -> resources.getString(R.string.today_date, dateFormatterRecentScreen.format(date))
                // The day before today, also across the new year.
                year == dayBefore.get(Calendar.YEAR) && calendarDate == dayBefore.get(Calendar.DAY_OF_YEAR) -> resources.getString(R.string.yesterday_date, dateFormatterRecentScreen.format(date))
                year == curYear -> dateFormatterRecentScreen.format(date)
                else -> dateFormatterWithYearRecentScreen.format(date)
            }
        }

        /**
         * Shows only the local short time of a UTC timestamp with milliseconds.
         */
        fun buildRecentItemTime(stringDate: String): String {
            val date = isoDateTimeFormatter.parse(stringDate) ?: return ""
            return timeFormatterRecentScreen.format(date)
        }

        /**
         * Stamps the current moment as the short time, a comma, then the month and day without the
         * year.
         */
        fun buildEditedTimeForBrewScreen(): String =
            StringBuilder()
                .append(timeFormatterRecentScreen.format(Date()))
                .append(", ")
                .append(dateTimeFormatterBrewScreen.format(Date()))
                .toString()

        /**
         * Joins the local short time and the medium date with a pipe.
         */
        fun buildNotificationItemTime(stringDate: String): String {
            val date = isoDateTimeFormatterWithoutMillis.parse(stringDate)
            return StringBuilder()
                .append(timeFormatterRecentScreen.format(date)).append(" | ")
                .append(dateTimeFormatterNotificationScreen.format(date))
                .toString()
        }
    }
}
