/*
 * Displays a text report passed in the launching intent and offers two menu actions: sharing that
 * text as plain text through a chooser, or opening a link from resources in a viewer. Both actions
 * go through open, which turns a missing handler into a toast instead of a crash.
 */
package de.norvoria.fdroidbuildstatus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import de.norvoria.fdroidbuildstatus.databinding.ActivityShowErrorBinding

/**
 * Shows the report of an uncaught error (see CrashHandler) with actions to share it or to open
 * the issue tracker.
 */
class ShowErrorActivity : AppCompatActivity() {

    /**
     * Read from the intent on each access; a missing extra gives an empty report instead of null.
     */
    private val report: String
        get() = intent.getStringExtra(EXTRA_REPORT).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityShowErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.topAppBar)
        binding.textViewError.text = report
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.show_error, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.error_share -> {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, report)
            open(Intent.createChooser(send, getString(R.string.share)))
            true
        }
        R.id.error_report -> {
            open(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.report_issue_link))))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * ActivityNotFoundException is thrown when no installed app handles the intent, e.g. no
     * browser for the link; the user then sees the exception's message, or its class and text, in
     * a long toast.
     */
    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Key under which senders must put the report text.
         */
        const val EXTRA_REPORT = "report"
    }
}
