/*
 * Drives the favourites export and import screens under Robolectric against the real database
 * adapter. Each screen's pending document request is answered with a temporary file URI, standing
 * in for the system picker. Each test then polls until background work has either set the list
 * adapter or finished the activity. It checks the file contents, the stored favourites and the
 * latest toast. One test exports, clears and re-imports two favourites; the others cover a messy
 * id file with a partial selection and a file with no ids.
 */
package de.norvoria.fdroidbuildstatus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavouritesExportImportTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun waitUntil(condition: () -> Boolean) {
        // Polls the condition and pumps the main looper between tries so posted results land; it
        // fails with "timed out" after ten seconds of wall time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Answers the document request of [activity] with [uri], as the system picker does. */
    private fun pick(activity: Activity, action: String, uri: Uri) {
        // Fails if the screen has not asked for a document yet; the action check keeps an export
        // screen from being answered as an open request, or the reverse.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun openImport(uri: Uri): ImportAppsAsFavouritesActivity {
        val activity = Robolectric.buildActivity(ImportAppsAsFavouritesActivity::class.java).setup().get()
        pick(activity, Intent.ACTION_OPEN_DOCUMENT, uri)
        // Either outcome ends the wait: a filled list when ids were found, or a finishing screen
        // when the document held none.
        waitUntil { activity.binding.appIdList.adapter != null || activity.isFinishing }
        return activity
    }

    private fun ImportAppsAsFavouritesActivity.listedIds() =
        (0 until binding.appIdList.count).map { binding.appIdList.getItemAtPosition(it) as String }

    private fun ImportAppsAsFavouritesActivity.importChecked() {
        binding.importButton.performClick()
        // The screen closing marks the import as done, so the database is read only after this
        // returns.
        waitUntil { isFinishing }
    }

    /**
     * Uses runBlocking because loadFavourites suspends; only the ids are compared.
     */
    private fun favourites(db: DbAdapter) = runBlocking { db.loadFavourites().map { it.id }.toSet() }

    @Test
    fun exportThenImportRestoresTheFavourites() {
        val export = Robolectric.buildActivity(ExportFavouritesActivity::class.java).setup().get()
        val db = export.dbAdapter
        runBlocking {
            db.addFavourite("org.a")
            db.addFavourite("org.b")
            // org.c gets a name but no favourite flag, so the export must leave it out of the
            // file.
            db.updateAppNames(mapOf("org.c" to "Not a favourite"))
        }
        val file = tmp.newFile("favourites.txt")
        pick(export, Intent.ACTION_CREATE_DOCUMENT, Uri.fromFile(file))
        waitUntil { export.isFinishing }
        assertEquals(listOf("org.a", "org.b"), file.readLines().sorted())
        // The toast carries the menu label followed by the exported count, here two.
        assertEquals(export.getString(R.string.menu_export_favourites) + ": 2", ShadowToast.getTextOfLatestToast())

        // Toggling each existing favourite clears it, so the import below starts from an empty
        // set.
        runBlocking { db.toggleFavourite("org.a"); db.toggleFavourite("org.b") }
        assertEquals(emptySet<String>(), favourites(db))

        val screen = openImport(Uri.fromFile(file))
        assertEquals(listOf("org.a", "org.b"), screen.listedIds().sorted())
        // Select all checks every listed id; without it the import would add nothing.
        screen.binding.cbSelectAll.performClick()
        screen.importChecked()
        assertEquals(setOf("org.a", "org.b"), favourites(db))
        assertEquals(screen.getString(R.string.import_result, 2), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun importsOnlyCheckedIdsAndAddsUnknownOnes() {
        // Padding, a blank line and a repeated id check that the listing trims, drops empty lines
        // and keeps each id once in first-seen order.
        val file = tmp.newFile("ids.txt").apply { writeText(" org.known \n\norg.new\norg.known\norg.skipped\n") }
        val screen = openImport(Uri.fromFile(file))
        val db = screen.dbAdapter
        // The name is stored after the list is shown, which still counts because nothing is
        // written until the import button is pressed.
        runBlocking { db.updateAppNames(mapOf("org.known" to "Known")) }
        assertEquals(listOf("org.known", "org.new", "org.skipped"), screen.listedIds())

        screen.binding.cbSelectAll.performClick()
        // Position 2 is org.skipped in the listed order, so this click unchecks only that id.
        screen.binding.appIdList.performItemClick(null, 2, 2L)
        screen.importChecked()
        assertEquals(setOf("org.known", "org.new"), favourites(db))
        // An app already in the database keeps its stored name, and an unchecked id is not written
        // at all.
        assertEquals("Known", runBlocking { db.loadApp("org.known") }?.name)
        assertNull(runBlocking { db.loadApp("org.skipped") })
        // Only the start is compared, so the toast may carry more text after the count.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.import_result, 2)))
    }

    @Test
    fun aDocumentWithoutIdsShowsNoData() {
        // Whitespace-only lines yield no ids, so the screen closes with the no-data toast and
        // stores nothing.
        val file = tmp.newFile("empty.txt").apply { writeText("\n   \n") }
        val screen = openImport(Uri.fromFile(file))
        assertTrue(screen.isFinishing)
        assertEquals(screen.getString(R.string.import_no_data), ShadowToast.getTextOfLatestToast())
        assertEquals(emptySet<String>(), favourites(screen.dbAdapter))
    }
}
