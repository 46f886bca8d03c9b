/*
 * Has no layout of its own: it opens the system create-document picker on first start, writes the
 * favourites once a Uri comes back, then shows a toast and finishes.
 */
package de.norvoria.fdroidbuildstatus

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Writes the ids of the favourite apps, one per line, to a document the user picks; the import
 * screen reads the same format.
 */
class ExportFavouritesActivity : Hilt_ExportFavouritesActivity() {

    @Inject
    lateinit var dbAdapter: DbAdapter

    private val createDocument = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri == null) finish() else export(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the earlier picker is still pending, and its result still reaches
        // createDocument, so it is not launched again.
        if (savedInstanceState == null) {
            createDocument.launch(FILE_NAME)
        }
    }

    private fun export(uri: Uri) {
        lifecycleScope.launch {
            val message = try {
                val ids = dbAdapter.loadFavourites().map { it.id }
                withContext(Dispatchers.IO) {
                    // "wt" truncates an existing document, so an overwritten file holds only the
                    // new list.
                    val stream = contentResolver.openOutputStream(uri, "wt") ?: error("cannot open $uri")
                    stream.bufferedWriter().use { writer -> ids.forEach { writer.write(it); writer.newLine() } }
                }
                // The toast shows the menu label followed by the count; for example, three
                // favourites end in ": 3".
                getString(R.string.menu_export_favourites) + ": " + ids.size
            } catch (e: Exception) {
                // Cancellation is rethrown, so the coroutine ends with the activity instead of
                // showing an error toast; any other failure shows its message.
                if (e is CancellationException) throw e
                e.message ?: e.toString()
            }
            Toast.makeText(this@ExportFavouritesActivity, message, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        const val FILE_NAME = "fdroidbuildstatus-favourites.txt"
    }
}
