/*
 * Acts as the process-wide uncaught exception handler, placed in front of whichever handler was
 * installed before it. install wraps the current default handler. report builds text with app,
 * Android and device details followed by the stack trace. uncaughtException either shows that text
 * in ShowErrorActivity or passes the error on.
 */
package de.norvoria.fdroidbuildstatus

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Opens ShowErrorActivity with a report of an uncaught error, then ends the process. When the
 * screen cannot be opened (or the error comes from the screen itself) the previous handler runs.
 */
class CrashHandler private constructor(
    private val context: Context,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // A crash whose stack trace passes through ShowErrorActivity goes straight to the previous
        // handler, so a failing error screen cannot reopen itself in a loop.
        val fromErrorScreen = throwable.stackTrace.any { it.className == ShowErrorActivity::class.java.name }
        if (!fromErrorScreen && showReport(throwable)) Process.killProcess(Process.myPid())
        else previous?.uncaughtException(thread, throwable)
    }

    private fun showReport(throwable: Throwable): Boolean = try {
        context.startActivity(
            Intent(context, ShowErrorActivity::class.java)
                .putExtra(ShowErrorActivity.EXTRA_REPORT, report(throwable))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        true
    } catch (e: Exception) {
        false
    }

    companion object {
        /**
         * report cuts its text to this many characters, which keeps the intent extra bounded.
         */
        private const val MAX_REPORT_LENGTH = 100_000

        fun install(context: Context) {
            val current = Thread.getDefaultUncaughtExceptionHandler()
            // Installing twice does not stack handlers: an existing CrashHandler is replaced, and
            // the handler it wrapped is kept.
            val previous = if (current is CrashHandler) current.previous else current
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(context.applicationContext, previous))
        }

        fun report(throwable: Throwable): String {
            val trace = StringWriter()
            throwable.printStackTrace(PrintWriter(trace))
            return buildString {
                append("App version: ").append(BuildConfig.VERSION_NAME).append(" (").append(BuildConfig.VERSION_CODE).append(")\n")
                append("Android version: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n")
                append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append("\n\n")
                append(trace)
            }.take(MAX_REPORT_LENGTH)
        }
    }
}
