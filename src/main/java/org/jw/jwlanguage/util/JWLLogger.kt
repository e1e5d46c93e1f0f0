/*
 * Writes log lines under one tag and also reports exceptions to App Center Crashes. Plain messages
 * go through log, which puts the first stack frame from the app's package in front of the message.
 * That search skips frames of the classes in the ignore set. For the stack-trace variant, the
 * frames after that one are appended as well.
 */
package org.jw.jwlanguage.util

import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import org.jw.jwlanguage.App
import org.jw.mobile.android.core.formatForLogging
import org.jw.mobile.android.core.getFirstStackTraceElement
import org.jw.mobile.android.core.getStackTraceElementsAfter

object JWLLogger {
    /**
     * Frames from these classes are skipped, so the prefix points at the caller instead of at the
     * logger.
     */
    private val classNamesToIgnoreInStackTrace = setOf(
        JWLLogger::class
    )
    private const val TAG = "JWL"

    @JvmStatic
    fun logException(e: Exception) {
        // Uses a fixed generic message when the caller gives none.
        logException("Unexpected exception!", e)
    }

    @JvmStatic
    fun logException(message: String, e: Exception) {
        Log.e(TAG, message, e)
        Crashes.trackError(e)
    }

    @JvmStatic
    fun logError(message: String) {
        log(Log.ERROR, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        log(Log.WARN, message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        log(Log.INFO, message)
    }

    @JvmStatic
    fun logDebug(message: String) {
        log(Log.DEBUG, message)
    }

    @JvmStatic
    fun logDebugWithStackTrace(message: String) {
        log(Log.DEBUG, message, true)
    }

    @Suppress("SameParameterValue")
    private fun log(priority: Int, msg: String, printStackTrace: Boolean = false) {
        // If finding the calling frame throws, the prefix is left empty and the message is still
        // logged.
        val stackTraceLine = try {
            Thread.currentThread().getFirstStackTraceElement(App.appContext.packageName, classNamesToIgnoreInStackTrace)?.formatForLogging() ?: ""
        } catch (e: Exception) {
            ""
        }

        // Each later frame goes on its own line, indented by a tab.
        val stackTraceSuffix = if (printStackTrace) {
            "\n\t" + Thread.currentThread().getStackTraceElementsAfter(App.appContext.packageName, classNamesToIgnoreInStackTrace).joinToString("\n\t")
        } else ""

        Log.println(priority, TAG, "$stackTraceLine$msg$stackTraceSuffix")
    }
}
