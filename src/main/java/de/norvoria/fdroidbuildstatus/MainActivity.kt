/*
 * Shows the app build-status list under a header that summarizes the running, build and update
 * cycles, and drives all of it from MainViewModel. Each user action (filter chips, search, pull to
 * refresh, menu items, scrolling to the end) calls a view model method. render then redraws the
 * chips, header, list and error toasts from each MainUiState collected while the activity is
 * started. Paging relies on requestedAt so that one list state triggers at most one loadMoreItems.
 * The index load runs through WorkManager, and the notification permission is asked for only on
 * first creation.
 */
package de.norvoria.fdroidbuildstatus

import android.Manifest
import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import de.norvoria.fdroidbuildstatus.databinding.MainListHeaderBinding
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildRun
import de.norvoria.fdroidbuildstatus.model.StatusFilter
import de.norvoria.fdroidbuildstatus.utils.FormatUtils
import de.norvoria.fdroidbuildstatus.utils.Notifier
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import de.norvoria.fdroidbuildstatus.viewmodel.MainUiState
import de.norvoria.fdroidbuildstatus.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var notifier: Notifier

    /**
     * Scoped to the activity by viewModels, so the state survives configuration changes while the
     * views here are rebuilt.
     */
    private val viewModel: MainViewModel by viewModels()

    private lateinit var header: MainListHeaderBinding
    private lateinit var listAdapter: MainAppListAdapter
    private lateinit var pullToRefresh: SwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var chipCycle: Chip
    private lateinit var chipStatus: Chip
    private lateinit var chipFavourite: Chip

    // The list shown when the next page was last asked for, so each page is asked for once.
    private var requestedAt: List<App>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.topAppBar))
        pullToRefresh = findViewById(R.id.pullToRefresh)
        progressBar = findViewById(R.id.progressBar)
        chipCycle = findViewById(R.id.chip_cycle)
        chipStatus = findViewById(R.id.chip_status)
        chipFavourite = findViewById(R.id.chip_favourite)

        val listView = findViewById<ListView>(R.id.content_main)
        // Inflated against the list only for its layout params. addHeaderView then puts it at
        // position 0 and makes it not selectable, so app rows start at position 1.
        header = MainListHeaderBinding.inflate(layoutInflater, listView, false)
        listView.addHeaderView(header.root, null, false)
        listAdapter = MainAppListAdapter(this) { viewModel.toggleFavourite(it) }
        listView.adapter = listAdapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val app = listView.getItemAtPosition(position) as? App ?: return@setOnItemClickListener
            startActivity(Intent(this, DetailActivity::class.java).putExtra(DetailActivity.EXTRA_APP_ID, app.id))
        }
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) = Unit

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                val state = viewModel.uiState.value
                // Asks for the next page only when one exists, the list is not empty, this exact
                // list instance has not asked yet, and the last row is visible. With the header
                // and 20 apps, count is 21 and the last visible position must be 20. Because the
                // list is compared by identity, a new appList from the view model arms the check
                // again.
                if (state.nextCursor != null && listAdapter.count > 0 && state.appList !== requestedAt &&
                    view.lastVisiblePosition == view.count - 1
                ) {
                    requestedAt = state.appList
                    viewModel.loadMoreItems()
                }
            }
        })

        pullToRefresh.setOnRefreshListener {
            viewModel.loadData(true)
            // If loadData does not start loading, the spinner stops at once; otherwise render
            // clears it when isLoading turns false.
            pullToRefresh.isRefreshing = viewModel.uiState.value.isLoading
        }
        chipCycle.setOnClickListener {
            showMenu(it, R.menu.menu_buildcycle, cycleItems, cycleLabels, BuildCycle.NONE, viewModel::setBuildCycleFilter)
        }
        chipStatus.setOnClickListener {
            showMenu(it, R.menu.menu_buildstatus, statusItems, statusLabels, StatusFilter.ALL, viewModel::setStatusFilter)
        }
        chipFavourite.setOnClickListener { viewModel.toggleFavouriteFilter() }

        lifecycleScope.launch {
            // Collection stops when the activity stops and resumes when it starts again.
            // Collecting again renders the current state, so the screen catches up on changes made
            // while it was stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
        // The search from the launching intent is set before the first loadData call.
        handleSearchIntent(intent)
        viewModel.loadData()
        // A null saved state means first creation, so a recreated activity does not ask again.
        if (savedInstanceState == null) askNotificationPermission()
    }

    override fun onRestart() {
        super.onRestart()
        // Runs only when the activity comes back after being stopped, for example from
        // DetailActivity or SettingsActivity.
        viewModel.reloadList()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleSearchIntent(intent)
    }

    private fun handleSearchIntent(intent: Intent?) {
        if (intent?.action == Intent.ACTION_SEARCH) {
            viewModel.setSearch(intent.getStringExtra(SearchManager.QUERY))
        }
    }

    private fun render(state: MainUiState) {
        progressBar.isVisible = state.isLoading
        if (!state.isLoading) pullToRefresh.isRefreshing = false
        // A cycle without a label falls back to the "all" text. getValue, by contrast, throws
        // NoSuchElementException, so every StatusFilter the view model can hold needs an entry in
        // statusLabels.
        chipCycle.text = getString(cycleLabels[state.criteria.buildCycle] ?: R.string.build_cycle_all)
        chipStatus.text = getString(statusLabels.getValue(state.criteria.statusFilter))
        chipFavourite.isChecked = state.criteria.favouritesFilter
        showHeader(state.buildRuns)
        // Compared by identity, so the adapter (whose setter calls notifyDataSetChanged) is reset
        // only when the view model emits a new list, not on every loading or chip change.
        if (listAdapter.apps !== state.appList) listAdapter.apps = state.appList
        state.errorMessage?.let {
            // An empty message shows the generic update_failed text. clearErrorMessage marks the
            // message as handled so later renders don't show the toast again.
            Toast.makeText(this, it.ifEmpty { getString(R.string.update_failed) }, Toast.LENGTH_LONG).show()
            viewModel.clearErrorMessage()
        }
    }

    private fun showHeader(runs: Map<BuildCycle, BuildRun>) = with(header) {
        val running = runs[BuildCycle.RUNNING]
        // Uses the running run's subcommand when there is one and the plain running title
        // otherwise; the build title falls back to "build".
        buildStatusHeadRunning.text = running?.subcommand
            ?.let { getString(R.string.build_status_head_running_command, it) }
            ?: getString(R.string.build_status_head_running)
        buildStatusHeadBuild.text =
            getString(R.string.build_status_head_build_command, runs[BuildCycle.BUILD]?.subcommand ?: "build")
        buildStatusHeadUpdate.text = getString(R.string.build_status_head_update)
        // A missing run is passed on as null, so its three times are formatted from null and its
        // build count is left empty.
        showRun(running, buildStatusStartRunning, buildStatusEndRunning, buildStatusLastModifiedRunning, buildStatusBuildsRunning)
        showRun(runs[BuildCycle.BUILD], buildStatusStartBuild, buildStatusEndBuild, buildStatusLastModifiedBuild, buildStatusBuildsBuild)
        showRun(runs[BuildCycle.UPDATE], buildStatusStartUpdate, buildStatusEndUpdate, buildStatusLastModifiedUpdate, buildStatusBuildsUpdate)
    }

    private fun showRun(run: BuildRun?, start: TextView, end: TextView, lastModified: TextView, builds: TextView) {
        val format = preferencesService.dateTimeFormat
        start.text = FormatUtils.formatDateTime(run?.start, format)
        end.text = FormatUtils.formatDateTime(run?.end, format)
        lastModified.text = FormatUtils.formatDateTime(run?.lastModified, format)
        builds.text = run?.buildsCount?.toString().orEmpty()
    }

    /** Shows [menu] at [anchor] and hands the picked choice to [choose]. */
    private fun <T> showMenu(anchor: View, menu: Int, items: Map<Int, T>, labels: Map<T, Int>, default: T, choose: (T) -> Unit) {
        val popup = PopupMenu(this, anchor)
        popup.inflate(menu)
        popup.setOnMenuItemClickListener { item ->
            choose(items[item.itemId] ?: choiceByTitle(item, labels, default))
            true
        }
        popup.show()
    }

    // Menu items without an id of their own ("all", "success") are matched by their title.
    private fun <T> choiceByTitle(item: MenuItem, labels: Map<T, Int>, default: T): T =
        labels.entries.firstOrNull { getString(it.value) == item.title?.toString() }?.key ?: default

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.let { searchView ->
            val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Text changes update the search on every keystroke; submitting sets the same query
            // and drops focus. Both handlers return true, so the SearchView takes no default
            // action of its own.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    viewModel.setSearch(query)
                    searchView.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.setSearch(newText)
                    return true
                }
            })
        }
        return true
    }

    /**
     * Items not listed below go to super and return its result; every handled item returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refresh -> viewModel.loadData(true)
            R.id.action_legend -> startActivity(Intent(this, LegendActivity::class.java))
            R.id.action_about -> AppInfoFragment().show(supportFragmentManager, "about")
            R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.action_load_index -> askLoadIndex()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun askLoadIndex() {
        AlertDialog.Builder(this)
            .setMessage(R.string.load_index_question)
            .setPositiveButton(android.R.string.ok) { _, _ -> loadIndex() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun loadIndex() {
        val request = OneTimeWorkRequestBuilder<DownloadFdroidIndexWorker>().build()
        val workManager = WorkManager.getInstance(this)
        workManager.enqueue(request)
        // Observed with this activity as owner, so observation ends if the activity is destroyed
        // before the work finishes, and no toast is shown in that case.
        val workInfo = workManager.getWorkInfoByIdLiveData(request.id)
        workInfo.observe(this) { info ->
            if (info == null || !info.state.isFinished) return@observe
            workInfo.removeObservers(this)
            // FAILED and CANCELLED both count as failure; only success reloads the list.
            val success = info.state == WorkInfo.State.SUCCEEDED
            Toast.makeText(this, if (success) R.string.load_index_success else R.string.load_index_failed, Toast.LENGTH_LONG).show()
            if (success) viewModel.reloadList()
        }
    }

    private fun askNotificationPermission() {
        // Nothing is asked below API 33, where POST_NOTIFICATIONS is not a runtime permission, nor
        // when notifications are off in the settings or the permission is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || !preferencesService.isNotificationEnabled() ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) return
        AlertDialog.Builder(this)
            .setMessage(R.string.notification_permission_needed)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST)
            }
            .setNegativeButton(R.string.not_now, null)
            .show()
    }

    companion object {
        private const val NOTIFICATION_PERMISSION_REQUEST = 1

        /**
         * cycleItems has no entry for NONE, and statusItems none for ALL or SUCCESSFUL_BUILD; menu
         * items for those choices are matched by title instead.
         */
        private val cycleItems = mapOf(
            R.id.build_cycle_running to BuildCycle.RUNNING,
            R.id.build_cycle_build to BuildCycle.BUILD,
            R.id.build_cycle_update to BuildCycle.UPDATE,
        )

        private val statusItems = mapOf(
            R.id.build_status_failed to StatusFilter.FAILED_BUILD,
            R.id.build_status_missing to StatusFilter.MISSING_BUILD,
            R.id.status_disabled to StatusFilter.DISABLED,
            R.id.status_archived to StatusFilter.ARCHIVED,
            R.id.status_needs_update to StatusFilter.NEEDS_UPDATE,
            R.id.status_no_packages to StatusFilter.NO_PACKAGES,
            R.id.status_no_update_check to StatusFilter.NO_UPDATE_CHECK,
        )

        /**
         * These labels serve both as chip text and as the strings compared with menu titles, so a
         * label must equal its menu item's title for title matching to pick it.
         */
        private val cycleLabels = mapOf(
            BuildCycle.NONE to R.string.build_cycle_all,
            BuildCycle.RUNNING to R.string.bottom_bar_running,
            BuildCycle.BUILD to R.string.bottom_bar_build,
            BuildCycle.UPDATE to R.string.bottom_bar_update,
        )

        private val statusLabels = mapOf(
            StatusFilter.ALL to R.string.build_status_all,
            StatusFilter.SUCCESSFUL_BUILD to R.string.bottom_bar_success,
            StatusFilter.FAILED_BUILD to R.string.bottom_bar_failed,
            StatusFilter.MISSING_BUILD to R.string.bottom_bar_missing,
            StatusFilter.DISABLED to R.string.bottom_bar_disabled,
            StatusFilter.ARCHIVED to R.string.bottom_bar_archived,
            StatusFilter.NEEDS_UPDATE to R.string.bottom_bar_needs_update,
            StatusFilter.NO_PACKAGES to R.string.bottom_bar_no_packages,
            StatusFilter.NO_UPDATE_CHECK to R.string.bottom_bar_no_update_check,
        )
    }
}
