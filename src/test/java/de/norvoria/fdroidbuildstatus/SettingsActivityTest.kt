/*
 * Robolectric tests that drive the settings screen's preferences the way their UI would, then
 * check that the preferences service reads each new value back and that the side effects follow: a
 * rescheduled "monitor" periodic work, the default night mode, and the screens opened from the
 * favourites entries. The activity and fragment are built lazily on first use in each test. choose
 * and toggle ask the change listener before writing, so a vetoed change leaves the stored value as
 * it was.
 */
package de.norvoria.fdroidbuildstatus

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * Each JUnit test gets a new instance, so each test builds its own activity; setup() creates,
     * starts and resumes it before the fragment is looked up.
     */
    private val activity by lazy { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
    private val fragment by lazy {
        // The cast throws ClassCastException if the fragment in the R.id.settings container is not
        // a SettingsFragment.
        activity.supportFragmentManager.findFragmentById(R.id.settings) as SettingsActivity.SettingsFragment
    }
    /**
     * A getter rather than a stored value, so it goes through the lazy fragment on every read.
     */
    private val service get() = fragment.preferencesService

    /**
     * The default night mode is static and process-wide, and one test sets it to NO, so it is put
     * back to follow-system to keep later tests from inheriting it.
     */
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Picks [value] (default: another entry) in the list preference of [keyId], as its dialog does. */
    private fun choose(keyId: Int, value: String? = null): String {
        val pref = fragment.findPreference<ListPreference>(activity.getString(keyId))!!
        // With no value given, this takes the last entry that differs from the current one:
        // entries [a, b, c] with c selected give b. If every entry equals the current value, last
        // throws NoSuchElementException.
        val newValue = value ?: pref.entryValues.map { it.toString() }.last { it != pref.value }
        // The intended value is returned even when the listener rejects it, so a rejection shows
        // up as a failed assertion in the caller.
        if (pref.callChangeListener(newValue)) pref.value = newValue
        return newValue
    }

    /**
     * Flips a TwoStatePreference under the same listener gate as choose and returns the intended
     * state.
     */
    private fun toggle(keyId: Int): Boolean {
        val pref = fragment.findPreference<TwoStatePreference>(activity.getString(keyId))!!
        val newValue = !pref.isChecked
        if (pref.callChangeListener(newValue)) pref.isChecked = newValue
        return newValue
    }

    @Test
    fun eachSettingIsReadBackByPreferencesService() {
        assertEquals(choose(R.string.PREF_DATE_TIME_FORMAT), service.dateTimeFormat)
        // The entry is stored as a string, while the service exposes an Int, so the expected value
        // is converted here.
        assertEquals(choose(R.string.PREF_MAX_LOG_LINES).toInt(), service.maxLogLines)
        assertEquals(choose(R.string.PREF_BUILDLOG_TYPE), service.buildlogType)
        assertEquals(choose(R.string.PREF_METADATA_LINK_TYPE), service.metadataLinkType)
        assertEquals(toggle(R.string.PREF_NOTIFY_RUNNING_BUILDS), service.notifyRunningBuilds)
        assertEquals(toggle(R.string.PREF_NOTIFY_FINISHED_BUILDS), service.notifyFinishedBuilds)
        assertEquals(toggle(R.string.PREF_NOTIFY_PUBLISH), service.notifyPublish)
        assertTrue(service.isNotificationEnabled())
        val hours = choose(R.string.PREF_UPDATE_INTERVAL).toLong()
        assertEquals(hours, service.updateInterval)
        // single() throws if there is no unique work named "monitor" or more than one, so changing
        // the interval must leave exactly one such work enqueued.
        val monitor = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("monitor").get().single()
        // The preference is in hours and WorkManager keeps milliseconds: a choice of 12 must give
        // 43,200,000.
        assertEquals(TimeUnit.HOURS.toMillis(hours), monitor.periodicityInfo!!.repeatIntervalMillis)

        // An explicit value is passed because the check needs a known mode, not just a different
        // one.
        choose(R.string.night_mode_key, activity.getString(R.string.night_mode_no_value))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, service.nightMode)
        // Checks that the mode is applied to AppCompatDelegate at once, not only stored.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun favouritesEntriesOpenTheirScreens() {
        mapOf(
            R.string.PREF_EXPORT_FAVOURITES to ExportFavouritesActivity::class.java,
            R.string.PREF_IMPORT_FAVOURITES to ImportAppsAsFavouritesActivity::class.java,
        ).forEach { (keyId, screen) ->
            fragment.findPreference<Preference>(activity.getString(keyId))!!.performClick()
            // nextStartedActivity takes the next intent from the shadow's queue of started
            // intents, so each pass sees the intent from its own click. If nothing was started,
            // reading component throws.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }
}
