/*
 * Shows an about dialog with the app's version name and the times of the last refresh of the two
 * stored build runs, BUILD and RUNNING; the version is set right away and the two times are filled
 * in afterwards by a coroutine.
 */
package de.norvoria.fdroidbuildstatus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.databinding.ActivityAboutBinding
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.utils.FormatUtils
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import kotlinx.coroutines.launch
import javax.inject.Inject

class AppInfoFragment : Hilt_AppInfoFragment() {

    @Inject
    lateinit var dbAdapter: DbAdapter

    @Inject
    lateinit var preferencesService: PreferencesService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ActivityAboutBinding.inflate(LayoutInflater.from(requireContext()))
        binding.aboutVersionText.text = BuildConfig.VERSION_NAME
        // onCreateDialog returns before this coroutine finishes, so the two time fields keep their
        // layout text until both database loads are done; the coroutine is tied to the fragment's
        // lifecycle and ends with it.
        lifecycleScope.launch {
            val format = preferencesService.dateTimeFormat
            val build = dbAdapter.loadBuildRun(BuildCycle.BUILD)
            val running = dbAdapter.loadBuildRun(BuildCycle.RUNNING)
            // lastUpdated wins over lastModified; if the run is missing or both values are null,
            // formatDateTime receives null.
            binding.aboutLastUpdateBuildText.text =
                FormatUtils.formatDateTime(build?.lastUpdated ?: build?.lastModified, format)
            binding.aboutLastUpdateRunningText.text =
                FormatUtils.formatDateTime(running?.lastUpdated ?: running?.lastModified, format)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_info_title)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
