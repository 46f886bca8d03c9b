/*
 * Polls the launcher activity's main list about every 100 ms until it stops changing. It then
 * prints the activity title and the list, flattened to text.
 */
package de.norvoria.fdroidbuildstatus

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric as the launcher does (application, then the manifest's launcher
 * activity) and prints what the main screen shows once it has settled. Run by
 * `mvn -Pstart test -Dstub.url=...` (see README).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher activity is taken from the manifest, so the run follows whatever the
        // launcher would open.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val list = activity.findViewById<ListView>(R.id.content_main)
        val progress = activity.findViewById<View>(R.id.progressBar)
        var shown = ""
        var settled = 0
        val deadline = System.currentTimeMillis() + 30_000
        // Ends after 10 stable polls in a row (about a second) or after 30 s. On timeout, the last
        // screen is still printed.
        while (settled < 10 && System.currentTimeMillis() < deadline) {
            // idleFor advances the paused main looper and runs its due tasks. The real sleep gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            val screen = screen(list)
            // A poll counts only when the text is unchanged, the progress bar is hidden and there
            // are rows beyond the headers. Anything else resets the count.
            if (screen == shown && progress.visibility != View.VISIBLE && list.count > list.headerViewsCount) settled++
            else settled = 0
            shown = screen
        }
        println("== ${activity.title}\n$shown")
    }

    /**
     * Headers print one text per line; data rows join their texts with " | ".
     */
    private fun screen(list: ListView) = (0 until list.count).joinToString("\n") { i ->
        texts(list.adapter.getView(i, null, list)).joinToString(if (i < list.headerViewsCount) "\n" else " | ")
    }

    /**
     * Hidden views and their subtrees are left out, as are blank texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
