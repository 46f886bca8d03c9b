/*
 * Shows one app's metadata header and its list of builds, taken from DetailViewModel state for the
 * app id in the intent. Tapping a build opens BuildlogActivity for that version; the menu opens
 * the metadata file, the source code link or the website build status dialog. Opening the metadata
 * follows the same pattern as the build log type: a saved preference picks the GitLab page or the
 * raw YAML, and any other value shows MetadataLinkTypeFragment. That fragment's result returns
 * through the fragment result listener and calls openMetadata again.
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
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabClient
import de.norvoria.fdroidbuildstatus.databinding.ActivityDetailBinding
import de.norvoria.fdroidbuildstatus.databinding.ItemDetailAppbuildBinding
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import de.norvoria.fdroidbuildstatus.viewmodel.DetailError
import de.norvoria.fdroidbuildstatus.viewmodel.DetailUiState
import de.norvoria.fdroidbuildstatus.viewmodel.DetailViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class DetailActivity : Hilt_DetailActivity() {

    @Inject
    lateinit var preferencesService: PreferencesService

    private val viewModel by viewModels<DetailViewModel>()
    private lateinit var binding: ActivityDetailBinding
    private lateinit var metadataView: DetailsMetadataView
    private lateinit var appId: String
    private val buildsAdapter = BuildsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.topAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without an app id the activity finishes, and the rest of setup is skipped.
        appId = intent.getStringExtra(EXTRA_APP_ID) ?: return finish()

        // binding.metadata is nullable, so this throws if the inflated layout has no metadata
        // view.
        metadataView = binding.metadata!!
        metadataView.binding.favouriteIcon.setOnClickListener { viewModel.toggleFavourite() }
        binding.builds.adapter = buildsAdapter
        binding.builds.setOnItemClickListener { parent, _, position, _ ->
            val build = parent.getItemAtPosition(position) as? AppBuild ?: return@setOnItemClickListener
            startActivity(
                Intent(this, BuildlogActivity::class.java)
                    .putExtra(BuildlogActivity.EXTRA_APP_ID, appId)
                    .putExtra(BuildlogActivity.EXTRA_VERSION_CODE, build.versionCode)
            )
        }
        supportFragmentManager.setFragmentResultListener(MetadataLinkTypeFragment.REQUEST_KEY, this) { _, result ->
            result.getString(MetadataLinkTypeFragment.KEY_TYPE)?.let { openMetadata(it) }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
        // Unlike BuildlogActivity, loadApp runs on every onCreate, including after a configuration
        // change.
        viewModel.loadApp(appId)
    }

    private fun render(state: DetailUiState) {
        binding.progressBar.isVisible = state.isLoading
        metadataView.show(state.app, state.publishedVersions, state.metadataVersion)
        // Builds are shown newest version first, and builds with the same version code are ordered
        // by buildRunType ascending; for example, version codes 3, 5, 5 become 5, 5, 3. A null app
        // gives an empty list.
        buildsAdapter.builds = state.app?.appBuilds.orEmpty()
            .sortedWith(compareByDescending<AppBuild> { it.versionCode }.thenBy { it.buildRunType })
        // The error is cleared after one toast, so later state emissions do not repeat it.
        state.error?.let { error ->
            val message = when (error) {
                is DetailError.Metadata -> R.string.loading_metadata_versions_failed
                is DetailError.PublishedVersions -> R.string.loading_published_versions_failed
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            viewModel.clearError()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_metadata -> openMetadata(preferencesService.metadataLinkType)
            // Without a loaded app or a source code link, the item does nothing but still counts
            // as handled.
            R.id.action_source -> viewModel.uiState.value.app?.sourceCode?.let { view(Uri.parse(it)) }
            R.id.action_website_build_status ->
                WebsiteBuildStatusFragment().show(supportFragmentManager, WebsiteBuildStatusFragment.TAG)
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** [type] "gitlab" opens the metadata file's GitLab page, "yaml" the raw file; anything else asks. */
    private fun openMetadata(type: String) {
        // The else branch returns from openMetadata after showing the dialog, so view is never
        // called in that case.
        view(when (type) {
            "gitlab" -> GitlabClient.metadataPageUri(appId)
            "yaml" -> GitlabClient.metadataRawUri(appId)
            else -> return MetadataLinkTypeFragment().show(supportFragmentManager, MetadataLinkTypeFragment.TAG)
        })
    }

    private fun view(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the link, the toast shows the address instead.
            Toast.makeText(this, uri.toString(), Toast.LENGTH_LONG).show()
        }
    }

    private inner class BuildsAdapter : BaseAdapter() {
        /**
         * Unlike the log adapter, every assignment refreshes the list, even when the content is
         * equal.
         */
        var builds: List<AppBuild> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getCount(): Int = builds.size

        override fun getItem(position: Int): AppBuild = builds[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The row binding is kept in the view's tag for reuse; MainAppListAdapter.showBuild
            // fills the row's icons and version text.
            val row = (convertView?.tag as? ItemDetailAppbuildBinding)
                ?: ItemDetailAppbuildBinding.inflate(layoutInflater, parent, false).also { it.root.tag = it }
            MainAppListAdapter.showBuild(builds[position], row.buildRunTypeRunning, row.buildRunTypeFinished,
                row.buildRunTypeUpdate, row.statusIcon, row.version)
            return row.root
        }
    }

    companion object {
        const val EXTRA_APP_ID = "appId"
    }
}
