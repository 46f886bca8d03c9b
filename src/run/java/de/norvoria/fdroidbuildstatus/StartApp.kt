package de.norvoria.fdroidbuildstatus

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric as the launcher does (application, then the launcher activity) and
 * prints what the main screen shows. Run by `mvn -Pstart test -Dstub.url=...` (see README).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val list = activity.findViewById<ListView>(R.id.content_main)
        val progress = activity.findViewById<View>(R.id.progressBar)
        val deadline = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while ((progress.visibility == View.VISIBLE || list.count <= list.headerViewsCount) &&
            System.currentTimeMillis() < deadline)
        println("== ${activity.title}")
        for (i in 0 until list.count) {
            val view = list.adapter.getView(i, null, list)
            println(texts(view).joinToString(if (i < list.headerViewsCount) "\n" else " | "))
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
