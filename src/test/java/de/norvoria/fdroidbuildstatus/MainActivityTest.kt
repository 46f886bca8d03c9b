/*
 * Exercises the main build-status list end to end under Robolectric, against a MockWebServer that
 * serves fixed running, build and update status documents plus 105 generated page entries. Every
 * test first starts the activity and waits until the refresh has finished. That means the three
 * header counters match, the first page holds 100 rows and the progress bar is hidden. From there,
 * tests drive the filter chips, the favourite toggle, search, paging, the about dialog and the
 * legend screen through real views and popup menus. They poll the app ids of the unwrapped list
 * adapter until the expected list appears. A volatile flag lets one test make the update document
 * answer 404 to see the failure toast.
 */
package de.norvoria.fdroidbuildstatus

import android.app.SearchManager
import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import de.norvoria.fdroidbuildstatus.databinding.ItemMainAppBinding
import de.norvoria.fdroidbuildstatus.databinding.ItemMainAppbuildBinding
import de.norvoria.fdroidbuildstatus.di.DatabaseModule
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule
import de.norvoria.fdroidbuildstatus.di.NetworkModule
import de.norvoria.fdroidbuildstatus.utils.FormatUtils
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val listView get() = activity.findViewById<ListView>(R.id.content_main)
    /**
     * The list carries a header, so its adapter is a HeaderViewListAdapter and the rows come from
     * the wrapped MainAppListAdapter.
     */
    private val adapter get() = (listView.adapter as HeaderViewListAdapter).wrappedAdapter as MainAppListAdapter
    private val ids get() = adapter.apps.map { it.id }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            // Each round advances 10 ms of shadow looper time and also sleeps 10 ms of wall time,
            // since results arrive from background threads; the wait fails after fifteen seconds.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun startRefreshed() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The counters follow from the mock documents. Running has a.run1 and a.run2, giving 2.
        // Build has 105 pages plus org.fail, giving 106. Update has org.disabled, org.needs and
        // org.miss, giving 3. The adapter shows only its first 100 rows.
        val refreshed = {
            text(R.id.build_status_builds_running) == "2" && text(R.id.build_status_builds_build) == "106" &&
                text(R.id.build_status_builds_update) == "3" && adapter.count == 100 &&
                !activity.findViewById<android.view.View>(R.id.progressBar).isVisible
        }
        waitFor("refresh", refreshed)
        // Reloads started before the last fetch ended may still land: let them.
        repeat(30) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        // The condition is checked again in case a late reload changed the views meanwhile.
        waitFor("refresh", refreshed)
    }

    private fun pick(chip: Int, item: (android.view.Menu) -> android.view.MenuItem) {
        activity.findViewById<Chip>(chip).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the chosen item, as a tap on that menu
        // entry would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item(popup.menu))
    }

    private fun row(id: String) =
        ItemMainAppBinding.bind(adapter.getView(ids.indexOf(id), null, listView))

    @Test
    fun refreshFillsHeaderAndRowsAndOpensDetail() {
        startRefreshed()
        val format = activity.preferencesService.dateTimeFormat
        // The header dates use the user's chosen format, so the expected text goes through the
        // same formatter.
        assertEquals(FormatUtils.formatDateTime(RUN_START, format), text(R.id.build_status_start_running))
        assertEquals(FormatUtils.formatDateTime(BUILD_END, format), text(R.id.build_status_end_build))
        assertEquals(FormatUtils.formatDateTime(MODIFIED, format), text(R.id.build_status_last_modified_update))
        // Rows are in id order, which puts the a.* ids ahead of the org.* ones.
        assertEquals(listOf("a.run1", "a.run2", "org.disabled", "org.fail"), ids.take(4))

        val fail = row("org.fail")
        val line = ItemMainAppbuildBinding.bind(fail.appBuilds.getChildAt(0))
        assertEquals(1, fail.appBuilds.childCount)
        // org.fail has only a version code, so its line shows "3", while a.run1 with a version
        // name shows "1.0 (1)".
        assertEquals("3", line.version.text.toString())
        // A build from the build document is marked finished; one from the running document is
        // marked running.
        assertTrue(line.buildRunTypeFinished.isVisible && !line.buildRunTypeRunning.isVisible)
        val run1 = ItemMainAppbuildBinding.bind(row("a.run1").appBuilds.getChildAt(0))
        assertEquals("1.0 (1)", run1.version.text.toString())
        assertTrue(run1.buildRunTypeRunning.isVisible && !run1.buildRunTypeFinished.isVisible)
        assertTrue(row("org.disabled").disabledIcon.isVisible && !fail.disabledIcon.isVisible)
        assertTrue(row("org.needs").needsUpdateIcon.isVisible && !fail.needsUpdateIcon.isVisible)

        // The list position is one past the adapter index because of the header row.
        listView.performItemClick(null, 1 + ids.indexOf("org.fail"), 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component?.className)
        assertEquals("org.fail", started.getStringExtra(DetailActivity.EXTRA_APP_ID))

        // The update document now answers 404, so the manual refresh must end in the update_failed
        // toast; the flag is then reset for later tests.
        updateGone = true
        shadowOf(activity).clickMenuItem(R.id.action_refresh)
        waitFor("failed update") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.update_failed) }
        updateGone = false
    }

    @Test
    fun chipsFilterTheList() {
        startRefreshed()
        // Only running.json lists a.run1 and a.run2, so the running cycle shows just those two.
        pick(R.id.chip_cycle) { it.findItem(R.id.build_cycle_running) }
        waitFor("running cycle") { ids == listOf("a.run1", "a.run2") }
        assertEquals(activity.getString(R.string.bottom_bar_running), text(R.id.chip_cycle))

        val cycleIds = listOf(R.id.build_cycle_running, R.id.build_cycle_build, R.id.build_cycle_update)
        // The one item that is none of the three cycles is taken as the all-cycles entry, which
        // brings back the 100-row first page.
        pick(R.id.chip_cycle) { menu -> (0 until menu.size()).map(menu::getItem).first { it.itemId !in cycleIds } }
        waitFor("all cycles") { adapter.count == 100 }
        assertEquals(activity.getString(R.string.build_cycle_all), text(R.id.chip_cycle))

        pick(R.id.chip_status) { it.findItem(R.id.build_status_failed) }
        // a.run2 failed in the running document and org.fail in the build document; org.miss from
        // update.json is not expected here.
        waitFor("failed builds") { ids == listOf("a.run2", "org.fail") }
        assertEquals(activity.getString(R.string.bottom_bar_failed), text(R.id.chip_status))
        val success = activity.getString(R.string.bottom_bar_success)
        // The success item is found by its title rather than by an id.
        pick(R.id.chip_status) { menu -> (0 until menu.size()).map(menu::getItem).first { it.title == success } }
        waitFor("successful builds") { adapter.count == 100 && "a.run1" in ids && "a.run2" !in ids && "org.fail" !in ids }
        assertEquals(success, text(R.id.chip_status))
        pick(R.id.chip_status) { it.findItem(R.id.build_status_missing) }
        // org.miss appears only in the update document's failedBuilds map, and it alone is
        // expected as missing.
        waitFor("missing builds") { ids == listOf("org.miss") }
        pick(R.id.chip_status) { it.findItem(R.id.status_needs_update) }
        waitFor("needs update") { ids == listOf("org.needs") }
        assertEquals(activity.getString(R.string.bottom_bar_needs_update), text(R.id.chip_status))
    }

    @Test
    fun favouriteToggleAndFilter() {
        startRefreshed()
        row("org.miss").favouriteIcon.performClick()
        waitFor("favourite") { adapter.apps.first { it.id == "org.miss" }.favourite }
        activity.findViewById<Chip>(R.id.chip_favourite).performClick()
        waitFor("favourites filter") { ids == listOf("org.miss") }
        assertTrue(activity.findViewById<Chip>(R.id.chip_favourite).isChecked)
        row("org.miss").favouriteIcon.performClick()
        // With the favourites filter on, org.miss is the only row, so the first app's flag shows
        // whether the unfavourite took effect.
        waitFor("unfavourite") { !adapter.apps.first().favourite }
        controller.pause().stop()
        // While the activity is stopped, a second database handle marks org.fail directly and is
        // closed again before the activity returns.
        DatabaseModule().provideAppDatabase(activity).let { db ->
            runBlocking { db.appDao().updateFavourite("org.fail", true) }
            db.close()
        }
        controller.restart().resume()
        // On return, the screen reloads from the database with the favourites chip still checked,
        // so only org.fail shows.
        waitFor("list of the database on return") { ids == listOf("org.fail") }
    }

    @Test
    fun searchFiltersByIdFromSearchViewAndIntent() {
        startRefreshed()
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.topAppBar)
        val searchView = toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setQuery("run", false)
        // The query matches ids containing "run", which here are a.run1 and a.run2.
        waitFor("search view query") { ids == listOf("a.run1", "a.run2") }
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "page.10"))
        // A search intent replaces the query: "page.10" matches org.page.10 and org.page.100 to
        // org.page.104, six rows in all.
        waitFor("search intent") { ids == (listOf(10) + (100..104)).map { "org.page.$it" } }
    }

    @Test
    fun nextPageLoadsAtTheEnd() {
        startRefreshed()
        listView.setSelection(listView.count - 1)
        // Scrolling to the last row fetches the rest: 105 page apps plus the six other apps give
        // 111 rows.
        waitFor("next page") { adapter.count == 111 }
        // A duplicated row would make the set smaller than 111.
        assertEquals(111, ids.toSet().size)
        // The first six rows are the non-page apps; the page rows after them must stay in plain
        // string order, so org.page.10 comes before org.page.2.
        assertEquals(ids.sorted().drop(6), ids.drop(6))
    }

    @Test
    fun aboutShowsVersionAndUpdateTimes() {
        startRefreshed()
        shadowOf(activity).clickMenuItem(R.id.action_about)
        waitFor("about dialog") { activity.supportFragmentManager.findFragmentByTag("about") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("about") as AppInfoFragment).dialog as AlertDialog
        // The update times are filled in after the dialog opens, so the test waits for them before
        // checking.
        waitFor("update time") { dialog.findViewById<TextView>(R.id.about_last_update_build_text)!!.text.isNotEmpty() }
        assertEquals(BuildConfig.VERSION_NAME, dialog.findViewById<TextView>(R.id.about_version_text)!!.text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.about_last_update_running_text)!!.text.isNotEmpty())
    }

    @Test
    fun legendShowsEveryIconLabel() {
        startRefreshed()
        shadowOf(activity).clickMenuItem(R.id.action_legend)
        val intent = shadowOf(activity).nextStartedActivity
        val legend = Robolectric.buildActivity(LegendActivity::class.java, intent).setup().get()
        val list = legend.findViewById<ListView>(R.id.icons_list)
        val labels = legend.resources.getStringArray(R.array.icon_labels)
        val icons = legend.resources.obtainTypedArray(R.array.icons)
        // Labels and icons are paired by index, so both arrays must be non-empty and equally long.
        assertTrue(labels.isNotEmpty() && labels.size == icons.length())
        // Only the length was needed, so the TypedArray is released right away.
        icons.recycle()
        assertEquals(labels.size, list.adapter.count)
        labels.forEachIndexed { i, label ->
            val item = list.adapter.getView(i, null, list) as TextView
            assertEquals(label, item.text.toString())
            // Each row must have an icon set on its start side.
            assertTrue(item.compoundDrawablesRelative[0] != null)
        }
    }

    companion object {
        /**
         * Fixed epoch milliseconds for the run start, build end and Last-Modified header, compared
         * against the header fields.
         */
        const val RUN_START = 1_700_000_000_000L
        const val BUILD_END = 1_700_100_000_000L
        const val MODIFIED = 1_700_200_000_000L
        private val server = MockWebServer()
        /**
         * Written by the test thread and read on the mock server's dispatch thread, hence
         * volatile.
         */
        @Volatile private var updateGone = false

        /**
         * Each status document is sent with a Last-Modified header for MODIFIED in RFC 1123 form
         * in UTC; the header's update last-modified field must show that time.
         */
        private fun json(body: String) = MockResponse().setBody(body)
            .setHeader("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                .format(java.time.Instant.ofEpochMilli(MODIFIED).atZone(java.time.ZoneOffset.UTC)))

        /**
         * Builds 105 entries, org.page.0 to org.page.104, each with versionCode equal to its
         * index, which is more than one 100-row page.
         */
        private val pages = (0 until 105).joinToString(",") { """{"appid":"org.page.$it","versionCode":$it}""" }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                // Only the three status paths answer with bodies, and any other path gets 404; the
                // update path also gets 404 while updateGone is set.
                override fun dispatch(request: RecordedRequest) = when (request.path) {
                    "/repo/status/running.json" -> json("""{"startTimestamp":$RUN_START,"subcommand":"build",
                        "successfulBuilds":[{"appid":"a.run1","versionCode":1,"versionName":"1.0"}],
                        "failedBuilds":[["a.run2",2,"boom"]]}""")
                    "/repo/status/build.json" -> json("""{"startTimestamp":$RUN_START,"endTimestamp":$BUILD_END,
                        "successfulBuilds":[$pages],"failedBuilds":[["org.fail",3,"x"]]}""")
                    "/repo/status/update.json" -> if (updateGone) MockResponse().setResponseCode(404) else json("""{"startTimestamp":$RUN_START,
                        "successfulBuilds":[{"appid":"org.disabled","versionCode":5},{"appid":"org.needs","versionCode":6}],
                        "disabled":["org.disabled"],"needsUpdate":["org.needs"],"failedBuilds":{"org.miss":[4]}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
            server.start()
            // Both URL properties point at the local server root and are cleared again in
            // stopServer.
            System.setProperty(FdroidClientModule.URL_PROPERTY, server.url("/").toString())
            System.setProperty(NetworkModule.URL_PROPERTY, server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(FdroidClientModule.URL_PROPERTY)
            System.clearProperty(NetworkModule.URL_PROPERTY)
            server.shutdown()
        }
    }
}
