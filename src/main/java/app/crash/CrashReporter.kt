/*
 * Acting as an uncaught-exception handler, it walks the crashing throwable's cause chain until a
 * stack frame is found that AppUtils.isLibraryFrame accepts. On the first match it runs the
 * analyzer and saves one crash report, then stops walking. Whether or not a report was made, the
 * crash is then passed on to the handler given at construction, if there is one.
 */
package app.crash

import analysis.ExceptionAnalyzer
import common.Guard
import app.dispatch.AppUtils
import instrument.ReportType
import java.lang.Thread.UncaughtExceptionHandler
import reports.ErrorReport

class CrashReporter(val previousHandler: UncaughtExceptionHandler?) : UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // previous lets the loop stop when a throwable is its own cause, so a self-referencing
        // chain ends instead of looping forever.
        var current: Throwable? = e
        var previous: Throwable? = null
        // Report the crash once if the throwable or any of its causes has a matching frame.
        while (current != null && current !== previous) {
            val stackTrace = current.stackTrace

            val stackTraceElement = stackTrace.firstOrNull { AppUtils.isLibraryFrame(it) }
            if (stackTraceElement != null) {
                // Both calls get the outermost throwable e, not the cause whose frame matched.
                ExceptionAnalyzer.analyze(e)
                ErrorReport.build(e, ReportType.CrashReport).save()
                break
            }

            previous = current
            current = current.cause
        }

        previousHandler?.apply { uncaughtException(t, e) }
    }

    companion object {
        val guard = Guard(21)
        var instance: CrashReporter? = null
    }
}
