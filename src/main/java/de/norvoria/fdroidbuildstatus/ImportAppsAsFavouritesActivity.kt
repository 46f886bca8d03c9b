/*
 * Works in three stages: the picker result arrives through openDocument, load parses the document
 * on the IO dispatcher and hands the ids to show, and importChecked turns the checked rows into
 * favourites through dbAdapter. appIds is the shared state: show replaces it, onSaveInstanceState
 * keeps it across recreation, and both the select-all box and importChecked read it by row
 * position. A read error or a document without ids ends the activity with a toast.
 */
package de.norvoria.fdroidbuildstatus

import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import de.norvoria.fdroidbuildstatus.adapter.db.DbAdapter
import de.norvoria.fdroidbuildstatus.databinding.ActivityImportFavouritesBinding
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import javax.inject.Inject

/**
 * Reads app ids (one per line) from a document the user picks, lists them with check boxes and
 * stores the checked ones as favourites.
 */
class ImportAppsAsFavouritesActivity : Hilt_ImportAppsAsFavouritesActivity() {

    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var dbAdapter: DbAdapter

    lateinit var binding: ActivityImportFavouritesBinding

    private var appIds: ArrayList<String> = ArrayList()

    /**
     * Registered as a field so the launcher exists before the activity starts; a null uri means
     * the picker was closed without a choice, so the activity ends.
     */
    private val openDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) finish() else load(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportFavouritesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.topAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appIdList.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        binding.cbSelectAll.setOnCheckedChangeListener { _, checked ->
            for (i in appIds.indices) binding.appIdList.setItemChecked(i, checked)
        }
        binding.importButton.setOnClickListener { importChecked() }
        // After recreation the saved list is shown again instead of reopening the picker. An empty
        // list is saved too while nothing is loaded yet, and that also skips the picker.
        val saved = savedInstanceState?.getStringArrayList(STATE_IDS)
        if (saved != null) {
            show(saved)
        } else {
            binding.importButton.isEnabled = false
            openDocument.launch(arrayOf("text/*", "*/*"))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(STATE_IDS, appIds)
    }

    private fun load(uri: Uri) {
        lifecycleScope.launch {
            val ids = try {
                withContext(Dispatchers.IO) {
                    // openInputStream can return null, which becomes an IOException so both
                    // failures take the catch path below; useLines closes the reader once parsing
                    // is done.
                    val stream = contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
                    stream.bufferedReader().useLines { lines -> parseIds(lines) }
                }
            } catch (e: IOException) {
                toast(e.message ?: e.toString())
                finish()
                return@launch
            }
            if (ids.isEmpty()) {
                toast(getString(R.string.import_no_data))
                finish()
            } else {
                show(ArrayList(ids))
            }
        }
    }

    private fun show(ids: ArrayList<String>) {
        appIds = ids
        binding.appIdList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, ids)
        binding.importButton.isEnabled = ids.isNotEmpty()
    }

    private fun importChecked() {
        val checked = binding.appIdList.checkedItemPositions
        val selected = appIds.filterIndexed { i, _ -> checked.get(i) }
        // Turned off at once so a second tap can't start another import while the coroutine runs.
        binding.importButton.isEnabled = false
        lifecycleScope.launch {
            // Ids for which saveFavourite returns false go to addFavourite and are named in the
            // toast. For example, selecting a, b and c where only b returns false gives a count of
            // 3 followed by b.
            val added = selected.filterNot { dbAdapter.saveFavourite(it) }
            added.forEach { dbAdapter.addFavourite(it) }
            var message = getString(R.string.import_result, selected.size)
            if (added.isNotEmpty()) {
                message += "\n" + getString(R.string.add_not_found_app_as_favourite) + ": " + added.joinToString()
            }
            toast(message)
            finish()
        }
    }

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    companion object {
        private const val STATE_IDS = "appIds"

        // Trims each line, drops blank ones and keeps the first of any duplicates in file order,
        // so " a", "", "b", "a " gives a, b.
        private fun parseIds(lines: Sequence<String>): List<String> =
            lines.map { it.trim() }.filter { it.isNotEmpty() }.distinct().toList()
    }
}
