package de.norvoria.fdroidbuildstatus.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {

    /** "name (code)", or the code alone when the name is unknown. */
    @JvmStatic
    fun formatVersion(versionCode: Long, versionName: String?): String =
        if (versionName.isNullOrBlank()) versionCode.toString() else "$versionName ($versionCode)"

    /** [millis] in the [pattern] of the date/time format setting; "" for null, the locale's format for a blank or invalid pattern. */
    @JvmStatic
    fun formatDateTime(millis: Long?, pattern: String): String {
        if (millis == null) return ""
        val format = try {
            require(pattern.isNotBlank())
            SimpleDateFormat(pattern, Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
        }
        return format.format(Date(millis))
    }
}
