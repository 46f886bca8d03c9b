/*
 * Tests the crash path. An exception passed to the default uncaught-exception handler must start
 * ShowErrorActivity with a report extra. That screen must show the report, share it through a
 * chooser that wraps an ACTION_SEND, and open the issue link with ACTION_VIEW. The report comes
 * from CrashHandler.report and must contain the version name and the exception's string form.
 */
package de.norvoria.fdroidbuildstatus

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowErrorActivityTest {
    @Test
    fun anUncaughtErrorOpensTheErrorScreen() {
        // The installed handler is called directly rather than by throwing, so the test thread
        // keeps running. The !! requires that a default handler is already installed when the
        // application starts.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        // The start is read from the application's shadow because no activity exists in this test.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(ShowErrorActivity::class.java.name, started.component?.className)
        // contains is used because the report holds more than this line, which is the exception's
        // "class: message" form.
        assertTrue(started.getStringExtra(ShowErrorActivity.EXTRA_REPORT)!!.contains("java.lang.IllegalStateException: boom"))
    }

    @Test
    fun showsTheReportAndSharesOrReportsIt() {
        val report = CrashHandler.report(IllegalStateException("boom"))
        assertTrue(report.contains(BuildConfig.VERSION_NAME))
        assertTrue(report.contains("java.lang.IllegalStateException: boom"))

        val intent = Intent(ApplicationProvider.getApplicationContext(), ShowErrorActivity::class.java)
            .putExtra(ShowErrorActivity.EXTRA_REPORT, report)
        // The report goes in through the same extra the crash path uses, so the screen is tested
        // with real report text.
        val activity = Robolectric.buildActivity(ShowErrorActivity::class.java, intent).setup().get()
        assertEquals(report, activity.findViewById<TextView>(R.id.text_view_error)!!.text.toString())

        shadowOf(activity).clickMenuItem(R.id.error_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent in EXTRA_INTENT, and its text must be the
        // unchanged report.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(report, send.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(activity).clickMenuItem(R.id.error_report)
        // The previous intent was already taken from the queue, so this one is the intent started
        // by the report item.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(activity.getString(R.string.report_issue_link), view.dataString)
    }
}
