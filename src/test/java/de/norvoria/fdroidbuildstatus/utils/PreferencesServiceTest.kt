/*
 * Checks PreferencesService against Robolectric's default shared preferences. Expected defaults
 * are taken from the first entry of each resource array, not hard-coded. Values are written as raw
 * strings with commit(), which stores them at once, so the next read sees them. A fresh service
 * instance is built wherever a test must show that values come from storage.
 */
package de.norvoria.fdroidbuildstatus.utils

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import de.norvoria.fdroidbuildstatus.R
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.StatusFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each call builds a new instance, so an asserted value cannot come from state kept in an
     * earlier object.
     */
    private fun service() = PreferencesService(context, Notifier(context))
    private fun first(arrayId: Int) = context.resources.getStringArray(arrayId).first()
    private fun store(keyId: Int, value: String) = prefs.edit().putString(context.getString(keyId), value).commit()

    @Test
    fun defaultsComeFromTheResources() {
        val service = service()
        assertEquals(BuildCycle.NONE, service.buildCycleFilter)
        assertEquals(StatusFilter.ALL, service.statusFilter)
        assertFalse(service.isFavouritesFilter)
        assertEquals(0L, service.lastUpdateLoaded)
        assertEquals(first(R.array.max_log_lines).toInt(), service.maxLogLines)
        assertEquals(first(R.array.buildlog_type_values), service.buildlogType)
        assertEquals(first(R.array.metadata_link_type_values), service.metadataLinkType)
        assertEquals(first(R.array.date_time_formats), service.dateTimeFormat)
        assertEquals(first(R.array.update_interval_values).toLong(), service.updateInterval)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, service.nightMode)
        // Notifications count as enabled only once PREF_NOTIFY_PUBLISH is true; the same instance
        // sees the later write, so the flag is read live.
        assertFalse(service.isNotificationEnabled())
        assertFalse(service.isRepoIndexLoaded)
        prefs.edit().putBoolean(context.getString(R.string.PREF_NOTIFY_PUBLISH), true).commit()
        assertTrue(service.isNotificationEnabled())
    }

    @Test
    fun filtersSurviveANewInstance() {
        service().apply {
            buildCycleFilter = BuildCycle.RUNNING
            statusFilter = StatusFilter.NO_UPDATE_CHECK
        }
        val service = service()
        assertEquals(BuildCycle.RUNNING, service.buildCycleFilter)
        assertEquals(StatusFilter.NO_UPDATE_CHECK, service.statusFilter)

        // An enum name with no matching StatusFilter falls back to ALL, and an existing instance
        // picks up the change.
        store(R.string.PREF_STATUS_FILTER, "GONE")
        assertEquals(StatusFilter.ALL, service.statusFilter)
    }

    @Test
    fun listPreferenceStringsAreRead() {
        // List preferences hold their values as strings, and the service parses them to Int or
        // Long.
        store(R.string.PREF_MAX_LOG_LINES, "250")
        store(R.string.PREF_UPDATE_INTERVAL, "12")
        store(R.string.night_mode_key, context.getString(R.string.night_mode_yes_value))
        val service = service()
        assertEquals(250, service.maxLogLines)
        assertEquals(12L, service.updateInterval)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, service.nightMode)
        store(R.string.night_mode_key, context.getString(R.string.night_mode_no_value))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, service.nightMode)

        // The setter writes the number back as its string form, "40", matching the list format.
        service.maxLogLines = 40
        assertEquals("40", prefs.getString(context.getString(R.string.PREF_MAX_LOG_LINES), null))
    }
}
