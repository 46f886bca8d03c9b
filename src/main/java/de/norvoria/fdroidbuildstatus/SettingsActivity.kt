/*
 * Hosts the settings screen. The activity adds SettingsFragment once, and the fragment inflates
 * the preferences, opens the export and import activities from their entries and reacts to changed
 * values. Night mode is applied, and the monitor worker rescheduled, right after the matching
 * preference changes.
 */
package de.norvoria.fdroidbuildstatus

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import de.norvoria.fdroidbuildstatus.databinding.SettingsActivityBinding
import de.norvoria.fdroidbuildstatus.monitor.MonitorWorker
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import javax.inject.Inject

class SettingsActivity : Hilt_SettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.topAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment manager restores the fragment after recreation, so adding it again would
        // stack a second copy; commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment()).commitNow()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    class SettingsFragment : Hilt_SettingsActivity_SettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

        @Inject
        lateinit var preferencesService: PreferencesService

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
            openOnClick(R.string.PREF_EXPORT_FAVOURITES, ExportFavouritesActivity::class.java)
            openOnClick(R.string.PREF_IMPORT_FAVOURITES, ImportAppsAsFavouritesActivity::class.java)
            // The listener runs after the new value is stored, so preferencesService reads it.
            preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onDestroy() {
            // Matches the registration in onCreatePreferences, so a destroyed fragment stops
            // receiving changes.
            preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
            super.onDestroy()
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            // A change arriving while the fragment is detached is ignored.
            val context = context ?: return
            when (key) {
                getString(R.string.night_mode_key) -> AppCompatDelegate.setDefaultNightMode(preferencesService.nightMode)
                getString(R.string.PREF_UPDATE_INTERVAL) ->
                    MonitorWorker.schedule(context.applicationContext, preferencesService.updateInterval, true)
            }
        }

        private fun openOnClick(keyId: Int, activity: Class<*>) {
            // A missing preference key leaves nothing wired up; returning true marks the click as
            // handled.
            findPreference<Preference>(getString(keyId))?.setOnPreferenceClickListener {
                startActivity(Intent(requireContext(), activity))
                true
            }
        }
    }
}
