/*
 * Gives typed access to the settings. Getters read and parse the stored value on every call and
 * fall back to a resource default. Setters write with apply, which updates memory at once and disk
 * in the background. Enum settings are kept by constant name and parsed tolerantly, numbers are
 * parsed from strings, and every key is resolved from a string resource through the context.
 */
package de.norvoria.fdroidbuildstatus.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import de.norvoria.fdroidbuildstatus.R
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.StatusFilter

/**
 * The app's settings in the default shared preferences, under the PREF_* keys of the strings.
 * Settings that a ListPreference writes are stored as strings; defaults come from the first entry
 * of the resource arrays the settings screen offers.
 */
class PreferencesService(private val context: Context, private val notifier: Notifier) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A missing or unknown name reads as NONE; e.g. a stored "foo" gives NONE where valueOf would
     * throw.
     */
    var buildCycleFilter: BuildCycle
        get() = enumOrDefault(getString(R.string.PREF_BUILD_CYCLE_FILTER, null), BuildCycle.NONE)
        set(value) = putString(R.string.PREF_BUILD_CYCLE_FILTER, value.name)

    /**
     * Same rule, with ALL as the fallback.
     */
    var statusFilter: StatusFilter
        get() = enumOrDefault(getString(R.string.PREF_STATUS_FILTER, null), StatusFilter.ALL)
        set(value) = putString(R.string.PREF_STATUS_FILTER, value.name)

    var isFavouritesFilter: Boolean
        get() = prefs.getBoolean(key(R.string.PREF_FAVOURITES_FILTER), false)
        set(value) = prefs.edit().putBoolean(key(R.string.PREF_FAVOURITES_FILTER), value).apply()

    /**
     * Reads 0 until setLastUpdateLoadedNow has run.
     */
    val lastUpdateLoaded: Long
        get() = prefs.getLong(key(R.string.PREF_LAST_UPDATE_LOADED), 0L)

    /**
     * Stores the current wall-clock time in millis.
     */
    fun setLastUpdateLoadedNow() {
        prefs.edit().putLong(key(R.string.PREF_LAST_UPDATE_LOADED), System.currentTimeMillis()).apply()
    }

    /**
     * Surrounding spaces are trimmed. An unparsable value such as "abc" falls back to the first
     * array entry, which must itself be a number or toInt throws.
     */
    var maxLogLines: Int
        get() = getString(R.string.PREF_MAX_LOG_LINES, null)?.trim()?.toIntOrNull()
            ?: firstOf(R.array.max_log_lines).toInt()
        set(value) = putString(R.string.PREF_MAX_LOG_LINES, value.toString())

    /** One of R.array.buildlog_type_values; the first ("ask") by default. */
    var buildlogType: String
        get() = getString(R.string.PREF_BUILDLOG_TYPE, null) ?: firstOf(R.array.buildlog_type_values)
        set(value) = putString(R.string.PREF_BUILDLOG_TYPE, value)

    /** One of R.array.metadata_link_type_values; the first ("ask") by default. */
    var metadataLinkType: String
        get() = getString(R.string.PREF_METADATA_LINK_TYPE, null) ?: firstOf(R.array.metadata_link_type_values)
        set(value) = putString(R.string.PREF_METADATA_LINK_TYPE, value)

    /** A SimpleDateFormat pattern from R.array.date_time_formats. */
    val dateTimeFormat: String
        get() = getString(R.string.PREF_DATE_TIME_FORMAT, null) ?: firstOf(R.array.date_time_formats)

    /** Hours between two background checks, from R.array.update_interval_values. */
    val updateInterval: Long
        get() = getString(R.string.PREF_UPDATE_INTERVAL, null)?.trim()?.toLongOrNull()
            ?: firstOf(R.array.update_interval_values).trim().toLong()

    /** The AppCompatDelegate night mode of the night mode setting. */
    val nightMode: Int
        get() = when (val value = getString(R.string.night_mode_key, null) ?: context.getString(R.string.night_mode_default)) {
            // The three resource values are matched first. Any other value is taken as the mode
            // number itself, e.g. "1" gives 1, and a non-number follows the system.
            context.getString(R.string.night_mode_yes_value) -> AppCompatDelegate.MODE_NIGHT_YES
            context.getString(R.string.night_mode_no_value) -> AppCompatDelegate.MODE_NIGHT_NO
            context.getString(R.string.night_mode_system_value) -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> value.toIntOrNull() ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

    /**
     * All three notification switches default to off.
     */
    val notifyRunningBuilds: Boolean
        get() = prefs.getBoolean(key(R.string.PREF_NOTIFY_RUNNING_BUILDS), false)

    val notifyFinishedBuilds: Boolean
        get() = prefs.getBoolean(key(R.string.PREF_NOTIFY_FINISHED_BUILDS), false)

    val notifyPublish: Boolean
        get() = prefs.getBoolean(key(R.string.PREF_NOTIFY_PUBLISH), false)

    /**
     * Any one switch being on is enough.
     */
    fun isNotificationEnabled(): Boolean = notifyRunningBuilds || notifyFinishedBuilds || notifyPublish

    var isRepoIndexLoaded: Boolean
        get() = prefs.getBoolean(key(R.string.PREF_REPO_INDEX_LOADED), false)
        set(value) = prefs.edit().putBoolean(key(R.string.PREF_REPO_INDEX_LOADED), value).apply()

    /**
     * Changing a key resource's value moves the setting to a new key and leaves the stored value
     * behind.
     */
    private fun key(resId: Int): String = context.getString(resId)

    /**
     * first() throws on an empty array, so each default array needs at least one entry.
     */
    private fun firstOf(arrayId: Int): String = context.resources.getStringArray(arrayId).first()

    private fun getString(keyId: Int, default: String?): String? = prefs.getString(key(keyId), default)

    private fun putString(keyId: Int, value: String) = prefs.edit().putString(key(keyId), value).apply()

    /**
     * Matches the exact, case-sensitive name; null matches nothing.
     */
    private inline fun <reified E : Enum<E>> enumOrDefault(name: String?, default: E): E =
        enumValues<E>().firstOrNull { it.name == name } ?: default
}
