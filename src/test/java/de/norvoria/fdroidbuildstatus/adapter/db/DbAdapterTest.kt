/*
 * Exercises DbAdapter on an in-memory Room database that setUp seeds with several records. There
 * is a BUILD run with a successful and b failed, a RUNNING run with c missing, and an UPDATE run
 * with a successful at code 11. Besides these, a's code 10 gets a version name, d to h each get
 * one flag, and z is a favourite. The tests check list filters, cursor paging with favourites
 * first, favourite handling, flag updates, and the round trip of build runs and notification
 * marks. setUp builds a new database for each test and tearDown closes it.
 */
package de.norvoria.fdroidbuildstatus.adapter.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.AppListCriteria
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildCycle.BUILD
import de.norvoria.fdroidbuildstatus.model.BuildCycle.RUNNING
import de.norvoria.fdroidbuildstatus.model.BuildCycle.UPDATE
import de.norvoria.fdroidbuildstatus.model.BuildRun
import de.norvoria.fdroidbuildstatus.model.BuildStatus.FAILED
import de.norvoria.fdroidbuildstatus.model.BuildStatus.MISSING
import de.norvoria.fdroidbuildstatus.model.BuildStatus.SUCCESS
import de.norvoria.fdroidbuildstatus.model.StatusFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbAdapterTest {
    private lateinit var db: AppDatabase
    private lateinit var adapter: DbAdapter

    /**
     * buildsCount 2 matches the two apps saved with this run, and the run must load back
     * unchanged.
     */
    private val buildRun = BuildRun(BUILD, start = 1000, end = 2000, lastModified = 1500, lastUpdated = 2500,
        maxBuildTimeReached = true, subcommand = "build", commitId = "c-build", buildsCount = 2)

    @Before
    fun setUp() = runBlocking {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        adapter = DbAdapter(db.appDao(), db.buildDao(), db.versionDao(), db.notificationDao(), AppListSelection())
        adapter.saveBuildRun(buildRun, mapOf(
            "a.app" to listOf(AppBuild(10, null, BUILD, SUCCESS)),
            "b.app" to listOf(AppBuild(20, null, BUILD, FAILED)),
        ))
        // No buildsCount is passed here, yet the round-trip test expects 1 back, matching the one
        // app saved.
        adapter.saveBuildRun(BuildRun(RUNNING, start = 3000), mapOf("c.app" to listOf(AppBuild(30, null, RUNNING, MISSING))))
        adapter.saveBuildRun(BuildRun(UPDATE, start = 500, end = 900), mapOf("a.app" to listOf(AppBuild(11, null, UPDATE, SUCCESS))))
        adapter.saveVersions("a.app", mapOf(10L to "1.0"))
        // With false, every earlier flag is cleared before these sets are marked.
        // flagsAreResetThenMarkedUnlessRunning shows that true keeps the earlier flags.
        adapter.updateFlags(false, disabled = setOf("d.app"), archived = setOf("e.app"), needsUpdate = setOf("f.app"),
            noPackages = setOf("g.app"), noUpdateCheck = setOf("h.app"))
        // z.app has no builds or flags; toggling creates it as a favourite.
        adapter.toggleFavourite("z.app")
    }

    @After
    fun tearDown() = db.close()

    /**
     * Returns only the first page's ids, stripped of ".app" and joined by spaces.
     */
    private fun ids(criteria: AppListCriteria, cursor: String? = null) =
        runBlocking { adapter.loadAppBuilds(criteria, cursor).apps.joinToString(" ") { it.id.removeSuffix(".app") } }

    @Test
    fun appListForEachBuildCycleAndStatusFilter() = runBlocking {
        val byCycle = mapOf(
            BuildCycle.NONE to "z a b c d e f g h",
            BuildCycle.PUBLISH to "a b c d e f g h",
            BUILD to "a b",
            RUNNING to "c",
            UPDATE to "a d e f g h",
        )
        byCycle.forEach { (cycle, expected) -> assertEquals("$cycle", expected, ids(AppListCriteria(buildCycle = cycle))) }
        val byStatus = mapOf(
            StatusFilter.ALL to "z a b c d e f g h",
            StatusFilter.SUCCESSFUL_BUILD to "a",
            StatusFilter.FAILED_BUILD to "b",
            StatusFilter.MISSING_BUILD to "c",
            StatusFilter.DISABLED to "d",
            StatusFilter.ARCHIVED to "e",
            StatusFilter.NEEDS_UPDATE to "f",
            StatusFilter.NO_PACKAGES to "g",
            StatusFilter.NO_UPDATE_CHECK to "h",
        )
        byStatus.forEach { (status, expected) -> assertEquals("$status", expected, ids(AppListCriteria(statusFilter = status))) }
        // The criteria combine: c is MISSING in RUNNING, not FAILED, so nothing matches.
        assertEquals("", ids(AppListCriteria(buildCycle = RUNNING, statusFilter = StatusFilter.FAILED_BUILD)))
        assertEquals("z", ids(AppListCriteria(favouritesFilter = true)))
        // The search matches part of an id: "c.a" matches only "c.app".
        assertEquals("c", ids(AppListCriteria(search = "c.a")))

        // Builds carry the cycle's commit id and the stored version name; the cycle filter keeps only that cycle's builds.
        val a = adapter.loadAppBuilds(AppListCriteria(buildCycle = BUILD)).apps.first()
        // Code 10 gets "1.0" from saveVersions and "c-build" from its run. The UPDATE build 11 is
        // left out by the cycle filter.
        assertEquals(setOf(AppBuild(10, "1.0", BUILD, SUCCESS, "c-build")), a.appBuilds)
        val successful = adapter.loadAppBuilds(AppListCriteria(statusFilter = StatusFilter.SUCCESSFUL_BUILD)).apps.single()
        // Without a cycle filter, both successful builds of a come back: 10 from BUILD and 11 from
        // UPDATE.
        assertEquals(setOf(10L, 11L), successful.appBuilds.map { it.versionCode }.toSet())
        val disabled = adapter.loadAppBuilds(AppListCriteria(statusFilter = StatusFilter.DISABLED)).apps.single()
        assertTrue(disabled.isDisabled && !disabled.isArchived && disabled.appBuilds.isEmpty())
    }

    @Test
    fun favouritesComeFirstAndPagesFollowTheCursor() = runBlocking {
        // Adds 150 apps p000 to p149, for 159 in total with the 9 seeded ones.
        adapter.updateAppNames((0 until 150).associate { "p%03d".format(it) to "Name $it" })
        val first = adapter.loadAppBuilds(AppListCriteria())
        assertEquals("z.app", first.apps.first().id)
        // 101 is z plus 100 others: a to h (8) and then p000 to p091 (92), so the cursor is p091.
        // The second page holds p092 to p149, which is 58.
        assertEquals(101, first.apps.size)
        assertEquals("p091", first.nextCursor)
        val second = adapter.loadAppBuilds(AppListCriteria(), first.nextCursor)
        assertEquals(58, second.apps.size)
        assertNull(second.nextCursor)
        val all = (first.apps + second.apps).map { it.id }
        // z comes first, and the rest run in ascending id order across both pages, with no
        // overlap.
        assertEquals(listOf("z.app") + (all - "z.app").sorted(), all)
        assertEquals(159, all.toSet().size)
        assertEquals("Name 7", adapter.loadApp("p007")?.name)
    }

    @Test
    fun toggleAndAddFavourites() = runBlocking {
        adapter.toggleFavourite("b.app")
        assertTrue(adapter.loadApp("b.app")!!.favourite)
        // Favourites are listed first and ordered by id among themselves, which gives "b z".
        assertEquals("b z a c d e f g h", ids(AppListCriteria()))
        adapter.toggleFavourite("b.app")
        assertFalse(adapter.loadApp("b.app")!!.favourite)
        assertEquals(listOf(AppBuild(20, null, BUILD, FAILED, "c-build")), adapter.loadAppBuilds("b.app")!!.appBuilds.toList())

        // saveFavourite returns false for an unknown id, while addFavourite accepts one: new.app
        // appears among the favourites.
        assertFalse(adapter.saveFavourite("new.app"))
        assertTrue(adapter.saveFavourite("c.app"))
        adapter.addFavourite("new.app")
        adapter.addFavourite("d.app")
        assertEquals(setOf("c.app", "d.app", "new.app", "z.app"), adapter.loadFavourites().map { it.id }.toSet())
        // Adding d as a favourite keeps its disabled flag.
        assertTrue(adapter.loadApp("d.app")!!.isDisabled)
    }

    @Test
    fun flagsAreResetThenMarkedUnlessRunning() = runBlocking {
        // With true, d and e keep their earlier flags, and b and n.app are marked in addition.
        adapter.updateFlags(true, disabled = setOf("b.app", "n.app"), archived = emptySet(), needsUpdate = emptySet(),
            noPackages = emptySet(), noUpdateCheck = emptySet())
        assertEquals("b d n", ids(AppListCriteria(statusFilter = StatusFilter.DISABLED)))
        assertEquals("e", ids(AppListCriteria(statusFilter = StatusFilter.ARCHIVED)))

        // With false, all flags are cleared first, so d and e lose theirs and only the given sets
        // stay marked.
        adapter.updateFlags(false, disabled = setOf("b.app"), archived = emptySet(), needsUpdate = setOf("a.app"),
            noPackages = emptySet(), noUpdateCheck = setOf("h.app"))
        assertEquals("b", ids(AppListCriteria(statusFilter = StatusFilter.DISABLED)))
        assertEquals("", ids(AppListCriteria(statusFilter = StatusFilter.ARCHIVED)))
        assertEquals("a", ids(AppListCriteria(statusFilter = StatusFilter.NEEDS_UPDATE)))
        assertEquals("", ids(AppListCriteria(statusFilter = StatusFilter.NO_PACKAGES)))
        assertEquals("h", ids(AppListCriteria(statusFilter = StatusFilter.NO_UPDATE_CHECK)))
        val a = adapter.loadApp("a.app")!!
        assertTrue(a.needsUpdate && !a.isDisabled && !a.noUpdateCheck)
    }

    @Test
    fun buildRunsAndNotificationsRoundTrip() = runBlocking {
        val runs = adapter.loadBuildRuns()
        assertEquals(setOf(BUILD, RUNNING, UPDATE), runs.keys)
        assertEquals(buildRun, runs[BUILD])
        assertEquals(BuildRun(RUNNING, start = 3000, buildsCount = 1), adapter.loadBuildRun(RUNNING))
        // No PUBLISH run was ever saved, so null is expected.
        assertNull(adapter.loadBuildRun(BuildCycle.PUBLISH))

        val detail = adapter.loadAppBuilds("a.app")!!
        // Build 11 has no version name because only code 10 got one.
        assertEquals(setOf(AppBuild(10, "1.0", BUILD, SUCCESS, "c-build"), AppBuild(11, null, UPDATE, SUCCESS)), detail.appBuilds)
        assertNull(adapter.loadAppBuilds("nope"))
        adapter.updateMetadata("a.app", "App A", "https://example.org/a")
        assertEquals("App A", adapter.loadAppBuilds("a.app")!!.name)

        // A new run of a cycle replaces its builds; the other cycles and the apps stay.
        val next = BuildRun(BUILD, start = 4000, commitId = "c-next", buildsCount = 1)
        // A new BUILD run replaces that cycle's builds: a's code 10 goes, and b's code 21
        // succeeds.
        adapter.saveBuildRun(next, mapOf("b.app" to listOf(AppBuild(21, null, BUILD, SUCCESS))))
        assertEquals(next, adapter.loadBuildRun(BUILD))
        assertEquals(setOf(AppBuild(11, null, UPDATE, SUCCESS)), adapter.loadAppBuilds("a.app")!!.appBuilds)
        // a still matches through its UPDATE build 11, and b matches through the new BUILD run.
        assertEquals("a b", ids(AppListCriteria(statusFilter = StatusFilter.SUCCESSFUL_BUILD)))

        assertFalse(adapter.isNotified(BUILD, 4000, "b.app", 21))
        adapter.markNotified(BUILD, 4000, "b.app", 21)
        // Marking the same build twice must not fail.
        adapter.markNotified(BUILD, 4000, "b.app", 21)
        assertTrue(adapter.isNotified(BUILD, 4000, "b.app", 21))
        // The mark is keyed by cycle start, so the same app and code under the older start 1000 is
        // not marked.
        assertFalse(adapter.isNotified(BUILD, 1000, "b.app", 21))
        assertFalse(adapter.isNotified(BuildCycle.PUBLISH, PUBLISH_WATERMARK_START, "b.app", 21))
    }
}
