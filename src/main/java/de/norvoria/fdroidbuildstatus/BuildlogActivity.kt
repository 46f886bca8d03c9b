/*
 * Shows one build's log as a list of lines and lets the user save it to a document or open it in
 * another app. The app id and version code come from the intent; BuildlogViewModel fetches the
 * log, and each BuildlogUiState it emits is rendered while the activity is started. Saving takes
 * three steps: download picks a document type (from the saved preference, or from
 * BuildlogTypeFragment's result), the matching CreateDocument launcher returns a Uri, and
 * startDownload records the gzip choice before asking the view model for the log again. Its
 * DownloadReady event then reaches write, which copies the log's reader into that document.
 */
package de.norvoria.fdroidbuildstatus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.norvoria.fdroidbuildstatus.databinding.ActivityBuildlogBinding
import de.norvoria.fdroidbuildstatus.databinding.ItemLoglineBinding
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogEvent
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogUiState
import de.norvoria.fdroidbuildstatus.viewmodel.BuildlogViewModel
import java.util.zip.GZIPOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuildlogActivity : Hilt_BuildlogActivity() {

    @Inject
    lateinit var preferencesService: PreferencesService

    private val viewModel by viewModels<BuildlogViewModel>()
    private lateinit var binding: ActivityBuildlogBinding
    private lateinit var appId: String
    private var versionCode = 0L
    private val linesAdapter = LinesAdapter()

    /** Whether the download in progress is written gzip-compressed. */
    private var downloadGzip = true
    /**
     * Each launcher gets a null Uri when the user cancels the picker, and then nothing is fetched;
     * the Boolean passed on later decides whether write wraps the output in gzip.
     */
    private val createGz = registerForActivityResult(ActivityResultContracts.CreateDocument("application/gzip")) {
        it?.let { uri -> startDownload(uri, true) }
    }
    private val createLog = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) {
        it?.let { uri -> startDownload(uri, false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuildlogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.topAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without an app id the activity finishes at once, and the early return skips the rest of
        // onCreate, including the first fetch.
        appId = intent.getStringExtra(EXTRA_APP_ID) ?: return finish()
        // A missing version code falls back to 0, which then shows in the subtitle and the file
        // name.
        versionCode = intent.getLongExtra(EXTRA_VERSION_CODE, 0L)
        supportActionBar?.subtitle = "$appId ($versionCode)"
        binding.buildLog.adapter = linesAdapter
        // The type chosen in the dialog, "gz" or "log", goes straight into download, which then
        // opens the matching document picker.
        supportFragmentManager.setFragmentResultListener(BuildlogTypeFragment.REQUEST_KEY, this) { _, result ->
            result.getString(BuildlogTypeFragment.KEY_TYPE)?.let { download(it) }
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least started, and starts again on
            // each return to that state. The state flow is collected in a child coroutine because
            // each collect call suspends for as long as it runs; collected one after the other,
            // the event collector would never start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect { render(it) } }
                viewModel.events.collect { event ->
                    when (event) {
                        is BuildlogEvent.DownloadReady -> write(event)
                    }
                }
            }
        }
        // A fresh start always fetches. After recreation the view model keeps its state, so it
        // fetches only when the state still equals a default-constructed BuildlogUiState.
        if (savedInstanceState == null || viewModel.uiState.value == BuildlogUiState()) {
            viewModel.fetchBuildLog(appId, versionCode)
        }
    }

    private fun render(state: BuildlogUiState) {
        binding.progressBar.isVisible = state.isLoading
        linesAdapter.lines = state.lines
        // Both one-shot flags are cleared right after their toast, so the next emitted state, or a
        // new collection after a restart, does not show the same toast again.
        if (state.logNotFound) {
            Toast.makeText(this, R.string.build_log_not_found, Toast.LENGTH_LONG).show()
            viewModel.clearLogNotFound()
        }
        if (state.errorMessage != null) {
            Toast.makeText(this, R.string.loading_build_log_failed, Toast.LENGTH_LONG).show()
            viewModel.clearErrorMessage()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_buildlog, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The saved preference may be "gz", "log" or any other value; any other value makes
            // download show the type dialog.
            R.id.action_download_buildlog -> download(preferencesService.buildlogType)
            R.id.action_open -> open()
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** [type] "gz" or "log" lets the user pick the document to write; anything else asks for the type. */
    private fun download(type: String) {
        // For example, app id org.example with version code 42 gives org.example_42.log, or
        // org.example_42.log.gz for the gzip picker.
        val name = "${appId}_$versionCode.log"
        when (type) {
            "gz" -> createGz.launch("$name.gz")
            "log" -> createLog.launch(name)
            else -> BuildlogTypeFragment().show(supportFragmentManager, BuildlogTypeFragment.TAG)
        }
    }

    private fun startDownload(uri: Uri, gzip: Boolean) {
        // write reads downloadGzip when the DownloadReady event arrives, so the flag must be set
        // before the view model is asked for the log.
        downloadGzip = gzip
        viewModel.fetchBuildLogForDownload(appId, versionCode, uri)
    }

    private suspend fun write(event: BuildlogEvent.DownloadReady) {
        // The flag is copied on the main thread before the switch to the IO dispatcher.
        val gzip = downloadGzip
        val written = withContext(Dispatchers.IO) {
            // Any failure, such as a null output stream or an error while reading the log, ends in
            // one toast. Closing the writer also closes the gzip wrapper, which finishes the gzip
            // stream, and the reader is closed by its own use.
            runCatching {
                val out = contentResolver.openOutputStream(event.uri) ?: error("no output stream")
                (if (gzip) GZIPOutputStream(out) else out).writer().use { writer ->
                    event.reader.use { it.copyTo(writer) }
                }
            }.isSuccess
        }
        // Execution is back on the main dispatcher here, so the toast can be shown.
        if (!written) Toast.makeText(this, R.string.loading_build_log_failed, Toast.LENGTH_LONG).show()
    }

    private fun open() {
        // When logUri returns null, the menu item does nothing.
        val uri = viewModel.logUri(appId, versionCode) ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.error_no_app_found_to_open_buildlog, Toast.LENGTH_LONG).show()
        }
    }

    private inner class LinesAdapter : BaseAdapter() {
        var lines: List<String> = emptyList()
            set(value) {
                // An equal list is ignored, so rendering an unchanged state does not refresh the
                // list view.
                if (field == value) return
                field = value
                notifyDataSetChanged()
            }

        override fun getCount(): Int = lines.size

        override fun getItem(position: Int): String = lines[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row carries its binding in the view's tag; a new row stores its binding
            // there, so later calls reuse it instead of inflating again.
            val row = (convertView?.tag as? ItemLoglineBinding)
                ?: ItemLoglineBinding.inflate(layoutInflater, parent, false).also { it.root.tag = it }
            row.logLine.text = lines[position]
            return row.root
        }
    }

    companion object {
        const val EXTRA_APP_ID = "appId"
        const val EXTRA_VERSION_CODE = "versionCode"
    }
}
