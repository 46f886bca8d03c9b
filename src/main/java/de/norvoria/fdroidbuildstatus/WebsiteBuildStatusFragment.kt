/*
 * Dialog fragment that shows the F-Droid website build times and receives its client and
 * preferences by injection. onCreateDialog returns the dialog at once with a loading text, while a
 * coroutine fetches the status and then fills the info, start and end views.
 */
package de.norvoria.fdroidbuildstatus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidClient
import de.norvoria.fdroidbuildstatus.utils.FormatUtils
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Shows when the F-Droid website build started and ended, or that it is running. */
class WebsiteBuildStatusFragment : Hilt_WebsiteBuildStatusFragment() {

    @Inject
    lateinit var fdroidClient: FdroidClient

    @Inject
    lateinit var preferencesService: PreferencesService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null because the dialog builder's setView attaches the view later.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.activity_website_build_status, null)
        // Throws if the layout lacks the id, so a renamed view fails at once instead of later.
        val info = ViewCompat.requireViewById<TextView>(view, R.id.website_build_status_info)
        val start = ViewCompat.requireViewById<TextView>(view, R.id.website_build_status_start_timestamp_text)
        val end = ViewCompat.requireViewById<TextView>(view, R.id.website_build_status_end_timestamp_text)
        info.setText(R.string.website_build_status_loading)
        // Tied to the fragment's lifecycle, so the fetch is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val response = fdroidClient.getWebsiteBuildStatus()
            val status = response.value()
            // A success without a value is shown as a failure as well.
            if (response.isSuccess() && status != null) {
                val format = preferencesService.dateTimeFormat
                info.setText(R.string.website_build_status_info)
                start.text = FormatUtils.formatDateTime(status.start, format)
                // No end time means the build is still running, so start shows a formatted time
                // and end shows the running text.
                end.text = status.end?.let { FormatUtils.formatDateTime(it, format) }
                    ?: getString(R.string.website_build_status_running)
            } else {
                info.setText(R.string.load_website_build_status_failed)
            }
        }
        // The null listener means OK only dismisses the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.action_website_build_status)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        const val TAG = "websiteBuildStatus"
    }
}
